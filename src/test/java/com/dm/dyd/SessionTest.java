/*
 * Checks that a stored user id unknown to the server ends the session. When the reply arrives, the
 * app removes user_id and shop_id from preferences and shows a dialog with the expiry message.
 * loggedOff waits for the user id to disappear, because the reply comes in on the main looper, and
 * then checks the warehouse id and the latest dialog. The same check runs over several screens and
 * over several reply codes. logInAsUnknown is called before each run, because every logoff removes
 * both stored values.
 */
package com.dm.dyd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.dyd.activity.CommentActivity;
import com.dm.dyd.activity.DydInfoActivity;
import com.dm.dyd.activity.FootActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.PhoneValidateActivity;
import com.dm.dyd.activity.SuggestionActivity;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SessionTest extends ServerTestCase {

    /** A stored account the server does not know, with a chosen warehouse. */
    private static void logInAsUnknown() {
        SPUtils.getInstance("user_info").put("user_id", "99");
        SPUtils.getInstance("shop_info").put("shop_id", "1");
    }

    /** The session-expiry dialog, once the stored user and warehouse are gone. */
    private static Dialog loggedOff() throws Exception {
        // The removal of user_id shows that the reply has been handled, so shop_id is checked only
        // after this wait.
        waitUntil(() -> !SPUtils.getInstance("user_info").contains("user_id"));
        assertFalse(SPUtils.getInstance("shop_info").contains("shop_id"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tishi_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void anUnknownUserIsLoggedOffAndSentToLogin() throws Exception {
        logInAsUnknown();
        DydInfoActivity screen = open(DydInfoActivity.class, new Intent());
        Dialog dialog = loggedOff();
        // Tapping this button, labelled "确定", starts LoginActivity and finishes the current
        // screen.
        TextView button = dialog.findViewById(R.id.tishi_no);
        assertEquals("确定", button.getText().toString());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyAccountPathLogsOffAnUnknownUser() throws Exception {
        // Order 4 is read from the server's orders table once, outside the loop, because it does
        // not depend on the login.
        OrderBean order = new Gson().fromJson(ReviewTest.row(server, "orders", "id", "4"), OrderBean.class);
        // Each path makes a different request as the unknown user. FootActivity does so just by
        // opening; the suggestion, phone-change and comment screens do so on submit.
        Callable<?>[] paths = {
                () -> open(FootActivity.class, new Intent()),
                () -> {
                    Activity screen = open(SuggestionActivity.class, new Intent());
                    ((EditText) screen.findViewById(R.id.suggestion_edit1)).setText("希望多上些新鲜水果");
                    ((EditText) screen.findViewById(R.id.suggestion_edit2)).setText("13812345678");
                    click(screen, R.id.btn_suggestion);
                    return screen;
                },
                () -> {
                    UserInfoBean bean = new Gson().fromJson(ReviewTest.row(server, "users", "id", "1"), UserInfoBean.class);
                    PhoneValidateActivity screen = open(PhoneValidateActivity.class, new Intent().putExtra("UserInfoBean", bean));
                    AccountTest.changePhone(screen, "13912345678");
                    return screen;
                },
                () -> {
                    Activity screen = open(CommentActivity.class, new Intent().putExtra("OrderBean", order));
                    click(screen, R.id.title_right_relative);
                    return screen;
                }};
        for (Callable<?> path : paths) {
            // The previous path's logoff removed both stored ids, so they are put back before each
            // path.
            logInAsUnknown();
            path.call();
            loggedOff().dismiss();
        }
    }

    @Test
    public void eachLogOffCodeLogsOff() throws Exception {
        for (final String code : new String[]{"105", "106", "112", "117"}) {
            // The stand-in answers an unknown user with 105; the reply is given each of the codes.
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            // The reply body is read as a string, which uses it up, so a new body is built with
            // the same content type. For code "112", the text "code":105 becomes "code":112. Only
            // that exact spacing is matched.
            OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
                Response reply = chain.proceed(chain.request());
                String body = reply.body().string().replace("\"code\":105", "\"code\":" + code);
                return reply.newBuilder().body(ResponseBody.create(reply.body().contentType(), body)).build();
            }).build());
            logInAsUnknown();
            open(DydInfoActivity.class, new Intent());
            loggedOff().dismiss();
            // Restoring the plain client makes the next iteration wrap it, instead of stacking
            // another interceptor on this one.
            OkHttpUtils.initClient(client);
        }
    }
}
