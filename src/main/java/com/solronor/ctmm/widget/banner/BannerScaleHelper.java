/*
 * Turns a BannerRecyclerView into a snapping card carousel in which the snapped card is full
 * height and its neighbours shrink toward minScale. attachToRecyclerView must be called first: it
 * stores the view, adds a scroll listener that accumulates horizontal scroll and rescales the
 * snapped card and its two neighbours, waits for the first layout to learn the width, and attaches
 * a CenterSnapHelper. After that layout the pending position is shown without animation. When
 * scrolling settles with no snap correction left, the snapped position becomes the selected page
 * and is dispatched to the view's listeners.
 */
package com.solronor.ctmm.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import jameson.io.common.util.Utils;

public class BannerScaleHelper {

    private int recyclerWidth;
    private int itemWidth;
    /**
     * Scroll distance over which a card goes from full to minimum scale; it is zero until the
     * first layout, so updateScales does nothing before then.
     */
    private int scaleDistance;
    private int selectedPosition;
    private int pendingPosition;
    /**
     * Horizontal pixels scrolled since the last selection; it is reset to zero whenever a position
     * is selected.
     */
    private int scrollOffset;
    private float minScale = 0.8f;
    private BannerRecyclerView recyclerView;
    private Context context;
    private CenterSnapHelper snapHelper;
    private int itemMargin = BannerSpacing.itemPadding;
    private int itemPadding = BannerSpacing.itemMargin;

    public BannerScaleHelper() {
        this.snapHelper = new CenterSnapHelper();
    }

    private void observeLayoutWidth() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the width is measured once; later size changes
                // do not update itemWidth.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                recyclerWidth = recyclerView.getWidth();
                // Card width is the view width minus twice (itemMargin + itemPadding) dp, and one
                // card width is the scale distance.
                itemWidth = recyclerWidth - Utils.dp2px(context, (itemMargin + itemPadding) * 2);
                scaleDistance = itemWidth;
                scrollToPosition(pendingPosition);
            }
        });
    }

    private void updateScales() {
        if (scaleDistance == 0) {
            return;
        }
        int snappedItemPosition = findSnappedPosition();
        // Selected 5, snapped 6, scaleDistance 800 and scrollOffset 600 give |600 - 800| = 200, so
        // scale 0.25: the snapped card becomes 0.95 tall and its neighbours 0.85.
        int distance = Math.abs(scrollOffset - (snappedItemPosition - selectedPosition) * scaleDistance);
        // Floored at 0.0001 rather than zero, and not capped at 1.
        float scale = (float) Math.max((distance) * 1.0 / scaleDistance, 0.0001);
        View snappedView = null;
        View nextView = null, prevView = null;
        if (snappedItemPosition > 0) {
            prevView = recyclerView.getLayoutManager().findViewByPosition(snappedItemPosition - 1);
        }
        if (prevView != null) {
            prevView.setScaleY(minScale + (1 - minScale) * scale);
        }
        snappedView = recyclerView.getLayoutManager().findViewByPosition(snappedItemPosition);
        if (snappedView != null) {
            snappedView.setScaleY((minScale - 1) * scale + 1);
        }
        if (snappedItemPosition < recyclerView.getAdapter().getItemCount() - 1) {
            nextView = recyclerView.getLayoutManager().findViewByPosition(snappedItemPosition + 1);
        }
        if (nextView != null) {
            nextView.setScaleY(minScale + (1 - minScale) * scale);
        }
    }

    /**
     * Returns the snap helper's target position, 0 without a layout manager, or -1 when no snap
     * view exists.
     */
    public int findSnappedPosition() {
        if (recyclerView.getLayoutManager() == null) {
            return 0;
        }
        if (snapHelper.findSnapView(recyclerView.getLayoutManager()) != null) {
            return recyclerView.getLayoutManager().getPosition(snapHelper.findSnapView(recyclerView.getLayoutManager()));
        } else {
            return -1;
        }
    }

    public void setMinScale(float newMinScale) {
        this.minScale = newMinScale;
    }

    /**
     * scroll without animation
     *
     * @param newPosition target position
     */
    public void scrollToPosition(int newPosition) {
        if (recyclerView == null) {
            return;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(newPosition, Utils.dp2px(context, itemMargin + itemPadding));
        // Offset and selection restart at the new position before listeners are notified.
        scrollOffset = 0;
        selectedPosition = newPosition;
        recyclerView.dispatchPageSelected(selectedPosition);
        // Posted so the rescale runs after the views at the new position are laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateScales();
            }
        });
    }

    /**
     * The smooth path relies on the scroll listener to select the page when scrolling settles; the
     * instant path selects it directly.
     */
    public void setCurrentItem(int newPosition, boolean smooth) {
        if (recyclerView == null) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(newPosition);
        } else {
            scrollToPosition(newPosition);
        }
    }

    public void attachToRecyclerView(final BannerRecyclerView bannerRecyclerView) {
        if (bannerRecyclerView == null) {
            return;
        }
        recyclerView = bannerRecyclerView;
        context = bannerRecyclerView.getContext();

        bannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When settling on position 0 or the second-to-last position, the snap helper
                    // reports zero correction, so the settle counts as aligned.
                    snapHelper.suppressOffset = findSnappedPosition() == 0 ||
                            findSnappedPosition() == bannerRecyclerView.getAdapter().getItemCount() - 2;
                    // offsets holds the snap helper's latest computed correction; the page is
                    // dispatched only when that correction is zero on both axes.
                    if (snapHelper.offsets[0] == 0 && snapHelper.offsets[1] == 0) {
                        scrollOffset = 0;
                        selectedPosition = findSnappedPosition();
                        bannerRecyclerView.dispatchPageSelected(selectedPosition);
                    }
                } else {
                    snapHelper.suppressOffset = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Only horizontal motion is accumulated; dy is ignored.
                scrollOffset += dx;
                updateScales();
            }
        });
        observeLayoutWidth();
        snapHelper.attachToRecyclerView(bannerRecyclerView);
    }

    /**
     * Read only at the first global layout, so it has effect only if set before that layout.
     */
    public void setPendingPosition(int position) {
        this.pendingPosition = position;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }


    /**
     * LinearSnapHelper that keeps its latest snap distance in offsets and can report zero distance
     * instead.
     */
    private static class CenterSnapHelper extends LinearSnapHelper {

        // While set, the last computed offsets are reset to zero instead of recalculated
        public boolean suppressOffset = false;
        public int[] offsets = new int[2];

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            if (suppressOffset) {
                offsets[0] = 0;
                offsets[1] = 0;
            } else {
                // offsets is reassigned to the returned array, so readers always see the latest
                // result.
                offsets = super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
            return offsets;
        }
    }
}
