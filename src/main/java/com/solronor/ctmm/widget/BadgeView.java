/*
 * Draws an unread-count pill in the top-right corner of a target view by adding a BadgeDrawable to
 * the target's overlay. A static weak map keeps one badge per target, and a new BadgeView removes
 * the previous badge's drawable and layout listener. The layout listener recomputes the bounds
 * whenever the target lays out again. setBadgeText and hideBadge change the drawable's text and
 * shown flag, then invalidate the target.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 未读数角标：画在目标控件右上角（目标控件的overlay层），数量为0时不显示
 */
public class BadgeView {

    // 每个目标控件只保留一个角标，重复创建时替换旧的
    private static final Map<View, WeakReference<BadgeView>> attachedBadges = new WeakHashMap<>();

    private final View target;
    private final BadgeDrawable drawable;
    /**
     * Keeps the badge anchored to the right edge after each layout, which also corrects bounds
     * computed before the target had a width.
     */
    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateBounds();
        }
    };

    public BadgeView(Context context, View target) {
        this.target = target;
        this.drawable = new BadgeDrawable(context.getResources().getDisplayMetrics().density);
        // WeakHashMap drops the entry once the target view itself is collected.
        WeakReference<BadgeView> oldRef = attachedBadges.put(target, new WeakReference<>(this));
        BadgeView old = oldRef == null ? null : oldRef.get();
        if (old != null) {
            // The old drawable and listener are removed so two badges never draw on or track the
            // same view.
            target.getOverlay().remove(old.drawable);
            target.removeOnLayoutChangeListener(old.layoutListener);
        }
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * 显示未读数，超过99显示99+，小于等于0时隐藏
     */
    public void setBadgeText(int count) {
        if (count <= 0) {
            hideBadge();
            return;
        }
        // Example: 5 shows "5" and 100 shows "99+".
        drawable.text = count > 99 ? "99+" : String.valueOf(count);
        drawable.shown = true;
        updateBounds();
    }

    public void hideBadge() {
        drawable.shown = false;
        // The drawable stays in the overlay; clearing shown makes the redraw skip it.
        target.invalidate();
    }

    private void updateBounds() {
        // Height is 16 dp and width at least that, so one digit draws a circle and longer text a
        // pill. At density 2 the height is 32 px, and the width is the text width plus 16 px
        // whenever that is larger.
        int height = (int) (drawable.density * 16);
        int width = Math.max(height, (int) (drawable.textPaint.measureText(drawable.text) + drawable.density * 8));
        // Before layout getWidth() is 0, so the bounds lie left of the view until the layout
        // listener recomputes them.
        int right = target.getWidth();
        drawable.setBounds(right - width, 0, right, height);
        target.invalidate();
    }

    private static class BadgeDrawable extends Drawable {
        final float density;
        final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String text = "";
        boolean shown;

        BadgeDrawable(float density) {
            this.density = density;
            bgPaint.setColor(Color.RED);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(10 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            if (!shown) {
                return;
            }
            Rect bounds = getBounds();
            // A radius of half the height rounds both ends fully.
            float radius = bounds.height() / 2f;
            canvas.drawRoundRect(new RectF(bounds), radius, radius, bgPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifts the baseline so the text's ascent-to-descent box is centered vertically in
            // the bounds.
            float baseline = bounds.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, bounds.centerX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            bgPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the background paint takes the filter, so the text keeps its white paint.
            bgPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
