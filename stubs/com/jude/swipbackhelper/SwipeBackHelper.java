// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not served by Maven Central): swipe from the left edge to finish an activity.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * onCreate registers the activity, onPostCreate wraps its content in a layout that follows a drag
 * from the left edge and finishes the activity once the content was dragged past a third of its
 * width, onDestroy forgets it. The three calls belong together.
 */
public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackLayout> PAGES = new HashMap<>();

    public static void onCreate(Activity activity) {
        PAGES.put(activity, null);
    }

    /**
     * The content is wrapped once per registered activity, and nothing is drawn behind it; the
     * library also draws a scrim and shadow and moves the previous page.
     */
    public static void onPostCreate(Activity activity) {
        if (!PAGES.containsKey(activity) || PAGES.get(activity) != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PAGES.put(activity, layout);
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final ViewDragHelper dragHelper;

        SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(@NonNull View child, int pointerId) {
                    return dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
                }

                @Override
                public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(@NonNull View child) {
                    return getWidth();
                }

                @Override
                public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                    // getWidth() / 3 is integer division: in a 1080 px layout a release past 360
                    // px settles closed and anything less slides back; xvel is ignored, while the
                    // library also closes on a rightward fling.
                    boolean close = child.getLeft() > getWidth() / 3;
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                    if (left >= getWidth() && !SwipeBackLayout.this.activity.isFinishing()) {
                        SwipeBackLayout.this.activity.finish();
                        SwipeBackLayout.this.activity.overridePendingTransition(0, 0);
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }
    }
}
