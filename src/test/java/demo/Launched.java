package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.Collectors;

import layaair.game.Market.GameEngine;

/**
 * Starts the app for each test and for Start: launched, the asked permissions granted, paused and
 * resumed. The statics it resets are at the app's own defaults on a first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    String[] asked;

    @Before
    public void launch() {
        MainActivity.kaiping = 0;
        MainActivity.showfetchtime = 0;
        MainActivity.playingvideo = false;
        GameCenterSDK.verifiedAnswer = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        controller.pause().resume();
    }

    static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under the tag, a line each. */
    static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /** How many times the ad SDK logged this line. */
    static long adLogCount(String line) {
        return log("MobAd").lines().filter(line::equals).count();
    }

    GameEngine engine() {
        return ReflectionHelpers.getField(activity, "mPlugin");
    }
}
