/*
 * Shows a grid of brand or category icons, each of which the user can tick. Tick state lives in a
 * map that the caller supplies, keyed by data index. In infinite mode the list reports
 * Integer.MAX_VALUE items and wraps positions back onto the data. Tapping an icon flips its
 * checkbox, records the new state, then reports a comma-joined list of every ticked item's code to
 * the SelectionListener.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.ResourceUtils;
import com.solronor.ctmm.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

public class BrandAdapter extends RecyclerView.Adapter {

    private List<BannerBean> banners;
    private Context context;
    private SelectionListener listener;
    private boolean infinite;
    private int margin;
    private int columns;
    private int spacing;//dp
    /**
     * Keyed by data index (pos), not adapter position. bindHolder and getSelectedCodes unbox its
     * values, so every index from 0 to banners.size()-1 needs an entry.
     */
    private Map<Integer, Boolean> checkedStates;

    /**
     * 品牌图标选择列表
     *
     * @param margin         图标左右边距
     * @param columns        列数
     * @param spacing        与屏幕两边的间距
     * @param infinite       是否无限循环
     */
    public BrandAdapter(Context context, List<BannerBean> banners, int margin, int columns, int spacing, boolean infinite, Map<Integer, Boolean> checkedStates) {
        this.context = context;
        this.banners = banners;
        this.margin = margin;
        this.columns = columns;
        this.spacing = spacing;
        this.infinite = infinite;
        this.checkedStates = checkedStates;
    }

    private void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    /**
     * createHolder and bindHolder do the real work; onCreateViewHolder and onBindViewHolder only
     * delegate to them.
     */
    public BrandHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_brand, parent, false);
        return new BrandHolder(itemView);
    }

    /**
     * Walks map indices 0..size-1 in order and joins the codes of ticked items, with no leading
     * comma. typecode 0 takes category codes and any other value takes merchant codes. For
     * example, states {0:true, 1:false, 2:true} with codes A, B, C give "A,C". If nothing is
     * ticked the result is "".
     */
    public String getSelectedCodes(int typecode) {
        String result = "";
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                if (ClipboardUtils.isNullOrEmpty(result)) {
                    if (typecode == 0)
                        result = banners.get(i).getCategoryCode();
                    else
                        result = banners.get(i).getMerchantCode();
                } else {
                    if (typecode == 0)
                        result = result + "," + banners.get(i).getCategoryCode();
                    else
                        result = result + "," + banners.get(i).getMerchantCode();
                }
            }
        }
        return result;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void bindHolder(@NonNull BrandHolder holder, final int position) {
        // Wraps the huge virtual position onto the data. With 5 banners, position 12 maps to pos
        // 2.
        final int pos = infinite ? position % banners.size() : position;
        final BannerBean bean = banners.get(pos);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // A square cell: the screen width minus the spacing (converted from dp) is split evenly
        // across the columns.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(spacing)) / columns;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(ScreenUtils.dpToPx(margin), ScreenUtils.dpToPx(8.0F), ScreenUtils.dpToPx(margin), 0);
        holder.imageView.setLayoutParams(layoutParams);
        // The tag holds the adapter position, not the wrapped data index.
        holder.itemView.setTag(position);
        boolean isChecked = checkedStates.get(pos);
        // Four-column grids load icons at 120 with the small tick mark. Any other column count
        // loads at 150 with the larger mark. A null drawable leaves unticked items with no mark at
        // all.
        if (columns == 4) {
            ImageLoader2.loadImage(holder.imageView, bean.getIcon(), 120);
            holder.checkBox.setButtonDrawable(isChecked ? ResourceUtils.getDrawable(R.mipmap.small_gou) : null);
        } else {
            ImageLoader2.loadImage(holder.imageView, bean.getIcon(), 150);
            holder.checkBox.setButtonDrawable(isChecked ? ResourceUtils.getDrawable(R.mipmap.goubrand) : null);
        }
        holder.checkBox.setChecked(isChecked);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                boolean isChecked = holder.checkBox.isChecked();
                // The state is stored under the wrapped index, so every virtual copy of an item in
                // infinite mode shares one tick state.
                setChecked(pos, isChecked);
                holder.checkBox.setButtonDrawable(new StateListDrawable());
                holder.checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (columns == 4)
                    holder.checkBox.setButtonDrawable(isChecked ? ResourceUtils.getDrawable(R.mipmap.small_gou) : null);
                else
                    holder.checkBox.setButtonDrawable(isChecked ? ResourceUtils.getDrawable(R.mipmap.goubrand) : null);

                // The clicked bean decides the report type. A non-empty category code sends
                // typecode 0 with category codes, otherwise typecode 1 with merchant codes. In
                // both cases the codes cover all ticked items.
                if (listener != null) {
                    if (!ClipboardUtils.isNullOrEmpty(bean.getCategoryCode())) {
                        listener.onSelectionChanged(0, getSelectedCodes(0));
                    } else {
                        listener.onSelectionChanged(1, getSelectedCodes(1));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list falls back to size 0 even in infinite mode, so bindHolder is never asked
        // for position % 0.
        return infinite && !banners.isEmpty() ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so the cast to BrandHolder holds.
        bindHolder((BrandHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class BrandHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private CheckBox checkBox;

        public BrandHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * Receives 0 or 1 as the type and the comma-joined codes that getSelectedCodes builds for it.
     */
    public interface SelectionListener {
        void onSelectionChanged(int typecode, String categoryCodes);
    }
}
