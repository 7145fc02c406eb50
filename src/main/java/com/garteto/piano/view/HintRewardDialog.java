/*
 * Shows one of three reward popups, chosen by the type passed to the constructor, with a close
 * icon that dismisses it. The constructor stores the context and type and reads the device
 * identifier right away, behind a permission check and a caught SecurityException. onCreate then
 * picks the layout from type, and only after that looks up the views and registers this dialog as
 * their click handler, so both lookups find views in the chosen layout.
 */
package com.garteto.piano.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garteto.piano.R;
import com.garteto.piano.utils.AdMessageUtil;

public class HintRewardDialog extends Dialog implements View.OnClickListener {
    ImageView iv_close;

    /**
     * Kept so initDevice_id can reach the telephony service during construction, before the dialog
     * is created.
     */
    Context context;
    /**
     * Read only in onCreate, where the values 1, 2 and 3 each select a different layout.
     */
    int type;
    String device_id;

    RelativeLayout rl_Lottery_new;


    public HintRewardDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        // Runs in the constructor; device_id stays null when READ_PHONE_STATE is not granted, or when
        // the system refuses the identifier, as it does from Android 10 on.
        initDevice_id();

    }


    private void initClick() {
        iv_close.setOnClickListener(this);
        rl_Lottery_new.setOnClickListener(this);
    }

    /**
     * 获取设备唯一标识，并赋值给 device_id
     */
    private void initDevice_id() {
        // getDeviceId is called only when the permission check passes. The catch still covers a
        // SecurityException thrown despite that check, which prints the trace and leaves device_id
        // null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean canReadPhoneState = AdMessageUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (canReadPhoneState) {
            try {
                device_id = tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_Lottery_new = (RelativeLayout) findViewById(R.id.rl_Lottery_new);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because this dialog is the single listener for both views
        // registered in initClick.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (type) {
            case 1:
                setContentView(R.layout.dialog_play_prefect_1);
                break;
            case 2:
                setContentView(R.layout.dialog_play_prefect_2);
                break;
            case 3:
                setContentView(R.layout.dialog_play_prefect_3);
                break;
        }

        // The view lookup has to follow setContentView, since findViewById searches the layout
        // that was just set.
        initView();
        initClick();

    }
}
