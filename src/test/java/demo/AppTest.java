/*
 * Checks the app's start and lifecycle: the SDKs MyApplication starts, the window and view stack
 * MainActivity builds, the permission request and one-time ad setup, background muting, shutdown,
 * the update check's network dialog and the toast helper. Each test begins with Launched's resumed
 * activity and reads results from SDK static fields, logs, the engine object and Robolectric
 * shadows.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bun.miitmdid.core.JLibrary;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import layaair.game.Market.GameEngine;

public class AppTest extends Launched {

    @Test
    public void applicationStartsTheSdks() {
        Context app = activity.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertEquals(app.getPackageName(), MyApplication.packName);
        assertSame(app, JLibrary.context);
        // Both analytics SDKs get their own app key with the same fixed channel name.
        assertEquals(Constants.TrackingAppID + " oppo", Tracking.appKey + " " + Tracking.channelId);
        assertEquals(Constants.TalkData_AppID + " oppo", TalkingDataGA.appId + " " + TalkingDataGA.channelId);
        // The game center SDK is initialised with the app secret and the package name.
        assertEquals("init " + Constants.AppSecret + " " + app.getPackageName(), log("GameCenter"));
    }

    @Test
    public void mainScreenShowsTheSplashOverTheEngine() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // engine() reads MainActivity's private mPlugin by reflection; it must be built with a
        // RuntimeProxy, localize on, the fixed game URL and an init value of 3.
        GameEngine engine = engine();
        assertTrue(engine.proxy instanceof RuntimeProxy);
        assertEquals("true", engine.options.get("localize"));
        assertEquals("http://stand.alone.version/index.js", engine.options.get("gameUrl"));
        assertEquals(3, engine.initValue);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Content children stack in this order, engine view at the bottom, so the express
        // container, added last, draws over the rest.
        assertEquals(Arrays.asList(engine.game_plugin_get_view(), MainActivity.mBannerContainer,
                        MainActivity.mSplashContainer, MainActivity.mExpressContainer),
                Arrays.asList(content.getChildAt(0), content.getChildAt(1), content.getChildAt(2), content.getChildAt(3)));
    }

    @Test
    public void notchScreenLaysOutIntoTheCutout() {
        // Without the system feature the window keeps the default cutout mode; an activity built
        // after the feature is declared lays out into the short edges.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        MainActivity notched = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                notched.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void permissionsAskedThenAdsSetUpOnce() {
        // Four permissions are asked in this order. Launched's grant and resume set the ads up,
        // and the extra pause and resume creates no second set.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked));
        controller.pause().resume();
        assertEquals(1, adLogCount("init " + Constants.APP_ID));
        assertEquals(1, adLogCount("BannerAd 325698 created"));
        assertEquals(1, adLogCount("RewardVideoAd 325716 created"));
        assertEquals(1, adLogCount("InterstitialAd  load"));
    }

    @Test
    public void musicMutedInTheBackgroundFromTheFirstPause() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Music is set to 5 before a fresh activity starts; its very first pause drops it to 0 and
        // resume restores 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class).setup();
        fresh.pause();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        fresh.resume();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void closingExitsTheAdsAndTheEngine() {
        controller.pause().stop().destroy();
        // Destroying exits the ad SDK, then destroys the reward video as the last logged step, and
        // leaves the engine destroyed.
        assertTrue(log("MobAd").endsWith("exit\nRewardVideoAd 325716 destroy"));
        assertEquals("destroyed", engine().state);
    }

    @Test
    public void updateCheckStartsTheEngineOrAsksForTheNetwork() {
        GameEngine first = engine();
        // With a network the check swaps in a new engine that is already started.
        activity.checkApkUpdate(activity);
        assertNotSame(first, engine());
        assertEquals("started", engine().state);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check shows an alert dialog with this title.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        shadowOf(activity).getNextStartedActivityForResult(); // the first resume's permission request
        // The positive button starts wireless settings for a result under AR_CHECK_UPDATE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runLooper();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // Coming back from settings runs the check again; still offline, it shows a new dialog
        // whose negative button finishes the activity.
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastShowsTheText() {
        MainActivity.showToast("存档已保存");
        assertEquals("存档已保存", ShadowToast.getTextOfLatestToast());
    }
}
