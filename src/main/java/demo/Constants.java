/*
 * String settings read by the other classes: the title and description given to the splash-ad
 * request, the ad position ids (the splash one is used by MainActivity.fetchSplashAd), and the
 * ids, secret and channel that MyApplication passes to the SDKs at start.
 */
package demo;

public class Constants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String AppSecret = "YOUR_APP_SECRET";
    public static final String APP_TITLE = "粘液模拟器3D";
    public static final String APP_DESC = "粘液模拟器3D";
    public static final String BANNER_POS_ID = "325698";
    public static final String INTERSTITIAL_POS_ID = "";
    public static final String INTERSTITIAL_VIDEO_POS_ID = "";
    public static final String LAND_SPLASH_POS_ID = "325708";
    public static final String LAND_YUANSHENG_POS_ID = "325712";
    public static final String REWARD_VIDEO_POS_ID = "325716";
    public static final String TalkData_AppID = "YOUR_TALKINGDATA_APP_ID";
    public static final String TalkData_ChannelId = "oppo";
    public static final String TrackingAppID = "";
}
