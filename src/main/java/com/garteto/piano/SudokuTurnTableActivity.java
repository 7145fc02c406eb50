/*
 * Builds its nine cells as TextViews in code; the centre cell starts a draw. The lottery count and
 * the gold total are read and written through SharedPreferencesUtils.
 */
package com.garteto.piano;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.piano.event.ChangeGoldEvent;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.WinningHintDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

/**
 * Nine-cell lottery: eight prize cells round the start cell. A draw spends one of "lottery_count"
 * and grants a random cell: gold, or one of WinningHintDialog's rewards. "我的金币" opens MyGoldActivity.
 */
public class SudokuTurnTableActivity extends AppCompatActivity {
    /** Prizes clockwise from the top left: gold amounts, or -type for a WinningHintDialog reward. */
    private static final int[] PRIZES = {10, -1, 20, -2, 50, -3, 30, 100};
    /** Grid cell of each prize, clockwise round the centre. */
    private static final int[] CELLS = {0, 1, 2, 5, 8, 7, 6, 3};
    private final Random random = new Random();
    /**
     * Grid cells in row-major 3x3 order: index 4 is the centre, which holds the draw button rather
     * than a prize.
     */
    private final TextView[] cells = new TextView[9];
    private TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sudoku_turntable);
        tvCount = findViewById(R.id.tv_lottery_count);
        GridLayout grid = findViewById(R.id.gl_turntable);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(this);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setMinHeight((int) (80 * getResources().getDisplayMetrics().density));
            // Copying the min height makes each cell an 80 dp square.
            cells[i].setMinWidth(cells[i].getMinHeight());
            grid.addView(cells[i]);
        }
        for (int i = 0; i < PRIZES.length; i++) {
            // A positive prize shows its gold amount; a negative one picks a reward label, so -1
            // gives the first label and -3 the third.
            cells[CELLS[i]].setText(PRIZES[i] > 0 ? PRIZES[i] + "金币" : new String[]{"VIP特权", "去首页广告", "优惠券"}[-PRIZES[i] - 1]);
        }
        cells[4].setText("抽奖");
        cells[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draw();
            }
        });
        // -1 matches no cell, so only the centre gets its own colour and all prize cells stay
        // grey.
        highlight(-1);
        showCount();
        findViewById(R.id.tv_my_gold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SudokuTurnTableActivity.this, MyGoldActivity.class));
            }
        });
    }

    private void draw() {
        int count = (int) SharedPreferencesUtils.get(this, "lottery_count", 0);
        if (count <= 0) {
            Toast.makeText(this, "抽奖次数已用完", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is spent before the prize is picked, and showCount refreshes the label at
        // once.
        SharedPreferencesUtils.put(this, "lottery_count", count - 1);
        showCount();
        // Each of the eight prizes is equally likely; for example index 4 is 50 gold, shown in
        // cell 8 at the bottom right.
        int prize = random.nextInt(PRIZES.length);
        highlight(CELLS[prize]);
        if (PRIZES[prize] > 0) {
            // Adds the prize to the stored total, then ChangeGoldEvent tells EventBus subscribers
            // that the gold has changed.
            SharedPreferencesUtils.put(this, "gold", (int) SharedPreferencesUtils.get(this, "gold", 0) + PRIZES[prize]);
            EventBus.getDefault().post(new ChangeGoldEvent());
            Toast.makeText(this, "获得" + PRIZES[prize] + "金币", Toast.LENGTH_SHORT).show();
        } else {
            // Negating the prize gives the reward type, 1 to 3, that the dialog takes.
            new WinningHintDialog(this, -PRIZES[prize]).show();
        }
    }

    private void highlight(int selected) {
        for (int i = 0; i < cells.length; i++) {
            cells[i].setBackgroundColor(i == selected ? Color.rgb(0xff, 0xb3, 0x00) : i == 4 ? Color.rgb(0xff, 0x69, 0xa0) : Color.rgb(0xee, 0xee, 0xee));
        }
    }

    private void showCount() {
        tvCount.setText("剩余抽奖次数：" + SharedPreferencesUtils.get(this, "lottery_count", 0));
    }
}
