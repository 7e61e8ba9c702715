/*
 * Tests the shopping cart against the server's carts and goods tables: adding to and removing from
 * the goods list, summing checked rows, editing quantity and spec, deleting after a question,
 * refusing checkout, and the standalone spec screen. Most tests seed rows with cartRow, then
 * openCart logs in, saves shop id 1, opens the cart and waits for the row count. Rows, texts,
 * dialogs and spec buttons are found through helpers from GoodsTest and GoodDetailTest. The fields
 * cart and rows hold the screen between openCart and the taps.
 */
package com.dm.dyd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dm.dyd.activity.BuyingActivity;
import com.dm.dyd.activity.BuyingSelectNumActivity;
import com.dm.dyd.activity.GouWuCheActivity;
import com.dm.dyd.activity.TureOrderActivity;
import com.dm.dyd.model.guige.SkuAttribute;
import com.dm.dyd.model.guige.Skus;
import com.dm.dyd.util.SPUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;


import static com.dm.dyd.GoodDetailTest.valueButton;
import static com.dm.dyd.GoodsTest.dialogWith;
import static com.dm.dyd.GoodsTest.row;
import static com.dm.dyd.GoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends ServerTestCase {
    /**
     * Set by openCart; tests that open other screens leave both fields null.
     */
    private GouWuCheActivity cart;
    private RecyclerView rows;

    /**
     * Reads the carts table through server on each call, so waits see the server's latest rows.
     */
    private JsonArray carts() {
        return server.table("carts");
    }

    /**
     * The row index follows table order, and field values are read as strings.
     */
    private String cart(int row, String field) {
        return carts().get(row).getAsJsonObject().get(field).getAsString();
    }

    /**
     * Looks inside the activity's decor view, the same way dialog texts are read through their
     * window's decor view.
     */
    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Logs in and stores shop id 1 before opening, then waits until the adapter holds rowCount
     * rows, so callers must pass the number of seeded rows.
     */
    private void openCart(int rowCount) throws Exception {
        logIn();
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        cart = open(GouWuCheActivity.class, new Intent());
        rows = cart.findViewById(R.id.gwc_recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == rowCount);
    }

    private void tap(int row, int id) {
        row(rows, row).findViewById(id).performClick();
    }

    @Test
    public void fromTheListASpecIsAddedAndARowOfOneRemoved() throws Exception {
        logIn();
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        BuyingActivity buying = open(BuyingActivity.class, new Intent());
        RecyclerView goods = buying.findViewById(R.id.budyings_recyclerview2);
        // The goods list counts as loaded once it shows all 7 goods.
        waitUntil(() -> goods.getAdapter().getItemCount() == 7);
        // Plus on the second goods opens the spec dialog.
        row(goods, 1).findViewById(R.id.budings_add).performClick();
        Dialog choose = dialogWith(R.id.select_finishi);
        valueButton(choose, "500g").performClick();
        // The dialog price uses ¥ with one decimal, while the bottom bar uses ￥; both forms are
        // compared literally.
        assertEquals("¥15.5", text(choose.getWindow().getDecorView(), R.id.bsn_money));
        // With 500g chosen, the confirm button stays disabled; switching to 1kg enables it.
        assertFalse(choose.findViewById(R.id.select_finishi).isEnabled());
        valueButton(choose, "1kg").performClick();
        choose.findViewById(R.id.select_finishi).performClick();
        // The buy button appears once the cart holds something; quantity 1 at 16.5 and spec 202
        // are then stored.
        waitUntil(() -> buying.findViewById(R.id.buying_go_buy).getVisibility() == View.VISIBLE);
        assertEquals("1", shown(buying, R.id.number_text));
        assertEquals("￥16.5", shown(buying, R.id.buying_money));
        assertEquals("202", cart(0, "specId"));

        // Minus on a row at quantity one removes the cart row entirely, and the bar falls back to
        // the grey button.
        row(goods, 1).findViewById(R.id.budings_delete).performClick();
        waitUntil(() -> buying.findViewById(R.id.buying_go_buy_gray).getVisibility() == View.VISIBLE);
        assertEquals(0, carts().size());
    }

    @Test
    public void checkedRowsAreSummedAndCheckoutSendsTheirIds() throws Exception {
        // Seeds two rows: the first at quantity 2 (12.50 each) and the second at quantity 1
        // (16.50).
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "202", "1");
        openCart(2);
        assertEquals("苹果", text(row(rows, 0), R.id.gwc1_name));
        assertEquals("规格：500g,散装", text(row(rows, 0), R.id.gwc1_spec));
        // Checking only the second row sums 1 × 16.50.
        tap(1, R.id.gwc_goods_check);
        assertEquals("￥16.50", shown(cart, R.id.gwu_all_money));
        click(cart, R.id.gwu_buyding);
        // Checkout passes the checked row through goodsId, here 2.
        Intent order = started(cart);
        assertEquals(TureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("goodsId"));
        click(cart, R.id.gwc_select_all);
        // Select all adds the first row: 2 × 12.50 + 16.50 = 41.50; tapping it again unchecks
        // everything.
        assertEquals("￥41.50", shown(cart, R.id.gwu_all_money));
        click(cart, R.id.gwc_select_all);
        assertEquals("￥0.00", shown(cart, R.id.gwu_all_money));
    }

    @Test
    public void plusMinusAndATypedQuantityChangeTheRowAndMinusAtOneDeletesIt() throws Exception {
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "202", "1");
        openCart(2);
        // Everything is checked so that the total reflects the edits.
        click(cart, R.id.gwc_select_all);
        tap(0, R.id.gwc_edit);
        // Plus in edit mode raises quantity 2 to 3 on the server: 3 × 12.50 + 16.50 = 54.00.
        tap(0, R.id.gwc_add);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", cart(0, "num"));
        assertEquals("￥54.00", shown(cart, R.id.gwu_all_money));
        tap(0, R.id.gwc_edit);
        ((EditText) row(rows, 0).findViewById(R.id.gwc_dead_text)).setText("5");
        // A typed quantity is sent only when the row's finish button is tapped.
        tap(0, R.id.gwc2_finishi_text);
        waitUntil(() -> "5".equals(cart(0, "num")));

        tap(1, R.id.gwc_edit);
        // Minus on the second row, at quantity 1, deletes it instead of going to 0, and row 1
        // remains.
        tap(1, R.id.gwc_delete);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, carts().size());
        assertEquals("1", cart(0, "id"));
    }

    @Test
    public void aRowsSpecChangesThroughTheDialog() throws Exception {
        cartRow("1", "1", "101", "2");
        openCart(1);
        tap(0, R.id.gwc_edit);
        tap(0, R.id.gwc2_info);
        // The spec dialog lists the goods' values, and each choice updates the dialog price: 12.5
        // for 散装 and 13.5 for 礼盒.
        Dialog choose = dialogWith(R.id.select_finishi);
        valueButton(choose, "散装").performClick();
        assertEquals("¥12.5", text(choose.getWindow().getDecorView(), R.id.bsn_money));
        valueButton(choose, "礼盒").performClick();
        assertEquals("¥13.5", text(choose.getWindow().getDecorView(), R.id.bsn_money));
        // Accepting changes the row's label at once, but the server row changes only after the
        // finish tap.
        choose.findViewById(R.id.select_finishi).performClick();
        assertEquals("500g,礼盒", text(row(rows, 0), R.id.gwc_guige));
        tap(0, R.id.gwc2_finishi_text);
        waitUntil(() -> "102".equals(cart(0, "specId")));
        // The stored quantity ends at 1, not the seeded 2.
        assertEquals("1", cart(0, "num"));
    }

    @Test
    public void deletingTheCheckedRowsAsksFirstAndAnEmptyCartSaysSo() throws Exception {
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "202", "1");
        openCart(2);
        // With nothing checked, delete toasts instead of asking.
        click(cart, R.id.title_right_relative);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.gwc_select_all);
        click(cart, R.id.title_right_relative);
        // After select all, delete asks with a confirm dialog.
        Dialog ask = dialogWith(R.id.tishi_ok);
        assertEquals("确定删除商品？", text(ask.getWindow().getDecorView(), R.id.tishi_msg));
        ask.findViewById(R.id.tishi_ok).performClick();
        waitUntil(() -> cart.findViewById(R.id.tv_item_recycler_view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无商品,请您添加商品", shown(cart, R.id.tv_item_recycler_view_empty));
        // An emptied cart hides the bottom bar and shows the empty message.
        assertEquals(View.GONE, cart.findViewById(R.id.gwc_bottom_relative).getVisibility());
        assertEquals(0, carts().size());
    }

    @Test
    public void checkoutRefusesInvalidRowsAndQuantitiesOverTheStock() throws Exception {
        // Three rows: the first is expected to be refused as invalid (goods 14), the second has
        // quantity 30, over its stock, and the third is valid.
        cartRow("1", "14", "1401", "1");
        cartRow("2", "2", "202", "30");
        cartRow("3", "1", "101", "1");
        openCart(3);
        click(cart, R.id.gwu_buyding);
        assertEquals("请选择要下单的商品", ShadowToast.getTextOfLatestToast());
        // Each case names the row checked alone and the toast that refuses checkout; no screen may
        // start.
        String[][] cases = {{"0", "您下单的商品中有失效商品，请检查！"}, {"1", "您下单的商品超出库存，请重选！"}};
        for (String[] c : cases) {
            int row = Integer.parseInt(c[0]);
            tap(row, R.id.gwc_goods_check);
            click(cart, R.id.gwu_buyding);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(started(cart));
            // Unchecked again so that the next case checks only its own row.
            tap(row, R.id.gwc_goods_check);
        }
        tap(2, R.id.gwc_goods_check);
        click(cart, R.id.gwu_buyding);
        // Only the valid third row proceeds, passed as goodsId 3.
        assertEquals("3", started(cart).getStringExtra("goodsId"));
    }

    @Test
    public void theSpecScreenOpenedWithItsExtrasAddsToTheCart() throws Exception {
        logIn();
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        ArrayList<Skus> skus = new ArrayList<>();
        for (String[] s : new String[][]{{"201", "500g", "15.50"}, {"202", "1kg", "16.50"}}) {
            Skus sku = new Skus();
            sku.setId(s[0]);
            sku.setSellingPrice(s[2]);
            sku.setStockQuantity("22");
            sku.setImg("");
            SkuAttribute value = new SkuAttribute();
            value.setKey("规格");
            value.setValue(s[1]);
            sku.setAttributes(new ArrayList<>(Collections.singletonList(value)));
            skus.add(sku);
        }
        // Opened as from the list: gouwuche 0, preselected spec 1kg, and the two skus as
        // parcelables.
        Intent intent = new Intent().putExtra("gouwuche", "0").putExtra("good_sepc", "1kg").putExtra("price", "15.50")
                .putExtra("goodId", "2").putExtra("title", "香蕉").putExtra("position", 1)
                .putParcelableArrayListExtra("skuList", skus);
        BuyingSelectNumActivity select = open(BuyingSelectNumActivity.class, intent);
        assertEquals("香蕉", shown(select, R.id.bsn_title));
        ArrayList<View> values = new ArrayList<>();
        // 500g must appear exactly once in the spec list.
        select.findViewById(R.id.scroll_sku_list).findViewsWithText(values, "500g", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, values.size());
        // The shown price is the preselected sku's 16.50, not the price extra of 15.50.
        assertEquals("¥16.50", shown(select, R.id.bsn_money));
        // Plus raises the count from 1 to 2.
        click(select, R.id.bsn_add);
        assertEquals("2", shown(select, R.id.bsn_dead_text));
        click(select, R.id.select_finishi);
        waitUntil(select::isFinishing);
        // Result code 2 returns the chosen sku id under guige; the cart then holds one row, spec
        // 202 at quantity 2.
        assertEquals(2, shadowOf(select).getResultCode());
        assertEquals("202", shadowOf(select).getResultIntent().getStringExtra("guige"));
        assertEquals("202", cart(0, "specId"));
        assertEquals("2", cart(0, "num"));
        assertEquals(1, carts().size());
    }

    @Test
    public void aRowsSpecDialogChecksTheChosenSpecAndChangesTheRowOnlyWhenAccepted() throws Exception {
        // Sets num to 1 on the second entry of the first goods' spec_array before the cart loads.
        server.table("goods").get(0).getAsJsonObject().getAsJsonArray("spec_array").get(1).getAsJsonObject().addProperty("num", "1");
        cartRow("1", "1", "101", "2");
        openCart(1);
        tap(0, R.id.gwc_edit);
        tap(0, R.id.gwc2_info);
        Dialog choose = dialogWith(R.id.select_finishi);
        // Waits for the loading dialog over the spec dialog to close before choosing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        valueButton(choose, "散装").performClick();
        valueButton(choose, "礼盒").performClick();
        ((EditText) choose.findViewById(R.id.tv_counts)).setText("0");
        choose.findViewById(R.id.select_finishi).performClick();
        assertEquals("数量必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals("500g,散装", text(row(rows, 0), R.id.gwc_guige));
        ((EditText) choose.findViewById(R.id.tv_counts)).setText("1");
        choose.findViewById(R.id.select_finishi).performClick();
        assertEquals("500g,礼盒", text(row(rows, 0), R.id.gwc_guige));
    }

    @Test
    public void aRowWithoutSpecsAndAnEmptiedCountAreRefusedWithoutClosing() throws Exception {
        // Gives the second goods an empty spec list, so its cart row has no spec to choose from.
        server.table("goods").get(1).getAsJsonObject().add("spec_array", new JsonArray());
        cartRow("1", "2", "202", "2");
        openCart(1);
        tap(0, R.id.gwc_edit);
        // Plus is refused as out of range.
        tap(0, R.id.gwc_add);
        assertEquals("数量超出范围", ShadowToast.getTextOfLatestToast());
        // Minus ends, after a wait, in the choose-a-spec toast.
        tap(0, R.id.gwc_delete);
        waitUntil(() -> "请选择规格".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) row(rows, 0).findViewById(R.id.gwc_dead_text)).setText("");
        // An emptied count is refused as out of range too, and the stored quantity stays 2.
        tap(0, R.id.gwc2_finishi_text);
        assertEquals("数量超出范围", ShadowToast.getTextOfLatestToast());
        assertEquals("2", cart(0, "num"));
    }

    @Test
    public void deletingTheCheckedRowsClearsTheirSum() throws Exception {
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "202", "1");
        openCart(2);
        // Checking the second row shows its 16.50.
        tap(1, R.id.gwc_goods_check);
        assertEquals("￥16.50", shown(cart, R.id.gwu_all_money));
        click(cart, R.id.title_right_relative);
        dialogWith(R.id.tishi_ok).findViewById(R.id.tishi_ok).performClick();
        // Waits until both the server and the list are down to one row; the total must then reset
        // to 0.00 instead of keeping the deleted row's sum.
        waitUntil(() -> carts().size() == 1 && rows.getAdapter().getItemCount() == 1);
        assertEquals("￥0.00", shown(cart, R.id.gwu_all_money));
    }

    @Test
    public void theSpecScreenListsItsSpecsWhenTheGivenOneMatchesNone() throws Exception {
        logIn();
        ArrayList<Skus> skus = new ArrayList<>();
        // The skus' ids equal their values; only 1kg has stock (5), and 500g has 0.
        for (String value : new String[]{"500g", "1kg"}) {
            Skus sku = new Skus();
            sku.setId(value);
            sku.setStockQuantity("1kg".equals(value) ? "5" : "0");
            SkuAttribute attribute = new SkuAttribute();
            attribute.setKey("规格");
            attribute.setValue(value);
            sku.setAttributes(new ArrayList<>(Collections.singletonList(attribute)));
            skus.add(sku);
        }
        // The given spec, 2kg, matches no sku.
        BuyingSelectNumActivity select = open(BuyingSelectNumActivity.class, new Intent().putExtra("gouwuche", "1")
                .putExtra("good_sepc", "2kg").putExtra("goodId", "2").putParcelableArrayListExtra("skuList", skus));
        ArrayList<View> values = new ArrayList<>();
        select.findViewById(R.id.scroll_sku_list).findViewsWithText(values, "1kg", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, values.size());
        // the spec with stock is shown as chosen, and confirming takes it
        click(select, R.id.select_finishi);
        // The result carries the whole chosen sku under selectedSku.
        assertEquals("1kg", ((Skus) shadowOf(select).getResultIntent().getParcelableExtra("selectedSku")).getId());
    }
}
