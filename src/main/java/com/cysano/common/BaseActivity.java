package com.cysano.common;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Ad host that the app's screens extend. Each screen names its ad types and offers a container per
 * ad kind. The ad network itself is a stand-in: showBannerAd puts a placeholder banner into
 * getBannerView() and reports onLoaded, or reports onLoadFailed where there is no container.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /** Index of the banner among the ad callbacks. */
    public static final int AD_BANNER = 0;

    public abstract String[] getAdType();

    public abstract ViewGroup getBannerView();

    public abstract ViewGroup getInterstitalView();

    public abstract ViewGroup getVedioView();

    public abstract ViewGroup getFloatView();

    public abstract ViewGroup getNativeLView();

    public abstract ViewGroup getNativeMView();

    public abstract ViewGroup getNativeSView();

    public void showBannerAd() {
        ViewGroup container = getBannerView();
        if (container == null) {
            onLoadFailed(AD_BANNER);
            return;
        }
        TextView banner = new TextView(this);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x55, 0x55, 0x99));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(AD_BANNER);
            }
        });
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * getResources().getDisplayMetrics().density)));
        onLoaded(AD_BANNER);
        onAdExposure(AD_BANNER);
    }

    public void onLoaded(int index) {
        Log.d(TAG, "onLoaded: " + index);
    }

    public void onLoadFailed(int index) {
        Log.d(TAG, "onLoadFailed: " + index);
    }

    public void onAdExposure(int index) {
        Log.d(TAG, "onAdExposure: " + index);
    }

    public void onAdClick(int index) {
        Log.d(TAG, "onAdClick: " + index);
    }

    public void onCloseClick(int index) {
        Log.d(TAG, "onCloseClick: " + index);
    }
}
