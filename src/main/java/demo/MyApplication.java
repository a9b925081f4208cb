/*
 * Initializes the process-wide SDKs in onCreate, before any activity starts: the JLibrary entry,
 * Tracking and TalkingData with the ids and channel from Constants, and GameCenterSDK with the app
 * secret. attachBaseContext installs MultiDex so that classes outside the main dex can load.
 */
package demo;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bun.miitmdid.core.JLibrary;
import com.nearme.game.sdk.GameCenterSDK;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TalkingDataGA;

public class MyApplication extends MultiDexApplication {
    private static Context mContext;
    public static String packName = "";
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        packName = this.getPackageName();
        JLibrary.InitEntry(this);

        Tracking.initWithKeyAndChannelId(this,Constants.TrackingAppID,Constants.TalkData_ChannelId);
        TalkingDataGA.init(this, Constants.TalkData_AppID, Constants.TalkData_ChannelId);


        GameCenterSDK.init(Constants.AppSecret,
                this);
    }

    /**
     * Returns the application stored in onCreate, or null before onCreate runs.
     */
    public static Context getInstance(){
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(context);
    }
}
