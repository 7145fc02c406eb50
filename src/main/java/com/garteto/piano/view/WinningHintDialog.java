/*
 * Reward dialog whose message and award action depend on the type passed at construction.
 * ButterKnife binds the annotated views after the layout is set, and then setupUi picks the
 * message. The award button applies the reward for types 1 and 2, and both clickable views close
 * the dialog.
 */
package com.garteto.piano.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteto.piano.EventTrackingConfigure;
import com.garteto.piano.R;
import com.garteto.piano.event.CloseHomeAdEvent;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.utils.ToastUtil;

import java.util.Currency;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

public class WinningHintDialog extends Dialog {

    // 1：vip特权，2：首页广告  3：优惠券资格
    private int type;
    // 一个月订阅价格
    private float SUBSCRIPTION_REVENUE = 3.0f;
    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so setupUi must run after
     * binding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_winning_hint)
    TextView tvWinningHint;
    @BindView(R.id.fbt_receive_award)
    FancyButton fbtReceiveAward;
    private Activity context;

    public WinningHintDialog(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }


    private void setupUi() {
        // A type outside 1 to 3 leaves whatever text the layout provides.
        if (type == 1) {
            tvWinningHint.setText("免费获取VIP特权，解锁全部歌曲");
        } else if (type == 2) {
            tvWinningHint.setText("移除首页广告，享受完美体验奖励");
        } else if (type == 3) {
            tvWinningHint.setText("免费领取优惠券资格奖励");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winning_hint);
        ButterKnife.bind(this);
        setupUi();
    }

    @OnClick({R.id.fbt_receive_award, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbt_receive_award:
                // Type 2 persists the is_close_home_ad flag and posts CloseHomeAdEvent on the
                // default EventBus so registered subscribers can react at once. Type 3 only
                // dismisses.
                if (type == 2) {
                    SharedPreferencesUtils.put(context, "is_close_home_ad", true);
                    EventBus.getDefault().post(new CloseHomeAdEvent());
                    ToastUtil.showToast("領取成功");
                } else if (type == 1) {
                    // 设置页面vip特权
                    EventTrackingConfigure.SubscriptionEvent.trackSubscriptionSuccessed(context, "settings", SUBSCRIPTION_REVENUE, Currency.getInstance(Locale.getDefault()).getCurrencyCode(), "oneMonth");
                    ToastUtil.showToast("領取成功");
                }
                dismiss();
                break;
            case R.id.iv_back:
                dismiss();
                break;
        }
    }
}
