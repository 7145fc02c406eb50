/*
 * Displays the stored gold balance and a sign-in panel, both read from SharedPreferences under
 * "gold" and "is_sign_in". onCreate finds the views and wires the clicks. It then fills in the
 * balance and picks which of the two sign-in panels is visible. While the activity is registered,
 * a ChangeGoldEvent posted on EventBus makes it re-read the balance. Clicking the rl_no_sign_in
 * panel adds 30 gold and swaps the panels.
 */
package com.garteto.piano;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteto.piano.event.ChangeGoldEvent;
import com.garteto.piano.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的金币页面
 */
public class MyGoldActivity extends Activity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_gold;
    private RelativeLayout rl_sign_in;
    private LinearLayout rl_no_sign_in;//已签到
    private LinearLayout ll_watch_video;
    private int gold;
    /**
     * Local copy of the stored flag, refreshed only by changeSignInView.
     */
    private boolean is_sign_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        // Paired with unregister(this) in onDestroy; keep the two calls matched.
        EventBus.getDefault().register(this);
        // initView must run first, because initClick, setGoldCount and changeSignInView all use
        // the views it looks up.
        initView();
        initClick();
        setGoldCount();
        changeSignInView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so tv_gold can be updated here; the balance is read again from
     * preferences rather than taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeGoldEvent event) {
        setGoldCount();
    }

    //设置签到显示
    private void changeSignInView() {
        // A missing key reads as false, so on a first visit rl_sign_in is shown and rl_no_sign_in
        // hidden.
        is_sign_in= (boolean) SharedPreferencesUtils.get(this,"is_sign_in",false);
        if (is_sign_in){
            rl_sign_in.setVisibility(View.GONE);
            rl_no_sign_in.setVisibility(View.VISIBLE);
        }else {
            rl_sign_in.setVisibility(View.VISIBLE);
            rl_no_sign_in.setVisibility(View.GONE);
        }
    }

    private void setGoldCount() {
        // The cast expects "gold" to have been stored as an int; when the key is absent the
        // balance reads as 0.
        gold= (int) SharedPreferencesUtils.get(this,"gold",0);
        tv_gold.setText(gold+"");
    }

    private void initClick() {
        iv_back.setOnClickListener(this);
        rl_no_sign_in.setOnClickListener(this);
        ll_watch_video.setOnClickListener(this);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_gold = (TextView) findViewById(R.id.tv_gold);
        rl_sign_in = (RelativeLayout) findViewById(R.id.rl_sign_in);
        rl_no_sign_in = (LinearLayout) findViewById(R.id.rl_no_sign_in);
        ll_watch_video = (LinearLayout) findViewById(R.id.ll_watch_video);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_no_sign_in:
                changeSelectStatus();
                break;
        }
    }

    //改变显示状态
    private void changeSelectStatus() {
        rl_sign_in.setVisibility(View.VISIBLE);
        rl_no_sign_in.setVisibility(View.GONE);
        // Example: a balance of 120 becomes 150, shown at once and then written back so that
        // setGoldCount and later visits read the same number.
        gold=gold+30;
        tv_gold.setText(gold+"");
        SharedPreferencesUtils.put(this,"gold",gold);
        // Writes false under is_sign_in, so the next changeSignInView shows rl_sign_in again.
        SharedPreferencesUtils.put(this,"is_sign_in",false);
    }
}
