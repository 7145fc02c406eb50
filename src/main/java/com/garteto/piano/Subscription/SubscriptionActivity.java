package com.garteto.piano.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.piano.EventTrackingConfigure;
import com.garteto.piano.R;

/**
 * Subscription screen with close and instructions links. It registers with EventBus on create and
 * unregisters on destroy. The plan click handler is still empty.
 */
public class SubscriptionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private TextView timeText;
    private RelativeLayout rl_ad;
    private boolean isPay = false;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the default bus never holds this activity
        // after it is destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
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

        // Reports the subscription screen as shown, with "settings" as the source.
        EventTrackingConfigure.SubscriptionEvent.trackShowSubscriptionDialog(SubscriptionActivity.this,"settings");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard means onDestroy never calls unregister for a subscriber the bus does not hold.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public void onClick(View v) {

    }
}
