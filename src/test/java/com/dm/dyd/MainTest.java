/*
 * Holds the static helpers that HomeTest and MyTest import, plus tests of the main screen's tabs,
 * back presses, logout event, position extra, web pages and connectivity events. The helpers open
 * MainActivity, find an attached fragment by type, read a TextView's text, tap a view and return
 * the intent it started, lay out a RecyclerView so its rows exist as views, and name the class an
 * intent targets. Connectivity is tested by broadcasting CONNECTIVITY_ACTION and collecting the
 * strings posted on the default EventBus in Events.
 */
package com.dm.dyd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dm.dyd.activity.AboutUserActivity;
import com.dm.dyd.activity.BuyingActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.SettingActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.util.NetWorkStateReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends ServerTestCase {

    /** Opens the main screen as Login and Welcome do. */
    static MainActivity openMain(ServerTestCase test) {
        return test.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Returns the first attached fragment that is an instance of type, subclasses included, and
     * fails the test with an AssertionError when there is none.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Throws ClassCastException if the view found is not a TextView, and NullPointerException if
     * parent has no view with that id.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the view and gives the screen it started (or null). */
    static Intent tap(Activity activity, View view) {
        // The click may post work to the main looper; idling the looper first lets any
        // startActivity run before started is read.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(activity);
    }

    /** A row of a list, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates no row views until it is measured and laid out. getChildAt counts
        // only the children laid out in the fixed 1000 by 4000 bounds, so position is a child
        // index, and it returns null for a row that did not fit.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    static String screen(Intent intent) {
        // Throws NullPointerException for an implicit intent that has no component, such as a call
        // intent.
        return intent.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchPagesAndTheCentreButtonOpensBuying() {
        logIn();
        MainActivity main = openMain(this);
        ViewPager pager = main.findViewById(R.id.view_pager);
        TextView home = main.findViewById(R.id.main);
        TextView my = main.findViewById(R.id.my);
        // The colors are read from resources, so the assertions follow whatever values the app
        // defines.
        int orange = main.getResources().getColor(R.color.orange);
        int gray = main.getResources().getColor(R.color.gray);

        // The my tab is page 1 and the home tab page 0; the selected tab's text turns orange and
        // the other tab's turns gray.
        click(main, R.id.my);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(orange, my.getCurrentTextColor());
        assertEquals(gray, home.getCurrentTextColor());
        click(main, R.id.main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(orange, home.getCurrentTextColor());
        assertEquals(gray, my.getCurrentTextColor());

        click(main, R.id.main_goods_images1);
        assertEquals(BuyingActivity.class.getName(), screen(started(main)));
    }

    @Test
    public void twoBackPressesOrTheLogoutEventCloseIt() {
        MainActivity main = openMain(this);
        // The first back press only shows a toast and leaves the screen open; the second one
        // finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // Posting the string SettingActivity on the default bus, the logout event, finishes a main
        // screen that is open.
        MainActivity other = openMain(this);
        EventBus.getDefault().post("SettingActivity");
        assertTrue(other.isFinishing());
    }

    @Test
    public void theBannerPageHelpAndAboutShowTheirPages() throws Exception {
        // The same files url that HomeTest finds behind the banner, built by replacing the v1/
        // segment of the base url.
        String url = server.baseUrl().replace("v1/", "files/banner-1-page.png");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), AllServiceWebActivity.class).putExtra("url", url);
        AllServiceWebActivity banner = open(AllServiceWebActivity.class, link);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = banner.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // A connectivity change reloads the page.
        page.loadUrl("about:blank");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> url.equals(shadowOf(page).getLastLoadedUrl()));

        // The copied intent keeps its url extra and adds webId 3, yet the help title and article
        // 46 appear, so webId decides the page here.
        AllServiceWebActivity help = open(AllServiceWebActivity.class, new Intent(link).putExtra("webId", "3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("常见问题", text(help.getWindow().getDecorView(), R.id.title_text));
        assertEquals("http://app.example/article/article-content?id=46",
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());

        SettingActivity setting = open(SettingActivity.class, new Intent());
        // The about row of settings starts the about screen, and its intent is then used to open
        // that screen.
        AboutUserActivity about = open(AboutUserActivity.class, tap(setting, setting.findViewById(R.id.about_relative)));
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.about_version));
        assertEquals("客服电话 4000000000", text(about.getWindow().getDecorView(), R.id.about_tel));
    }

    @Test
    public void thePositionExtraOpensThatPage() {
        logIn();
        // The position extra selects page 1 when the screen starts, with no tab click.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("position", 1));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Gathers the strings posted on the bus. */
    public static class Events {
        /**
         * A copy-on-write list, so a post from another thread can add to it while the test thread
         * reads it.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void aConnectivityChangePostsOneEventForTheWholeConnection() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Connected mobile data beside a disconnected wifi is still a connection.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> !events.got.isEmpty());
        // Once the first event has arrived, the sleep gives any duplicate time to come in, so the
        // equality check shows that exactly one event was posted.
        Thread.sleep(200);
        assertEquals(Arrays.asList(NetWorkStateReceiver.NETWORK), events.got);

        events.got.clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With all networks cleared, the next broadcast has no connection to report.
        shadowOf(cm).clearAllNetworks();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> events.got.contains(NetWorkStateReceiver.NO_NETWORK));
    }
}
