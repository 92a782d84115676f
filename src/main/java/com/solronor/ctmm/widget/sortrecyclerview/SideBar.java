/*
 * Draws the 27 entries A to Z and "#" in equal-height rows down the view and maps touches to those
 * rows. While the finger is down, each move into a new row highlights it, reports its letter to
 * the listener and shows it in the dialog TextView. Lifting or cancelling clears the highlight and
 * hides the dialog. Both the listener and the dialog may be absent.
 */
package com.solronor.ctmm.widget.sortrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：手指按住或滑过某个字母时回调该字母，并在中间的提示框里显示它
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetter(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView letterDialog;
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示当前字母的提示框
     */
    public void setTextView(TextView textView) {
        this.letterDialog = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Centres the text in its row by placing the baseline half of ascent plus descent
            // below the row's middle. A 40 px row with ascent -11 and descent 3 gives 20 + 4 = 24
            // for the first letter.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch height is mapped to a row. For example, y 100 in a 540 px view gives
        // 100/540*27, truncated to 5, which is "F"; touches well above or below the view fall
        // outside 0..26.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (letterDialog != null) {
                    letterDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Staying in the same row or touching outside the letters changes nothing, so the
                // listener hears each letter once per entry into its row.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetter(LETTERS[index]);
                    }
                    if (letterDialog != null) {
                        letterDialog.setText(LETTERS[index]);
                        letterDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the move and up events coming after the down.
        return true;
    }
}
