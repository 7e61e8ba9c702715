/*
 * Tests the search screen against the test shop server. A key typed into the search field and sent
 * with the search control fills the goods grid, or shows the empty text when nothing matches. Each
 * search is put at the front of a comma-separated history kept in the "input" preferences, and the
 * history chips run the search again. history() reads that stored string directly, so the
 * assertions check what the app saved rather than what it shows. openSearch must run before any
 * view lookup, because it assigns the search field that searchFor and the tests use.
 */
package com.dm.dyd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.SearchActivity;
import com.dm.dyd.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dm.dyd.GoodsTest.row;
import static com.dm.dyd.GoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends ServerTestCase {
    private SearchActivity search;

    /**
     * Returns "" when no history is stored, so a cleared history compares equal to "".
     */
    private String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("input", Context.MODE_PRIVATE)
                .getString(SearchActivity.KEY_SEARCH_HISTORY_KEYWORD, "");
    }

    private void searchFor(String key) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(key);
        // click only idles the main looper once, and the server reply can arrive later, so callers
        // follow it with waitUntil.
        click(search, R.id.search_tex);
    }

    private SearchActivity openSearch() {
        // The warehouse id is stored before open(), so it is already in place when the screen is
        // set up.
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        search = open(SearchActivity.class, new Intent());
        return search;
    }

    @Test
    public void theTypedKeyShowsTheGoodsFoundOrNone() throws Exception {
        openSearch();
        RecyclerView grid = search.findViewById(R.id.search_goodslist_recycleview);
        TextView empty = search.findViewById(R.id.tv_item_recycler_view_empty);
        searchFor("苹果");
        // The adapter is checked for null because the grid may have none until the first reply has
        // been shown.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals("苹果", text(row(grid, 0), R.id.recommend_name));
        assertEquals(View.GONE, empty.getVisibility());

        // The server finds no goods for this key, so the empty text becomes visible with its
        // message.
        searchFor("榴莲");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无商品信息", empty.getText().toString());
        // The newest key comes first: "苹果" then "榴莲" is stored as "榴莲,苹果".
        assertEquals("榴莲,苹果", history());
    }

    @Test
    public void historyChipsSearchAgainAndCleanAsksFirst() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("input", Context.MODE_PRIVATE).edit()
                .putString(SearchActivity.KEY_SEARCH_HISTORY_KEYWORD, "香蕉,橙").commit();
        openSearch();
        RecyclerView chips = search.findViewById(R.id.search_history_recyclerview);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history).getVisibility());
        assertEquals(2, chips.getAdapter().getItemCount());
        // The seed "香蕉,橙" is shown in stored order, so row 1 is "橙". Searching it again moves it
        // to the front, "橙,香蕉", without adding a second copy.
        row(chips, 1).findViewById(R.id.sh_text).performClick();
        RecyclerView grid = search.findViewById(R.id.search_goodslist_recycleview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("橙子", text(row(grid, 0), R.id.recommend_name));
        assertEquals("橙汁", text(row(grid, 1), R.id.recommend_name));
        assertEquals("橙,香蕉", history());

        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        click(search, R.id.s_clean_history);
        Dialog ask = ShadowDialog.getLatestDialog();
        // "No" leaves the history as it was; "ok" then empties both the stored string and the chip
        // list and closes the dialog.
        ask.findViewById(R.id.tishi_no).performClick();
        assertEquals("橙,香蕉", history());
        click(search, R.id.s_clean_history);
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tishi_ok).performClick();
        assertEquals("", history());
        assertEquals(0, chips.getAdapter().getItemCount());
        assertFalse(ask.isShowing());
    }

    @Test
    public void aFullHistoryKeepsTakingNewKeysAndAChipFindingNothingClearsTheGrid() throws Exception {
        // Builds 20 keys, "榴莲,k1,…,k19", which fills the history before the screen opens.
        StringBuilder twenty = new StringBuilder("榴莲");
        for (int i = 1; i < 20; i++) {
            twenty.append(",k").append(i);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("input", Context.MODE_PRIVATE).edit()
                .putString(SearchActivity.KEY_SEARCH_HISTORY_KEYWORD, twenty.toString()).commit();
        openSearch();
        RecyclerView grid = search.findViewById(R.id.search_goodslist_recycleview);
        searchFor("橙");
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        searchFor("苹果");
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        // The two new keys on top of 20 stored ones would make 22. The count stays at 20, and
        // "苹果,橙,榴莲" lead, so two entries are dropped further back.
        assertTrue(history().startsWith("苹果,橙,榴莲,"));
        assertEquals(20, history().split(",").length);

        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        RecyclerView chips = search.findViewById(R.id.search_history_recyclerview);
        // After the two searches, row 2 is "榴莲". It finds nothing, so the grid must drop the
        // single result of the "苹果" search rather than keep it.
        row(chips, 2).findViewById(R.id.sh_text).performClick();
        waitUntil(() -> search.findViewById(R.id.tv_item_recycler_view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
