/*
 * Walks the app's launch chain without a device. A lifecycle callback records each activity as it
 * is resumed. A polling loop builds every activity the app starts from its intent, and stops once
 * StartActivity is in front or 20 s have passed.
 */
package com.Mivavan.Chat.Video.Call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;
import com.Mivavan.Chat.Video.Call.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestServers;

/**
 * The app's start here: Robolectric is its host. Starts the stand-in servers, launches SplashActivity,
 * opens each activity the app starts and prints each one that comes to the front, until the start
 * screen shows. Run with: mvn -q test -Dtest=AppLauncher (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        TestServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; it holds the most recently resumed activity.
        final Activity[] front = new Activity[1];
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                front[0] = activity;
                System.out.println("Activity in front: " + activity.getClass().getSimpleName());
            }
            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        // setup() takes SplashActivity all the way to resumed, so the callback prints it first.
        Robolectric.buildActivity(SplashActivity.class).setup();
        long end = System.currentTimeMillis() + 20000;
        while (!(front[0] instanceof StartActivity) && System.currentTimeMillis() < end) {
            // Each round advances the main looper clock by 20 ms, so posts delayed up to that
            // point run before the check for a started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, since no activity class can be built from
            // them.
            if (next != null && next.getComponent() != null) {
                // The class named in the intent is loaded and built with that same intent, so it
                // sees its extras as it would on a device.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(type, next).setup();
            }
            // The real sleep gives work on other threads time to post back to the main looper.
            Thread.sleep(20);
        }
        if (!(front[0] instanceof StartActivity)) {
            throw new AssertionError("the start screen did not show");
        }
    }
}
