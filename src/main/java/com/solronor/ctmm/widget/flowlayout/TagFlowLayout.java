/*
 * Builds one child view per adapter item and keeps the set of selected positions, updating each
 * child's selected state on click before notifying the listener. Because setAdapter adds views in
 * item order, a position doubles as a child index, and toggleSelect relies on this.
 */
package com.solronor.ctmm.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 标签流式布局：标签来自TagAdapter，点击标签切换选中状态（最多选中maxSelectCount个，为1时单选），
 * 并回调OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;
    // 小于等于0表示不限制
    private int maxSelectCount = -1;
    /**
     * Positions of the selected tags; being a set, it never holds the same position twice.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old views and old selections are dropped together, so stale positions never point at the
        // new children.
        removeAllViews();
        selectedPositions.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes first, so the listener already sees the tag's new selected
                    // state.
                    toggleSelect(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggleSelect(int position) {
        // Clicking a selected tag always deselects it, in single-select mode too.
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1) {
            // 单选时取消之前的选中
            for (Integer old : selectedPositions) {
                // In single-select mode, clicking 2 while 4 is selected clears child 4's state and
                // leaves only 2.
                getChildAt(old).setSelected(false);
            }
            selectedPositions.clear();
            selectedPositions.add(position);
        } else if (maxSelectCount <= 0 || selectedPositions.size() < maxSelectCount) {
            selectedPositions.add(position);
        } else {
            return;
        }
        getChildAt(position).setSelected(selectedPositions.contains(position));
    }
}
