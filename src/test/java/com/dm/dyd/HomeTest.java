/*
 * Drives the home tab of the main screen against the test server and checks what it shows in three
 * cases: a logged-in user, a logged-out user with a chosen warehouse, and a market table cut down
 * to one tile. Each test opens the screen through openHome, which stores the activity and the home
 * fragment's title bar in fields that the later waits and taps read. Taps go through MainTest.tap,
 * which returns the intent the tap started, so a null result means the view opened nothing.
 */
package com.dm.dyd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.GouWuCheActivity;
import com.dm.dyd.activity.HomeNewsActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.RecommendActivity;
import com.dm.dyd.activity.SearchActivity;
import com.dm.dyd.activity.ShopActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.fragment.HomeFragment;
import com.dm.dyd.util.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.dm.dyd.MainTest.fragment;
import static com.dm.dyd.MainTest.openMain;
import static com.dm.dyd.MainTest.row;
import static com.dm.dyd.MainTest.screen;
import static com.dm.dyd.MainTest.tap;
import static com.dm.dyd.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeTest extends ServerTestCase {

    /**
     * Both fields are set by openHome, so each test must call it before it reads either one.
     */
    private MainActivity main;
    private View bar;

    /**
     * Opens the main screen and picks out its HomeFragment; if no HomeFragment is attached,
     * fragment fails the test with an AssertionError.
     */
    private HomeFragment openHome() throws Exception {
        main = openMain(this);
        HomeFragment home = fragment(main, HomeFragment.class);
        bar = home.titleBarView;
        return home;
    }

    @Test
    public void homeShowsTheWarehouseGoodsAndOpensThem() throws Exception {
        logIn();
        HomeFragment home = openHome();
        // The title and the message badge fill in only after the server replies, so this waits
        // instead of asserting at once; the badge value comes from the seeded data for the
        // logged-in user.
        waitUntil(() -> "中心仓".equals(text(bar, R.id.title_bar_left)) && "2".equals(text(bar, R.id.title_bar_right_point)));
        // After loading, the home stores the id of the warehouse it shows under shop_info.
        assertEquals("1", SPUtils.getInstance("shop_info").getString("shop_id"));

        RecyclerView recom = main.findViewById(R.id.home_goods_recycl_view);
        assertEquals(4, recom.getAdapter().getItemCount());
        View apple = row(recom, 0);
        assertEquals("苹果", text(apple, R.id.hga_shop_name));
        assertEquals("￥12.5", text(apple, R.id.hga_money));
        // Tapping a recommended row starts a screen whose goodId extra is that row's good, and the
        // first row is good 1.
        assertEquals("1", tap(main, apple.findViewById(R.id.home_goods_relative)).getStringExtra("goodId"));
        RecyclerView guess = main.findViewById(R.id.home_goods_list_recycler);
        assertEquals(9, guess.getAdapter().getItemCount());
        View banana = row(guess, 1);
        assertEquals("￥15.5", text(banana, R.id.hgl_money));
        // Row 1 of the guess list is the second good, so its detail screen carries goodId 2.
        Intent cell = tap(main, banana.findViewById(R.id.hgl_relative));
        assertEquals(GoodDetilsActivity.class.getName(), screen(cell));
        assertEquals("2", cell.getStringExtra("goodId"));

        // tiles[i] pairs with images[i], so the three image tiles open goods 1, 2 and 11 in that
        // order.
        String[] tiles = {"1", "2", "11"};
        int[] images = {R.id.home_image1, R.id.home_image2, R.id.home_image3};
        for (int i = 0; i < 3; i++) {
            assertEquals(tiles[i], tap(main, main.findViewById(images[i])).getStringExtra("goodId"));
        }
        // The list header opens the recommendation screen for the shown warehouse, 1, with
        // classifyId 1.
        Intent more = tap(main, main.findViewById(R.id.home_relative_list));
        assertEquals(RecommendActivity.class.getName(), screen(more));
        assertEquals("1", more.getStringExtra("shopId"));
        assertEquals("1", more.getStringExtra("classifyId"));
        assertEquals(GouWuCheActivity.class.getName(), screen(tap(main, main.findViewById(R.id.main_gouwuche))));
        assertEquals(ShopActivity.class.getName(), screen(tap(main, bar.findViewById(R.id.title_bar_left))));
        assertEquals(SearchActivity.class.getName(), screen(tap(main, bar.findViewById(R.id.title_bar_center))));
        assertEquals(HomeNewsActivity.class.getName(), screen(tap(main, bar.findViewById(R.id.title_bar_right))));

        // The banner: of the pictures shown, only the one with a link opens its page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content).getView()).getChildAt(0);
        // The banner's pages are the children of the first child of the cycle pager fragment's
        // root view; each one is tapped, and only a tap that starts a screen adds a url.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            Intent page = tap(main, pages.getChildAt(i));
            if (page != null) {
                assertEquals(AllServiceWebActivity.class.getName(), screen(page));
                urls.add(page.getStringExtra("url"));
            }
        }
        // The one linked page's url is the server's files path, built by replacing the v1/ segment
        // of the base url.
        assertEquals(1, urls.size());
        assertEquals(server.baseUrl().replace("v1/", "files/banner-1-page.png"), urls.get(0));
    }

    @Test
    public void loggedOutTheChosenWarehouseShowsNoPricesAndCartAndMessagesAskToLogIn() throws Exception {
        // There is no login here, so the warehouse comes only from the shop_id stored beforehand,
        // and the title shows warehouse 2's name.
        SPUtils.getInstance("shop_info").put("shop_id", "2");
        openHome();
        waitUntil(() -> "东区仓".equals(text(bar, R.id.title_bar_left)));
        RecyclerView recom = main.findViewById(R.id.home_goods_recycl_view);
        assertEquals(1, recom.getAdapter().getItemCount());
        // Logged out, prices are hidden with GONE, while the message point is made INVISIBLE.
        assertEquals(View.GONE, row(recom, 0).findViewById(R.id.hga_money).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.title_bar_right_point).getVisibility());
        // Without a user, both the cart and the messages icon start LoginActivity.
        assertEquals(LoginActivity.class.getName(), screen(tap(main, main.findViewById(R.id.main_gouwuche))));
        assertEquals(LoginActivity.class.getName(), screen(tap(main, bar.findViewById(R.id.title_bar_right))));
    }

    @Test
    public void withOneTileTheHomeStillShowsItsGoodsAndTheEmptyImagesOpenNothing() throws Exception {
        // Calling remove(1) twice drops the rows that were at indexes 1 and 2, because the second
        // call removes the row that shifted into index 1; only the first tile's good is left.
        server.table("market").remove(1);
        server.table("market").remove(1);
        openHome();
        // The guess list's adapter is set only once the home data arrives, so waiting for it makes
        // sure the tiles are bound before they are tapped.
        waitUntil(() -> ((RecyclerView) main.findViewById(R.id.home_goods_list_recycler)).getAdapter() != null);
        assertEquals("1", tap(main, main.findViewById(R.id.home_image1)).getStringExtra("goodId"));
        // The second tile has no good behind it, so tapping it starts nothing and tap returns
        // null.
        assertNull(tap(main, main.findViewById(R.id.home_image2)));
    }
}
