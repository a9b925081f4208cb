package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IAdListener;

/**
 * Stand-in for the ad SDK's ad units: no network. Each logs its slot id and what it is asked,
 * answers its listener on the main looper, and its ad is a plain placeholder of its own colour
 * that names the unit and the slot. A destroyed unit answers no more. A placeholder shown over
 * the activity goes away when tapped.
 */
public abstract class AdUnit {
    final Context mContext;
    final String mPosId;
    final IAdListener mListener;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mView;

    AdUnit(Context context, String posId, IAdListener listener, int color) {
        mContext = context;
        mPosId = posId;
        mListener = listener;
        mView = new TextView(context);
        mView.setText(getClass().getSimpleName() + " " + posId);
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(Color.BLACK);
        mView.setBackgroundColor(color);
        log("created");
    }

    void log(String what) {
        Log.i(MobAdManager.TAG, getClass().getSimpleName() + " " + mPosId + " " + what);
    }

    public View getAdView() {
        return mView;
    }

    public void loadAd() {
        log("load");
        if (mListener != null) {
            mHandler.post(mListener::onAdReady);
        }
    }

    public void showAd() {
        log("show");
        if (mView.getParent() == null) {
            mView.setOnClickListener(v -> remove());
            ((Activity) mContext).addContentView(mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mListener != null) {
            mHandler.post(mListener::onAdShow);
        }
    }

    public void destroyAd() {
        log("destroy");
        mHandler.removeCallbacksAndMessages(null);
        remove();
    }

    private void remove() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
