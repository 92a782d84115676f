/*
 * A horizontal list of recommended products, showing each product's name, price and first photo.
 * The last row is always drawn as a "more" tile instead of a normal product, and a click on any
 * row is passed to an optional listener with a flag that says whether it was that tile. The
 * listener is read at click time, so it can be set before or after binding.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.QualityRecommBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 精品推荐列表适配器
 */
public class QualityRecommendAdapter extends RecyclerView.Adapter{

    private Context context;
    private ArrayList<QualityRecommBean> items;
    private int itemWidthPx;
    private int imageWidthPx;
    private int imageHeightPx;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller must call the notify
     * methods after changing it.
     */
    public QualityRecommendAdapter(Context context, ArrayList<QualityRecommBean> dataBeans, int imageWidthPx, int imageHeightPx, int itemWidthPx) {
        this.context = context;
        this.items = dataBeans;
        this.imageWidthPx = imageWidthPx;
        this.imageHeightPx = imageHeightPx;
        this.itemWidthPx = itemWidthPx;
    }

    public void setListener(OnQualityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    public QualityViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_high_quality, parent, false);
        return new QualityViewHolder(layoutView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((QualityViewHolder) viewHolder, position);
    }

    public void bindViewHolder(@NonNull final QualityViewHolder viewHolder, int position) {
        // The bean is looked up by the holder's current adapter position rather than by the
        // position argument.
        final QualityRecommBean itemEntity = items.get(viewHolder.getAdapterPosition());

        viewHolder.productName.setText(itemEntity.getProductName ());
        // A null or empty price is shown as empty text instead of passing null to the view.
        viewHolder.price.setText(ClipboardUtils.isNullOrEmpty(itemEntity.getPrice()) ? "" : itemEntity.getPrice());
        // The last row becomes the "more" tile whatever its bean holds: it gets a fixed image and
        // loses both icons, but still shows the bean's name and price. For example, with 6 items,
        // row 5 is the tile.
        if (getItemCount() - 1 == viewHolder.getAdapterPosition()) {
            viewHolder.photo.setImageResource(R.mipmap.mall_high_quality_item_more);
            viewHolder.priceIcon.setVisibility(View.GONE);
            viewHolder.signIcon.setVisibility(View.GONE);
        } else {
            // Only the first photo URL is shown; when the list is null or empty, no image is set
            // for this bind.
            if (itemEntity.getPhotoList() != null && itemEntity.getPhotoList().size() > 0) {
                viewHolder.photo.setImageURI(Uri.parse(itemEntity.getPhotoList().get(0)));
            }
            // Both icons are turned visible again because a recycled holder may have been the
            // hidden "more" row.
            viewHolder.priceIcon.setVisibility(View.VISIBLE);
            viewHolder.signIcon.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // itemClick
                    if (getItemCount() - 1 == viewHolder.getAdapterPosition()) {
                        listener.onItemClick(viewHolder.getAdapterPosition(), true);
                    } else {
                        listener.onItemClick(viewHolder.getAdapterPosition(), false);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photo;
        private ImageView signIcon;
        private TextView productName;
        private TextView price;
        private TextView priceIcon;

        public QualityViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.ivPhoto);
            signIcon = itemView.findViewById(R.id.ivSignIcon);
            productName = itemView.findViewById(R.id.tvProductName);
            price = itemView.findViewById(R.id.tvPrice);
            priceIcon = itemView.findViewById(R.id.tvPriceIcon);
        }
    }

    /**
     * Stays null until setListener is called; clicks before that are ignored.
     */
    private OnQualityItemClickListener listener;

    public interface OnQualityItemClickListener {
        void onItemClick(int position, boolean isMore);
    }
}
