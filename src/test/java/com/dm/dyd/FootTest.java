/*
 * Robolectric tests of the footprint (browsing history) screen. It lists days in an outer
 * RecyclerView, each day holding an inner RecyclerView of goods. The helpers lay out both levels
 * by hand and flatten what is shown into "day: titles" strings, which makes whole-screen
 * assertions simple. Tests open, check and delete goods, and rebind FootAdapter holders directly
 * to check that reused views are reset.
 */
package com.dm.dyd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dm.dyd.activity.FootActivity;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.adapter.FootAdapter;
import com.dm.dyd.model.FootDetailBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FootTest extends ServerTestCase {

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 1000×10000 before looking up the row. findViewByPosition only finds
        // rows that have been laid out, so the returned view can be null when a row falls outside
        // that area.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Each day shown, as "day: titles". */
    private static List<String> shown(FootActivity screen) {
        List<String> days = new ArrayList<>();
        RecyclerView rv = screen.findViewById(R.id.my_history_recyclerview);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View day = row(rv, i);
            RecyclerView goods = day.findViewById(R.id.recyclerView_item_foot_time_act);
            // Each entry is the day header followed by a colon, then every good name on that day
            // preceded by a space, e.g. "2026年12月10日: 橙子 苹果".
            StringBuilder text = new StringBuilder(((TextView) day.findViewById(R.id.tv_item_foot_time_act)).getText() + ":");
            for (int j = 0; j < goods.getAdapter().getItemCount(); j++) {
                text.append(" ").append(((TextView) row(goods, j).findViewById(R.id.tv_item_foot_act_name)).getText());
            }
            days.add(text.toString());
        }
        return days;
    }

    private static View good(FootActivity screen, int day, int position) {
        View group = row(screen.findViewById(R.id.my_history_recyclerview), day);
        return row(group.findViewById(R.id.recyclerView_item_foot_time_act), position);
    }

    @Test
    public void footprintsAreListedByDayOpenedCheckedAndDeleted() throws Exception {
        logIn();
        FootActivity screen = open(FootActivity.class, new Intent());
        waitUntil(() -> shown(screen).equals(Arrays.asList("2026年12月10日: 橙子 苹果", "2026年12月08日: 橙汁")));

        // Position 1 of the first day is 苹果. Tapping it opens the detail screen with goodId 1.
        good(screen, 0, 1).findViewById(R.id.ll_item_foot_act_click).performClick();
        Intent detail = started(screen);
        assertEquals(GoodDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodId"));

        // Checking 橙子 and deleting removes only that good, so the first day keeps just 苹果.
        good(screen, 0, 0).findViewById(R.id.cbox_item_foot_act_check).performClick();
        click(screen, R.id.mh_delete);
        waitUntil(() -> shown(screen).equals(Arrays.asList("2026年12月10日: 苹果", "2026年12月08日: 橙汁")));

        click(screen, R.id.cbx_act_foot_checkAll);
        click(screen, R.id.mh_delete);
        waitUntil(() -> "暂无足迹".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen).isEmpty());
        // Expects ReviewTest.row to find no tracks row left for user 1 once everything is deleted.
        assertNull(ReviewTest.row(server, "tracks", "user_id", "1"));
    }

    @Test
    public void redrawnFootprintsKeepTheirSpacingAndShowNoPriceOfAnotherGood() throws Exception {
        logIn();
        FootActivity screen = open(FootActivity.class, new Intent());
        waitUntil(() -> shown(screen).size() == 2);
        good(screen, 0, 0).findViewById(R.id.cbox_item_foot_act_check).performClick();
        View day = row(screen.findViewById(R.id.my_history_recyclerview), 0);
        // Checking a good redraws the day's inner list. It must still carry exactly one item
        // decoration, not one more per redraw.
        assertEquals(1, ((RecyclerView) day.findViewById(R.id.recyclerView_item_foot_time_act)).getItemDecorationCount());

        RecyclerView.Adapter goods = new FootAdapter(Arrays.asList(new Gson().fromJson("{list_price: '12'}", FootDetailBean.class), new FootDetailBean()));
        RecyclerView.ViewHolder holder = goods.onCreateViewHolder(new FrameLayout(screen), 0);
        goods.onBindViewHolder(holder, 0);
        // Rebinds the same holder to a bean without list_price. The checkbox text must not keep
        // the previous bean's "12".
        goods.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.cbox_item_foot_act_check)).getText().toString());
    }
}
