/*
 * Caches child views of a RecyclerView item by id, so repeated lookups while rebinding skip
 * findViewById after the first hit. findView and getView run the same cached lookup, and setText2
 * uses findView to set text fluently.
 */
package com.solronor.ctmm.ui.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. Only views that were found are stored, so a missing id is searched again
     * on every call.
     */
    SparseArray<View> views;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * 找到view
     *
     * @param viewId 根据id找到子view
     * @param <V>    泛型
     * @return 返回view
     */
    public <V extends View> V findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // Unchecked cast: a wrong type parameter fails with ClassCastException where the caller
        // assigns the result.
        return (V) view;
    }

    /**
     * 设置文本
     *
     * @param viewId 文本控件id
     * @param text   显示的文本
     * @return 返回自身对象
     */
    public BaseViewHolder setText2(@IdRes int viewId, CharSequence text) {
        View view = findView(viewId);
        // A missing view or a view that is not a TextView is skipped silently, and this is still
        // returned for chaining.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }

        return this;
    }

    /**
     * 根据id找到子view
     *
     * @param viewId 控件id
     * @param <V>    泛型
     * @return 返回view
     */
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (V) view;

    }
}
