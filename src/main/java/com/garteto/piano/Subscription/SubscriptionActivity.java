/*
 * Offers three subscription plans, hands the tapped one to Billing.purchase, and learns the result
 * later when EventBus delivers a Billing.PurchaseEvent on the main thread. The type field links
 * the two halves: onClick stores the plan index, and onPurchaseEvent reads it back to pick the
 * reported revenue and the displayed plan name. Registration in onCreate comes before any listener
 * is attached, so no answer can arrive while the activity is unregistered.
 */
package com.garteto.piano.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.piano.EventTrackingConfigure;
import com.garteto.piano.R;
import com.garteto.piano.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Currency;
import java.util.Locale;

import billing.Billing;

/**
 * Subscription screen with close and instructions links. It registers with EventBus on create and
 * unregisters on destroy. A plan click asks the billing service for that plan; its answer comes
 * back as a PurchaseEvent.
 */
public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int FAST_CLICK_DELAY_TIME = 500;
    /**
     * PLANS, PLAN_NAMES and PLAN_REVENUES are parallel arrays indexed by type, so a new plan needs
     * an entry at the same position in all three.
     */
    private static final String[] PLANS = {"oneMonth", "ThreeMonth", "oneYear"};
    private static final String[] PLAN_NAMES = {"一个月", "三个月", "一年"};
    private static final float[] PLAN_REVENUES = {3.0f, 8.0f, 30.0f};
    private TextView timeText;
    private RelativeLayout rl_ad;
    private boolean isPay = false;
    /**
     * Index of the plan last tapped; it is 0 until a plan view is clicked.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_subscription);
        type = 0;
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        findViewById(R.id.oneMonth).setOnClickListener(this);
        findViewById(R.id.ThreeMonth).setOnClickListener(this);
        findViewById(R.id.oneYear).setOnClickListener(this);
        findViewById(R.id.dingyueshuoming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscriptionActivity.this, instructionsActivity.class);
                startActivity(intent);

            }
        });


        findViewById(R.id.sub_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        timeText = (TextView) findViewById(R.id.dingyueTime);

        // Records that the subscription screen was shown, with "settings" as the source.
        EventTrackingConfigure.SubscriptionEvent.trackShowSubscriptionDialog(SubscriptionActivity.this,"settings");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means a second unregister is never attempted.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void onClick(View v) {
        // Only the three plan views use this listener, so any id other than oneMonth or ThreeMonth
        // is the yearly plan; for example, tapping ThreeMonth gives type 1 and requests PLANS[1],
        // "ThreeMonth".
        type = v.getId() == R.id.oneMonth ? 0 : v.getId() == R.id.ThreeMonth ? 1 : 2;
        Billing.purchase(PLANS[type]);
    }

    /**
     * Unpaid grants nothing; paid tracks the purchase and stores "signin" = 2, the VIP mark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(Billing.PurchaseEvent event) {
        isPay = event.paid;
        if (!isPay) {
            Toast.makeText(this, "支付未完成，订阅未开通", Toast.LENGTH_SHORT).show();
            return;
        }
        // Revenue comes from the locally stored type while the plan name comes from the event; the
        // currency code follows the device's default locale.
        EventTrackingConfigure.SubscriptionEvent.trackSubscriptionSuccessed(this, "settings", PLAN_REVENUES[type],
                Currency.getInstance(Locale.getDefault()).getCurrencyCode(), event.plan);
        SharedPreferencesUtils.put(this, "signin", 2);
        timeText.setText("已订阅：" + PLAN_NAMES[type]);
    }
}
