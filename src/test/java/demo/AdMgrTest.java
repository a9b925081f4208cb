/*
 * Checks through JSBridge calls what the app asks of the ad SDK, read back from the lines it logs
 * under MobAd and from MainActivity's containers and static flags. Each test starts from
 * Launched's resumed app with permissions granted, and runs the main looper after the calls so
 * posted work and listener answers land.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

public class AdMgrTest extends Launched {

    @Test
    public void splashAdAfterTheScriptAsksThrottledAndDestroyedOnce() {
        assertEquals(0, adLogCount("LandSplashAd 325708 created"));
        // Two requests in a row create one splash ad, not two.
        JSBridge.fetchSplashAd();
        JSBridge.fetchSplashAd();
        runLooper();
        assertEquals(1, adLogCount("LandSplashAd 325708 created"));
        assertTrue(log("MobAd").contains("LandSplashAd 325708 " + Constants.APP_TITLE + " / " + Constants.APP_DESC + " timeout 3000"));
        // Five seconds later that splash ad has been destroyed exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, adLogCount("LandSplashAd 325708 destroy"));

        // With showfetchtime cleared and playingvideo set, the next request creates nothing and
        // the one after it creates a second ad.
        MainActivity.showfetchtime = 0;
        MainActivity.playingvideo = true;
        JSBridge.fetchSplashAd();
        runLooper();
        assertEquals(1, adLogCount("LandSplashAd 325708 created"));
        JSBridge.fetchSplashAd();
        runLooper();
        assertEquals(2, adLogCount("LandSplashAd 325708 created"));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        JSBridge.showBanner("u1");
        runLooper();
        // The banner is the first child of mBannerContainer, a TextView naming its unit and slot.
        View banner = MainActivity.mBannerContainer.getChildAt(0);
        assertEquals("BannerAd 325698", ((TextView) banner).getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        JSBridge.hideBanner();
        runLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void rewardVideoPlaysOnceLoadedAndSkipsTheNextSplash() {
        JSBridge.showRewardAd();
        runLooper();
        // Loading alone plays the video: load is followed by show, and onAdShow then sets
        // playingvideo.
        assertTrue(log("MobAd").endsWith("RewardVideoAd 325716 load\nRewardVideoAd 325716 show"));
        assertTrue(MainActivity.playingvideo);
        // With kaiping at 1, the resume after the video creates no splash ad and clears
        // playingvideo.
        MainActivity.kaiping = 1;
        controller.pause().resume();
        runLooper();
        assertEquals(0, adLogCount("LandSplashAd 325708 created"));
        assertFalse(MainActivity.playingvideo);
    }

    @Test
    public void interstitialShows() {
        JSBridge.showInteractionAd();
        runLooper();
        assertTrue(log("MobAd").endsWith("InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " show"));
    }

    @Test
    public void interstitialVideoPlaysOnceANativeAdSetItUp() {
        // Before any native ad request no interstitial video exists, so nothing is logged for one.
        JSBridge.showInteractionVideoAd();
        runLooper();
        assertFalse(log("MobAd").contains("InterstitialVideoAd"));
        JSBridge.showYuanshengAd();
        JSBridge.showInteractionVideoAd();
        runLooper();
        assertTrue(log("MobAd").contains("InterstitialVideoAd " + Constants.INTERSTITIAL_VIDEO_POS_ID + " show"));
    }

    @Test
    public void nativeAdForTheScriptsIdShownAndClicked() {
        // The native ad uses the id the script set, and its show and click reports are logged in
        // that order.
        JSBridge.inityuanshengid("200001");
        JSBridge.showYuanshengAd();
        JSBridge.showYuansheng();
        JSBridge.clickYuansheng();
        runLooper();
        assertEquals("NativeAd 200001", ((TextView) MainActivity.mExpressContainer.getChildAt(0)).getText().toString());
        assertTrue(log("MobAd").contains("NativeAd 200001 reported shown\nNativeAd 200001 reported clicked"));
    }
}
