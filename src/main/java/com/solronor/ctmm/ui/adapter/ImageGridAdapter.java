/*
 * Shows a grid of image paths, with a trailing add cell while fewer than maxCount paths are
 * present. setItems copies the input, appends an empty placeholder for that cell and refreshes the
 * grid. Each holder reports taps through ImagePickListener with the item index, or with -1 for the
 * add cell.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private ImagePickListener listener;
    private boolean addButtonShown;
    private int maxCount;

    /**
     * maxCount is assigned before setItems runs, because setItems compares the item count against
     * it.
     */
    public ImageGridAdapter(Context context, List list, int maxCount){
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(list);
    }

    public void setListener(ImagePickListener listener) {
        this.listener = listener;
    }

    public ImageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.list_report_item_image, parent, false));
    }

    public void bindItem(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setItems(List<String> list) {
        // Copies the list first, so the caller's list is never changed and getItemCount counts
        // only real paths. Example: maxCount 3 with 2 paths gives an add cell and 3 items, while 3
        // paths give none.
        items = new ArrayList<>(list);
        addButtonShown = getItemCount() < maxCount;
        if(addButtonShown) {
            // The empty string only fills the add cell's slot; bind never loads it as an image.
            items.add(new String());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
        bindItem((ImageViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        return createItemHolder(viewGroup, i);
    }

    /**
     * Receives the tapped view and either the item index or -1 for the add cell.
     */
    public interface ImagePickListener{

        void onImageClick(View iv, int position);

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView image;
        private int position;

        public ImageViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.iv_img);
        }

        /**
         * The position parameter is reassigned to -1 for the add cell, so the stored field holds
         * what onClick reports; the click listener is set again on every bind.
         */
        public void bind(int position){
            itemView.setOnClickListener(this);
            String path = items.get(position);
            // the trailing "add" cell reports position -1
            if(addButtonShown && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.selector_image_add);
                position = -1;
            } else {
                // Every cell except the add cell loads its path through ImageLoader2.
                ImageLoader2.loadImage(image, path);
            }
            this.position = position;
        }

        @Override
        public void onClick(View view){
            if(listener != null){
                // Reports the position stored by the last bind, not the adapter position at the
                // time of the click.
                listener.onImageClick(view, position);
            }
        }

    }

}
