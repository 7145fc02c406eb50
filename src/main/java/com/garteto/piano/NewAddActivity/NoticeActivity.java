/*
 * Runs a contact and feedback screen with three clickable views: back, a contact line and submit,
 * all handled in onViewClicked after ButterKnife binds them in onCreate. The contact line opens a
 * chat link only when checkApkExist finds the package named in that branch; otherwise a short
 * toast reports that the app is missing. Submit trims both input fields, then either warns that
 * one is empty or confirms and closes the screen.
 */
package com.garteto.piano.NewAddActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.garteto.piano.R;

public class NoticeActivity extends AppCompatActivity {

    @BindView(R.id.iv_Back)
    ImageView ivBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_qqline)
    TextView tvQqline;
    @BindView(R.id.vw_line)
    View vwLine;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_numval)
    EditText etNumval;
    @BindView(R.id.et_contentval)
    EditText etContentval;

    /**
     * A null or empty name returns false without asking the PackageManager. Otherwise a successful
     * lookup means the package is present and NameNotFoundException means it is not.
     * GET_UNINSTALLED_PACKAGES also matches packages that were removed while their data was kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_Back, R.id.tv_qqline, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Only the three ids listed in the annotation reach this switch; any other id would fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv_qqline:
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1234567890&version=1"));
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_commit:
                // Trimming makes a field of only spaces count as empty: "  " becomes "" and shows
                // the warning toast.
                String numV = etNumval.getText().toString().trim();
                String contentV = etContentval.getText().toString().trim();

                if (TextUtils.isEmpty(numV) || TextUtils.isEmpty(contentV)) {
                    ToastUtils.showShort(getString(R.string.toastcheck));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("contactNum", numV);
                    bundle.putString("suggest", contentV);
                    ToastUtils.showShort(getString(R.string.commitok));
                    // Closing the screen follows the confirmation toast, so a valid submit always
                    // returns to the previous screen.
                    finish();
                }
                break;
        }
    }


}
