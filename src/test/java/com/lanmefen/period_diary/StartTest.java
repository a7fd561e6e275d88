/*
 * Checks where SplasScreen leads after its delay, depending on two boolean flags in the
 * "mayaSharePref" preferences: none leads to Home, "regdpref" alone to LogIn, and both with
 * "loggedin" to MayaBasic. The main looper's clock is advanced by hand, so the timing is checked
 * to the second. One test also checks what happens when the splash is left and resumed.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SplasScreen opens Home, LogIn or MayaBasic after its 5 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Nothing may start by 4 s and something must start by 5 s.
     */
    private String screenAfterSplash() throws Exception {
        SplasScreen splash = Robolectric.buildActivity(SplasScreen.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen reached must open too.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        return next.getComponent().getClassName();
    }

    /**
     * commit writes synchronously, so the flag is stored before the splash reads it.
     */
    private void setFlag(String key) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mayaSharePref", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true).commit();
    }

    @Test
    public void freshInstallOpensHome() throws Exception {
        assertEquals(Home.class.getName(), screenAfterSplash());
    }

    @Test
    public void leavingTheSplashOpensNothingUntilItIsBackForItsDelay() throws Exception {
        ActivityController<SplasScreen> splash = Robolectric.buildActivity(SplasScreen.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Stopping the splash at 2 s must keep it from launching anything, even after 10 s more.
        splash.pause().stop();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // After returning, the full 5 s runs again from zero rather than the 3 s that were left.
        splash.restart().resume();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Home.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredUserOpensLogIn() throws Exception {
        setFlag("regdpref");
        assertEquals(LogIn.class.getName(), screenAfterSplash());
    }

    @Test
    public void loggedInUserOpensDashboard() throws Exception {
        setFlag("regdpref");
        setFlag("loggedin");
        assertEquals(MayaBasic.class.getName(), screenAfterSplash());
    }
}
