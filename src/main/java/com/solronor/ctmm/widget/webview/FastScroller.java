/*
 * Draws a draggable thumb on the right edge of a WebView and scrolls the page when the thumb is
 * dragged. The owning view feeds it scroll, size, draw and touch callbacks, and a state field
 * (IDLE, VISIBLE, DRAGGING, FADING) decides whether the thumb is drawn and whether touches are
 * taken. Scrolling shows the thumb and posts a FadeTask on a Handler; when that fires, the thumb
 * fades and narrows over 200 ms across successive draws, then returns to IDLE. The thumb appears
 * only once the content reaches thresholdRatio times the view height, and not at all when the
 * preference turns it off.
 */
package com.solronor.ctmm.widget.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.ResourceUtils;

/**
 * 用于实现{@code WebView}的快速滚动功能。
 */
class FastScroller {
    private static final int IDLE = 0;
    private static final int VISIBLE = 2;
    private static final int DRAGGING = 3;
    private static final int FADING = 4;

    /**
     * Bound to the looper of the thread that builds the scroller, and used only to post and cancel
     * hideTask.
     */
    private Handler handler;

    private RectF rect;
    private int state;
    private FadeTask hideTask;
    private Paint paint;
    private int lastContentHeight = -1;

    private WebView webView;
    private int thumbHeight;
    /**
     * Thumb top in view coordinates, before the scroll offset is added. The touch hit tests
     * compare event coordinates against it directly.
     */
    private int thumbTop;
    private int thumbWidth;
    private Drawable thumb;
    /**
     * Set when a new drawable is installed or a fade frame shrinks the bounds, so that the next
     * scroll update restores them through updateThumbBounds.
     */
    private boolean boundsDirty;
    /**
     * Cleared by scrollToFraction and set again by onScrollChanged. A drag therefore only issues a
     * new scroll after the previous one has been reported back.
     */
    private boolean visible;

    // 当页面高度为父布局高度的{@code thresholdRatio}倍时启用快速滚动功能
    private int thresholdRatio;
    /**
     * Cached result of the height-ratio check, recomputed only when the content height changes.
     */
    private boolean atThreshold;

    FastScroller(Context context, WebView webView) {
        this.handler = new Handler();
        this.webView = webView;
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enabled = sp.getBoolean("show_scroll_tab", true);
        int range = 2;
        // With the preference off, configure stores Integer.MAX_VALUE as the ratio, and drawThumb
        // draws nothing for that value.
        configure(enabled, range);
        initResources(context);
    }

    private void initResources(Context context) {
        setThumb(ResourceUtils.getDrawable(R.mipmap.fast_scroller));
        visible = true;
        rect = new RectF();
        hideTask = new FadeTask();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(48f + 4f);

        TypedArray array =
                context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        ColorStateList colorStateList = array.getColorStateList(array.getIndex(0));
        array.recycle();
        int color = colorStateList.getDefaultColor();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        state = IDLE;
    }

    /**
     * 设置拖动条的{@code Drawable}。
     *
     * @param thumb 用于拖动条的{@code Drawable}
     */
    private void setThumb(Drawable thumb) {
        this.thumb = thumb;
        thumbHeight = thumb.getIntrinsicHeight();
        // The width is three quarters of the drawable's intrinsic height, truncated: a drawable 96
        // px tall gives a thumb 72 px wide.
        int baseHeight = (int) (0.75 * thumbHeight);
        thumbWidth = baseHeight;
        boundsDirty = true;
    }

    private void updateThumbBounds() {
        int width = webView.getWidth();
        thumb.setBounds(width - thumbWidth, 0, width, thumbHeight);
        // Restores the full-size bounds at the right edge and the alpha that a fade lowers.
        thumb.setAlpha(208);
    }

    private void cancelTouch() {
        // The synthetic cancel ends the gesture the WebView began with the same ACTION_DOWN. The
        // state is already DRAGGING at this point, so onTouch matches no branch for ACTION_CANCEL
        // and returns false. A FastScrollWebView therefore passes the cancel on to the WebView's
        // own handling.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        webView.onTouchEvent(cancel);
        cancel.recycle();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Side effects run before the field is updated, so the VISIBLE case can still compare
        // against the previous state.
        switch (state) {
            case IDLE:
                // Cancels any pending fade and redraws the whole view so the thumb disappears.
                handler.removeCallbacks(hideTask);
                webView.invalidate();
                break;
            case VISIBLE:
                if (this.state != VISIBLE) {
                    // This runs only on entry from another state, and it undoes the narrowed
                    // bounds and lowered alpha that a fade leaves behind.
                    updateThumbBounds();
                }
                break;
            case DRAGGING:
                handler.removeCallbacks(hideTask);
                break;
            case FADING:
                int width = webView.getWidth();
                // Invalidates just the thumb rectangle. Adding scrollY converts the view-relative
                // thumbTop into the content coordinates used for drawing.
                webView.invalidate(width - thumbWidth, thumbTop + webView.getScrollY(),
                        width, thumbTop + thumbHeight + webView.getScrollY());
                break;
            default:
        }
        this.state = state;
    }

    /*
    * Called when the view's size changes
    */
    void onSizeChanged(int w, int h, int ow, int oh) {
        if (thumb != null) {
            thumb.setBounds(w - thumbWidth, 0, w, thumbHeight);
        }
        float f = 52f + 52f;
        // Builds a square of side 104, centred horizontally, with its top at a tenth of the
        // height. For w = 1080 and h = 1920 it spans x 488..592 and y 192..296.
        int rx = (w - 104) / 2;
        int ry = (int) (h / 10);
        rect.left = rx;
        rect.right = rect.left + f;
        rect.top = ry;
        rect.bottom = rect.top + f;
    }

    /*
    * Draws the thumb; called from the view's draw()
    */
    public void drawThumb(Canvas canvas) {
        // Nothing is drawn while IDLE or when the preference has disabled the scroller.
        if (state == IDLE || thresholdRatio >= Integer.MAX_VALUE) {
            return;
        }
        int height = webView.getHeight();
        // Recomputed from the scaled scroll range on every draw, so the thumb also tracks scrolls
        // made while dragging. Example: height 1000, thumbHeight 100, scrollY 1500 and a scaled
        // content height of 3000 give 900 * 1500 / 2000 = 675.
        thumbTop = Math.round((height - thumbHeight) * webView.getScrollY() /
                (webView.getContentHeight() * webView.getScale() - webView.getHeight()));

        // The canvas works in scrolled content coordinates. The scroll offsets are added to place
        // the thumb on screen, then removed after drawing.
        int thumbTop = this.thumbTop + webView.getScrollY();
        int scrollX = webView.getScrollX();
        int width = webView.getWidth();
        FadeTask ft = hideTask;
        int alpha = -1;
        if (state == FADING) {
            alpha = ft.getFadeAlpha();
            // Above 104 the drawable keeps its current alpha; below it the alpha becomes alpha *
            // 2, so it reaches 0 together with the fade.
            if (alpha < 104) {
                thumb.setAlpha(alpha * 2);
            }
            // The thumb narrows toward the right edge in step with the fade: at alpha 104 only
            // half of thumbWidth is shown.
            int left = width - thumbWidth * alpha / 208;
            int right = width;
            int bottom = thumbHeight;
            thumb.setBounds(left, 0, right, bottom);
            boundsDirty = true;
        }
        canvas.translate(scrollX, thumbTop);
        thumb.draw(canvas);
        canvas.translate(-scrollX, -thumbTop);

        if (state == FADING) {
            // At alpha 0 the fade ends. Otherwise invalidating the thumb area schedules the next
            // frame, so the fade is driven by repeated draws rather than by the Handler.
            if (alpha == 0) {
                setState(IDLE);
            } else {
                webView.invalidate(width - thumbWidth, thumbTop, width, thumbHeight + thumbTop);
            }
        }
    }

    void onScrollChanged(View view, int t, int viewHeight, int contentHeight) {
        // The ratio uses integer division. Content 1900 over view 1000 gives 1, below a ratio of
        // 2, so the thumb stays hidden; 2000 gives 2 and enables it. A zero view height skips the
        // check.
        if (lastContentHeight != contentHeight && viewHeight > 0) {
            lastContentHeight = contentHeight;
            atThreshold = ((lastContentHeight / viewHeight) >= thresholdRatio);
        }
        if (!atThreshold) {
            // No need to draw the scroller
            if (state != IDLE) {
                setState(IDLE);
            }
            return;
        }
        // Update the scroller
        int scrollRange = contentHeight - viewHeight;
        if (scrollRange > 0 && state != DRAGGING) {
            // Maps the offset onto the track: view 1000, thumb 100, t 500 and a range of 1000 put
            // the thumb at 450. This is skipped while dragging, so the thumb keeps following the
            // finger.
            thumbTop = (webView.getHeight() - thumbHeight) * t / scrollRange;
            if (boundsDirty) {
                updateThumbBounds();
                boundsDirty = false;
            }
        }

        visible = true;
        if (state != DRAGGING) {
            setState(VISIBLE);
            handler.removeCallbacks(hideTask);
            // Each scroll pushes the fade back, so the thumb starts fading 1.5 s after the last
            // scroll.
            handler.postDelayed(hideTask, 1500);
        }
    }

    /**
     * 配置快速滚动功能的相关数值
     * @param enabled 是否启用快速滚动
     * @param minRatio 启用快速滚动时的比例
     */
    public void configure(boolean enabled, int minRatio) {
        if (enabled) {
            thresholdRatio = minRatio;
        } else {
            thresholdRatio = Integer.MAX_VALUE;
        }
        // Resetting forces onScrollChanged to recompute atThreshold against the new ratio.
        lastContentHeight = -1;
    }

    boolean onInterceptTouch(MotionEvent ev) {
        // Touches are taken only while the thumb is shown. A DOWN inside the thumb's strip along
        // the right edge starts a drag.
        if (state <= IDLE) {
            return false;
        }
        // Intercept if we're touching the fastScroller
        if ((ev.getAction() == MotionEvent.ACTION_DOWN) &&
                (ev.getX() > (webView.getWidth() - this.thumbWidth)) &&
                ev.getY() >= thumbTop && ev.getY() <= thumbTop + thumbHeight) {
            setState(DRAGGING);
            return true;
        }
        return false;
    }


    boolean onTouch(MotionEvent me) {
        if (state == IDLE) {
            return false;
        }

        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            if ((me.getX() > (webView.getWidth() - this.thumbWidth)) &&
                    me.getY() >= thumbTop && me.getY() <= thumbTop + thumbHeight) {
                setState(DRAGGING);
                cancelTouch();
                return true;
            }
        } else if (me.getAction() == MotionEvent.ACTION_UP) {
            if (state == DRAGGING) {
                setState(VISIBLE);
                handler.removeCallbacks(hideTask);
                // After a drag the thumb stays 1 s before fading, shorter than the 1.5 s used
                // after a plain scroll.
                handler.postDelayed(hideTask, 1000);
                return true;
            }
        } else if (me.getAction() == MotionEvent.ACTION_MOVE) {
            if (state == DRAGGING) {
                int webViewHeight = webView.getHeight();
                // Move the thumb to follow the finger, clamped to the view
                int newThumbTop = (int) me.getY() - thumbHeight + 10;
                if (newThumbTop < 0) {
                    newThumbTop = 0;
                } else if (newThumbTop + thumbHeight > webViewHeight) {
                    newThumbTop = webViewHeight - thumbHeight;
                }
                // Moves under 2 px are consumed without scrolling.
                if (Math.abs(thumbTop - newThumbTop) < 2) {
                    return true;
                }
                thumbTop = newThumbTop;
                if (visible) {
                    float scrollFactor = (float) thumbTop / (webViewHeight - thumbHeight);
                    scrollToFraction(scrollFactor);
                }
                return true;
            }
        }
        return false;
    }

    // Scroll the page to the appropriate position based on the fractional offset along the
    // scroller.
    private void scrollToFraction(float fraction) {
        visible = false;
        // The fraction maps onto the scaled scroll range, the inverse of the mapping in drawThumb.
        float y1 = fraction * (webView.getContentHeight() * webView.getScale() - webView.getHeight());
        int scrollY = Math.round(y1);
        webView.scrollTo(webView.getScrollX(), scrollY);
    }

    /**
     * Posted after scrolling. Its first run switches to FADING and records the start time; later
     * runs either request a redraw or end in IDLE once the alpha reaches 0.
     */
    public class FadeTask implements Runnable {

        private long startTime;
        private long duration;

        void start() {
            duration = 200;
            startTime = SystemClock.uptimeMillis();
            setState(FADING);
        }

        /**
         * Falls linearly from 208 to 0 over duration: 100 ms into a 200 ms fade gives 208 - 100 *
         * 208 / 200 = 104. Outside FADING it reports the full 208.
         */
        int getFadeAlpha() {
            if (getState() != FADING) {
                return 208;
            }
            long now = SystemClock.uptimeMillis();
            if (now > startTime + duration) {
                return 0;
            }
            return (int) (208 - ((now - startTime) * 208) / duration);
        }

        @Override
        public void run() {
            if (getState() != FADING) {
                start();
                return;
            }
            if (getFadeAlpha() > 0) {
                webView.invalidate();
            } else {
                setState(IDLE);
            }
        }

    }

}
