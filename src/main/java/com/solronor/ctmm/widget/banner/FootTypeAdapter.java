/*
 * Shows a list of FootTypeBean entries as image-and-title cards inflated from view_foot_item. The
 * adapter keeps the caller's list reference, so the caller must notify the adapter after changing
 * that list. Each bind loads the photo and title and stretches the image to its bounds.
 */
package com.solronor.ctmm.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.FootTypeBean;
import com.solronor.ctmm.utils.ImageLoader2;

import java.util.List;

public class FootTypeAdapter extends RecyclerView.Adapter<FootTypeAdapter.FootTypeViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<FootTypeBean> items;

    public FootTypeAdapter(Context context, List<FootTypeBean> items) {
        this.context = context;
        // Built once from the constructor's context, not from each parent's context.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public FootTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_foot_item, parent, false);
        return new FootTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FootTypeViewHolder holder, int position) {
        // Positions map one to one onto the list, with no wrapping.
        FootTypeBean bean = items.get(position);
        ImageLoader2.loadImage(holder.image, bean.getPhotos());
        holder.titleText.setText(bean.getName());
        // FIT_XY stretches the photo to the view's bounds and ignores its aspect ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.image.setAdjustViewBounds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FootTypeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView titleText;

        public FootTypeViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
