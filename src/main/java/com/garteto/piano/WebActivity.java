/*
 * Hosts a WebView that shows a remote page by URL and falls back to a bundled asset file when that
 * page fails or stalls. toWeb packs the URL, title, asset name and back-navigation flag into an
 * intent. onCreate reads them back, then initView binds the views and loadInfo configures the
 * WebView and starts loading. The first page start shows a loading indicator and arms a
 * three-second timeout. Reaching 100% progress clears both, while an error on the main URL or the
 * timeout firing loads the asset instead.
 */
package com.garteto.piano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity  extends AppCompatActivity {
    private WebView mAgentWeb;
    private String webUrl;
    private String title;
    private String localFileName;
    /**
     * Set once the local asset has been requested, so errors and the timeout together load it at
     * most once.
     */
    private boolean hasLoad;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * isShow is true while the loading indicator is up. isFinish turns true at the first 100%
     * progress and keeps later page starts from showing the indicator again.
     */
    private boolean isShow=false;
    private boolean isFinish=false;
    /**
     * When true, Back walks the WebView history before leaving the screen.
     */
    private boolean isGoBack;
    public static void toWeb(Activity activity, String webUrl, String title, String localFileName){
        // Defaults isGoBack to false, so Back closes the screen directly.
        toWeb(activity, webUrl, title, localFileName, false);
    }
    public static void toWeb(Activity activity, String webUrl, String title, String localFileName, boolean isGoBack){
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title", title);
        intent.putExtra("localFileName", localFileName);
        intent.putExtra("isGoBack", isGoBack);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_web);
        // Absent extras leave the fields null, or false for isGoBack. A null title shows as empty
        // text.
        if (getIntent() != null){
            webUrl = getIntent().getStringExtra("webUrl");
            title = getIntent().getStringExtra("title");
            localFileName = getIntent().getStringExtra("localFileName");
            isGoBack = getIntent().getBooleanExtra("isGoBack", false);
        }
        initView();
        loadInfo();
    }

    private void initView(){
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        mAgentWeb = findViewById(R.id.rl_info);
        mAgentWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @SuppressLint("JavascriptInterface")
    private void loadInfo(){
        mAgentWeb.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb.setWebViewClient(mWebViewClient);
        mAgentWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress ends the load cycle: clearing timeout turns any pending runnable
                // into a no-op, and the runnable is also removed from the handler.
                if (newProgress==100){
                    timeout = false;
                    isFinish = true;
                    WebActivity.this.isShow = false;
                    LoadingUtil.dismissLoading();
                    timeOutHandler.removeCallbacks(timeOutRun);
                }
            }
        });
        mAgentWeb.getSettings().setJavaScriptEnabled(true);
        mAgentWeb.getSettings().setUseWideViewPort(true);
        mAgentWeb.getSettings().setLoadWithOverviewMode(true);
        // With no URL the asset is loaded directly. If localFileName is also empty, nothing loads
        // at all.
        if (!TextUtils.isEmpty(webUrl)){
            mAgentWeb.loadUrl(webUrl);
        }else{
            loadLocalFile(mAgentWeb);
        }
        // Exposes this activity to page scripts under the object name android.
        mAgentWeb.addJavascriptInterface(this, "android");
    }


    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Every navigation is loaded inside this same WebView. Returning true stops the system
        // from handing the URL to another app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            //这里处理url
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only a page start before completion, while no indicator is showing, shows it and
            // posts the 3000 ms timeout. Later starts while it is up do not post another.
            if (!isShow && !isFinish){
                isShow = true;
                LoadingUtil.showLoading(WebActivity.this, "");
                timeOutHandler.postDelayed(timeOutRun,3000);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The indicator is dismissed on any error. Only a failure of the requested URL itself,
            // compared case-insensitively, cancels the timeout and switches to the asset.
            LoadingUtil.dismissLoading();
            if (!TextUtils.isEmpty(webUrl) && webUrl.equalsIgnoreCase(failingUrl)) {
                isShow = false;
                timeOutHandler.removeCallbacks(timeOutRun);
                loadLocalFile(view);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse resourceResponse = super.shouldInterceptRequest(view, request);
            return resourceResponse;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LoadingUtil.dismissLoading();
            // Applies the same rule for HTTP error statuses: only the main URL's failure triggers
            // the fallback.
            if (!TextUtils.isEmpty(webUrl) && webUrl.equalsIgnoreCase(request.getUrl().toString())) {
                isShow = false;
                timeOutHandler.removeCallbacks(timeOutRun);
                loadLocalFile(view);
            }
        }
    };

    private void loadLocalFile(WebView view){
        if (!TextUtils.isEmpty(localFileName) && !hasLoad){
            view.loadUrl("file:///android_asset/" + localFileName);
            hasLoad = true;
        }
    }

    @Override
    public void onPause() {
        // Pauses the WebView's own processing along with the activity, and onResume restarts it.
        mAgentWeb.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Without isGoBack, Back always leaves the screen even when the page has history.
        if (mAgentWeb.canGoBack() && isGoBack) {
            mAgentWeb.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout before the WebView is destroyed, so the runnable cannot reach
        // it afterwards.
        timeOutHandler.removeCallbacks(timeOutRun);
        mAgentWeb.setLayerType(View.LAYER_TYPE_NONE, null);
        mAgentWeb.destroy();
    }
    /**
     * Stays true until progress reaches 100%, so a timeout that fires first takes the fallback
     * path.
     */
    boolean timeout = true;
    // Falls back to the local asset if the page has not finished loading in time
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (timeout){
                // Stops the stalled load before the asset request, and hasLoad blocks a second
                // asset load.
                mAgentWeb.stopLoading();
                loadLocalFile(mAgentWeb);
            }
        }
    };
    /**
     * Bound to the looper of the thread constructing the activity, the main thread, so the timeout
     * runs on the UI thread with the other WebView calls.
     */
    Handler timeOutHandler = new Handler(Looper.myLooper());
}
