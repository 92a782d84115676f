/*
 * Feeds a RecyclerView with image URLs that repeat without end. Each row inflates view_dress_item,
 * and ImageLoader2 fills its ImageView from the URL at the row position wrapped around the list
 * size. onCreateViewHolder and onBindViewHolder only delegate to createItemHolder and bindItem.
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

import java.util.List;

public class BannerImageAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<String> images;

    private LayoutInflater inflater;

    public BannerImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    public ImageHolder createItemHolder(ViewGroup viewGroup, int type) {
        View view = this.inflater.inflate(R.layout.view_dress_item, viewGroup, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    public void bindItem(ImageHolder holder, int position) {
        // Wraps the row index into the list: with three URLs, row 7 gives 7 % 3 = 1, the second
        // URL.
        int pos = position % this.images.size();
        ImageLoader2.loadImage(holder.imageView, this.images.get(pos));
    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE rows for a non-empty list so scrolling seems endless; a null
        // or empty list gives 0 rows, so bindItem never runs with a zero size to divide by.
        return this.images == null || this.images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    /**
     * Holds the single ImageView of a row, looked up once by id so binding does not search the
     * view tree again.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
