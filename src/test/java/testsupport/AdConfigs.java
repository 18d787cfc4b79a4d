/*
 * Builds ad-configuration JSON from the sample file, hands it to TestServers and drives
 * Robolectric's paused main looper until the splash reacts. waitFor does the work: nextStarted and
 * splash poll through it. Each step advances the looper's clock by 40 ms, so posted network
 * answers and ad callbacks run, and the short real sleeps give HTTP worker threads time to finish.
 * shownAds reads back the log lines the ad library writes each time a full-screen ad is displayed.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Mivavan.Chat.Video.Call.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Serves ad configurations through the stand-in server and runs the app's splash on them.
 */
public class AdConfigs {

    /** The sample configuration with fields replaced: pairs of name and value. */
    public static String sample(Object... fields) {
        // Pairs are applied in order, so a later pair overrides an earlier one with the same name.
        // An odd count or a non-String name throws inside the try and comes out as
        // IllegalStateException.
        try {
            JSONObject json = new JSONObject(TestServers.sampleConfig());
            for (int i = 0; i < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds; at most 5 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each step moves only the looper's own clock. Real
        // time is therefore capped near 5 s however much looper time passes.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Gives background HTTP threads real time to post their answers before the next
                // looper step.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** Runs the main looper for a second of its clock, so every posted answer has arrived. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The activity the given one starts next (null if none within 5 s). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it polled.
        // getNextStartedActivity removes what it returns, so the value must be kept rather than
        // read twice.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Serves this configuration, runs the splash and returns it once it has opened the next screen. */
    public static ActivityController<SplashActivity> splash(String json) {
        TestServers.adConfig(json);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(controller.get());
        // Unlike the inline pattern in the tests, a splash that opens nothing is reported as an
        // AssertionError here.
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        return controller;
    }

    /** Units of the full-screen ads the ad services displayed, in order. */
    public static List<String> shownAds() {
        List<String> units = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandInAd")) {
            // Every logged line reads "shown <unit>", so dropping the prefix leaves the unit id.
            units.add(item.msg.substring("shown ".length()));
        }
        return units;
    }
}
