/*
 * Builds horizontal tab labels as TextViews styled from BeautyInfo, and tracks one selected tab by
 * both position and view. A click recolours the previous tab as normal and the new one as
 * selected, then notifies the TabListener. The first tab is selected and notified automatically on
 * the first layout pass in which no tab is selected yet.
 */
package com.solronor.ctmm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solronor.ctmm.entity.model.BeautyInfo;
import com.solronor.ctmm.entity.model.TabInfo;
import com.solronor.ctmm.utils.AppContextHolder;
import com.solronor.ctmm.utils.ScreenUtils;

/**
 * 美季tab
 */
public class TabAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private BeautyInfo beautyInfo;
    /**
     * The label currently coloured as selected. getView refreshes it when the selected position is
     * drawn again.
     */
    private TextView selectedView;
    /**
     * -1 means nothing is selected yet; that is what triggers the automatic selection of tab 0 in
     * getView.
     */
    private int selectedPosition = -1;
    private TabListener listener;

    public TabAdapter(Context context, BeautyInfo beautyInfo) {
        this.context = context;
        this.beautyInfo = beautyInfo;
    }

    /**
     * The old label goes back to the normal colour before the new one is highlighted, and the
     * listener hears about it last.
     */
    private void selectTab(int position, View view) {
        if (selectedView != null)
            AppContextHolder.setTextColor(selectedView, beautyInfo.getBeautyTabNameColorNormal());
        selectedView = (TextView) view;
        selectedPosition = position;
        AppContextHolder.setTextColor(selectedView, beautyInfo.getBeautyTabNameColorSelect());
        if (listener != null) {
            listener.onTabSelected(getTab(position), position);
        }
    }

    public TabInfo getTab(int position) {
        return beautyInfo.getBeautyTabList().get(position);
    }

    public void setOnTabSelectedListener(TabListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beautyInfo.getBeautyTabList().size();
    }

    @Override
    public Object getItem(int position) {
        return getTab(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each tab's own id, not from its position.
        return beautyInfo.getBeautyTabList().get(position).getTabId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // Colour, size and layout size are set only on new labels; recycled labels keep them
            // from when they were created.
            textView = new TextView(context);
            AppContextHolder.setTextColor(textView, beautyInfo.getBeautyTabNameColorNormal());
            AppContextHolder.setTextSize(textView, beautyInfo.getBeautyTabNameSize());
            textView.setLayoutParams(new ViewGroup.LayoutParams(beautyInfo.getBeautyTabNameWidth(), beautyInfo.getBeautyTabNameHeight()));
        } else {
            textView = (TextView) convertView;
        }
        // The first tab gets 20dp of left padding and the others 12dp. All tabs get 11dp on the
        // right and 30dp at the bottom.
        textView.setPadding(ScreenUtils.dpToPx(context, position == 0 ? 20.0F : 12.0F), 0, ScreenUtils.dpToPx(context, 11.0F), ScreenUtils.dpToPx(context, 30.0F));
        AppContextHolder.setText(textView, getTab(position).getTabName());
        // onClick reads this tag back to know which tab was tapped.
        textView.setTag(position);
        textView.setOnClickListener(this);
        // Position 0 is selected and notified only when no tab has been selected yet; later layout
        // passes just restore the highlight of the chosen tab.
        if (position == selectedPosition) {
            selectedView = textView;
            AppContextHolder.setTextColor(textView, beautyInfo.getBeautyTabNameColorSelect());
        } else if (position == 0 && selectedPosition < 0) {
            selectTab(0, textView);
        } else {
            AppContextHolder.setTextColor(textView, beautyInfo.getBeautyTabNameColorNormal());
        }
        return textView;
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the boxed position in getView, so the cast back to int holds.
        selectTab((int) v.getTag(), v);
    }

    public interface TabListener {
        void onTabSelected(TabInfo tabInfo, int position);
    }
}
