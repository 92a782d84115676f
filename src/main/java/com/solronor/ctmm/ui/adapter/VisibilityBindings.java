/*
 * Lets layouts bind a string to the visibleView attribute: a string that
 * ClipboardUtils.isNullOrEmpty flags makes the view INVISIBLE, keeping its space; otherwise the
 * view is VISIBLE.
 */
package com.solronor.ctmm.ui.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.solronor.ctmm.utils.ClipboardUtils;

public class VisibilityBindings {

    /**
     * 文本为空时，隐藏该View
     */
    @BindingAdapter(value = {"visibleView"})
    public static void bindVisibleView(View view, String text) {
        view.setVisibility(ClipboardUtils.isNullOrEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
