/*
 * Shows a piano keyboard and plays a song's MIDI as note images falling onto a hit line; tapping
 * the matching key while a note is near the line breaks it and advances the progress bar. onCreate
 * sets up the views and, once the application's piano data is loaded, reads the song from the
 * intent and parses its MIDI. It then posts message 1, which after two seconds runs autoPlay to
 * build the notes and start the PianoView. The seek bar is the single scroll control: its 0..100
 * progress drives both PianoView.scroll and the HorizontalScrollView through scroll(). onDestroy
 * drops the pending start, stops playback and clears the static instance and the load listener.
 */
package com.garteto.piano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.entity.AutoPlayEntity;
import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.fireworkanim.BezierFireworkAnim;
import com.garteto.piano.listener.OnAutoScrollListener;
import com.garteto.piano.listener.OnGetWhiteBlackKey;
import com.garteto.piano.listener.OnLoadAudioListener;
import com.garteto.piano.listener.OnPianoAutoPlayListener;
import com.garteto.piano.listener.OnPianoDataLoadFinishListener;
import com.garteto.piano.listener.OnPianoListener;
import com.garteto.piano.utils.MidiUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.PianoView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity implements OnPianoListener,
        OnGetWhiteBlackKey, View.OnClickListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener, OnAutoScrollListener, OnPianoAutoPlayListener {
    /**
     * Twelve pitch names in ascending semitone order starting at C.
     */
    public static final String[] NOTE_NAMES = {"C", "C#", "D", "D#", "E", "F",
            "F#", "G", "G#", "A", "A#", "B"};
    private static final String TAG = "nihaoma";
    /**
     * Static handle set in onCreate and cleared in onDestroy only when it still points to this
     * activity, so a newer instance's reference is kept.
     */
    public static PlayActivity mInstance = null;
    public RelativeLayout rlDropArea;
    private ImageView mIvBack;
    private List<ImageView> imgs;
    private SeekBar mSb;
    private PianoView mPv;
    private Button mIvBigger, mIvSmaller;
    private ArrayList<AutoPlayEntity> midiParseList;
    /**
     * Key width scale handed to the PianoView; the zoom buttons move it in steps of 0.05, starting
     * from 0.55.
     */
    private float widthScale = 0.55f;
    private ProgressBar progress_bar;
    private BezierFireworkAnim bezierFireworkAnim;
    private TextView tv_play;
    /**
     * Read from the intent, passed on to PianoView.autoPlay and forwarded unchanged to
     * PractiseActivity.
     */
    private int sheetShu = 0;
    private LearnSongInfo learnSongInfo;
    private HorizontalScrollView scrollView;
    private int size;
    /**
     * sign is 1 after the first start and 2 after a replay; type comes from the song info.
     */
    private int sign = 1, type = 1;
    /**
     * Number of notes hit so far; it is the progress bar value, while size is the total number of
     * notes and the bar's max.
     */
    private int currentSize = 0;
    private MaterialDialog mDialog;
    private Button mIvMusic;
    private TextView tv_title;
    private View mLine;
    private LinearLayout mContainerBannerView;

    @Override
    public String[] getAdType() {
        return new String[]{Constants.AdType.NATIVE_S,
                Constants.AdType.VIDEO,
                Constants.AdType.NATIVE_L,
                Constants.AdType.FLOAT,
                Constants.AdType.SPLASH,
                Constants.AdType.BANNER,
                Constants.AdType.INTERSTITIAL,
                Constants.AdType.NATIVE_M};
    }

    /**
     * Message 1 starts autoPlay on the main thread; it is always sent with a 2000 ms delay and
     * removed in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAutoPlayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                autoPlay();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        mInstance = this;
        initView();
        // When the application hasn't finished loading piano data, a blocking dialog is shown and
        // MIDI parsing waits for the load-finished callback; otherwise parsing starts at once.
        if (!DemoApplication.isLoadFinish) {
            showLoadDialog();
            DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(new OnPianoDataLoadFinishListener() {
                @Override
                public void onPianoDataLoadFinish() {
                    closeLoadDialog();
                    initMidiParseList();
                }
            });
        } else {
            initMidiParseList();
        }
        adRelated();

    }

    @Override
    public ViewGroup getBannerView() {
        // Looked up once and then cached for later calls.
        if (mContainerBannerView == null) {
            mContainerBannerView = findViewById(R.id.banner_view_container);

        }
        return mContainerBannerView;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public void onCloseClick(int value) {
        super.onCloseClick(value);
    }

    @Override
    public void onLoaded(int value) {
        super.onLoaded(value);
    }

    @Override
    public void onAdClick(int value) {
        super.onAdClick(value);
    }

    @Override
    public void onLoadFailed(int value) {
        super.onLoadFailed(value);
    }

    @Override
    public void onAdExposure(int value) {
        super.onAdExposure(value);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        progress_bar = findViewById(R.id.progress_bar);
        bezierFireworkAnim = new BezierFireworkAnim(this);
        mSb = (SeekBar) findViewById(R.id.sb);
        mSb.setOnSeekBarChangeListener(this);
        mIvBigger = (Button) findViewById(R.id.iv_bigger);
        mIvBigger.setOnClickListener(this);
        mIvSmaller = (Button) findViewById(R.id.iv_smaller);
        mIvSmaller.setOnClickListener(this);
        initPianoView();
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mIvMusic = (Button) findViewById(R.id.iv_music);
        mIvMusic.setOnClickListener(this);
        scrollView = (HorizontalScrollView) findViewById(R.id.sl);
        rlDropArea = (RelativeLayout) findViewById(R.id.rlDropArea);
        mLine = findViewById(R.id.line);
        // Returning true consumes every touch, so the user can't drag the keyboard; only the seek
        // bar moves it through scroll().
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_play = findViewById(R.id.tv_play);
        tv_play.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
    }

    private void adRelated() {
        // The banner shows unless the stored flag is true; a missing flag reads as false.
        boolean isClosePlayBanner = (boolean) SharedPreferencesUtils.get(this, "isClosePlayBanner", false);
        if (!isClosePlayBanner) {
            showBannerAd();
        }
    }


    private void initPianoView() {
        mPv = (PianoView) findViewById(R.id.pv);
        mPv.setOnClickListener(this);
        mPv.setPianoListener(this);
        mPv.setAutoPlayListener(this);
        mPv.setOnGetWhiteBlackKey(this);
        mPv.setLoadAudioListener(this);
        mPv.setAutoScrollListener(this);
        // Aligns the keyboard with the seek bar's current value from the start.
        mPv.scroll(mSb.getProgress());
    }

    private void initMidiParseList() {

        // Precondition: the intent must carry a LearnSongInfo under "sheet" and an int under
        // "sheetShu"; a missing "sheetShu" fails while unboxing to int.
        if (getIntent() != null) {
            learnSongInfo = (LearnSongInfo) getIntent().getSerializableExtra("sheet");
            sheetShu = (int) getIntent().getSerializableExtra("sheetShu");
            type = learnSongInfo.getType();
        }
        tv_title.setText(learnSongInfo.getName());
        Log.i("piano", learnSongInfo.getMidi() + "\t\t" + learnSongInfo.getName());
        midiParseList = MidiUtils.getMidiParse(this, learnSongInfo.getMidi());
        // A null or empty parse shows the failure toast and returns before autoplay is scheduled,
        // so nothing is played.
        if (midiParseList == null || midiParseList.size() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.jiazaishibai), Toast.LENGTH_SHORT).show();
            return;
        }
        mPv.setWidthScale(widthScale);
        mPv.requestLayout();
        mPv.postInvalidate();
        // Autoplay begins two seconds later through the handler, giving the PianoView time to lay
        // out with the new scale.
        mAutoPlayHandler.sendEmptyMessageDelayed(1, 2000);
        sign = 1;
    }


    private void autoPlay() {
        // Builds one image per note to drop; an empty result ends with the failure toast.
        imgs = mPv.getAllImages(midiParseList);
        if (imgs.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.jiazaishibai), Toast.LENGTH_SHORT).show();
            return;
        }
        // The hit count is reset and the bar's max set to the note count, e.g. 40 notes give a bar
        // from 0 to 40.
        currentSize = 0;
        size = imgs.size();
        progress_bar.setMax(size);
        progress_bar.setProgress(currentSize);
        // Old drop views are removed first so a replay doesn't stack new notes on top of the
        // previous run's.
        rlDropArea.removeAllViews();
        // The line's top is handed over as the hit position the falling notes are measured
        // against.
        mPv.setRlDropArea(rlDropArea, mLine.getTop());
        mPv.showDrop(imgs);
        mPv.autoPlay(midiParseList, Config.PlayMode.play, learnSongInfo, sheetShu);
        mPv.scroll(mSb.getProgress());
        scroll(mSb.getProgress());
        // 将滚动条定位到音符所在范围的中间
        float min = 0;
        float max = 0;
        if (imgs != null && imgs.size() > 0) {
            max = ((PianoKey) imgs.get(0).getTag()).getAreaOfKey()[0].centerX();
            min = ((PianoKey) imgs.get(0).getTag()).getAreaOfKey()[0].centerX();
            for (int i = 0; i < imgs.size(); i++) {
                int left = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].left;
                float right = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].right;
                if (right > max) {
                    max = right;
                }
                if (left < min) {
                    min = left;
                }
            }
        }
        Log.d("devon", "max===" + max + "---min===" + min + "-------" + Math.round((max + min - dpToPx(50)) / 2 * 100 / mPv.getPianoWidth()));
        // Centres the notes' span less 100 dp, as a percentage of piano width: min 400, max 1200,
        // dpToPx(100) 200 and width 3500 give round((1600-200)/2*100/3500) = 20; when that changes
        // the value, onProgressChanged scrolls both views.
        mSb.setProgress(Math.round((max + min - dpToPx(100)) / 2 * 100 / mPv.getPianoWidth()));

    }

    @Override
    public void getWhiteBlackKey(ArrayList<PianoKey[]> whiteKeys,
                                 ArrayList<PianoKey[]> blackKeys) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_play:
                toPractiseSongs();
                break;
            case R.id.iv_bigger:
                //放大
                if (widthScale <= 0.95) {
                    widthScale += 0.05;
                    mPv.setWidthScale(widthScale);
                    mPv.requestLayout();
                    mPv.postInvalidate();
                    mPv.scroll(mSb.getProgress());
                    scroll(mSb.getProgress());
                }
                break;
            case R.id.iv_smaller:
                //缩小
                if (widthScale >= 0.55) {
                    widthScale -= 0.05;
                    mPv.setWidthScale(widthScale);
                    mPv.requestLayout();
                    mPv.postInvalidate();
                    mPv.scroll(mSb.getProgress());
                    scroll(mSb.getProgress());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    /**
     * Hands the same song and sheetShu to PractiseActivity, then finishes so this screen isn't
     * left on the back stack.
     */
    private void toPractiseSongs() {
        Intent intent = new Intent(this, PractiseActivity.class);
        intent.putExtra("sheet", learnSongInfo);
        intent.putExtra("sheetShu", sheetShu);
        startActivity(intent);
        finish();
    }

    /**
     * Shows an indeterminate progress dialog the user can't cancel; mDialog keeps it so
     * closeLoadDialog can dismiss it.
     */
    private void showLoadDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.zhenzaijiazai));
        builder.progress(true, 0);
        builder.cancelable(false);
        mDialog = builder.show();
    }

    @Override
    public void loadPianoAudioStart() {
        // 开始加载
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.zhenzaijiazai));
        builder.progress(true, 0);
        builder.cancelable(false);
        mDialog = builder.show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {

    }

    @Override
    public void loadPianoAudioFinish() {
        // 加载完成
        closeLoadDialog();
    }

    @Override
    public void loadPianoAudioError(Exception e) {
        // 加载失败

        Toast.makeText(getApplicationContext(), getString(R.string.chushihua), Toast.LENGTH_SHORT).show();
        closeLoadDialog();
    }

    public void closeLoadDialog() {
        // Does nothing when no dialog was shown or it is already gone, so it can be called more
        // than once.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, int positionOfGroup, ImageView piano) {
        // Only the first falling note on the same group and position as the pressed key is
        // checked. It counts as a hit when its y lies within 60 px of the line top: with the line
        // at 800, a note at 770 breaks and one at 700 doesn't, and the search still stops there.
        if (imgs != null && imgs.size() > 0) {
            boolean flag = false;
            for (ImageView item : imgs) {
                if (flag == false) {
                    PianoKey pianoKey = (PianoKey) item.getTag();
                    if (group == pianoKey.getGroup() && positionOfGroup == pianoKey.getPositionOfGroup()) {
                        if (mLine.getTop() - 60 <= item.getY() && item.getY() <= mLine.getTop() + 60) {
                            redBroken(item, pianoKey.getType());
                            bezierFireworkAnim.startAnim(item, pianoKey.getType() == Piano.PianoKeyType.WHITE);
                            Log.d("abc", "onPianoItemClick: " + item.getHeight());
                        }
                        flag = true;
                        // The break also ends the for-each right after redBroken has removed the
                        // item from imgs, so the loop never steps on over the changed list.
                        break;
                    }
                }
            }
        }

    }

    /**
     * Counts a hit, swaps the note to the break animation (red for a white key, blue for a black
     * one) and removes it from imgs so the same note can't be hit twice.
     */
    private void redBroken(ImageView item, Piano.PianoKeyType type) {
        currentSize++;
        progress_bar.setProgress(currentSize);
        item.setImageResource(type == Piano.PianoKeyType.WHITE ? R.drawable.broken_red : R.drawable.broken_blue);
        AnimationDrawable anim = (AnimationDrawable) item.getDrawable();
        anim.start();
        imgs.remove(item);
    }

    /**
     * A replay repeats the first start: the scale is applied again and autoPlay is scheduled after
     * two seconds, with sign set to 2.
     */
    @Override
    public void onPianoAutoPlayAgain() {
        mPv.setWidthScale(widthScale);
        mPv.requestLayout();
        mPv.postInvalidate();
        mAutoPlayHandler.sendEmptyMessageDelayed(1, 2000);
        sign = 2;
    }

    @Override
    public void onPianoInitFinish() {
        mPv.reDrawDrop();
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

        // Both scrolls take the same progress, so the drawn keyboard and the scroll view stay in
        // step.
        mPv.scroll(progress);
        scroll(progress);
        Log.d("devon", "progress---" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen ends the activity, so onDestroy's cleanup follows each stop.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and stops auto play, a pending start included, before the activity
        // is torn down.
        closeLoadDialog();
        // Removes a start that is still pending, so autoPlay can't run after teardown.
        mAutoPlayHandler.removeMessages(1);
        if (mPv != null) {
            mPv.stopAutoPlay();
        }
        DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(null);
        if (mInstance == this) mInstance = null;
        super.onDestroy();
    }

    /**
     * Maps 0..100 to a pixel offset across (piano width - visible width). A piano of 3000 px in a
     * 1000 px view at progress 25 scrolls to 500; 0 and 100 are set exactly so the ends aren't
     * lost to int truncation.
     */
    public void scroll(int progress) {
        if (progress != 0 && progress != 100) {
            progress = (int) (progress / 100f * (mPv.getPianoWidth() - mPv.getLayoutWidth()));
        } else if (progress == 100) {
            progress = mPv.getPianoWidth() - mPv.getLayoutWidth();
        } else {
            progress = 0;
        }
        scrollView.scrollTo(progress, 0);
    }

    /**
     * Scales by the screen's horizontal physical dpi over 160 rather than the display density,
     * e.g. 320 xdpi turns 100 dp into 200 px.
     */
    private int dpToPx(int dpValue) {
        float scale = getResources().getDisplayMetrics().xdpi;
        return Math.round(dpValue * (scale / DisplayMetrics.DENSITY_DEFAULT));
    }

    private int pxToDp(int pxValue) {
        float scale = getResources().getDisplayMetrics().xdpi;
        return Math.round(pxValue * (DisplayMetrics.DENSITY_DEFAULT / scale));
    }

    @Override
    public void autoScrollListener(int scrollX) {
        Log.d("abc", "autoScrollListener: " + scrollX);
    }

    @Override
    public void onPianoAutoPlayStart() {

    }

    @Override
    public void onPianoAutoPlayEnd() {

    }

    /**
     * Moving the seek bar scrolls through onProgressChanged; the null check skips calls that come
     * before initView has run.
     */
    public void autoScrollPiano(int progress) {
        if (mSb != null)
            mSb.setProgress(progress);
    }
}
