/*
 * A wheel picker built on a vertical ScrollView that holds one column of single-line TextViews.
 * setItems adds `offset` blank rows above and below the items, so the first and last items can
 * still reach the middle row. It also sizes the view to exactly 2*offset+1 rows. A scroll offset
 * of index*itemHeight puts item `index` in the middle row. While scrolling, onScrollChanged
 * darkens whichever row is nearest the middle. When a touch ends, a polling Runnable waits for the
 * scroll to stop, stores `selection` and snaps to that row. onDraw draws two lines that frame the
 * middle row.
 */
package com.solronor.ctmm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下滑动选择一项，停止时自动对齐到最近的一项。
 * offset为选中项上下各显示的项数，setSeletion和getSeletedIndex的下标都对应setItems传入的列表
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private final LinearLayout container;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    /**
     * Number of blank padding rows. The rows are built inside setItems, so call setOffset before
     * setItems.
     */
    private int offset = 1;
    /**
     * Index into items. Before setItems it can hold an unclamped value from setSeletion, which
     * setItems clamps later.
     */
    private int selection;
    /**
     * Height of one row in pixels. It stays 0 until setItems has measured a row, and every scroll
     * calculation is skipped while it is 0.
     */
    private int itemHeight;
    /**
     * Scroll offset seen at the previous poll. An unchanged value means the scroll or fling has
     * stopped.
     */
    private int lastScrollY;

    // 手指离开后每隔50ms检查一次是否停止滚动，停止后对齐到最近的一项
    private final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) {
                return;
            }
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                // The view is still moving, for example during a fling, so check again in 50ms.
                postDelayed(this, 50);
                return;
            }
            // Example with itemHeight 100: scrollY 260 gives 2.6, which rounds to 3. The result is
            // then clamped to the last item index.
            int index = Math.round(scrollY / (float) itemHeight);
            selection = Math.max(0, Math.min(items.size() - 1, index));
            smoothScrollTo(0, selection * itemHeight);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Over-scroll is disabled so scrollY stays between 0 and the content height.
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and onDraw
        // draws the separator lines.
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        // Every row has the same text size, padding and single line, so the height of one row is
        // used for all of them.
        TextView first = (TextView) container.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Example: itemHeight 100 and offset 1 give 300px, which shows three rows. The height
            // is only set once the view has layout params from its parent.
            params.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(params);
        }
        // For an empty list, min(-1, selection) is negative, so the max() makes it 0.
        selection = Math.max(0, Math.min(items.size() - 1, selection));
        updateItemColors(selection);
        // Scrolling is deferred until after layout, because ScrollView clamps scrollTo against
        // child views that have not been laid out yet.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selection * itemHeight);
            }
        });
    }

    /**
     * 设置选中项（setItems之前或之后调用都可以）
     */
    public void setSeletion(int position) {
        // Kept unclamped when there are no rows yet, so setItems can clamp it and scroll to it
        // later.
        selection = position;
        if (itemHeight > 0 && !items.isEmpty()) {
            selection = Math.max(0, Math.min(items.size() - 1, position));
            smoothScrollTo(0, selection * itemHeight);
        }
    }

    /**
     * Updated only when the wheel snaps after a touch, or by setSeletion and setItems. It does not
     * change while the wheel is being dragged.
     */
    public int getSeletedIndex() {
        return selection;
    }

    private TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // 12dp of padding on every side, converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(COLOR_NORMAL);
        return textView;
    }

    /**
     * `index` is an item index. Its row is the child at index + offset, because of the blank rows
     * above it.
     */
    private void updateItemColors(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index + offset ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // The row nearest the middle is darkened on every scroll step, before any snap
            // happens.
            updateItemColors(Math.round(t / (float) itemHeight));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a released or cancelled touch starts polling. super still handles the fling that
        // follows.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Removing any pending check first keeps only one poller running.
            removeCallbacks(scrollStopChecker);
            postDelayed(scrollStopChecker, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight > 0) {
            // 选中区域上下的两条分隔线
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
