/*
 * A grid or list of one tab's items, each showing an icon and a name, with one item marked as
 * selected by its text color and icon. setData must be called before the adapter is used, because
 * the count and the icon sizes are read from the tab it stores. Tapping an item notifies the
 * listener first, then moves the selection and redraws. The selection only moves when a listener
 * is set.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ItemInfo;
import com.solronor.ctmm.entity.model.TabInfo;
import com.solronor.ctmm.utils.AppContextHolder;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * tab item adapter
 *
 */
public class TabItemAdapter extends BaseAdapter {

    private TabInfo tab;
    private List<ItemInfo> items;
    private Context context;
    /**
     * Index of the highlighted row; each bind compares it with the row's position.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public TabItemAdapter(Context context) {
        this.context = context;
    }

    public ItemInfo getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Copies the tab's items into a list this adapter owns, reusing that list across calls, then
     * redraws with the new selection.
     */
    public void setData(TabInfo tab, int selectedPosition) {
        this.tab = tab;
        this.selectedPosition = selectedPosition;
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(tab.getTabItemList());
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count is read from the tab's current list, while getItem and getItemId read the copy
        // taken in setData.
        return tab.getTabItemList().size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if(convertView == null){
            // Icon sizing happens only when a view is inflated, so a recycled view keeps the size
            // it was given then.
            convertView = LayoutInflater.from(context).inflate(R.layout.beauty_view_item,parent,false);
            viewHolder = new ItemViewHolder(convertView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.icon.getLayoutParams();
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged, and any other value
            // is treated as dp. For example, a width of -2 stays WRAP_CONTENT, while 24 becomes
            // dpToPx(24). The cast requires the icon's parent to be a LinearLayout.
            int pxWidth = tab.getTabItemIconWidth();
            int pxHeight = tab.getTabItemIconHeight();
            if(pxWidth == FrameLayout.LayoutParams.MATCH_PARENT){
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }else if(tab.getTabItemIconWidth() == FrameLayout.LayoutParams.WRAP_CONTENT){
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            }else{
                params.width = ScreenUtils.dpToPx(context, tab.getTabItemIconWidth());
            }

            if(pxHeight == FrameLayout.LayoutParams.MATCH_PARENT){
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }else if(tab.getTabItemIconHeight() == FrameLayout.LayoutParams.WRAP_CONTENT){
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }else{
                params.height = ScreenUtils.dpToPx(context, tab.getTabItemIconHeight());
            }
            viewHolder.icon.setLayoutParams(params);
            // The holder is stored as the view's tag so a recycled view can skip the lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        final ItemInfo itemInfo = getItemAt(position);
        AppContextHolder.setText(viewHolder.title, ResourceHelper.resolveString(itemInfo.getItemName()));
        // The text size is applied on every bind so that reused views always match the tab.
        AppContextHolder.setTextSize(viewHolder.title,tab.getTabItemNameSize());

        // 判断点击时变换的颜色
        if(selectedPosition == position){
            AppContextHolder.setTextColor(viewHolder.title,tab.getTabItemNameColorSelect());
            AppContextHolder.loadImage(viewHolder.icon,itemInfo.getItemIconSelect());
        }else{
            AppContextHolder.setTextColor(viewHolder.title,tab.getTabItemNameColorNormal());
            AppContextHolder.loadImage(viewHolder.icon,itemInfo.getItemIconNormal());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap even when the item is already selected, but a redraw
                // happens only when the selection actually changes.
                if(listener != null){
                    listener.onItemClick(itemInfo,position);
                    if(selectedPosition != position){
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.beauty_iv_icon);
            title = itemView.findViewById(R.id.beauty_tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemInfo itemInfo, int position);
    }

}
