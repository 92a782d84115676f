/*
 * Base for ListView-style adapters that show one layout per item from a list of type T. getView
 * gets a possibly recycled ItemHolder for the layout, hands it with the item to the subclass's
 * convert, and returns the holder's view. setItems swaps the list and asks the view to redraw.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    private int layoutResId;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Called for each row as it is shown, to fill the holder's views from that row's item; the
     * holder may be a recycled one still showing an earlier item.
     */
    public abstract void convert(ItemHolder holder, T item);

    /**
     * Keeps the given list reference itself, then notifies so the view queries getCount and
     * getView again.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Context getContext2() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is matched to layoutResId and position, so every row of one adapter uses the
        // same layout.
        ItemHolder holder = ItemHolder.get(context, convertView, parent, layoutResId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
