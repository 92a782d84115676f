/*
 * A view holder for list adapters that recycle row views. get() either inflates a new row and
 * attaches a new holder to it as its tag, or recovers the holder from a recycled row's tag and
 * updates its position. Child lookups are cached per row, and the setters return the holder so
 * calls can be chained.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solronor.ctmm.utils.ImageLoader2;

public class ItemHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;
    private int position;

    public ItemHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() finds the holder again through this tag, so any convertView handed to get() must
        // come from this constructor, or the cast fails.
        convertView.setTag(this);
    }

    public static ItemHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ItemHolder(context, parent, layoutId, position);
        } else {
            ItemHolder holder = (ItemHolder) convertView.getTag();
            // Only the position changes on reuse; the cached child views still belong to the same
            // row view.
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches the view tree, and later lookups read the
        // SparseArray.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast, so asking for the wrong view type throws ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public ItemHolder setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ItemHolder setText3(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Loads the image at path into the ImageView with the given id.
     */
    public ItemHolder setImageUrl(int id, String path) {
        ImageView image = getView(id);
        ImageLoader2.loadImage(image,path);
        return this;
    }


}
