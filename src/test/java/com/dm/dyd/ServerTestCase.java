package com.dm.dyd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh shop server stand-in on 127.0.0.1, with the app's runtime
 * permissions granted as a user who allowed them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected ShopServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() throws Exception {
        // Screens opened by the test are closed, so their handlers and listeners end with it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        server.stop();
        // Screens of earlier tests stay registered; a fresh bus keeps them out of the next test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens a screen with the intent its caller sends, as the system would. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen the activity started last (and forgets it). */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Stores the seeded account (id 1, phone 13000000000) as logged in, as a login does. */
    protected void logIn() {
        SPUtils.getInstance("user_info").put("user_id", "1");
        SPUtils.getInstance("user_info").put("user_phone", "13000000000");
    }

    /** Puts a row into the seeded user's cart in warehouse 1, as adding a good with a spec leaves it. */
    protected void cartRow(String id, String goodId, String specId, String num) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", "1");
        row.addProperty("entrepot_id", "1");
        row.addProperty("good_id", goodId);
        row.addProperty("specId", specId);
        row.addProperty("num", num);
        server.table("carts").add(row);
    }

    /** Runs the main looper until the condition holds (server replies arrive through it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
