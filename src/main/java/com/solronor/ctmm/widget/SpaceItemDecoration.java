/*
 * Item decoration that leaves a fixed gap after each item except the last, choosing right or
 * bottom from the layout manager's scroll direction.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：除最后一个条目外，每个条目后面留出固定间距（横向列表在右侧，竖向列表在下方）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * Private, so the gap is built through newInstance in pixels.
     */
    private SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * @param spaceDp 间距（dp）
     */
    public static SpaceItemDecoration newInstance(Context context, int spaceDp) {
        // Rounds dp to pixels: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return new SpaceItemDecoration((int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, and the last item get no
        // gap.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Direction comes from the layout manager; without one the gap goes below.
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
