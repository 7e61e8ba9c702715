/*
 * Tests the my tab of the main screen: the profile title, the order badges, the screens its rows
 * open, what happens when logged out or with an unknown user id, and refreshes that outlive their
 * activity. openMy opens the main screen, switches to the my tab and keeps MyFragment's root view
 * in page; tapRow taps a view found under that root. User state is set either by logIn or directly
 * in the user_info preferences, and the nickname and counts come from the server's seed data.
 */
package com.dm.dyd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dm.dyd.activity.AddressSuperviseActivity;
import com.dm.dyd.activity.CouponActivity;
import com.dm.dyd.activity.DydInfoActivity;
import com.dm.dyd.activity.FootActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.MyOrderActivity;
import com.dm.dyd.activity.SettingActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.fragment.HomeFragment;
import com.dm.dyd.fragment.MyFragment;
import com.dm.dyd.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dm.dyd.MainTest.fragment;
import static com.dm.dyd.MainTest.openMain;
import static com.dm.dyd.MainTest.screen;
import static com.dm.dyd.MainTest.tap;
import static com.dm.dyd.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTest extends ServerTestCase {

    private MainActivity main;
    private View page;

    private void openMy() {
        main = openMain(this);
        click(main, R.id.my);
        // page is the fragment's root view, so every later lookup by id stays within the my tab
        // and cannot match a view with the same id on the home tab.
        page = fragment(main, MyFragment.class).getView();
    }

    private Intent tapRow(int id) {
        return tap(main, page.findViewById(id));
    }

    @Test
    public void myPageShowsTheProfileAndOrderCountsAndOpensItsRows() throws Exception {
        logIn();
        openMy();
        // The profile loads from the server, so the test waits for the seeded nickname before
        // checking the rest.
        waitUntil(() -> "点一点".equals(text(page, R.id.my_title_text1)));
        assertEquals("个人信息", text(page, R.id.my_title_text2));
        // badges[i] pairs with counts[i]: six orders in all, one in each of the four order states.
        int[] badges = {R.id.all_num, R.id.zhi_num, R.id.fa_num, R.id.shou_num, R.id.ping_num};
        String[] counts = {"6", "1", "1", "1", "1"};
        for (int i = 0; i < badges.length; i++) {
            assertEquals(View.VISIBLE, page.findViewById(badges[i]).getVisibility());
            assertEquals(counts[i], text(page, badges[i]));
        }
        // The message point on the my tab's title bar shows the same count, 2, as the one on the
        // home tab.
        assertEquals("2", text(fragment(main, MyFragment.class).titleBarView, R.id.title_bar_right_point));

        // The header row and the all-orders text both open the order list at position 0, and each
        // state's text opens its own position, 1 to 4.
        int[] tabs = {R.id.my_relative1, R.id.my_text_all, R.id.my_text_stay_pay, R.id.my_text_wait_send,
                R.id.my_text_wait_get, R.id.my_text_wait_assess};
        int[] positions = {0, 0, 1, 2, 3, 4};
        for (int i = 0; i < tabs.length; i++) {
            Intent orders = tapRow(tabs[i]);
            assertEquals(MyOrderActivity.class.getName(), screen(orders));
            assertEquals(positions[i], orders.getIntExtra("position", -1));
        }
        // rows[i] pairs with screens[i].
        int[] rows = {R.id.my_dyd_info, R.id.my_coupon, R.id.my_setting, R.id.my_history, R.id.my_address};
        Class<?>[] screens = {DydInfoActivity.class, CouponActivity.class, SettingActivity.class, FootActivity.class,
                AddressSuperviseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), screen(tapRow(rows[i])));
        }
        // Help opens the web screen with webId 3, the help page that MainTest checks.
        Intent help = tapRow(R.id.my_help);
        assertEquals(AllServiceWebActivity.class.getName(), screen(help));
        assertEquals("3", help.getStringExtra("webId"));

        // The service row first shows a dialog asking to call the number; confirming starts an
        // ACTION_CALL intent with a tel: uri for that number.
        tapRow(R.id.my_service);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打4000000000?", text(ask.getWindow().getDecorView(), R.id.tishi_msg));
        Intent call = tap(main, ask.findViewById(R.id.tishi_ok));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void withoutNicknameThePhoneShowsAndLoggedOutEveryRowOpensLogin() throws Exception {
        // The id is set without logIn, for a phone whose user has no nickname, so the title falls
        // back to the phone number and no order badge is shown.
        SPUtils.getInstance("user_info").put("user_id", server.login("13812345678"));
        openMy();
        waitUntil(() -> "13812345678".equals(text(page, R.id.my_title_text1)));
        assertEquals(View.GONE, page.findViewById(R.id.all_num).getVisibility());

        // Clearing user_info and refreshing acts as a logout, and idling for 500 ms lets any
        // delayed refresh work run.
        SPUtils.getInstance("user_info").clear();
        fragment(main, MyFragment.class).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("立即登录", text(page, R.id.my_title_text1));
        assertEquals("登录后享受更多权限", text(page, R.id.my_title_text2));
        // Each of these rows needs a user, so when logged out every one of them starts
        // LoginActivity.
        for (int row : new int[]{R.id.my_dyd_info, R.id.my_text_stay_pay, R.id.my_coupon, R.id.my_service, R.id.my_help}) {
            assertEquals(LoginActivity.class.getName(), screen(tapRow(row)));
        }
    }

    @Test
    public void anUnknownUserIsLoggedOff() throws Exception {
        // An id the server does not know: loading the page clears the stored id and shows a dialog
        // whose no button starts login and finishes the main screen.
        SPUtils.getInstance("user_info").put("user_id", "99");
        openMy();
        // Waits until the latest dialog has a message view, so that the dialog read next is the
        // expired-login prompt.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tishi_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", text(dialog.getWindow().getDecorView(), R.id.tishi_msg));
        assertEquals("", SPUtils.getInstance("user_info").getString("user_id"));
        assertEquals(LoginActivity.class.getName(), screen(tap(main, dialog.findViewById(R.id.tishi_no))));
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingWhileARefreshIsPendingThenComingBack() throws Exception {
        logIn();
        // A second main screen is set up, both of its fragments are asked to refresh, and the
        // screen is destroyed before that work runs. Idling then runs the pending work after the
        // screen is gone, and a freshly opened my tab must still load normally.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        fragment(left.get(), MyFragment.class).refresh();
        fragment(left.get(), HomeFragment.class).refresh();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        openMy();
        waitUntil(() -> "点一点".equals(text(page, R.id.my_title_text1)));
    }

    @Test
    public void loggingOutDropsThePreviousUsersBadges() throws Exception {
        logIn();
        openMy();
        waitUntil(() -> page.findViewById(R.id.all_num).getVisibility() == View.VISIBLE);
        // After a logout refresh, every order badge is GONE and the title bar's message point is
        // INVISIBLE, so nothing from the previous user stays visible.
        SPUtils.getInstance("user_info").clear();
        fragment(main, MyFragment.class).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int badge : new int[]{R.id.all_num, R.id.zhi_num, R.id.fa_num, R.id.shou_num, R.id.ping_num}) {
            assertEquals(View.GONE, page.findViewById(badge).getVisibility());
        }
        View point = fragment(main, MyFragment.class).titleBarView.findViewById(R.id.title_bar_right_point);
        assertEquals(View.INVISIBLE, point.getVisibility());
    }
}
