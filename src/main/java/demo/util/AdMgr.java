package demo.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IAdListener;

import demo.Constants;
import demo.MainActivity;

/**
 * Sets up the ad units once the permissions are granted and shows them when the game script asks
 * through MainActivity. Slot ids come from Constants, the native ad's from MainActivity.yuanshengid.
 */
public class AdMgr {
    private static BannerAd mBannerAd;
    private static RewardVideoAd mRewardVideoAd;
    private static InterstitialAd mInterstitialAd;
    private static InterstitialVideoAd mInterstitialVideoAd;
    private static NativeAd mNativeAd;

    public static void init(Activity activity) {
        MobAdManager.getInstance().init(activity, Constants.APP_ID);
    }

    public static void initbanner(Activity activity, RelativeLayout container) {
        mBannerAd = new BannerAd(activity, Constants.BANNER_POS_ID);
        // Hidden until the script asks for it.
        mBannerAd.getAdView().setVisibility(View.GONE);
        container.addView(mBannerAd.getAdView(), fullWidth(RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    /** Full width, as high as the ad, placed in its container by the given RelativeLayout rule. */
    private static RelativeLayout.LayoutParams fullWidth(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }

    public static void showbanner() {
        mBannerAd.getAdView().setVisibility(View.VISIBLE);
    }

    public static void hidebanner() {
        mBannerAd.getAdView().setVisibility(View.GONE);
    }

    public static void initrewardad(Activity activity) {
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POS_ID, new IAdListener() {
            @Override
            public void onAdReady() {
                mRewardVideoAd.showAd();
            }

            @Override
            public void onAdShow() {
                // The video plays over the game; the resume after it skips one splash request.
                MainActivity.playingvideo = true;
            }
        });
    }

    /** Loads the reward video, which plays once loaded. */
    public static void loadVideo() {
        mRewardVideoAd.loadAd();
    }

    public static void destroyVideo() {
        // Null while the permissions were never granted.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }

    public static void initInterstAd(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity, Constants.INTERSTITIAL_POS_ID);
        mInterstitialAd.loadAd();
    }

    public static void showinterad() {
        mInterstitialAd.showAd();
    }

    public static void initInterstVideoAd(Activity activity) {
        mInterstitialVideoAd = new InterstitialVideoAd(activity, Constants.INTERSTITIAL_VIDEO_POS_ID);
        mInterstitialVideoAd.loadAd();
    }

    public static void showInteractionVideoAd() {
        // Set up by the first showYuanshengAd.
        if (mInterstitialVideoAd == null) {
            Log.w("AdMgr", "no interstitial video set up yet");
            return;
        }
        mInterstitialVideoAd.showAd();
    }

    /** Loads a native ad for MainActivity.yuanshengid and shows it in the express container. */
    public static void showYuanshengAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        mNativeAd = new NativeAd(MainActivity.mActiveity, MainActivity.yuanshengid, new IAdListener() {
            @Override
            public void onAdReady() {
                MainActivity.mExpressContainer.addView(mNativeAd.getAdView(), fullWidth(RelativeLayout.CENTER_IN_PARENT));
            }

            @Override
            public void onAdShow() {
            }
        });
        mNativeAd.loadAd();
    }

    public static void showYuansheng() {
        mNativeAd.reportShow();
    }

    public static void clickYuansheng() {
        mNativeAd.reportClick();
    }
}
