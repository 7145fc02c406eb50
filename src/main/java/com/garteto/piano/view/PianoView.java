/*
 * The constructor builds the key objects once. initKeys gives them rectangles whenever the scale
 * or size changes, and onDraw and keyAt read those rectangles, with keyAt adding the scroll
 * offset. Touches go through press and release, which set a key's pressed state, sound it through
 * the shared AudioUtils and repaint. A song run goes through getAllImages, which gives each note
 * view the time it reaches the line, then showDrop or practice, which add the views and start
 * dropTick, then, for enjoy, autoPlay, which schedules presses against the same start time. All
 * timing uses uptime milliseconds on one main-thread handler, so stopAutoPlay cancels drops,
 * presses and releases alike.
 */
package com.garteto.piano.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.garteto.piano.Config;
import com.garteto.piano.LearnSongInfo;
import com.garteto.piano.PlayActivity;
import com.garteto.piano.PractiseActivity;
import com.garteto.piano.entity.AutoPlayEntity;
import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.listener.OnAutoScrollListener;
import com.garteto.piano.listener.OnGetWhiteBlackKey;
import com.garteto.piano.listener.OnLoadAudioListener;
import com.garteto.piano.listener.OnPianoAutoPlayListener;
import com.garteto.piano.listener.OnPianoItemListener;
import com.garteto.piano.listener.OnPianoListener;
import com.garteto.piano.utils.AudioUtils;
import com.garteto.piano.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 88-key keyboard, A0 to C8. Keys are numbered as MidiUtils numbers notes: group = MIDI octave,
 * white positions C..B = 0..6, black C#..A# = 0..4. A touch sounds the key and tells the listeners.
 * The view shows getLayoutWidth() pixels of the getPianoWidth() wide keyboard; scroll moves that window.
 * It also lets a song's notes fall onto their keys in a drop area, plays them, and ends the run.
 */
public class PianoView extends View {
    /**
     * MIDI numbers of A0 and C8; the constructor makes one key for each number in between, 88 in
     * all.
     */
    private static final int FIRST_KEY = 21;
    private static final int LAST_KEY = 108;
    /**
     * White keys among those 88; getPianoWidth multiplies this count by the white key width.
     */
    private static final int WHITE_KEY_COUNT = 52;
    private static final int WHITE_KEY_DP = 50;
    private static final int NOTE_HEIGHT_DP = 30;
    /** How long a note falls from the top of the drop area to the line, in ms. */
    private static final long FALL_TIME = 2000;
    /**
     * Delay between drop frames, about 60 frames a second.
     */
    private static final long FRAME_TIME = 16;
    /**
     * How long an auto-played key shows as pressed before it is released.
     */
    private static final long PRESS_TIME = 200;
    /** How far above the bottom of the drop area a note ends: PractiseActivity takes hits down to there. */
    private static final int END_MARGIN = 30;
    /**
     * Semitones above C of the white notes, so a note's index here is its position in the group;
     * BLACK_NOTES does the same for the black keys.
     */
    private static final int[] WHITE_NOTES = {0, 2, 4, 5, 7, 9, 11};
    private static final int[] BLACK_NOTES = {1, 3, 6, 8, 10};

    /**
     * For each group 0 to 8, the keys of one colour in pitch order, handed to OnGetWhiteBlackKey;
     * group 0 holds only A0, A#0 and B0, and group 8 only C8.
     */
    private final ArrayList<PianoKey[]> whiteKeys = new ArrayList<>();
    private final ArrayList<PianoKey[]> blackKeys = new ArrayList<>();
    /**
     * Every key in pitch order; initKeys relies on this order to place each black key after the
     * white keys below it.
     */
    private final List<PianoKey> allKeys = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioUtils audioUtils = AudioUtils.getInstance();

    private float widthScale = 1f;
    private int whiteKeyWidth;
    /**
     * Keys hit by touch since the caller last set the count; auto-played presses are not counted.
     */
    private int clickCount;

    private OnPianoListener pianoListener;
    private OnGetWhiteBlackKey onGetWhiteBlackKey;
    private OnAutoScrollListener autoScrollListener;
    private OnPianoAutoPlayListener autoPlayListener;
    private OnPianoItemListener onPianoItemListener;

    private RelativeLayout rlDropArea;
    /**
     * Distance in pixels from the top of the drop area down to the line; a note's top reaches it
     * at the note's time.
     */
    private int lineTop;
    /** The falling notes with the time, from the start of the run, at which each reaches the line. */
    private final Map<ImageView, Long> noteTimes = new LinkedHashMap<>();
    /**
     * Note views still in the drop area; dropTick removes each one once it passes the end.
     */
    private final List<ImageView> dropping = new ArrayList<>();
    private boolean practising;
    /**
     * Notes in the run, which divides the stored hits in showScore.
     */
    private int noteCount;
    /**
     * Uptime when the drop began, the zero point for noteTimes and for autoPlay's schedule.
     */
    private long startTime;

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int midi = FIRST_KEY; midi <= LAST_KEY; midi++) {
            // Example: MIDI 61 gives 61 % 12 = 1, which is not white, so black index 0 in group 61
            // / 12 - 1 = 4, that is C#4.
            int white = indexOf(WHITE_NOTES, midi % 12);
            allKeys.add(white >= 0 ? new PianoKey(Piano.PianoKeyType.WHITE, midi / 12 - 1, white, midi)
                    : new PianoKey(Piano.PianoKeyType.BLACK, midi / 12 - 1, indexOf(BLACK_NOTES, midi % 12), midi));
        }
        // The groups follow from the range: MIDI 21 falls in group 0 and 108 in group 8.
        for (int group = 0; group <= 8; group++) {
            whiteKeys.add(keysOf(group, Piano.PianoKeyType.WHITE));
            blackKeys.add(keysOf(group, Piano.PianoKeyType.BLACK));
        }
        // The height is still 0 here, so the key rectangles stay empty until onSizeChanged lays
        // them out again.
        initKeys();
    }

    private static int indexOf(int[] notes, int note) {
        for (int i = 0; i < notes.length; i++) {
            if (notes[i] == note) return i;
        }
        return -1;
    }

    private PianoKey[] keysOf(int group, Piano.PianoKeyType type) {
        List<PianoKey> keys = new ArrayList<>();
        for (PianoKey key : allKeys) {
            if (key.getGroup() == group && key.getType() == type) keys.add(key);
        }
        return keys.toArray(new PianoKey[0]);
    }

    /**
     * Lays the keys out for the current scale and height, then tells the listeners.
     */
    private void initKeys() {
        // The scale stretches every key: at scale 1.5 and density 2, 50 dp becomes 150 px.
        whiteKeyWidth = DensityUtils.dp2px(getContext(), WHITE_KEY_DP * widthScale);
        int height = getHeight();
        // Example: white keys 100 px wide give black keys 60 px wide.
        int blackWidth = whiteKeyWidth * 3 / 5;
        int whiteIndex = 0;
        for (PianoKey key : allKeys) {
            if (key.getType() == Piano.PianoKeyType.WHITE) {
                key.setAreaOfKey(new Rect[]{new Rect(whiteIndex * whiteKeyWidth, 0, (whiteIndex + 1) * whiteKeyWidth, height)});
                whiteIndex++;
            } else {
                // whiteIndex counts the white keys already placed, so the black key is centred on
                // the border after the last of them: with 100 px whites, A#0 after A0 spans 70 to
                // 130.
                int left = whiteIndex * whiteKeyWidth - blackWidth / 2;
                // Black keys reach down three fifths of the view's height.
                key.setAreaOfKey(new Rect[]{new Rect(left, 0, left + blackWidth, height * 3 / 5)});
            }
        }
        // The listeners hear of every layout, not only the first; during the constructor none of
        // them is set yet.
        if (onGetWhiteBlackKey != null) onGetWhiteBlackKey.getWhiteBlackKey(whiteKeys, blackKeys);
        if (pianoListener != null) pianoListener.onPianoInitFinish();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initKeys();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Whites are painted in the first pass and blacks in the second, so the blacks lie over
        // the whites they overlap.
        for (int pass = 0; pass < 2; pass++) {
            for (PianoKey key : allKeys) {
                boolean white = key.getType() == Piano.PianoKeyType.WHITE;
                if (white != (pass == 0)) continue;
                Rect area = key.getAreaOfKey()[0];
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(key.isPressed() ? (white ? Color.rgb(0x9f, 0xd3, 0xff) : Color.rgb(0x3d, 0x6f, 0xa8)) : (white ? Color.WHITE : Color.BLACK));
                canvas.drawRect(area, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(area, paint);
            }
        }
    }

    /**
     * The key under a point of the view, black keys first since they lie on top of the white ones.
     */
    private PianoKey keyAt(float x, float y) {
        // Touch points are in view coordinates and key rectangles in keyboard coordinates, so the
        // horizontal scroll is added; scroll only ever moves the view sideways.
        int contentX = (int) x + getScrollX();
        PianoKey found = null;
        for (PianoKey key : allKeys) {
            // A black key found after a white one replaces it, and a white key never replaces a
            // key already found, so the black key wins in either order.
            if (key.getAreaOfKey()[0].contains(contentX, (int) y)
                    && (found == null || key.getType() == Piano.PianoKeyType.BLACK)) {
                found = key;
            }
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index of the finger that changed, so a second finger that presses is read at its own
        // point.
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                PianoKey key = keyAt(event.getX(index), event.getY(index));
                if (key != null) {
                    // Counted only when a key is hit; a touch outside all keys is still consumed.
                    clickCount++;
                    press(key);
                    if (onPianoItemListener != null) onPianoItemListener.onPianoItemClick(key, audioUtils);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the key under the lifted finger is released; when no key is there, release
                // ignores the null.
                release(keyAt(event.getX(index), event.getY(index)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last finger up releases every key, including keys still held by fingers that
                // slid off them.
                for (PianoKey each : allKeys) release(each);
                return true;
            default:
                // Moves are consumed without changing any key, so sliding a finger does not play
                // the keys it passes.
                return true;
        }
    }

    private void press(PianoKey key) {
        key.setPressed(true);
        invalidate();
        // The sound plays first, then the listener gets the key's type, voice, group and position.
        audioUtils.playMusic(key);
        if (pianoListener != null) {
            pianoListener.onPianoClick(key.getType(), key.getVoice(), key.getGroup(), key.getPositionOfGroup(), null);
        }
    }

    private void release(PianoKey key) {
        // Keys that are not pressed are skipped, which avoids needless redraws.
        if (key != null && key.isPressed()) {
            key.setPressed(false);
            invalidate();
        }
    }

    /**
     * Null for a note outside A0..C8, or for any entry whose type, group and position match no
     * key.
     */
    private PianoKey findKey(AutoPlayEntity entity) {
        for (PianoKey key : allKeys) {
            if (key.getType() == entity.getType() && key.getGroup() == entity.getGroup()
                    && key.getPositionOfGroup() == entity.getPosition()) {
                return key;
            }
        }
        return null;
    }

    public void setSoundPollMaxStream(int maxStream) {
        audioUtils.setMaxStream(maxStream);
    }

    public void setPianoListener(OnPianoListener pianoListener) {
        this.pianoListener = pianoListener;
    }

    public void setOnGetWhiteBlackKey(OnGetWhiteBlackKey onGetWhiteBlackKey) {
        this.onGetWhiteBlackKey = onGetWhiteBlackKey;
    }

    /**
     * Loads the sounds unless they are loaded already, reporting to the listener.
     */
    public void setLoadAudioListener(OnLoadAudioListener loadAudioListener) {
        audioUtils.loadSounds(getContext(), loadAudioListener);
    }

    public void setAutoScrollListener(OnAutoScrollListener autoScrollListener) {
        this.autoScrollListener = autoScrollListener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener autoPlayListener) {
        this.autoPlayListener = autoPlayListener;
    }

    public void setOnPianoItemListener(OnPianoItemListener onPianoItemListener) {
        this.onPianoItemListener = onPianoItemListener;
    }

    public int getLayoutWidth() {
        return getWidth();
    }

    public int getPianoWidth() {
        // Full keyboard width, e.g. 52 × 100 px = 5200 px.
        return WHITE_KEY_COUNT * whiteKeyWidth;
    }

    /**
     * Moves the visible window: 0 shows the left end, 100 the right end.
     */
    public void scroll(int progress) {
        // Example: a 5200 px keyboard in a 1000 px view gives a range of 4200, and progress 50
        // scrolls to 2100. A view wider than the keyboard gets a range of 0 and never scrolls.
        int range = Math.max(0, getPianoWidth() - getLayoutWidth());
        // Progress of 100 or more lands exactly on the range; values below 0 are clamped to 0.
        scrollTo(progress >= 100 ? range : Math.max(0, (int) (progress / 100f * range)), 0);
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        // The keys are laid out again before the redraw; falling notes only follow after
        // reDrawDrop.
        initKeys();
        invalidate();
    }

    public void setReDraw(boolean reDraw) {
        if (reDraw) {
            initKeys();
            invalidate();
        }
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    /**
     * One note view per note whose key is on the keyboard, its tag that key.
     */
    public List<ImageView> getAllImages(List<AutoPlayEntity> entities) {
        // The previous run's times are dropped, so only views returned by this call can fall.
        noteTimes.clear();
        List<ImageView> imgs = new ArrayList<>();
        long time = 0;
        for (AutoPlayEntity entity : entities) {
            PianoKey key = findKey(entity);
            if (key != null) {
                ImageView img = new ImageView(getContext());
                img.setImageDrawable(new ColorDrawable(key.getType() == Piano.PianoKeyType.WHITE ? Color.rgb(0xff, 0x69, 0xa0) : Color.rgb(0x3d, 0x8b, 0xff)));
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                // The tag carries the key, so startDrop and reDrawDrop can size and place the view
                // from that key's rectangle.
                img.setTag(key);
                // Each note reaches the line FALL_TIME after the run starts plus the breaks of all
                // earlier entries, including entries with no key: breaks of 500 and 300 give 2000,
                // 2500 and 2800.
                noteTimes.put(img, time + FALL_TIME);
                imgs.add(img);
            }
            time += entity.getCurrentBreakTime();
        }
        return imgs;
    }

    /**
     * The area the notes fall in, as wide as the keyboard at once (its scroll view clamps a scroll
     * to its width), and the top of its line.
     */
    public void setRlDropArea(RelativeLayout rlDropArea, int lineTop) {
        this.rlDropArea = rlDropArea;
        this.lineTop = lineTop;
        // Both the layout width and the right edge are set, so the area is already full width
        // before the next layout pass.
        rlDropArea.getLayoutParams().width = getPianoWidth();
        rlDropArea.setRight(rlDropArea.getLeft() + getPianoWidth());
        rlDropArea.requestLayout();
    }

    /**
     * Places each falling note over its key again, after the keys changed their size.
     */
    public void reDrawDrop() {
        // Nothing needs moving before setRlDropArea has been called.
        if (rlDropArea == null) return;
        rlDropArea.getLayoutParams().width = getPianoWidth();
        for (ImageView img : dropping) {
            Rect area = ((PianoKey) img.getTag()).getAreaOfKey()[0];
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.leftMargin = area.left;
            params.width = area.width();
        }
        rlDropArea.requestLayout();
    }

    /** Enjoy: the notes fall and autoPlay plays them. */
    public void showDrop(List<ImageView> imgs) {
        startDrop(imgs, false);
    }

    /** Practise: the notes fall for the player; the run ends in the ScoreDialog. */
    public void practice(List<ImageView> imgs) {
        startDrop(imgs, true);
    }

    private void startDrop(List<ImageView> imgs, boolean practice) {
        // This cancels every pending callback on the handler, so any earlier drop or autoPlay ends
        // here; autoPlay therefore has to be called after showDrop, which also sets the startTime
        // that autoPlay schedules against.
        stopAutoPlay();
        practising = practice;
        noteCount = imgs.size();
        dropping.clear();
        dropping.addAll(imgs);
        // Example: at density 3 a note is 90 px tall.
        int noteHeight = DensityUtils.dp2px(getContext(), NOTE_HEIGHT_DP);
        for (ImageView img : imgs) {
            Rect area = ((PianoKey) img.getTag()).getAreaOfKey()[0];
            // Each note is as wide as its key and starts at the key's left edge; these keyboard
            // coordinates work because the drop area is as wide as the keyboard.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(area.width(), noteHeight);
            params.leftMargin = area.left;
            // Starts just above the area, hidden until its time; dropTick keeps it there until
            // then.
            img.setTranslationY(-noteHeight);
            rlDropArea.addView(img, params);
        }
        startTime = SystemClock.uptimeMillis();
        // The first frame runs at once, and later frames follow every FRAME_TIME.
        handler.post(dropTick);
    }

    /**
     * Moves every note to where its time puts it: at the line when its time comes. A note past the
     * end, where PractiseActivity takes no more hits on it, leaves the area and, in practise, goes to
     * PractiseActivity.keyEnd.
     */
    private final Runnable dropTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis() - startTime;
            Iterator<ImageView> iterator = dropping.iterator();
            while (iterator.hasNext()) {
                ImageView img = iterator.next();
                // The position is linear in time: the top of the area FALL_TIME before the note's
                // time, lineTop at that time, and falling on at the same speed afterwards.
                // Example: lineTop 800, note time 2000 and now 1000 give 800 - 1000 × 800 / 2000 =
                // 400. Each view must come from the latest getAllImages call, because its time is
                // looked up there.
                float y = lineTop - (noteTimes.get(img) - now) * lineTop / (float) FALL_TIME;
                // Notes that are not yet due stay clamped just above the area rather than far
                // above it.
                img.setTranslationY(Math.max(y, -img.getLayoutParams().height));
                if (y > rlDropArea.getHeight() - END_MARGIN) {
                    // Removed through the iterator, so the loop can go on over the rest.
                    iterator.remove();
                    rlDropArea.removeView(img);
                    if (practising && PractiseActivity.mInstance != null) PractiseActivity.mInstance.keyEnd(img);
                }
            }
            // Ticks stop by themselves once the last note has left; in enjoy mode nothing more
            // follows.
            if (!dropping.isEmpty()) {
                handler.postDelayed(this, FRAME_TIME);
            } else if (practising) {
                showScore();
            }
        }
    };

    /**
     * Plays the notes as they reach the line, keeping each key in view, and ends in the PlayDialog.
     */
    public void autoPlay(List<AutoPlayEntity> entities, Config.PlayMode mode, final LearnSongInfo learnSongInfo, final int sheetShu) {
        if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayStart();
        // Starts at FALL_TIME and adds the same breaks as getAllImages, so each key sounds as its
        // note reaches the line.
        long time = FALL_TIME;
        for (AutoPlayEntity entity : entities) {
            final PianoKey key = findKey(entity);
            if (key != null) {
                // Scheduled on the uptime clock against startTime, so a late call to autoPlay does
                // not shift the notes relative to their drops.
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        keepInView(key);
                        press(key);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                release(key);
                            }
                        }, PRESS_TIME);
                    }
                }, startTime + time);
            }
            // Notes with no key still advance the time, which keeps later notes in step with
            // getAllImages.
            time += entity.getCurrentBreakTime();
        }
        // Runs after the last entry's break, so the dialog waits for the song's final rest.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayEnd();
                showPlayDialog(learnSongInfo, sheetShu);
            }
        }, startTime + time);
    }

    private void keepInView(PianoKey key) {
        Rect area = key.getAreaOfKey()[0];
        int range = getPianoWidth() - getLayoutWidth();
        // Acts only when the keyboard is wider than the view and the key lies at least partly
        // outside the visible window.
        if (range > 0 && (area.left < getScrollX() || area.right > getScrollX() + getLayoutWidth())) {
            // The progress that would centre the key: a 1000 px view, a range of 4200 and a key
            // centre of 3050 give (3050 - 500) × 100 / 4200 = 60, clamped to 0..100.
            int progress = Math.min(100, Math.max(0, (area.centerX() - getLayoutWidth() / 2) * 100 / range));
            if (autoScrollListener != null) autoScrollListener.autoScrollListener(progress);
            // This only reports the progress; the scrolling itself is left to the listener, and to
            // PlayActivity when it hosts this view.
            if (getContext() == PlayActivity.mInstance) PlayActivity.mInstance.autoScrollPiano(progress);
        }
    }

    /**
     * Follows the player's drag of the seek bar in practise.
     */
    public void toAutoMovePiano(int progress) {
        scroll(progress);
    }

    public void stopAutoPlay() {
        // Removes every pending callback, including dropTick and any key releases still waiting.
        handler.removeCallbacksAndMessages(null);
    }

    private void showPlayDialog(final LearnSongInfo learnSongInfo, final int sheetShu) {
        final Activity activity = (Activity) getContext();
        // No dialog is shown over an activity that is closing.
        if (activity.isFinishing()) return;
        new PlayDialog(activity).setOnClickPractiseListener(new PlayDialog.OnClickPractiseListener() {
            @Override
            public void onClickPractise(DialogInterface dialog) {
                dialog.dismiss();
                Intent intent = new Intent(activity, PractiseActivity.class);
                intent.putExtra("sheet", learnSongInfo);
                intent.putExtra("sheetShu", sheetShu);
                activity.startActivity(intent);
                // The play screen closes, so the practise screen replaces it.
                activity.finish();
            }
        }).setOnClickAgainListener(new PlayDialog.OnClickAgainListener() {
            @Override
            public void onClickAgainListener(DialogInterface dialog) {
                dialog.dismiss();
                // Playing again is left to the listener.
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayAgain();
            }
        }).setOnClickCancelListener(new PlayDialog.OnClickCancelListener() {
            @Override
            public void onClickCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The run's score out of 100 from the judged hits PractiseActivity stored (10 a perfect note),
     * a star per 20 points, and the song's best score kept under its midi name.
     */
    private void showScore() {
        Activity activity = (Activity) getContext();
        // The listener hears of the end even when no score is shown.
        if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayEnd();
        // An empty run shows no score, which also keeps noteCount from dividing by zero.
        if (activity.isFinishing() || noteCount == 0) return;
        // Example: a stored 150 over 20 notes gives 150 × 10 / 20 = 75.
        float score = activity.getSharedPreferences("score", Context.MODE_PRIVATE).getFloat("deductMarks", 0) * 10 / noteCount;
        LearnSongInfo song = PractiseActivity.mInstance.getLearnSongInfo();
        // Only a higher score replaces the song's stored best; a first run beats the default 0
        // unless it scores 0.
        if (score > SPUtils.getInstance().getFloat(song.getMidi(), 0)) {
            SPUtils.getInstance().put(song.getMidi(), score);
        }
        ScoreDialog dialog = new ScoreDialog(activity);
        dialog.setOnClickAgainListener(new ScoreDialog.OnClickAgainListener() {
            @Override
            public void onClickAgain(DialogInterface dialog) {
                dialog.dismiss();
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayAgain();
            }
        });
        dialog.setOnClickCancelListener(new ScoreDialog.OnClickCancelListener() {
            @Override
            public void onClickCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setScore(score);
        // A star for every 20 points: 75 gives 3.75 stars.
        dialog.setStar(score / 20);
    }
}
