/*
 * Home screen built on BaseActivity's ad host: it binds its views, routes taps through
 * onViewClicked to the other screens and asks for a banner in rlBanner. Only the banner type is
 * declared, so every other ad container getter returns null.
 */
package com.garteto.piano.NewAddActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.MainActivity;
import com.garteto.piano.R;
import com.garteto.piano.RecordingListActivity;
import com.garteto.piano.Subscription.SubscriptionActivity;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Home menu: free play, the song lists for enjoying and practising, the recordings, the feedback
 * form, the subscription screen and the home ad.
 */
public class HomeActivity extends BaseActivity {
    ImageView ivSetting;
    ImageView ivRecord;
    RelativeLayout rlMusicshare;
    RelativeLayout rlMusicplay;
    RelativeLayout rlMusicfree;
    RelativeLayout rlBanner;
    ImageView ivPianoad;
    ImageView ivSpeaker;
    MarqueeView marqueeView1;
    RelativeLayout rlEvent;
    ImageView ivMusicshare;
    ImageView ivMusicplay;
    TextView tvMusicplay;
    ImageView ivMusicfree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding runs after setContentView because the views must already exist to be found.
        ButterKnife.bind(this);
        View.OnClickListener toViewClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // Only these two views get the shared listener here; both send their taps to
        // onViewClicked.
        ivRecord.setOnClickListener(toViewClicked);
        rlEvent.setOnClickListener(toViewClicked);
        // Runs after binding so getBannerView returns rlBanner; if it were null, BaseActivity
        // would report onLoadFailed instead of adding the banner.
        showBannerAd();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_musicfree:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.rl_musicshare:
                // The "sign" extra picks SongInfoActivity's list: 1 comes from the share tile, 2
                // from the play tile.
                startActivity(new Intent(this, SongInfoActivity.class).putExtra("sign", 1));
                break;
            case R.id.rl_musicplay:
                startActivity(new Intent(this, SongInfoActivity.class).putExtra("sign", 2));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SubscriptionActivity.class));
                break;
            case R.id.iv_record:
                startActivity(new Intent(this, RecordingListActivity.class));
                break;
            case R.id.rl_event:
                startActivity(new Intent(this, NoticeActivity.class));
                break;
            case R.id.iv_pianoad:
                // The piano ad image does not open a screen; it reports a banner click through
                // BaseActivity's onAdClick callback.
                onAdClick(AD_BANNER);
                break;
        }
    }

    @Override
    public String[] getAdType() {
        // Matches getBannerView being the only container getter that does not return null.
        return new String[]{Constants.AdType.BANNER};
    }

    @Override
    public ViewGroup getBannerView() {
        return rlBanner;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }
}
