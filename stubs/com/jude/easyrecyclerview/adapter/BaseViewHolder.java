// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview, not served by Maven Central): view holder bound to one model item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * M为这个itemView对应的model。RecyclerArrayAdapter在onBindViewHolder里调用setData。
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Position of this item's data in the adapter's list (the stand-in adapter has no headers).
     */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}
