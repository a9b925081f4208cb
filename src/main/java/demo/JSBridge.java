/*
 * Forwards requests to the splash dialog and to MainActivity's static ad, analytics, vibration and
 * game-center methods by posting each one as a Runnable to a main-looper handler. Nothing runs
 * synchronously, so the caller gets no result or error back. The splash methods need
 * MainActivity.mSplashDialog, and methods such as vibration and tuichu need
 * MainActivity.mActiveity; both are assigned in MainActivity.onCreate.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    /**
     * Assigned by MainActivity.onCreate; the forwarding methods below reach the activity through
     * MainActivity's own static fields instead.
     */
    public static Activity mMainActivity = null;
    /**
     * Bound to the main looper, so every post below runs on the UI thread in the order the calls
     * were made, whatever thread the caller is on; each method returns before its work is done.
     */
    public static Handler m_Handler= new Handler(Looper.getMainLooper());

    /**
     * showBgColor must be a string Color.parseColor accepts, such as #RRGGBB; the parse happens
     * inside the posted runnable, with no catch around it.
     */
    public static  void bgColor(final String showBgColor) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(showBgColor));
            }
        });
    }

    public static void hideSplash(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
    public static  void loading(final double playLoadingValue) {
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast truncates toward zero, so a value of 57.9 shows as 57.
                MainActivity.mSplashDialog.setPercent((int)playLoadingValue);
            }
        });
    }

    /**
     * Replaces the default held in MainActivity.yuanshengid; the write happens on the UI thread,
     * after any runnables already queued.
     */
    public static void inityuanshengid(final String adid){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.yuanshengid = adid;
            }
        });
    }

    public static  void setFontColor(final String fontColor) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(fontColor));
            }
        });
    }

    public static  void setTips(final JSONArray tipsValue) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // Every element is converted before the dialog is touched, so one bad element
                    // leaves the previous tips in place and only prints the JSONException.
                    String[] tips = new String[tipsValue.length()];
                    for (int i = 0; i < tipsValue.length(); i++) {
                        tips[i] = tipsValue.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void showTextInfo(final boolean textShow) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(textShow);
            }
        });
    }

    public static void fetchSplashAd() {
        m_Handler.post(new Runnable() {
            public void run() {
                // MainActivity.fetchSplashAd returns at once while kaiping is 0, so this call arms
                // it; from then on the fetches that checkPermissions makes on resume also go
                // through, subject to the 20-second throttle.
                MainActivity.kaiping=1;
                MainActivity.fetchSplashAd();
            }
        });
    }
    public static void tuichu() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.tuichu();
            }
        });
    }

    /**
     * MainActivity.tdevent keeps only the first uuid it receives, as the analytics account; later
     * uuids are ignored.
     */
    public static void tdevent(final String event_name,final String uuid) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.tdevent(event_name,uuid);
            }
        });
    }

    public static void vibration(){//震动
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.vibration();
            }
        });
    }

    public static void jumpzhuanqu(){//跳转分区
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.jumpzhuanqu();
            }
        });
    }

    public static void onexit(){//退出到游戏大厅
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.onexit();
            }
        });
    }

    public static void fangchenmi(){//防沉迷
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.fangchenmi();
            }
        });
    }

    /**
     * The uuid is handed to MainActivity.showBanner, which does not pass it on to AdMgr.
     */
    public static void showBanner(final String uuid){
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.showBanner(uuid);
            }
        });
    }

    public static void hideBanner(){
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.hideBanner();
            }
        });
    }

    public static void showInteractionVideoAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showInteractionVideoAd();
            }
        });
    }

    public static void showInteractionAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showInteractionAd();
            }
        });
    }

    public static void showRewardAd(){//展示广告
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showRewardAd();
            }
        });
    }

    public static void showYuanshengAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("liming","showYuanshengAd");
                MainActivity.showYuanshengAd();
            }
        });
    }

    public static void showYuansheng(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showYuansheng();
            }
        });
    }

    public static void clickYuansheng(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.clickYuansheng();
            }
        });
    }
}
