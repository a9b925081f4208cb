/*
 * Checks the JSBridge calls the game script makes: loading-screen settings and tip rotation,
 * analytics events, vibration, game center jumps and exits, and the age check. Each call is
 * followed by running the main looper, then the result is read from the splash dialog's views, SDK
 * static fields, logs or shadows.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

public class JSBridgeTest extends Launched {

    /**
     * Searches the splash dialog's own window, not the activity's content.
     */
    private TextView splashText(int id) {
        return MainActivity.mSplashDialog.findViewById(id);
    }

    @Test
    public void scriptDrivesTheLoadingScreen() {
        // Colours are passed as #AARRGGBB strings and read back as the same ints.
        JSBridge.bgColor("#FF102030");
        JSBridge.setFontColor("#FFFFEB3B");
        // A loading value of 57.9 shows as 57%, so the fraction is dropped, not rounded up.
        JSBridge.loading(57.9);
        JSBridge.setTips(new JSONArray(Arrays.asList("第一条", "第二条")));
        runLooper();
        View root = MainActivity.mSplashDialog.findViewById(R.id.splash_root);
        assertEquals(0xFF102030, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(0xFFFFEB3B, splashText(R.id.splash_percent).getCurrentTextColor());
        assertEquals(0xFFFFEB3B, splashText(R.id.splash_tip).getCurrentTextColor());
        assertEquals("57%", splashText(R.id.splash_percent).getText().toString());
        assertEquals("第一条", splashText(R.id.splash_tip).getText().toString());
        // The tips were set while the splash was showing, so the first appears at once and the
        // second after one 3-second step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("第二条", splashText(R.id.splash_tip).getText().toString());

        // Hiding makes the labels invisible but keeps their space; showing brings them back.
        JSBridge.showTextInfo(false);
        runLooper();
        assertEquals(View.INVISIBLE, splashText(R.id.splash_tip).getVisibility());
        JSBridge.showTextInfo(true);
        runLooper();
        assertEquals(View.VISIBLE, splashText(R.id.splash_percent).getVisibility());
        JSBridge.hideSplash();
        runLooper();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void unreadableTipsKeepTheEarlierTips() {
        JSBridge.setTips(new JSONArray(Arrays.asList("保留")));
        // An array with a null entry is rejected whole, and the tip already shown stays.
        JSBridge.setTips(new JSONArray().put("新的").put((Object) null));
        runLooper();
        assertEquals("保留", splashText(R.id.splash_tip).getText().toString());
    }

    @Test
    public void eventsSentAndFirstUuidIsTheAccount() {
        TalkingDataGA.events.clear();
        // The first event's uuid becomes the account; each event is sent with an empty parameter
        // map.
        JSBridge.tdevent("level_start", "u1");
        JSBridge.tdevent("level_end", "u2");
        runLooper();
        assertEquals("u1", TDGAAccount.account);
        assertEquals(Arrays.asList("level_start {}", "level_end {}"), TalkingDataGA.events);
    }

    @Test
    public void vibrationRuns150ms() {
        JSBridge.vibration();
        runLooper();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(150, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void gameCenterOpensItsZone() {
        JSBridge.jumpzhuanqu();
        runLooper();
        assertTrue(log("GameCenter").endsWith("jumpLeisureSubject"));
    }

    @Test
    public void exitToGameCenterDestroysTheLiveEngine() {
        JSBridge.onexit();
        runLooper();
        assertTrue(log("GameCenter").endsWith("onExit"));
        assertEquals("destroyed", engine().state);
    }

    @Test
    public void quitDestroysTheLiveEngine() {
        JSBridge.tuichu();
        runLooper();
        assertEquals("destroyed", engine().state);
    }

    @Test
    public void ageCheckExitsUnder18AndOnFailure1013() {
        // Only the answer "17" and the failure code 1013 lead to an exit, not "18", a non-digit
        // string or 1012. The log is reset each round so an earlier exit is not counted again.
        for (Object answer : new Object[] {"17", 1013, "18", "十八", 1012}) {
            ShadowLog.reset();
            GameCenterSDK.verifiedAnswer = answer;
            JSBridge.fangchenmi();
            runLooper();
            assertEquals(answer.toString(), answer.equals("17") || answer.equals(1013), log("GameCenter").contains("onExit"));
        }
    }
}
