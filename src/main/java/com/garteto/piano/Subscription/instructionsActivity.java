package com.garteto.piano.Subscription;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cysano.common.version.JumpOperation;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.garteto.piano.R;

public class instructionsActivity extends AppCompatActivity {

    private JumpOperation jumpOperation;

    private TextView tv_buttom,tv_qq;
    private String flavor = "";

    /**
     * Each Link takes its text from a string resource, is styled, and is attached to its TextView
     * through a LinkBuilder.
     */
    private void initNetworkLink() {
        String link1Text = getResources().getString(R.string.buy_shuoming_13);
        Link weChatLink = new Link(link1Text);
        weChatLink.setTextColor(Color.parseColor("#24a0ee"));
        weChatLink.setTextColorOfHighlightedLink(Color.parseColor("#0D3D0C"));
        weChatLink.setHighlightAlpha(0.4f);
        weChatLink.setUnderlined(true);
        weChatLink.setBold(true);
        weChatLink.setOnClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                // Delegates to the JumpOperation created in onCreate, which must exist before this
                // link is clicked.
                jumpOperation.jump();
            }
        });

        LinkBuilder link1Builder = LinkBuilder.on(tv_buttom);
        link1Builder.addLink(weChatLink);
        link1Builder.build();

        String link2Text = getResources().getString(R.string.buy_shuoming_14);
        Link privacyLink = new Link(link2Text);
        privacyLink.setTextColor(Color.parseColor("#24a0ee"));
        privacyLink.setTextColorOfHighlightedLink(Color.parseColor("#0D3D0C"));
        privacyLink.setHighlightAlpha(0.4f);
        privacyLink.setUnderlined(true);
        privacyLink.setBold(true);
        privacyLink.setOnClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                // The mqqwpa scheme is only launched when the QQ package is found, because with no
                // app to handle the URI startActivity would throw ActivityNotFoundException.
                if(checkApkExist(instructionsActivity.this, "com.tencent.mobileqq")) {
                    String url1 = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";//uin是发送过去的qq号码
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                    startActivity(intent);
                }else {
                    Toast.makeText(instructionsActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinkBuilder link2Builder = LinkBuilder.on(tv_qq);
        link2Builder.addLink(privacyLink);
        link2Builder.build();
    }

    /**
     * 检测QQ是否安装
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is unknown, so
            // reaching the return means it exists; the GET_UNINSTALLED_PACKAGES flag also counts
            // packages removed while keeping their data.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to "googlePlay", so the default layout is always used; the huawei and vivo layouts
        // apply only if this value changes.
        flavor = "googlePlay";
        if ("huawei".equalsIgnoreCase(flavor)){
            setContentView(R.layout.activity_instructions1);
        }else if("vivo".equalsIgnoreCase(flavor)){
            setContentView(R.layout.activity_instructions2);
        }else {
            setContentView(R.layout.activity_instructions);
        }

        tv_buttom = (TextView) findViewById(R.id.tv_buttom);
        tv_qq = (TextView)findViewById(R.id.tv_qq);
        // Views and jumpOperation are set up before initNetworkLink, which attaches links to
        // tv_buttom and tv_qq and calls jumpOperation from a click handler.
        jumpOperation = new JumpOperation(this);
        initNetworkLink();
        findViewById(R.id.finishbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
