/*
 * Builds its own UI in code: a 0–9 seek bar above a scrollable row of five items and a close
 * button. Items 0–2 pick the beauty style, item 3 sets whiteness and item 4 ruddiness, and the
 * seek bar edits the level of the selected item. Each change writes all four values to the
 * TXBeautyManager through applyBeauty. refreshViews recolors the items and moves the seek bar to
 * the selected item's level. Choices made before setBeautyManager are kept and applied when it is
 * called.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solronor.ctmm.entity.model.ItemInfo;
import com.solronor.ctmm.entity.model.TabInfo;
import com.tencent.liteav.beauty.TXBeautyManager;

/**
 * 直播美颜面板：选择磨皮风格（光滑、自然、P图）或美白、红润，拖动进度条调节强度（0~9），
 * 直接作用于推流的TXBeautyManager；点"关闭"回调OnBeautyListener.onClose
 */
public class BeautyPanel extends LinearLayout {

    public interface OnBeautyListener {
        boolean onClick(TabInfo tabInfo, int tabId, ItemInfo itemInfo, int needAnim);

        boolean onClose();

        void onTabChange(TabInfo tabInfo, int tabId);

        boolean onLevelChange(TabInfo tabInfo, int tabId, ItemInfo itemInfo, int progress, int max);
    }

    /**
     * Seek bar maximum, so every level the panel sends is between 0 and 9.
     */
    private static final int MAX_LEVEL = 9;
    private static final String[] ITEM_NAMES = {"光滑", "自然", "P图", "美白", "红润"};
    /**
     * Indexed by beautyStyle, and the first three ITEM_NAMES line up with these entries.
     */
    private static final int[] BEAUTY_STYLES = {TXBeautyManager.TXBeautyStyleSmooth,
            TXBeautyManager.TXBeautyStyleNature, TXBeautyManager.TXBeautyStylePitu};
    /**
     * Item indexes past the style entries, matching "美白" and "红润" in ITEM_NAMES.
     */
    private static final int ITEM_WHITENESS = 3;
    private static final int ITEM_RUDDY = 4;

    private final TextView[] itemViews = new TextView[ITEM_NAMES.length];
    private final SeekBar seekBar;
    private TXBeautyManager beautyManager;
    private OnBeautyListener onBeautyListener;
    /**
     * Defaults: smooth style at level 4, whiteness 1, ruddy 0, with the first item selected.
     */
    private int beautyStyle = 0;
    private int beautyLevel = 4;
    private int whitenessLevel = 1;
    private int ruddyLevel = 0;
    private int selectedItem = 0;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX_LEVEL);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // refreshViews calls setProgress when an item is selected; ignoring changes that
                // do not come from the user keeps that call from overwriting the new item's level.
                if (fromUser) {
                    setSelectedLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout items = new LinearLayout(context);
        for (int i = 0; i < ITEM_NAMES.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(ITEM_NAMES[i]);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(index);
                }
            });
            itemViews[i] = item;
            items.addView(item);
        }
        scrollView.addView(items);
        // Zero width with weight 1 lets the item row take the space the close button leaves.
        row.addView(scrollView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that returns true handles the close itself; with no listener, or when
                // it returns false, the panel hides.
                if (onBeautyListener == null || !onBeautyListener.onClose()) {
                    setVisibility(GONE);
                }
            }
        });
        row.addView(close);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Colors the items and puts the seek bar at the default level before any manager is
        // attached.
        refreshViews();
    }

    /**
     * 设置推流的美颜管理器，并应用当前的美颜设置
     */
    public void setBeautyManager(@NonNull TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
        applyBeauty();
    }

    public void setOnBeautyListener(OnBeautyListener listener) {
        this.onBeautyListener = listener;
    }

    /**
     * 隐私模式下（参数为true）去掉动效贴纸
     */
    public void setMotionTmplEnable(boolean enable) {
        // Acts only when enable is true and a manager is set, and then clears the motion template;
        // false leaves the manager unchanged.
        if (beautyManager != null && enable) {
            beautyManager.setMotionTmpl(null);
        }
    }

    private void selectItem(int index) {
        selectedItem = index;
        // The whiteness and ruddy items leave beautyStyle unchanged, so the last style chosen
        // stays active.
        if (index < BEAUTY_STYLES.length) {
            beautyStyle = index;
        }
        applyBeauty();
        refreshViews();
    }

    private void setSelectedLevel(int level) {
        // Example: with item 4 selected, dragging to 7 sets ruddyLevel to 7; with any style item
        // selected, the drag sets the one beautyLevel that all three styles share.
        if (selectedItem == ITEM_WHITENESS) {
            whitenessLevel = level;
        } else if (selectedItem == ITEM_RUDDY) {
            ruddyLevel = level;
        } else {
            beautyLevel = level;
        }
        applyBeauty();
    }

    private void applyBeauty() {
        if (beautyManager == null) {
            return;
        }
        // All four values are sent on every call, so the manager always matches the panel's state.
        beautyManager.setBeautyStyle(BEAUTY_STYLES[beautyStyle]);
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whitenessLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
    }

    private void refreshViews() {
        for (int i = 0; i < itemViews.length; i++) {
            // The selected item is drawn bright red. When whiteness or ruddy is selected, the
            // active style item is drawn light red so it stays marked.
            boolean selected = i == selectedItem || (i < BEAUTY_STYLES.length && i == beautyStyle && selectedItem >= BEAUTY_STYLES.length);
            itemViews[i].setTextColor(i == selectedItem ? Color.parseColor("#FF584C") : selected ? Color.parseColor("#FFB3AD") : Color.WHITE);
        }
        // Shows the level of the selected item, e.g. whitenessLevel when item 3 is chosen.
        seekBar.setProgress(selectedItem == ITEM_WHITENESS ? whitenessLevel : selectedItem == ITEM_RUDDY ? ruddyLevel : beautyLevel);
    }
}
