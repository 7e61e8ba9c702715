/*
 * Exercises the login screen: sending an SMS code, logging in with it, the fixed test code enabled
 * by a system property, refused input, and the agreement link. The SMS code is not read from a
 * server reply but from log lines under the SMSSDK tag, so smsCode is only useful after the
 * validate button has been clicked for that phone. A login counts as successful when the activity
 * finishes, MainActivity is started, and user_info holds the id, phone and token the server
 * issued.
 */
package com.dm.dyd;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestCase {
    private LoginActivity login;

    /**
     * Each test opens its own LoginActivity and keeps it in the field that type and the assertions
     * use.
     */
    private LoginActivity openLogin() {
        login = open(LoginActivity.class, new Intent());
        return login;
    }

    /**
     * Replaces the field's whole text, so typing "" clears it, which the refused-input cases rely
     * on.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The code the SMS stand-in sent to the phone, as the user reads it in the SMS. */
    private static String smsCode(String phone) {
        // Keeps the last match, so if several codes were logged for one phone the newest wins;
        // returns null if none was logged, as the bad-number case expects. The phone goes into the
        // regex unescaped, which works for the digit-only numbers used here.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            Matcher m = Pattern.compile(phone + ": code (\\d+)").matcher(item.msg);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    @Test
    public void phoneAndSmsCodeLogInAndOpenTheMainScreen() throws Exception {
        openLogin();
        type(R.id.login_phone, "13812345678");
        click(login, R.id.login_validate);
        // After a successful send, the button is disabled and shows a countdown whose text ends in
        // s.
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        TextView button = login.findViewById(R.id.login_validate);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("s"));

        // The code is read from the log, so this line has to come after the validate click above.
        type(R.id.login_number, smsCode("13812345678"));
        click(login, R.id.login_commit);
        waitUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        SPUtils user = SPUtils.getInstance("user_info");
        // The stored user id must be the id the server assigns to this phone.
        assertEquals(server.login("13812345678"), user.getString("user_id"));
        assertEquals("13812345678", user.getString("user_phone"));
        assertFalse(user.getString("user_token").isEmpty());
    }

    @Test
    public void theTestAccountLogsInWithoutSmsAsTheSeededUser() throws Exception {
        // Setting the property enables the fixed code for the test phone. It is cleared in finally
        // so that later tests in the same JVM see it unset, which
        // withoutTheTestCodeSettingTheTestPhoneNeedsItsSmsCode depends on.
        System.setProperty(LoginActivity.TEST_CODE_PROPERTY, "2468");
        try {
            openLogin();
            type(R.id.login_phone, "13000000000");
            type(R.id.login_number, "2468");
            click(login, R.id.login_commit);
            waitUntil(() -> login.isFinishing());
        } finally {
            System.clearProperty(LoginActivity.TEST_CODE_PROPERTY);
        }
        // The test phone logs in as seeded user 1, and that user's name is stored as well.
        assertEquals("1", SPUtils.getInstance("user_info").getString("user_id"));
        assertEquals("点一点", SPUtils.getInstance("user_info").getString("user_name"));
    }

    @Test
    public void wrongCodeShowsTheServiceErrorAndStaysLoggedOut() throws Exception {
        openLogin();
        type(R.id.login_phone, "13812345678");
        click(login, R.id.login_validate);
        // Picks a code that is sure to differ from the one sent: if the sent code is 0000 it types
        // 1111, otherwise 0000.
        type(R.id.login_number, "0000".equals(smsCode("13812345678")) ? "1111" : "0000");
        click(login, R.id.login_commit);
        // The error comes back from the service asynchronously, so the test waits for the toast.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.getInstance("user_info").getString("user_id").isEmpty());
    }

    @Test
    public void refusedInputsShowTheirToast() {
        openLogin();
        // Each case is a phone, a code and the toast expected on commit: an empty phone, a phone
        // too short to be valid, and a valid phone with no code.
        String[][] cases = {
                {"", "1234", "请输入手机号"},
                {"12345", "1234", "请输入正确的手机号码"},
                {"13812345678", "", "请输入验证码"}};
        for (String[] c : cases) {
            type(R.id.login_phone, c[0]);
            type(R.id.login_number, c[1]);
            click(login, R.id.login_commit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The validate button checks the phone itself and shows its own messages, which differ
        // from the ones commit shows.
        type(R.id.login_phone, "");
        click(login, R.id.login_validate);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, "12345");
        click(login, R.id.login_validate);
        assertEquals("您输入的手机号码不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused number sends nothing, so no code is logged for it, and none of the clicks
        // above started a screen.
        assertNull(smsCode("12345"));
        assertNull(started(login));
    }

    @Test
    public void agreementLinkOpensTheUserServiceAgreement() throws Exception {
        openLogin();
        TextView description = login.findViewById(R.id.login_decription);
        Spanned text = (Spanned) description.getText();
        // The description text carries clickable spans, and the first span must cover exactly the
        // agreement title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(description);
        // A one-element array lets the lambda store the started intent so it can be used after the
        // wait.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(login)) != null);
        assertEquals("1", next[0].getStringExtra("webId"));

        // Opening the web screen with that same intent checks that webId 1 gives the agreement
        // title and article 48.
        AllServiceWebActivity web = open(AllServiceWebActivity.class, next[0]);
        waitUntil(() -> "用户服务协议".equals(((TextView) web.findViewById(R.id.title_text)).getText().toString()));
        WebView page = web.findViewById(R.id.webView);
        assertEquals("http://app.example/article/article-content?id=48", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutTheTestCodeSettingTheTestPhoneNeedsItsSmsCode() throws Exception {
        openLogin();
        type(R.id.login_phone, "13000000000");
        click(login, R.id.login_validate);
        // Without the property, the fixed code is refused like any wrong code; the real SMS code
        // for the test phone then logs in as user 1.
        type(R.id.login_number, "YOUR_TEST_CODE");
        click(login, R.id.login_commit);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(R.id.login_number, smsCode("13000000000"));
        click(login, R.id.login_commit);
        waitUntil(() -> login.isFinishing());
        assertEquals("1", SPUtils.getInstance("user_info").getString("user_id"));
    }
}
