/*
 * Shows a full-screen dialog that the back key cannot close, with a root colour, a percent label
 * and a tip label set by callers. setTips stores the tips and, if the dialog is already showing,
 * shows the first one at once and reposts mNextTip every TIP_MILLIS on a main-looper Handler.
 * dismissSplash cancels that repost before closing. Tips set before showSplash are only stored,
 * since show() starts no rotation.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Full-screen loading screen laid over the game while it loads. The game script drives it through
 * JSBridge: colours, the loading percent and the tips, shown one at a time in turn.
 */
public class SplashDialog extends Dialog {
    /** How long each tip stays before the next one shows. */
    private static final long TIP_MILLIS = 3000;

    private final View mRoot;
    private final TextView mPercent;
    private final TextView mTip;
    /**
     * Posts to the main looper, so each tip change after the first runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        public void run() {
            if (mTips.length > 0) {
                // The index wraps by modulo: with two tips, runs 0, 1, 2 show tips 0, 1, 0. An
                // empty array posts nothing more, which ends the rotation.
                mTip.setText(mTips[mTipIndex++ % mTips.length]);
                mHandler.postDelayed(this, TIP_MILLIS);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mPercent = findViewById(R.id.splash_percent);
        mTip = findViewById(R.id.splash_tip);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mPercent.setTextColor(color);
        mTip.setTextColor(color);
    }

    public void setPercent(int percent) {
        mPercent.setText(getContext().getString(R.string.splash_percent, percent));
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // Drops any pending tip first, so a second setTips still leaves only one rotation running.
        mHandler.removeCallbacks(mNextTip);
        if (isShowing()) {
            mNextTip.run();
        }
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mPercent.setVisibility(visibility);
        mTip.setVisibility(visibility);
    }
}
