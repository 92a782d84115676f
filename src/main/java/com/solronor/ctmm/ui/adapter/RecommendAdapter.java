/*
 * Shows groups of recommended products in a RecyclerView, and each row holds a grid of one group's
 * products. bindHolder maps the row position onto a group and builds a fresh ProductGridAdapter
 * for that group's products. Grid taps go to OnProductClickListener with the tapped ProductBean.
 * ProductGridAdapter sizes each image to a third of the usable width and fills in the name, prices
 * and discount.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.widget.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The recommend groups are shown as an endless strip. The count is Integer.MAX_VALUE while the list
 * holds a group, and positions wrap onto the list.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    private OnProductClickListener productListener;
    private Context context;
    private List<RecommendData> recommends;

    public RecommendAdapter(Context context, List<RecommendData> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    public GridViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aaaa, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    public void setProductListener(OnProductClickListener listener) {
        this.productListener = listener;
    }

    public void bindHolder(@NonNull GridViewHolder holder, int position) {
        // The modulo wraps a huge position back into the list; with 3 groups, position 7 shows
        // group 7 % 3 = 1. getItemCount is 0 for an empty list, so size is never 0 here.
        final int size = recommends.size();
        int pos = position % size;
        RecommendData recommendData = recommends.get(pos);
        // A new grid adapter on every bind makes a recycled row show the group now bound to it.
        final ProductGridAdapter adapter = new ProductGridAdapter(context, recommendData.getData(), R.layout.aaa);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (productListener != null) {
                    // getItem on the adapter captured at this bind gives the product in the tapped
                    // grid cell; with no listener set, the tap is ignored.
                    productListener.onProductClick((ProductBean) adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommends.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public interface OnProductClickListener {
        void onProductClick(ProductBean product);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private MyGridView gridView;

        public GridViewHolder(View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.gridView);
        }
    }

    public class ProductGridAdapter extends BaseListAdapter<ProductBean> {
        public ProductGridAdapter(Context context, List<ProductBean> beans, int layoutId) {
            super(context, beans, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, ProductBean bean) {
            SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.ivProdImage2);
            // 30 dp is taken off the screen width before dividing by three, and height follows
            // 593:747. For example, 1080 px with dpToPx(30) = 90 gives 330 px wide and 330 * 747 /
            // 593 = 415 px high.
            int fullWidth = ScreenUtils.getScreenWidth(getContext2()) - ScreenUtils.dpToPx(30.0F);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = fullWidth / 3;
            lp.height = lp.width * 747 / 593;
            imageView.setLayoutParams(lp);
            // The drawee loads the first photo from a parsed URI, again asking for a copy 300 px
            // wide; the photo list must be non-empty.
            imageView.setImageURI(Uri.parse(bean.getPhotoList().get(0) + "?x-oss-process=image/resize,m_lfit,w_300"));
            holder.setText3(R.id.tvProdName2, bean.getProductName());
            holder.setText3(R.id.tvPrice2, "" + NumberFormatHelper.formatOptionalDecimal(bean.getProductPrice()));
            holder.setText3(R.id.tv_original_price, "¥" + NumberFormatHelper.formatOptionalDecimal(Float.valueOf(bean.getProductOriginalPrice())));
            // The discount is shown followed by the character 折.
            holder.setText3(R.id.tv_discount, bean.getDiscount() + "折");
        }
    }
}
