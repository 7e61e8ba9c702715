/*
 * Drives the profile, phone-change, settings and feedback screens against the ShopServer held in
 * server, then checks what the screens show and what the server and the user_info preferences
 * store. Each test logs in, opens an activity and acts on it through typed text, clicks, dialogs
 * or results handed back for started intents. It uses waitUntil for replies that arrive later.
 * changePhone and confirm are shared steps: the first reads the SMS code back from the SMSSDK log,
 * and the second taps the newest question dialog.
 */
package com.dm.dyd;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.AboutUserActivity;
import com.dm.dyd.activity.DydInfoActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.PhoneValidateActivity;
import com.dm.dyd.activity.SettingActivity;
import com.dm.dyd.activity.SuggestionActivity;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ServerTestCase {

    /**
     * Casts to TextView, so it also reads EditText and Button labels; any other view type fails
     * with ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field directly without key events, so only text-change listeners see the change.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Asks an SMS code for the new phone, types the code the SMS stand-in sent (as the user reads it) and commits. */
    static void changePhone(PhoneValidateActivity screen, String phone) {
        // The typed phone is the one the code is requested for, and it is later matched in the
        // log.
        type(screen, R.id.pv_phone, phone);
        click(screen, R.id.pv_get_phone_number);
        // Stays null when no SMSSDK line mentions this phone, and null is then typed into the code
        // field.
        String code = null;
        // Every matching entry overwrites code, so the last one wins: if a code was sent twice for
        // the same phone, the newer one is typed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            // The phone goes into the pattern unescaped, which matches exactly only for digit
            // strings; for 13912345678, a message reading '13912345678: code 4821' gives group 1 =
            // 4821.
            Matcher m = Pattern.compile(phone + ": code (\\d+)").matcher(item.msg);
            code = m.find() ? m.group(1) : code;
        }
        type(screen, R.id.pv_validate_number, code);
        click(screen, R.id.pv_commit);
    }

    /** Taps the confirming button of the question dialog shown last. */
    private static void confirm() {
        // Relies on the question dialog being the newest one created; if a later dialog were
        // opened, that one would be tapped instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tishi_ok).performClick();
    }

    @Test
    public void accountShowsTheProfileAndTakesAPickedAvatar() throws Exception {
        logIn();
        DydInfoActivity screen = open(DydInfoActivity.class, new Intent());
        // The name appears only once the profile request has answered, so this wait is the load
        // signal before any assertion.
        waitUntil(() -> text(screen, R.id.user_name_text).equals("点一点"));
        assertEquals("13000000000", text(screen, R.id.dyd_phone));

        click(screen, R.id.image_relative);
        // The tap is expected to start the image picker, whose intent is read back without running
        // it.
        Intent picker = started(screen);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // Hands the picker's result straight to the screen, as if one picture had been chosen,
        // which starts the upload.
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent()
                .putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(ReviewTest.picture("me.png")))));
        SPUtils user = SPUtils.getInstance("user_info");
        // The stored avatar address must point at the server's file area: a base URL ending in
        // /v1/ gives the prefix with /files/ in its place.
        waitUntil(() -> user.getString("user_image").startsWith(server.baseUrl().replace("/v1/", "/files/")));
        // The user row's cover and the saved preference must hold the same address.
        assertEquals(user.getString("user_image"), ReviewTest.row(server, "users", "id", "1").get("cover").getAsString());
        // Uploading an avatar must leave the saved nickname as it was.
        assertEquals("点一点", user.getString("user_name"));
    }

    @Test
    public void accountRowsOpenThePhoneChangeAndEditTheNickname() throws Exception {
        logIn();
        DydInfoActivity screen = open(DydInfoActivity.class, new Intent());
        waitUntil(() -> text(screen, R.id.user_name_text).equals("点一点"));
        click(screen, R.id.user_phone_relative);
        Intent phone = started(screen);
        assertEquals(PhoneValidateActivity.class.getName(), phone.getComponent().getClassName());
        // The loaded profile travels to the phone screen as a Serializable extra.
        assertEquals("13000000000", ((UserInfoBean) phone.getSerializableExtra("UserInfoBean")).getPhone());

        click(screen, R.id.user_info_relative);
        Dialog editor = ShadowDialog.getLatestDialog();
        // The current name is offered as a hint, not as text, so confirming without typing submits
        // an empty field.
        assertEquals("点一点", ((EditText) editor.findViewById(R.id.common_editor_dialog_editor_et)).getHint().toString());
        editor.findViewById(R.id.common_editor_dialog_confirm_tv).performClick();
        // An empty name sends nothing: no request opens the progress dialog.
        assertFalse(editor.isShowing());
        assertSame(editor, ShadowDialog.getLatestDialog());

        click(screen, R.id.user_info_relative);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.common_editor_dialog_editor_et)).setText("小点");
        // A non-empty name is sent; the screen, the users row and the user_info preference must
        // all show it.
        again.findViewById(R.id.common_editor_dialog_confirm_tv).performClick();
        waitUntil(() -> text(screen, R.id.user_name_text).equals("小点"));
        assertEquals("小点", ReviewTest.row(server, "users", "id", "1").get("nickname").getAsString());
        assertEquals("小点", SPUtils.getInstance("user_info").getString("user_name"));
    }

    @Test
    public void phoneIsChangedWithAnSmsCode() throws Exception {
        logIn();
        // Builds the bean from the server's own user row, so the screen starts with the data the
        // server holds for user 1.
        UserInfoBean bean = new Gson().fromJson(ReviewTest.row(server, "users", "id", "1"), UserInfoBean.class);
        PhoneValidateActivity screen = open(PhoneValidateActivity.class, new Intent().putExtra("UserInfoBean", bean));
        changePhone(screen, "13912345678");
        // The screen closes itself on success, so finishing is the wait condition before the toast
        // and the row are checked.
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", ReviewTest.row(server, "users", "id", "1").get("phone").getAsString());
        // Only the phone may change; the nickname must survive the update.
        assertEquals("点一点", ReviewTest.row(server, "users", "id", "1").get("nickname").getAsString());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        // A 2048-byte file in the cache directory makes the shown cache size non-zero before the
        // settings screen reads it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        logIn();
        // Opened first so that logging out can be shown to finish it as well as the settings
        // screen.
        MainActivity main = open(MainActivity.class, new Intent());
        SettingActivity screen = open(SettingActivity.class, new Intent());
        assertNotEquals("0.0KB", text(screen, R.id.set_cache));
        click(screen, R.id.set_relative);
        // Clearing waits for the question dialog; confirming it empties both the shown size and
        // the file.
        confirm();
        assertEquals("0.0KB", text(screen, R.id.set_cache));
        assertFalse(cached.exists());
        // With nothing left, a second tap ends in the already-cleared toast without the test
        // confirming any dialog.
        click(screen, R.id.set_relative);
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.about_relative);
        assertEquals(AboutUserActivity.class.getName(), started(screen).getComponent().getClassName());

        click(screen, R.id.set_delete_longin);
        // Confirming logout must empty the saved user id, start login and finish both screens.
        confirm();
        assertTrue(SPUtils.getInstance("user_info").getString("user_id").isEmpty());
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackIsSentAndClosesTheScreen() throws Exception {
        logIn();
        SuggestionActivity screen = open(SuggestionActivity.class, new Intent());
        type(screen, R.id.suggestion_edit1, "希望多上些新鲜水果");
        type(screen, R.id.suggestion_edit2, "13812345678");
        click(screen, R.id.btn_suggestion);
        // Success closes the screen, which is awaited before the toast and the stored feedback are
        // checked.
        waitUntil(screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望多上些新鲜水果", ReviewTest.row(server, "feedback", "user_id", "1").get("content").getAsString());
    }

    @Test
    public void feedbackRefusesShortTextAndBadPhones() {
        logIn();
        SuggestionActivity screen = open(SuggestionActivity.class, new Intent());
        // Each case holds feedback text, phone and the expected toast, in this order: empty text,
        // text under five characters, empty phone, malformed phone.
        String[][] cases = {
                {"", "13812345678", "请留下您的意见或者建议"},
                {"太慢", "13812345678", "意见或者建议不得少于5个字"},
                {"希望多上些新鲜水果", "", "请输入您的手机号码"},
                {"希望多上些新鲜水果", "12345", "请输入正确的手机号"}};
        // The same screen is reused, and each pass overwrites both fields before submitting, so no
        // case depends on the previous one's input.
        for (String[] c : cases) {
            type(screen, R.id.suggestion_edit1, c[0]);
            type(screen, R.id.suggestion_edit2, c[1]);
            click(screen, R.id.btn_suggestion);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused case may close the screen or store a feedback row.
        assertFalse(screen.isFinishing());
        assertNull(ReviewTest.row(server, "feedback", "user_id", "1"));
    }

    @Test
    public void anAvatarIsTakenThoughTheProfileDidNotLoad() throws Exception {
        logIn();
        // With the server down, the profile request fails, so the screen never fills its fields.
        server.stop();
        DydInfoActivity screen = open(DydInfoActivity.class, new Intent());
        // Waits for the loading dialog to close, the sign that the failed request has finished.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        server = ShopServer.start();
        // The new server's base URL is put in the system property named by
        // RetrofitHelper.BASE_URL_PROPERTY before the avatar tap.
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, server.baseUrl());
        click(screen, R.id.image_relative);
        shadowOf(screen).receiveResult(started(screen), ImagePicker.RESULT_CODE_ITEMS, new Intent()
                .putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(ReviewTest.picture("me.png")))));
        SPUtils user = SPUtils.getInstance("user_info");
        // The upload must succeed even though the profile never loaded.
        waitUntil(() -> user.getString("user_image").startsWith(server.baseUrl().replace("/v1/", "/files/")));
        // Nickname and phone must keep their seeded values rather than anything from the unloaded
        // screen.
        assertEquals("点一点", ReviewTest.row(server, "users", "id", "1").get("nickname").getAsString());
        assertEquals("13000000000", ReviewTest.row(server, "users", "id", "1").get("phone").getAsString());
    }
}
