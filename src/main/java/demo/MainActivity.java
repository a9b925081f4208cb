/*
 * Runs the game screen: onCreate goes full-screen, shows the splash dialog, makes the engine view
 * the content and lays transparent full-screen ad containers over it. The ad, analytics and
 * game-center entry points are static, are called from JSBridge's main-thread posts, and use the
 * static activity, view and timing fields set here. On each resume it checks runtime permissions;
 * once none is denied it sets up AdMgr once and asks for a splash ad, throttled to one request per
 * 20 seconds. Pausing mutes the music stream and resuming restores it.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import demo.util.AdMgr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {
    /**
     * Set once initEngine has installed the engine view; until then the pause, resume and destroy
     * hooks skip the plugin calls.
     */
    boolean isLoad = false;
    boolean isExit = false;
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * onPause clears it and the end of onResume sets it, so onResume calls next() only when it is
     * reached twice with no onPause in between.
     */
    private boolean mCanJump = false;
    /**
     * Becomes true after the first checkPermissions pass that finds nothing denied, so AdMgr is
     * initialized at most once per activity instance.
     */
    private boolean initad = false;
    /**
     * Holds at most one splash ad; next() destroys it and sets it to null, and fetchSplashAd calls
     * next() before creating the replacement.
     */
    private static LandSplashAd mLandSplashAd;
    public static Activity mActiveity=null;
    public static Context mContext=null;
    public static String packName;
    public static String yuanshengid = "181379";
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private boolean isNeedCheck = true;
    /**
     * Millisecond times from Date.getTime(): showfetchtime is when the last splash request started
     * and fetchnowtime is the latest attempt; together they give the 20-second throttle.
     */
    public static long showfetchtime=0;
    public static long fetchnowtime=0;
    /**
     * While true, the next fetchSplashAd call resets it and returns without a request and without
     * updating showfetchtime, skipping exactly one fetch.
     */
    public static boolean playingvideo=false;
    /**
     * A value of 0 makes fetchSplashAd return at once; JSBridge.fetchSplashAd sets it to 1, and no
     * code in this class resets it.
     */
    public static int kaiping = 0;

    public boolean isPause = false;

    public int volumeCount = 0;

    public static View mGameView;
    public static SplashDialog mSplashDialog;
    public static RelativeLayout mBannerContainer;
    static FrameLayout mSplashContainer;
    public static RelativeLayout mExpressContainer;
    static RelativeLayout mInteractionContainer;
    public static Vibrator vr;
    /**
     * The Vibrator is looked up once from mActiveity and cached; if the service is absent the call
     * does nothing, otherwise it vibrates for 150 ms.
     */
    public static void vibration(){
        if(vr==null){
            vr =(Vibrator)mActiveity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if(vr==null){
            return;
        }
        vr.vibrate(150);
    }
    private static String _uuid=null;


    // talking data
    public static void tdevent(String name, String ids){
        // Only the first ids ever passed is kept in _uuid and becomes the TalkingData account;
        // each event is then sent by name with an empty parameter map.
        if(_uuid == null) {
            _uuid = ids;
            TDGAAccount.setAccount(ids);
        }
        Map<String,Object> dict = new HashMap<>();
        TalkingDataGA.onEvent(name,dict);
    }

    /**
     * @param context
     * @return 是否刘海屏
     * OPPO 刘海屏判断
     */
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public void setViewModel() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lets the window draw into the cutout area on the short edges; onCreate calls this only
        // on API 28 and later.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
    }

    public static final int AR_CHECK_UPDATE = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        /*刘海屏适配*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before initEngine calls setContentView, because window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Any exception from the notch check or the window update is swallowed, and the window
        // keeps its default cutout mode.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (hasNotchAtOPPO(this)) {
                    setViewModel();
                }
            }
        }catch (Exception o){

        }

        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // The engine view becomes the content first; addContentView then stacks the banner, splash
        // and express containers on top in that order, so the express container is topmost.
        initEngine();

        // 创建banner容器
        createBannerContainer();

        //创建开屏容器
        createSplashContainer();
        //创建模板广告容器
        createExpressContainer();

        mActiveity = this;
        mContext = this;
        packName = this.getPackageName();
    }


    public void initEngine(){
        // The runtime proxy and options are set before game_plugin_init; after it the engine's
        // view becomes the window content and isLoad enables the lifecycle forwarding.
        mProxy = new RuntimeProxy(MainActivity.this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }
    /**
     * 获取网络连接状态
     */
    public boolean isOpenNetwork(Context context) {
        // When the loaded config disables the network check, this reports connected without asking
        // ConnectivityManager; otherwise it needs an active network that is both available and
        // connected, and no active network gives false.
        if (config.GetInstance().m_bCheckNetwork == false) {
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }
    /**
     * 网络未连接时，调用设置方法
     * 继续操作
     */
    public void settingNetwork(final Context context, final int requestCode) {
        // Yes opens the wireless settings with startActivityForResult and requestCode, so
        // onActivityResult re-runs the update check when the user returns; No closes the dialog
        // and finishes the activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系")
                .setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = null;
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName(
                                "com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            //设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        //点击对话框外面不起作用(默认点击外面会关闭对话框)
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void checkApkUpdate(final Context context, ValueCallback<Integer> callback) {
        // Offline, only the settings dialog is shown and callback is not called on this path;
        // online, IsHandleUpdateAPK (default "0") chooses between AutoUpdateAPK and an immediate
        // AR_CHECK_UPDATE.
        if (isOpenNetwork(context)) {
            String sHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if (!"0".equals(sHandleUpdateAPK)) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer ret) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(ret);
                    }
                });
            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(AR_CHECK_UPDATE);
            }
        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }
    public void checkApkUpdate(final Context context) {
        String path = "/assets/config.ini";
        // config.ini is read from the classpath into the config singleton first, because
        // isOpenNetwork and the IsHandleUpdateAPK lookup both read that singleton.
        InputStream is = this.getClass().getResourceAsStream(path);
        config.GetInstance().init(is);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // AR_CHECK_UPDATE (1) means no update handling is needed, so the engine starts;
                // any other value finishes the activity.
                if (value == AR_CHECK_UPDATE) {
                    // 如果没有版本更新，直接运行游戏
                    // 初始化引擎
                    initEngine();
                } else {
                    // 如果有新版本，处理结束
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code used by settingNetwork is acted on: it reloads config.ini and runs
        // the whole check again, which shows the dialog again if the device is still offline.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause() {
        Log.i("qcp","pause"+ isPause);
        // Each pause saves the music volume and mutes it; the resume after it restores it.
        Log.i("qcp","暂停");
        silentSwitchOn();
        isPause = true;
        super.onPause();
        mCanJump = false;
        if(isLoad)
        {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        Log.d("liming","onresume");
        // isPause stays true after the first pause, so from then on every resume writes
        // volumeCount back before super.onResume.
        if(isPause){
            Log.i("qcp","暂停恢复");
            silentSwitchOff();
        }
        super.onResume();
        if(isLoad)
        {
             mPlugin.game_plugin_onResume();
        }
        // The outcome of a permission request is picked up by this check on a later resume: a pass
        // with nothing denied sets up the ads, and otherwise permissions are requested again.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onDestroy() {
        // The ad SDK and AdMgr's video ad are released before super.onDestroy, and the engine
        // plugin after it.
        MobAdManager.getInstance().exit(this);
        AdMgr.destroyVideo();
        super.onDestroy();
        if(isLoad)
        {
            mPlugin.game_plugin_onDestory();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Goes through mActiveity, so onCreate must have run; it destroys the engine plugin but does
     * not finish the activity.
     */
    public static void tuichu(){
        ((MainActivity) mActiveity).onexitgame();
    }

    /**
     * 获取权限集中的所有未授予的权限（包括没有授予的权限和勾选了"不再询问"的权限）
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when Android says a rationale
            // should be shown for it; an empty list means nothing needs requesting.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                    MainActivity.this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }
    /**
     * 检测权限集，对未授予的权限进行授权处理
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            Log.v("wcx","checkPermissions11111");
            ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(
                    new String[needRequestPermissionList.size()]),
                    PERMISSON_REQUESTCODE);

        }else{
            // The first pass initializes AdMgr, its banner in mBannerContainer, the reward ad and
            // the interstitial, then asks for a splash ad; later passes only ask for the splash
            // ad, which fetchSplashAd blocks until kaiping is 1 and then throttles.
            if(!initad){
                Log.v("liming","init");
                AdMgr.init(mActiveity);
                AdMgr.initbanner(mActiveity,mBannerContainer);
                AdMgr.initrewardad(mActiveity);
                AdMgr.initInterstAd(mActiveity);
                fetchSplashAd();

            }else{
                Log.v("liming","init 1111");
                fetchSplashAd();

            }
            initad = true;
        }
    }

    private static final int PERMISSON_REQUESTCODE = 0;


    public void onexitgame(){
        // Only the engine plugin is torn down; isLoad is not checked, so initEngine must have run.
        mPlugin.game_plugin_onDestory();
    }

    private void silentSwitchOn(){
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // 静音
        if (audioManager != null) {
            // The volume is saved before muting: a level of 9 is stored and set to 0, then
            // restored to 9 on resume, overwriting any change made while paused.
            volumeCount = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            Log.d("qcp:", "RINGING 已被静音");
        }
    }
    private void silentSwitchOff(){
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // 取消静音
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeCount, AudioManager.FLAG_PLAY_SOUND);
            Log.d("qcp", "RINGING 取消静音");
        }
    }




    //===============下面是oppo广告=============================================================================

    public void createSplashContainer() {
        // Each container is full-screen, transparent and added over the current content with
        // addContentView, so ads placed in it overlay the game view.
        mSplashContainer = new FrameLayout(MainActivity.this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashContainer.setBackgroundColor(Color.TRANSPARENT);
        MainActivity.this.getWindow().addContentView(mSplashContainer, params);
    }

    public void createExpressContainer() {
        mExpressContainer = new RelativeLayout(MainActivity.this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mExpressContainer.setBackgroundColor(Color.TRANSPARENT);
        MainActivity.this.getWindow().addContentView(mExpressContainer, params);
    }
    public void createInteractionContainer() {
        mInteractionContainer = new RelativeLayout(MainActivity.this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mInteractionContainer.setBackgroundColor(Color.TRANSPARENT);
        MainActivity.this.getWindow().addContentView(mInteractionContainer, params);
    }

    /**
     * 创建BannerAd容器视图（动态创建）
     */
    public void createBannerContainer() {
        mBannerContainer = new RelativeLayout(MainActivity.this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mBannerContainer.setBackgroundColor(Color.TRANSPARENT);
        MainActivity.this.getWindow().addContentView(mBannerContainer, params);
    }
    public static void fetchSplashAd() {
        // Requests pass three gates in order: kaiping must be non-zero, a pending playingvideo
        // flag consumes the call, and at least 20,000 ms must separate this attempt from the last
        // request.
        if(kaiping==0){
            return;
        }
        MainActivity.fetchnowtime=new Date().getTime();
        Log.d("liming","time:"+MainActivity.fetchnowtime);
        if(playingvideo){
            playingvideo=false;
            return;
        }else{
            // With showfetchtime at 1,000,000, a call at 1,015,000 is 15,000 ms later and returns,
            // while one at 1,020,000 proceeds; fetchnowtime is updated either way.
            if(MainActivity.fetchnowtime-MainActivity.showfetchtime<1000*20){

                return;
            }

        }

        try{
            // The request time is recorded before the ad is built, so a request that then throws
            // still starts a new 20-second window.
            MainActivity.showfetchtime=MainActivity.fetchnowtime;
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(3000)
                .setTitle(Constants.APP_TITLE)
                .setDesc(Constants.APP_DESC)
                .build();

                // An earlier ad that failed and so was never dismissed is destroyed before it is replaced.
                next();
                // The ad is created on mActiveity with the splash position id and a 3000 ms fetch
                // timeout; of the listener methods only onAdDismissed acts, and the rest log or do
                // nothing.
                mLandSplashAd = new LandSplashAd(mActiveity, Constants.LAND_SPLASH_POS_ID, new ISplashAdListener() {

            @Override
            public void onAdShow(String s) {

            }

            @Override
            public void onAdDismissed() {
                Log.d("liming","onAdDismissed");
                // Dismissal destroys the ad through next(). A failure is only logged; the next
                // request destroys that ad.
                MainActivity.next();
            }

            @Override
            public void onAdShow() {
                Log.d("liming","onAdShow");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d("liming","onAdFailed:"+msg);

            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.d("liming","onAdFailed:"+i+" "+s);

            }

            @Override
            public void onAdClick() {
                Log.d("liming","onAdClick");

            }
        }, splashAdParams);
        } catch (Exception e) {
        Log.w("liming",e);

        }
    }
    private static void next() {
            // 没有开屏广告或已销毁时不做处理
            if (mLandSplashAd == null) {
                return;
            }
            // A second call finds null and does nothing, so fetchSplashAd, onAdDismissed and
            // onResume can each call this without tracking whether the ad is already gone.
            mLandSplashAd.destroyAd();
            mLandSplashAd = null;

    }


    //显示banner广告
    public static void showBanner(final String uuid){
        // The uuid is accepted for the bridge but not used.
        AdMgr.showbanner();

    }
    //隐藏banner广告
    public static void hideBanner(){
        AdMgr.hidebanner();

    }

    public static void showYuanshengAd(){
        // The native ad is shown first, and the interstitial video ad is then initialized with
        // mActiveity.
        AdMgr.showYuanshengAd();
        AdMgr.initInterstVideoAd(mActiveity);
    }

    public static void clickYuansheng(){
        AdMgr.clickYuansheng();
    }

    public static void showYuansheng(){
        AdMgr.showYuansheng();
    }

    public static void showInteractionVideoAd(){
        AdMgr.showInteractionVideoAd();
    }

    public static void showInteractionAd(){
        AdMgr.showinterad();
    }

    public static void showRewardAd(){
        Log.w("liming","广告暂未准备好");
        AdMgr.loadVideo();
    }
    public static void showToast(String info)
    {
        Toast.makeText(mActiveity,info, Toast.LENGTH_SHORT).show();
    }



    public static void jumpzhuanqu()
    {
        Log.w("liming","jumpzhuanqu");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    //退出游戏
    public static void onexit()
    {
        // The exit flow runs on the UI thread; the engine plugin is destroyed only when
        // GameCenterSDK calls exitGame, and the activity itself is not finished here.
        mActiveity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("0", "==============Java onexit");
                GameCenterSDK.getInstance().onExit(mActiveity, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        Log.e("0", "==============Java onexit 2");
                        ((MainActivity) mActiveity).onexitgame();
                    }
                });
                Log.e("0", "==============Java onexit 1");
            }
        });
    }

    //防沉迷年龄
    public static void fangchenmi()
    {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                //response是当前用户的年龄信息
                try{
                    // The response is read as an age: "16" gives 16 < 18 and starts the exit flow,
                    // "18" does nothing, and a non-numeric response is caught and only printed.
                    if(Integer.parseInt(response)<18){
                        onexit();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Only result code 1013 starts the exit flow; any other failure is ignored.
                if(resultCode==1013){
                    onexit();
                }
            }
        });
    }
}
