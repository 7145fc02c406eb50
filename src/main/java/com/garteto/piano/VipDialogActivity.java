/*
 * Presents a membership prompt as a dialog-style screen. It reads a song sheet and two ints from
 * the launching intent and labels its second button by whether it was opened from a share page.
 * Taps go either to the subscription screen or on to playback. onCreate must run initView before
 * initClick, since the listeners are attached to the views initView looks up. As a BaseActivity it
 * declares the ad types it supports but supplies only a banner container, returning null for every
 * other ad view. The banner is shown unless a stored preference turns it off.
 */
package com.garteto.piano;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.Subscription.SubscriptionActivity;
import com.garteto.piano.utils.SharedPreferencesUtils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 会员引导界面
 */
public class VipDialogActivity extends BaseActivity implements View.OnClickListener {
    private FancyButton fbt_chack_vip;
    private FancyButton fbt_consumption_gold;
    private ImageView iv_back;
    private LearnSongInfo learnSongInfo;
    private int currentPosition;
    private int sheetShu = 0;
    private static final String TAG = "nihaoma";
    private LinearLayout mContainerBannerView;
    private int isSharePage;
    private int gold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_dialog1);
        // Tapping outside the window closes it, with the same effect as the back icon.
        this.setFinishOnTouchOutside(true);
        initView();
        initClick();
        adRelated();
    }

    private void initClick() {
        fbt_chack_vip.setOnClickListener(this);
        fbt_consumption_gold.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void initView() {
        learnSongInfo = (LearnSongInfo) getIntent().getSerializableExtra("sheet");
        // The unboxing cast throws a NullPointerException if the intent lacks this extra, so every
        // caller must supply sheetShu, and isSharePage on the next line likewise.
        sheetShu = (int) getIntent().getSerializableExtra("sheetShu");
        isSharePage = (int) getIntent().getSerializableExtra("isSharePage");
        fbt_chack_vip = findViewById(R.id.fbt_chack_vip);
        fbt_consumption_gold = findViewById(R.id.fbt_consumption_gold);
        iv_back = findViewById(R.id.iv_back);
        // A value of 2 marks the share page, where the second button gets a cancel label. Any
        // other value labels it for going on to playback.
        if (isSharePage == 2){
            fbt_consumption_gold.setText("取消");
        }else {
            fbt_consumption_gold.setText("欣赏");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fbt_chack_vip:
                intent = new Intent(VipDialogActivity.this, SubscriptionActivity.class); // 创建Intent，使用显式意图（明确指定了Intent应该传送到的目标组件的类名称）
                startActivity(intent); // 执行意图，启动活动
                finish();
                break;
            case R.id.fbt_consumption_gold:
                // On the share page this button only closes. Elsewhere it forwards the same sheet
                // and sheetShu to PlayActivity before closing.
                if (isSharePage != 2) {
                    intent = new Intent(VipDialogActivity.this, PlayActivity.class);
                    intent.putExtra("sheetShu", sheetShu);
                    intent.putExtra("sheet", learnSongInfo);
                    startActivity(intent); // 执行意图，启动活动
                }
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void adRelated() {
        // The stored flag defaults to false, so the banner is shown unless this key has been saved
        // as true.
        Boolean isCloseRecordingListBanner = (Boolean) SharedPreferencesUtils.get(this, "isCloseRecordingListBanner", false);
        if (!isCloseRecordingListBanner) {
            showBannerAd();
        }
    }

    @Override
    public String[] getAdType() {
        // Lists the ad types this screen declares to BaseActivity. Of the view getters below, only
        // getBannerView returns a container.
        return new String[]{Constants.AdType.NATIVE_S, Constants.AdType.VIDEO, Constants.AdType.NATIVE_L, Constants.AdType.FLOAT,
                Constants.AdType.SPLASH, Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.NATIVE_M};
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getBannerView() {
        // Looks the container up on the first call and reuses the cached reference afterwards.
        if (mContainerBannerView == null) {
            mContainerBannerView = findViewById(R.id.ll_banne_ad);
        }
        return mContainerBannerView;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    /**
     * This callback and the four after it only pass through to BaseActivity and add no behaviour
     * of their own.
     */
    @Override
    public void onLoadFailed(int adType) {
        super.onLoadFailed(adType);
    }

    @Override
    public void onLoaded(int adType) {
        super.onLoaded(adType);
    }

    @Override
    public void onAdExposure(int adType) {
        super.onAdExposure(adType);
    }

    @Override
    public void onAdClick(int adType) {
        super.onAdClick(adType);
    }

    @Override
    public void onCloseClick(int adType) {
        super.onCloseClick(adType);
    }
}
