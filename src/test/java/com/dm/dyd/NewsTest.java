/*
 * Exercises the message screen and the home title bar's unread badge against the test server under
 * Robolectric. One test logs in, checks the three messages in list order with their read marks,
 * taps the top one, then opens the main screen to see the unread count drop. The other test stores
 * a user id directly and expects the empty note.
 */
package com.dm.dyd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dm.dyd.activity.HomeNewsActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.fragment.HomeFragment;
import com.dm.dyd.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.dm.dyd.MainTest.fragment;
import static com.dm.dyd.MainTest.openMain;
import static com.dm.dyd.MainTest.row;
import static com.dm.dyd.MainTest.tap;
import static com.dm.dyd.MainTest.text;
import static org.junit.Assert.assertEquals;

public class NewsTest extends ServerTestCase {

    private HomeNewsActivity openNews() {
        return open(HomeNewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeNewsActivity.class));
    }

    @Test
    public void messagesListNewestFirstAndATappedOneIsReadAndLeavesTheUnreadCount() throws Exception {
        logIn();
        HomeNewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.news_recycler_view);
        // Rows are read only once the adapter holds all three messages, because the list fills
        // after the screen has opened.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        String[][] shown = {{"订单已发货", "未读"}, {"欢迎使用点一点", "未读"}, {"积分到账", "已读"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i][0], text(row(list, i), R.id.news_title));
            assertEquals(shown[i][1], text(row(list, i), R.id.news_state));
        }
        assertEquals("2026-12-03 15:20:00", text(row(list, 0), R.id.news_time));
        // The state label of the tapped row changes some time after the tap, so the next line
        // waits for it instead of asserting at once.
        tap(news, row(list, 0));
        waitUntil(() -> "已读".equals(text(row(list, 0), R.id.news_state)));

        MainActivity main = openMain(this);
        View bar = fragment(main, HomeFragment.class).titleBarView;
        // Two messages start unread, and reading one leaves 1. That number must show both on the
        // badge and in the stored user_info count.
        waitUntil(() -> "1".equals(text(bar, R.id.title_bar_right_point)));
        assertEquals("1", SPUtils.getInstance("user_info").getString("user_num_not_read"));
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyNote() throws Exception {
        // Skips logIn and puts the id the server returns for this number straight into the
        // user_info preferences.
        SPUtils.getInstance("user_info").put("user_id", server.login("13812345678"));
        HomeNewsActivity news = openNews();
        waitUntil(() -> news.findViewById(R.id.tv_item_recycler_view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", text(news.getWindow().getDecorView(), R.id.tv_item_recycler_view_empty));
    }
}
