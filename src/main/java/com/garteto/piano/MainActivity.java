/*
 * Runs the piano screen. It has two keyboard views that scroll to match their seek bars, a
 * microphone recorder whose finished files are renamed through a dialog, and several promotional
 * views. onCreate chooses the recording folder, builds the recorder before initView needs it,
 * wires the views and applies the daily member grant. It then shows a loading spinner until audio
 * or piano data reports ready or failed; each of those reports goes through closeLoadDialog, which
 * also re-scrolls both pianos. Key presses feed a counter and a Handler that restart a Timer
 * countdown, which hides two bottom views. onDestroy releases the EventBus, NotificationCenter and
 * application listener registrations made in onCreate.
 */
package com.garteto.piano;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.event.CloseHomeAdEvent;
import com.garteto.piano.listener.OnGetWhiteBlackKey;
import com.garteto.piano.listener.OnLoadAudioListener;
import com.garteto.piano.listener.OnPianoDataLoadFinishListener;
import com.garteto.piano.listener.OnPianoListener;
import com.garteto.piano.utils.AutoPlayUtils;
import com.garteto.piano.utils.FileUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.HintDialog;
import com.garteto.piano.view.PianoView;
import com.garteto.piano.view.RedTipImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import notificationcenter.NotificationCenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This one instance listens for piano key presses, key-layout callbacks, audio loading, recorder
 * status and both seek bars. View clicks are told apart by view id in onClick, and seek bars by id
 * in onProgressChanged.
 */
public class MainActivity extends BaseActivity implements OnPianoListener, OnGetWhiteBlackKey, View.OnClickListener,
        OnLoadAudioListener, AudioRecoderUtils.OnAudioStatusUpdateListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "nihaoma";

    /**
     * 主要钢琴
     */
    private PianoView mPv;

    /**
     * 上方第二排钢琴
     */
    private PianoView mPvSecond;

    /**
     * 主钢琴区域
     */
    private LinearLayout mLlPiano;

    /**
     * 二重奏钢琴区域
     */
    private LinearLayout mLlDouble;

    /**
     * 设置按钮
     */
    RedTipImageButton mIvSet;

    /**
     * 音符
     */
    private ImageView mIvMusic;

    /**
     * 二重奏
     */
    private ImageView mIvDouble;


    /**
     * 控制主钢琴位移
     */
    private SeekBar mSb;

    /**
     * 控制二重奏钢琴位移
     */
    private SeekBar mSbSocend;

    private MaterialDialog mDialog;

    private HintDialog hintDialog;
    private ImageView ivRecommend;
    private int sign = 0;

    /**
     * 顶部控制区域，底部推荐区域
     */
    private RelativeLayout mLlTop;

    private Dialog dialogRename;
    private EditText etDirName;
    private TextView tvCancel;
    private TextView tvQueDing;
    /**
     * Created in onCreate before initView, which registers this activity as its status listener.
     * The record button starts and stops it, and its stop report arrives in onStop(String).
     */
    AudioRecoderUtils recoderUtils;
    private ImageView mIvRecord;
    /**
     * Recording folder chosen in onCreate. It ends with a slash, so a typed file name can be
     * appended directly to form the rename target.
     */
    String PATH = "";
    /**
     * Flipped after each start or stop call, so the next press of the record button does the
     * opposite action.
     */
    boolean isRecording = false;
    private LinearLayout mContainerBannerView;
    private ImageView iv_float_ad_close;
    private ImageView iv_jiazigu_ad_close;
    private ImageView iv_jiazigu_ad;
    RxPermissions rxPermissions;
    private RelativeLayout rl_flow;
    private RelativeLayout rl_float_ad;
    private ImageView iv_jiantou;
    private TextView rl_text;
    private TextView tv_title;
    private ImageView ic_close_cc;
    private RelativeLayout ic_buttom_cc;
    private RelativeLayout ic_buttom_ggg;
    private ImageView iv_back;
    private ImageView contentView;
    /**
     * Blinking animation on the record button; set by RecordAnimator while recording and cleared
     * by CancelAnimator.
     */
    ObjectAnimator animator;
    private int signin;
    /**
     * 设置开通会员后每日获奖次数，练习曲目，每日自动签到
     */
    private String MY_RMBCost = "MY_RMBCost", TodayTime = "TodayTime";
    /**
     * Runs only when the stored signin value is 2, and then grants the member perks once per
     * calendar day. It builds today's date as text and compares it with the date last saved under
     * TodayTime in the MY_RMBCost preferences. On a mismatch it unlocks exercise_tracks1 through
     * exercise_tracks53, sets lottery_count to 8, marks is_sign_in and saves today's date, so
     * later launches on the same day skip the grant.
     */
    private void InitVipStatus() {
        //设置开通会员后每日获奖次数，练习曲目，每日自动签到
        signin = (int) SharedPreferencesUtils.get(this, "signin", 0);
        if(signin ==2){
            Time time = new Time();
            time.setToNow();
            // Time.month counts from 0, so a month index of 2 becomes 3 in the stored text.
            int month = time.month + 1;
            String nowDay = time.year + "年" + month + "月" + time.monthDay + "日";
            SharedPreferences mItem = getSharedPreferences(MY_RMBCost, MODE_PRIVATE);
            String TodayTimeT = mItem.getString(TodayTime, "");
            if(!TodayTimeT.equals(nowDay)){
                // i runs from 1 to 53, so exactly 53 track keys are written.
                for (int i = 1; i < 54; i++) {
                    SharedPreferencesUtils.put(this, "exercise_tracks" + i, true);
                }
                SharedPreferencesUtils.put(this, "lottery_count", 8);
                SharedPreferencesUtils.put(this, "is_sign_in", true);
                // commit writes synchronously, so today's date is stored before the method
                // returns.
                mItem.edit().putString(TodayTime, nowDay).commit();
            }
        }
    }


    public String SPLASH_AD = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    /**
     * Asks for confirmation before removing the two bottom views. The dialog is shown first so its
     * window exists when the custom layout is set; if there is still no window, the method returns
     * without doing anything else.
     */
    private void closeIV() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();

        if (mDialog.getWindow() == null) return;

        mDialog.getWindow().setContentView(R.layout.pop_user);

        TextView tv_msg = (TextView) mDialog.findViewById(R.id.tv_msg);
        Button btn_cancle = (Button) mDialog.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) mDialog.findViewById(R.id.btn_sure);
        if (tv_msg != null && btn_cancle != null && btn_sure != null) {
            tv_msg.setText("关闭后不可恢复，请点击菜单栏音乐按钮练习钢琴曲目！！！");
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ic_buttom_cc.setVisibility(View.GONE);
                    ic_buttom_ggg.setVisibility(View.GONE);
                    // Once this flag is true, the Timer task in initTimer skips its hide step,
                    // since the views are already gone.
                    SPUtils.getInstance("user_info").put("isVisible",true);
                    mDialog.dismiss();

                }
            });
        }
    }

    private int count_1;

    /**
     * 随机加载浮动广告图片
     */
    private void initSplashImage() {
        Random r = new Random();  //定义一个Random类对象
        // nextInt(5) yields 0 to 4, so exactly one of the five cases runs and the default branch
        // is never reached. Every case also loads the same close icon.
        count_1 = r.nextInt(5);
        switch (count_1) {
            case 0:
                Glide.with(this).load(R.drawable.floatad_a).into(contentView);
                Glide.with(this).load(R.drawable.icon_close).into(iv_float_ad_close);
                break;
            case 1:
                Glide.with(this).load(R.drawable.floatad_b).into(contentView);
                Glide.with(this).load(R.drawable.icon_close).into(iv_float_ad_close);
                break;
            case 2:
                Glide.with(this).load(R.drawable.floatad_c).into(contentView);
                Glide.with(this).load(R.drawable.icon_close).into(iv_float_ad_close);
                break;
            case 3:
                Glide.with(this).load(R.drawable.floatad_d).into(contentView);
                Glide.with(this).load(R.drawable.icon_close).into(iv_float_ad_close);
                break;
            case 4:
                Glide.with(this).load(R.drawable.floatad_e).into(contentView);
                Glide.with(this).load(R.drawable.icon_close).into(iv_float_ad_close);
                break;
            default:
        }
    }

    /**
     * 初始化view
     * 初始化事件
     */
    private void initView() {
        mContainerBannerView = (LinearLayout) findViewById(R.id.banner_view_container);
        contentView = (ImageView) findViewById(R.id.floatAdContentView);

        rxPermissions = new RxPermissions(this);
        rl_text = findViewById(R.id.rl_text);
        tv_title = findViewById(R.id.tv_title);
        ic_buttom_ggg = findViewById(R.id.ic_buttom_ggg);
        ic_buttom_cc = findViewById(R.id.ic_buttom_cc);
        rl_flow = findViewById(R.id.rl_flow);
        iv_jiazigu_ad = findViewById(R.id.iv_jiazigu_ad);
        iv_jiazigu_ad_close = findViewById(R.id.iv_jiazigu_ad_close);
        iv_float_ad_close = findViewById(R.id.iv_float_ad_close);
        rl_float_ad = findViewById(R.id.rl_float_ad);
        iv_back = findViewById(R.id.iv_back);
        iv_jiazigu_ad.setOnClickListener(this);
        iv_jiazigu_ad_close.setOnClickListener(this);
        iv_float_ad_close.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        Glide.with(this).load(R.drawable.jiazigu_ad)
                .into(iv_jiazigu_ad);
        Glide.with(this).load(R.drawable.icon_close)
                .into(iv_jiazigu_ad_close);

        iv_jiantou = findViewById(R.id.iv_jiantou);

        iv_jiantou.setImageResource(R.drawable.jiantou_red);
        // The cast requires jiantou_red to be a frame-animation drawable; any other drawable type
        // throws ClassCastException here.
        AnimationDrawable frameAnimation = (AnimationDrawable) iv_jiantou.getDrawable();
        frameAnimation.start();

        initSplashImage();

        int linkColor = Color.parseColor("#ff69a0");
        // The link is matched against the text already in rl_text, so only that phrase becomes
        // clickable. Tapping it opens PianoScoreActivity, the same screen the music button opens.
        Link link = new Link("点击查看");
        link.setTextColor(linkColor);
        link.setTextColorOfHighlightedLink(linkColor);
        link.setHighlightAlpha(0.4f);
        link.setUnderlined(true);
        link.setBold(true);
        link.setOnClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String clickedText) {
                startActivity(new Intent(MainActivity.this, PianoScoreActivity.class));
            }
        });
        LinkBuilder builder = LinkBuilder.on(rl_text);
        builder.addLink(link);
        builder.build();

        ic_close_cc = findViewById(R.id.ic_close_cc);
        ic_close_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeIV();
            }
        });


        // recoderUtils must already exist here, which is why onCreate constructs it before calling
        // initView.
        recoderUtils.setOnAudioStatusUpdateListener(this);
        mIvSet = (RedTipImageButton) findViewById(R.id.set_iv);
        mIvMusic = (ImageView) findViewById(R.id.music_iv);
        mIvMusic.setOnClickListener(this);
        mSb = (SeekBar) findViewById(R.id.sb);
        mSbSocend = (SeekBar) findViewById(R.id.sb_socend);
        // The seek-bar listeners are attached before initPianoView assigns mPv and mPvSecond,
        // which is why onProgressChanged checks both pianos for null.
        mSb.setOnSeekBarChangeListener(this);
        mSbSocend.setOnSeekBarChangeListener(this);
        mIvDouble = (ImageView) findViewById(R.id.double_iv);
        mIvDouble.setOnClickListener(this);
        mIvRecord = (ImageView) findViewById(R.id.record_iv);
        mIvRecord.setOnClickListener(this);
        mLlPiano = (LinearLayout) findViewById(R.id.ll_piano);
        mLlDouble = (LinearLayout) findViewById(R.id.ll_double);
        mLlTop = (RelativeLayout) findViewById(R.id.llTop);
        initPianoView();
    }


    /**
     * Fades the record button from opaque to transparent over one second and repeats without end,
     * so only CancelAnimator stops it.
     */
    private void RecordAnimator() {
        animator = ObjectAnimator.ofFloat(mIvRecord, "alpha", 1f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Does nothing when no animation is held. cancel stops the fade at whatever alpha it had
     * reached, so callers that need the button fully visible set the alpha themselves.
     */
    private void CancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 初始化钢琴view
     */
    private void initPianoView() {
        mPv = (PianoView) findViewById(R.id.pv);
        // In this code, only the main piano gets a sound-pool limit of ten streams.
        mPv.setSoundPollMaxStream(10);
        mPv.setOnClickListener(this);
        mPv.setPianoListener(this);
        mPv.setOnGetWhiteBlackKey(this);

        mPvSecond = (PianoView) findViewById(R.id.pv_socend);
        mPvSecond.setOnClickListener(this);
        mPvSecond.setPianoListener(this);
        mPvSecond.setOnGetWhiteBlackKey(this);
        // The load is reported once both pianos are set: closeLoadDialog scrolls them both.
        mPv.setLoadAudioListener(this);
        mPvSecond.setLoadAudioListener(this);
    }

    /**
     * Scales by the screen's horizontal dots per inch over 160. For example, 10 dp with an xdpi of
     * 320 gives round(10 × 2) = 20 px; pxToDp below applies the inverse ratio.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (density / 160f));
    }

    private int pxToDp(int px) {
        float density = getResources().getDisplayMetrics().xdpi;
        return Math.round(px * (160f / density));
    }

    /**
     * 获取目录下的文件
     *
     * @param path 文件路径
     * @return 目录下的文件和文件夹
     */
    public File[] getFiles(String path) {
        File file = new File(path);
        // File.listFiles returns null when the path is not a readable directory, so callers must
        // handle null as well as an empty array.
        return file.listFiles();
    }

    /**
     * Of the ad container hooks in this class, only getBannerView returns a view; the others
     * return null.
     */
    @Override
    public ViewGroup getNativeMView() {
        return null;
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
    public ViewGroup getBannerView() {
        // Looks the container up whenever initView has not yet set it, then keeps it in the field
        // for later calls.
        if (mContainerBannerView == null) {
            mContainerBannerView = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return mContainerBannerView;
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


    /**
     * 音频加载失败
     *
     * @param ex
     */
    @Override
    public void loadPianoAudioError(Exception ex) {
        Log.e("SBI-->", "初始化失败");
        // A failed load still closes the loading dialog, so the screen is not left behind the
        // non-cancelable spinner.
        closeLoadDialog();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {

    }

    @Override
    public void loadPianoAudioFinish() {
        Log.i("DemoApplication","Main loadPianoAudioFinish");
        closeLoadDialog();
    }

    @Override
    public void loadPianoAudioStart() {
        // Builds the same indeterminate, non-cancelable spinner as showLoadDialog. mDialog keeps
        // only the latest dialog, and that is the one closeLoadDialog dismisses.
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.content(getString(R.string.zhenzaijiazai));
        mBuilder.progress(true, 0);
        mBuilder.cancelable(false);
        mDialog = mBuilder.show();
    }

    private void showLoadDialog() {
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
        mBuilder.content(getString(R.string.zhenzaijiazai));
        mBuilder.progress(true, 0);
        mBuilder.cancelable(false);
        mDialog = mBuilder.show();
    }

    /**
     * Reached from audio load finish and error, the NOTIFICATION_SUCCESSFUL observer, the
     * application's data-load listener and onDestroy. The pianos are re-scrolled to their seek-bar
     * positions only when a dialog was actually showing, so calls made with nothing showing have
     * no effect.
     */
    public void closeLoadDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mPv.scroll(mSb.getProgress());
            mPvSecond.scroll(mSbSocend.getProgress());
        }
    }

    /**
     * Registered for NOTIFICATION_SUCCESSFUL in onCreate and removed in onDestroy; the
     * notification's argument is ignored.
     */
    private Observer mobileNotification = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            closeLoadDialog();
        }
    };

    @Override
    public void onPianoInitFinish() {
    }


    /**
     * Receives the empty message sent for each piano key press after the tenth. time only ever
     * holds 5 or a value counted down from 5, so both branches end the same way: time is back at
     * 5, the old Timer is cancelled and a fresh one is scheduled. As a result, the bottom views
     * disappear only after about four seconds with no key presses.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (time < 5) {
                time = 5;
                destroyTimer();
                initTimer();
                // The initial delay is time milliseconds and the period is one second. Ticks at
                // about 5 ms, 1 s, 2 s, 3 s and 4 s take time from 5 down to 0, and the hide check
                // passes on that last tick.
                timer.schedule(task, time, 1000);
            } else if (time == 5) {
                destroyTimer();
                initTimer();
                timer.schedule(task, time, 1000);
            }
        }
    };
    private Timer timer;
    private TimerTask task;
    /**
     * Ticks left before the bottom views are hidden. The Timer task decrements it on the UI
     * thread, and mHandler resets it to 5.
     */
    private int time = 5;

    /**
     * Builds a new Timer and task on every call because a cancelled Timer cannot schedule again.
     * mHandler calls destroyTimer first, so the previous countdown is stopped before a new one
     * starts.
     */
    public void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the decrement and the
                // view changes are posted to the UI thread. The main-thread mHandler also writes
                // time there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time--;
                        // Once time reaches 0, the views are hidden on this tick and on every
                        // later one, unless closeIV has already stored isVisible as true.
                        if (time <= 0 && !SPUtils.getInstance("user_info").getBoolean("isVisible", false)) {
                            ic_buttom_cc.setVisibility(View.GONE);
                            ic_buttom_ggg.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
    }

    private void destroyTimer() {

        // The null checks let this run before any timer exists, as on the first restart from
        // mHandler or in onDestroy.
        if (timer != null) {
            timer.cancel();//终止此计时器
            timer = null;
        }
        if (task != null) {
            task.cancel();  // 取消此任务
            task = null;
        }
    }

    private void setListener() {
        // throttleFirst passes the first tap and drops further taps within one second, so rapid
        // taps cannot flip the duet row back and forth.
        RxView.clicks(mIvDouble)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        mPv.setReDraw(true);
                        mLlDouble.setVisibility(mLlDouble.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        // The second piano is scrolled to its seek-bar position 300 ms after the
                        // visibility toggle rather than immediately.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mPvSecond.scroll(mSbSocend.getProgress());
                            }
                        }, 300);
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_iv:
                // Recording needs the microphone and both storage permissions. When any is
                // missing, all three are requested together and the toggle runs only if every one
                // is granted; otherwise the app settings screen is opened through AutoPlayUtils.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (!isRecording) {
                        mIvRecord.setImageResource(R.drawable.icon_luyining);
                        recoderUtils.startRecord();
                        isRecording = !isRecording;
                        RecordAnimator();
                    } else {
                        // Alpha is forced back to opaque because the blinking animator may be
                        // mid-fade. The animator itself is cancelled when the recorder reports
                        // stop through onStop(String), which then opens the rename dialog.
                        mIvRecord.setAlpha(1f);
                        mIvRecord.setImageResource(R.drawable.icon_luyin);
                        recoderUtils.stopRecord();
                        isRecording = !isRecording;
                    }
                } else {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    if (aBoolean) {
                                        if (!isRecording) {
                                            mIvRecord.setImageResource(R.drawable.icon_luyining);
                                            recoderUtils.startRecord();
                                            isRecording = !isRecording;
                                            RecordAnimator();
                                        } else {
                                            mIvRecord.setAlpha(1f);
                                            mIvRecord.setImageResource(R.drawable.icon_luyin);
                                            recoderUtils.stopRecord();
                                            isRecording = !isRecording;
                                        }
                                    } else {
                                        AutoPlayUtils.openSetting(MainActivity.this);
                                    }
                                }
                            });
                }
                break;
            case R.id.tvCancel:
                // Pressed in the rename dialog: passes the recording to deleterecord, then closes
                // the dialog.
                recoderUtils.deleterecord();

                closeRenameDialog();
                break;

            case R.id.iv_back:

                finish();
                break;
            case R.id.iv_float_ad_close: {
                rl_float_ad.setVisibility(View.GONE);
            }
            break;
            case R.id.iv_jiazigu_ad_close:
                iv_jiazigu_ad.setVisibility(View.GONE);
                iv_jiazigu_ad_close.setVisibility(View.GONE);
                break;
            case R.id.music_iv:
                startActivity(new Intent(this, PianoScoreActivity.class));
                break;
            case R.id.tvQueDing:
                // The typed text is appended to PATH exactly as entered, with no extension added.
                // For example, typing song.mp3 targets PATH followed by song.mp3.
                String dirName = etDirName.getText().toString();
                String newPath = PATH + dirName;
                //保存的录音文件路径
                if (!recordFilePath.equals(newPath)) {

                    // Scans the folder's files for one whose absolute path equals the target. The
                    // first match sets isExist, shows a toast and stops the scan; a null listing
                    // skips the check.
                    File mFile = new File(PATH);
                    List<File> mFiles = FileUtils.listFilesInDir(mFile);
                    if (mFiles != null) {
                        for (int i = 0; i < mFiles.size(); i++) {
                            File file = mFiles.get(i);
                            if (newPath.equals(file.getAbsolutePath())) {
                                isExist = true;
                                Toast.makeText(getApplicationContext(), getString(R.string.wejianchunzai), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                    }
                } else {
                    // Keeping the same path the recorder gave the file is refused as already
                    // existing.
                    isExist = true;
                    Toast.makeText(getApplicationContext(), "文件已存在", Toast.LENGTH_SHORT).show();
                }
                // isExist is a field, so it is cleared here before returning; otherwise the next
                // attempt with a different name would still be refused.
                if (isExist) {
                    isExist = false;
                    return;
                }

                // The dialog closes only after a successful rename. On failure it stays open so
                // another name can be tried.
                boolean isSuccess = FileUtils.renameFile(recordFilePath, newPath);
                if (isSuccess) {
                    closeRenameDialog();
                    Toast.makeText(getApplicationContext(), getString(R.string.baocunchengong) + newPath, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.baocunsibai), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.etDirName:
                // Tapping the name field focuses it and places the cursor after the current text.
                etDirName.setFocusable(true);

                etDirName.requestFocus();
                etDirName.setSelectAllOnFocus(true);
                etDirName.setSelection(etDirName.getText().length());
                break;


        }

    }

    /**
     * Counts piano key presses from onPianoClick. Nothing in this class resets it, so once it
     * passes 10, every later press reaches mHandler.
     */
    int count = 0;
    boolean isExist = false;

    @Override
    public void onPianoClick(Piano.PianoKeyType keyType, Piano.PianoVoice voice, int group, int lightNum, ImageView tempImageView) {   //钢琴按键点击
        count++;
        // From the 11th press on, each press sends an empty message so mHandler restarts the hide
        // countdown; presses 1 to 10 do nothing here.
        if (count > 10) {
            Message message = new Message();
            if (mHandler != null)
                mHandler.sendMessage(message);
        }
    }

    @Override
    public void getWhiteBlackKey(ArrayList<PianoKey[]> whiteKey, ArrayList<PianoKey[]> blackKey) {
    }

    @Override
    public void onAdExposure(int index) {
        super.onAdExposure(index);

        // Both an ad exposure and a failed ad load make tv_title visible, so the title appears
        // whichever way the ad turns out.
        tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(int index) {
        super.onLoadFailed(index);
        Log.i("caonima", "nihaoma");
        tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseClick(int index) {
        super.onCloseClick(index);
    }

    @Override
    public void onAdClick(int index) {
        super.onAdClick(index);

    }

    @Override
    public void onLoaded(int index) {
        super.onLoaded(index);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {     //页面获得焦点后设置滚动位置
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, for example after returning from
            // PianoScoreActivity, and puts both bars back at 55. A changed value reaches
            // onProgressChanged, which scrolls the pianos to match.
            mSb.setProgress(55);
            mSbSocend.setProgress(55);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {        //拿掉标题栏创建
        // requestWindowFeature must be called before setContentView or Android throws; both window
        // calls here come before it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // From Android 10 on, recordings go to the app's own music folder; older versions use a
        // PianoRecord folder at the root of external storage. Both paths end with a slash for the
        // rename step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//            getExternalFilesDir(Environment.DIRECTORY_MUSIC)=storage/emulated/0/Android/data/包名/files/Music"
            PATH = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/PianoRecord/";
        } else
            PATH = Environment.getExternalStorageDirectory() + "/PianoRecord/";

        Log.e(TAG, "onCreate: 1");
        // Constructed before initView because initView registers this activity on it.
        recoderUtils = new AudioRecoderUtils();
        setContentView(R.layout.activity_main_test);
        Log.e(TAG, "onCreate: 2");
        // Both of these registrations are undone in onDestroy.
        NotificationCenter.defaultCenter().addObserver("NOTIFICATION_SUCCESSFUL", mobileNotification);
        EventBus.getDefault().register(this);

        initView();
        //广告视图初始化

        showBannerAd();
        //    判断是不是vip，自动签到用
        tv_title.setVisibility(View.VISIBLE);
        InitVipStatus();
        setListener();

        // 延迟滚动钢琴到进度条对应位置
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mPv.scroll(mSb.getProgress());
                mPvSecond.scroll(mSbSocend.getProgress());
            }
        }, 300);

        // The spinner is shown only while the application's piano data is still loading; the
        // listener set next closes it when loading finishes.
        if (!DemoApplication.isLoadFinish) {
            showLoadDialog();
        }
        DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(new OnPianoDataLoadFinishListener() {
            @Override
            public void onPianoDataLoadFinish() {
                closeLoadDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate and later actions set up: the event registrations, the blink
        // animation, both dialogs, an active recording, auto-play on both pianos, the
        // application's load listener and the countdown timer. Clearing the application listener
        // stops it from calling closeLoadDialog on this destroyed activity.
        EventBus.getDefault().unregister(this);
        CancelAnimator();
        closeRenameDialog();
        closeLoadDialog();
        if (recoderUtils != null)
            recoderUtils.cancelRecord();
        if (mPv != null) mPv.stopAutoPlay();
        if (mPvSecond != null) mPvSecond.stopAutoPlay();
        DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(null);

        destroyTimer();

        NotificationCenter.defaultCenter().removeObserver("NOTIFICATION_SUCCESSFUL", mobileNotification);
        super.onDestroy();
    }

    @Override
    protected void onStop() {        //activity stop时重置clickCount为0
        super.onStop();
        // The key-press counts kept by both pianos start from 0 again each time the screen stops.
        mPv.setClickCount(0);
        mPvSecond.setClickCount(0);
        Log.i("click", "clickCount sotp:" + mPv.getClickCount());
    }

    /**
     * Delivered on the main thread, so the banner container can be made visible directly when a
     * CloseHomeAdEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseHomeAdEvent event) {
        mContainerBannerView.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        // Returning false for every key leaves the event unconsumed, so keys other than back keep
        // their default handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStartRecord() {
        // Posts an empty task to the UI thread. Starting a recording changes nothing on screen
        // beyond what the record button's click handler already did.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    String recordFilePath = "";

    /**
     * Recorder callback, separate from the lifecycle onStop(). It keeps the finished file's path
     * for the rename step, stops the blinking and opens the dialog that asks for a new name.
     */
    @Override
    public void onStop(String filePath) {
        Log.d(TAG, "onStop: filePath=" + filePath);
        recordFilePath = filePath;
        CancelAnimator();
        //初始化dialog
        showRenameDialog();
    }

    /**
     * 初始化名称dialog
     */
    private void showRenameDialog() {
        // A new dialog is built for each recording, and etDirName, tvCancel and tvQueDing are
        // rebound to its views, so onClick reads the name from the dialog currently shown.
        dialogRename = new Dialog(this, R.style.CreateGroupDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dir_rename, null);

        etDirName = (EditText) dialogView.findViewById(R.id.etDirName);
        tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        tvQueDing = (TextView) dialogView.findViewById(R.id.tvQueDing);
        tvCancel.setOnClickListener(this);
        tvQueDing.setOnClickListener(this);
        dialogRename.setContentView(dialogView);

        Window dialogWindow = dialogRename.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets the centered dialog by 20 pixels on the vertical axis.
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
//      点击屏幕其他位置，对话框将不会关闭
        dialogRename.setCanceledOnTouchOutside(false);

        dialogRename.show();
    }

    /**
     * 释放编辑文件名称dialog
     */
    private void closeRenameDialog() {
        // The null and showing checks let onDestroy and the Cancel button call this whether or not
        // a rename dialog is open.
        if (dialogRename != null && dialogRename.isShowing()) {
            dialogRename.dismiss();
        }
    }

    /**
     * Opens a market page for the package id in clickUrl. When finalClickUrl is given, the intent
     * is limited to the app with that package name. An empty clickUrl returns at once, and any
     * exception, such as no app handling the market link, is swallowed.
     */
    private void openApplicationMarket(String clickUrl, String finalClickUrl, String openType) {
        try {
            //        打开应用商店的包名
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            String str = "market://details?id=" + clickUrl;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            if (!TextUtils.isEmpty(finalClickUrl))
                intent.setPackage(finalClickUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public String[] getAdType() {
        return new String[]{Constants.AdType.NATIVE_S,
                Constants.AdType.VIDEO, Constants.AdType.NATIVE_L,
                Constants.AdType.FLOAT, Constants.AdType.SPLASH,
                Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL,
                Constants.AdType.NATIVE_M};
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Handles both user drags and programmatic changes, since fromUser is not checked. Each
        // bar scrolls only its own piano, and the null checks cover progress changes that arrive
        // before initPianoView has assigned the pianos.
        switch (seekBar.getId()) {
            case R.id.sb:
                Log.d("jwl", "onProgressChanged: " + i);
                if (mPv != null)
                    mPv.scroll(i);
                break;
            case R.id.sb_socend:
                Log.d("jwl", "onProgressChanged: " + i);
                if (mPvSecond != null)
                    mPvSecond.scroll(i);
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
