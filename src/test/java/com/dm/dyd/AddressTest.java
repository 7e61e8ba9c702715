/*
 * Tests the address book list, its add and edit form, the two area screens and the offline case
 * against the server's addresses table. Rows on screen are reached through row(), which lays the
 * RecyclerView out so its children exist, and server rows through address(), which finds one by
 * id. Tests act by clicking row buttons, confirming the newest dialog, or reading back started
 * intents and results. They wait for the list and the table to agree before asserting.
 */
package com.dm.dyd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.AddressActivity;
import com.dm.dyd.activity.AddressAreaActivity;
import com.dm.dyd.activity.AddressSuperviseActivity;
import com.dm.dyd.activity.MyAddressActivity;
import com.dm.dyd.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ServerTestCase {

    /**
     * RecyclerView creates children only during layout, so the list is measured unconstrained and
     * laid out in a 1000 by 4000 box before a child is read; getChildAt gives null past the last
     * row, which the waits use to notice loading and deletion.
     */
    private static View row(Activity a, int index) {
        RecyclerView rv = a.findViewById(R.id.as_recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.getChildAt(index);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns once at least one address row exists, so callers can read rows at once.
     */
    private AddressSuperviseActivity openList() throws Exception {
        logIn();
        AddressSuperviseActivity list = open(AddressSuperviseActivity.class, new Intent());
        waitUntil(() -> row(list, 0) != null);
        return list;
    }

    /**
     * Scans the server's addresses table for a string id and returns null once that address is
     * gone, which lets a deletion be awaited.
     */
    private JsonObject address(String id) {
        for (int i = 0; i < server.table("addresses").size(); i++) {
            JsonObject a = server.table("addresses").get(i).getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void theAddressBookSetsTheDefaultDeletesAfterAskingAndOpensTheForm() throws Exception {
        AddressSuperviseActivity list = openList();
        // The seeded data starts with 张三 as the default address in the first row.
        assertEquals("张三", text(row(list, 0), R.id.as_name));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.ada_check_ture)).isChecked());

        // Checking the second row makes address 2 the default on the server.
        row(list, 1).findViewById(R.id.ada_check_ture).performClick();
        waitUntil(() -> "1".equals(address("2").get("isDefault").getAsString()));
        // The list then reloads with the new default, 李四, moved to the top.
        waitUntil(() -> "李四".equals(text(row(list, 0), R.id.as_name)));
        // Only one default remains: address 1 loses the flag.
        assertEquals("0", address("1").get("isDefault").getAsString());

        // Deleting asks first; only the dialog's confirm removes the row, here address 1, now in
        // second place.
        row(list, 1).findViewById(R.id.as_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tishi_ok).performClick();
        // Both the server row and the list row must be gone before the test continues.
        waitUntil(() -> address("1") == null && row(list, 1) == null);
        assertEquals("李四", text(row(list, 0), R.id.as_name));

        row(list, 0).findViewById(R.id.as_edit).performClick();
        Intent edit = started(list);
        assertEquals(MyAddressActivity.class.getName(), edit.getComponent().getClassName());
        // distinguish 2 marks an edit and comes with the address id and its fields; the add button
        // below sends 1 instead.
        assertEquals("2", edit.getStringExtra("distinguish"));
        assertEquals("2", edit.getStringExtra("addressId"));
        assertEquals("建国路8号", edit.getStringExtra("editDetail"));
        click(list, R.id.add_new_address);
        assertEquals("1", started(list).getStringExtra("distinguish"));

        // Removing the last address leaves the list empty and shows the empty message.
        row(list, 0).findViewById(R.id.as_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tishi_ok).performClick();
        waitUntil(() -> list.findViewById(R.id.tv_item_recycler_view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无地址，请您添加地址", ((TextView) list.findViewById(R.id.tv_item_recycler_view_empty)).getText().toString());
    }

    @Test
    public void choosingForAnOrderReturnsTheTappedAddress() throws Exception {
        // This test saves an order id under order_info; tapping a row then finishes the list with
        // the address instead of opening the form.
        SPUtils.getInstance("order_info").put("order_id", "1");
        AddressSuperviseActivity list = openList();
        row(list, 1).findViewById(R.id.asa_linarlayout1).performClick();
        assertTrue(list.isFinishing());
        // Result code 5 carries the chosen address; the full address joins province, city, area
        // and detail with no separator: 北京市 + 北京市 + 朝阳区 + 建国路8号.
        assertEquals(5, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("2", result.getStringExtra("addressid"));
        assertEquals("李四", result.getStringExtra("as_name"));
        assertEquals("13900139000", result.getStringExtra("asa_phone"));
        assertEquals("北京市北京市朝阳区建国路8号", result.getStringExtra("asaAddress"));
    }

    @Test
    public void aNewAddressIsSavedWithTheAreaPickedAndReturned() throws Exception {
        logIn();
        // With no extras, the form opens in add mode and is titled accordingly.
        MyAddressActivity form = open(MyAddressActivity.class, new Intent());
        assertEquals("新增地址", ((TextView) form.findViewById(R.id.title_text)).getText().toString());
        type(form, R.id.ma_name, "王五");
        type(form, R.id.ma_phone, "13700137000");
        click(form, R.id.ma_area);
        // Confirming the area picker untouched takes its first entries, which the field shows as
        // 北京市北京市东城区.
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.ma_area_text)).getText().toString());
        type(form, R.id.ma_address_info, "长安街1号");
        ((CheckBox) form.findViewById(R.id.ma_ture_check)).setChecked(true);
        // The title bar's right button saves.
        click(form, R.id.title_right_relative);
        waitUntil(form::isFinishing);

        // Result code 4 returns the new address: the table starts with ids 1 and 2, so the saved
        // one is 3.
        assertEquals(4, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        assertEquals("3", result.getStringExtra("address_id"));
        assertEquals("王五", result.getStringExtra("maName"));
        assertEquals("东城区", result.getStringExtra("area1"));
        JsonObject saved = address("3");
        assertEquals("北京市", saved.get("province").getAsString());
        assertEquals("长安街1号", saved.get("detail").getAsString());
        // Saving a new default clears the flag on address 1.
        assertEquals("1", saved.get("isDefault").getAsString());
        assertEquals("0", address("1").get("isDefault").getAsString());
    }

    @Test
    public void editingAnAddressKeepsItsAreaWhenNotPickedAgain() throws Exception {
        logIn();
        // distinguish 2 and the edit extras fill the form with address 2; the area comes from
        // editProvince, editCity and editArea.
        Intent intent = new Intent().putExtra("distinguish", "2").putExtra("addressId", "2").putExtra("editName", "李四")
                .putExtra("editPhone", "13900139000").putExtra("editProvince", "北京市").putExtra("editCity", "北京市")
                .putExtra("editArea", "朝阳区").putExtra("editDetail", "建国路8号").putExtra("editDefault", "0");
        MyAddressActivity form = open(MyAddressActivity.class, intent);
        assertEquals("编辑地址", ((TextView) form.findViewById(R.id.title_text)).getText().toString());
        assertEquals("北京市北京市朝阳区", ((TextView) form.findViewById(R.id.ma_area_text)).getText().toString());
        type(form, R.id.ma_address_info, "建国路9号");
        click(form, R.id.title_right_relative);
        waitUntil(form::isFinishing);
        JsonObject saved = address("2");
        assertEquals("建国路9号", saved.get("detail").getAsString());
        // The area was not picked again, so the saved row keeps 朝阳区 and 北京市 from the extras.
        assertEquals("朝阳区", saved.get("area").getAsString());
        assertEquals("北京市", saved.get("province").getAsString());
        // Editing updates in place, so there are still two addresses.
        assertEquals(2, server.table("addresses").size());
    }

    @Test
    public void refusedAddressFieldsShowTheirToastAndSaveNothing() throws Exception {
        logIn();
        MyAddressActivity form = open(MyAddressActivity.class, new Intent().putExtra("distinguish", "1"));
        // Each case holds name, phone, detail and the expected toast; no area has been picked yet,
        // so the last case, with valid fields, is refused for the area.
        String[][] cases = {
                {"", "13700137000", "长安街1号", "请输入收货人"},
                {"王五", "", "长安街1号", "请输入联系电话"},
                {"王五", "12345", "长安街1号", "请输入正确的联系电话"},
                {"王五", "13700137000", "长安街1号", "请选择所在区域"}};
        for (String[] c : cases) {
            type(form, R.id.ma_name, c[0]);
            type(form, R.id.ma_phone, c[1]);
            type(form, R.id.ma_address_info, c[2]);
            click(form, R.id.title_right_relative);
            // Waits for the toast text rather than asserting at once.
            waitUntil(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Picking an area and clearing the detail reaches the last check, the detail field.
        click(form, R.id.ma_area);
        ShadowDialog.getLatestDialog().findViewById(R.id.city_picker_confirm).performClick();
        type(form, R.id.ma_address_info, "");
        click(form, R.id.title_right_relative);
        waitUntil(() -> "请输入详细地址".equals(ShadowToast.getTextOfLatestToast()));
        // No refusal may close the form or add a row.
        assertFalse(form.isFinishing());
        JsonArray addresses = server.table("addresses");
        assertEquals(2, addresses.size());
    }

    @Test
    public void theScreensNothingStartsShowWhatTheirCodeSets() {
        // Opened directly; the test checks only the titles, the first area row and the back
        // button.
        AddressActivity manage = open(AddressActivity.class, new Intent());
        assertEquals("地址管理", ((TextView) manage.findViewById(R.id.title_text)).getText().toString());
        AddressAreaActivity area = open(AddressAreaActivity.class, new Intent());
        assertEquals("选择地区", ((TextView) area.findViewById(R.id.title_text)).getText().toString());
        // Same measure and layout step as row(), since this list has a different id.
        RecyclerView rv = area.findViewById(R.id.aaa_recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        assertEquals("测试", text(rv.getChildAt(0), R.id.aaa_area_text));
        click(manage, R.id.title_relative_back);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void theAddressBookOfflineSaysTheNetworkIsDown() {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        // Removes the active network, so opening the list should toast the network-down string
        // from resources.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(AddressSuperviseActivity.class, new Intent());
        assertEquals(app.getString(R.string.net_work), ShadowToast.getTextOfLatestToast());
    }
}
