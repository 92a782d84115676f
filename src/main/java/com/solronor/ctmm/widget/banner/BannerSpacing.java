/*
 * Sizes and spaces banner cards in dp: every card gets itemPadding of side padding, cards are
 * narrower than the parent by twice (itemPadding + itemMargin), and the first and last positions
 * get an extra outer margin. The static values are shared by every instance and by
 * BannerScaleHelper's defaults.
 */
package com.solronor.ctmm.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import jameson.io.common.util.Utils;

public class BannerSpacing {

    public static int itemPadding = 15;
    public static int itemMargin = 15;

    /**
     * Layout params are written only when a margin differs, which avoids a layout request on every
     * bind.
     */
    private void applyMargins(View child, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        if (layoutParams.leftMargin != l || layoutParams.topMargin != t || layoutParams.rightMargin != r || layoutParams.bottomMargin != b) {
            layoutParams.setMargins(l, t, r, b);
            child.setLayoutParams(layoutParams);
        }
    }

    public void applyItemSpacing(View itemView, int position, int itemCount) {
        int padding = Utils.dp2px(itemView.getContext(), itemPadding);
        itemView.setPadding(padding, 0, padding, 0);
        int leftMargin = 0, rightMargin = 0;
        // At density 2, padding and margin are 30 px each, so position 0 gets a 60 px left margin;
        // all other positions are reset to 0, which clears margins left on recycled views.
        if (position == 0) {
            leftMargin += padding + Utils.dp2px(itemView.getContext(), itemMargin);
        }
        if (position == itemCount - 1) {
            rightMargin += padding + Utils.dp2px(itemView.getContext(), itemMargin);
        }
        applyMargins(itemView, leftMargin, 0, rightMargin, 0);
    }

    public void setItemWidth(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = parent.getWidth() -
                Utils.dp2px(itemView.getContext(), (itemPadding + itemMargin) * 2);
        itemView.setLayoutParams(layoutParams);
    }
}
