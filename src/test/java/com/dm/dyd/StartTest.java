/*
 * Tests the start flow from the launcher intent. launch() sets up WelcomActivity and advances the
 * main looper two seconds to cover its delay. It then returns the intent that screen started, or
 * null if it started none. A first start leads to the guide, whose start button on the last page
 * opens login. Once the guide has been shown, a later start goes straight to login because no user
 * is stored.
 */
package com.dm.dyd;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dm.dyd.activity.FirsterActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTestCase {

    private Intent launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dm.dyd");
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, intent).setup().get();
        // idleFor also moves the looper clock forward, so posts delayed up to two seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideWhoseStartButtonOpensLogin() {
        Intent guide = launch();
        assertEquals(FirsterActivity.class.getName(), guide.getComponent().getClassName());
        FirsterActivity firster = Robolectric.buildActivity(FirsterActivity.class, guide).setup().get();
        ((ViewPager) firster.findViewById(R.id.guide_vp)).setCurrentItem(2);
        // The start button is visible when the pager is on page index 2.
        assertEquals(View.VISIBLE, firster.findViewById(R.id.guide_ib_start).getVisibility());
        click(firster, R.id.guide_ib_start);
        assertEquals(LoginActivity.class.getName(), shadowOf(firster).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithoutUserOpensLogin() {
        Robolectric.buildActivity(FirsterActivity.class, launch()).setup();
        // launch() is called a second time, after the guide screen has been set up from the first
        // launch's intent.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
