/*
 * Fills the chest-detail screen from one chest-history record chosen by position. showChestHistory
 * builds two ChestAdapter lists, seven values on the left and six on the right, and each list
 * takes its row titles from a string array by index. It then copies scores and labels from one
 * record into the binding's text views and progress circle. When the launching intent sets the
 * "LastData" extra and position is above 0, rows show the previous record minus the current one,
 * coloured by sign; otherwise they show the current record's raw values. Call setPosition before
 * showChestHistory to show any record other than the first.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ActivityChestDetailsBinding;
import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.entity.model.ChestHistoryListData;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChestPresenter extends BasePresenter2 {

    /**
     * Index into the list passed to showChestHistory; it must be below that list's size, or get
     * throws IndexOutOfBoundsException.
     */
    private int position = 0;
    private ActivityChestDetailsBinding binding;

    public ChestPresenter(ActivityChestDetailsBinding binding){
        this.binding = binding;
    }

    /**
     * Rounds to one decimal by formatting with pattern ##0.0 and parsing the text back.
     * Locale.ROOT keeps '.' as the decimal separator, so Float.valueOf can parse the result under
     * any device locale; for example, 1.26f formats to "1.3" and returns 1.3f.
     */
    private float formatScore(float value) {
        return Float.valueOf(new DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value));
    }

    /**
     * A positive score gets a leading '+' and green text, a negative one keeps its own minus sign
     * and turns red, and zero shows as "0.0" in the text_green colour resource; for example, 1.3f
     * is shown as "+1.3".
     */
    private void bindScoreText(TextView tvValue, float score) {
        int textColor;
        if (score > 0) {

            tvValue.setText("+" + score);
            textColor = Color.GREEN;
        } else if (score < 0) {
            tvValue.setText(String.valueOf(score));
            textColor = Color.RED;
        } else {
            tvValue.setText(String.valueOf(score));
            textColor = ResourceUtils.getColor(R.color.text_green);
        }
        tvValue.setTextColor(textColor);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Inner class, so convert can call the presenter's formatScore and bindScoreText. Each row's
     * title is titles at the holder's position, so titles needs an entry for every row the list
     * shows.
     */
    public class ChestAdapter extends BaseListAdapter<String> {
        //标题数组
        private String[] titles = null;
        /**
         * True for the difference lists, whose values are rounded and coloured; false for raw
         * measurements, which are printed as plain float text.
         */
        private boolean showScores;

        public ChestAdapter(Context context, List<String> data, int layoutId, String[] titles, boolean showScores) {
            super(context, data, layoutId);
            this.titles = titles;
            this.showScores = showScores;
        }

        @Override
        public void convert(ItemHolder itemHolder, String item) {
            itemHolder.setText3(R.id.tvTitle, titles[itemHolder.getPosition()]);
            //显示与上条数据的差值
            if (showScores) {
                // item is a number string built by showChestHistory; Float.valueOf throws
                // NumberFormatException for any other text.
                bindScoreText((TextView)itemHolder.getView(R.id.tvValue), formatScore(Float.valueOf(item)));
            } else {//展示测量数据
                // The value is parsed and concatenated as a float, so a string such as "85" is
                // shown as "85.0".
                itemHolder.setText3(R.id.tvValue, ""+Float.valueOf(item));
            }
        }
    }

    /**
     * An empty list changes nothing on screen. The "LastData" flag is read from the activity's
     * intent and defaults to false.
     */
    public void showChestHistory(Activity activity, ChestHistoryListData listData) {
        ChestAdapter rightAdapter;
        if (listData.getData().size() > 0) {
            ChestAdapter leftAdapter;
            ChestHistoryBean chestHistoryBean;
            boolean showLastData = activity.getIntent().getBooleanExtra("LastData", false);
            //和上条数据比较
            if ((position > 0) && showLastData) {
                ChestHistoryBean preHistoryBean = listData.getData().get(position - 1);
                ChestHistoryBean curHistoryBean = listData.getData().get(position);
                List<String> leftHistoryValues = new ArrayList<>();
                // These seven values must stay in the same order as the leftChestTitleList
                // entries, because titles are matched to rows by index.
                leftHistoryValues.add("" + (preHistoryBean.getUpright() - curHistoryBean.getUpright()));
                leftHistoryValues.add("" + (preHistoryBean.getBend45() - curHistoryBean.getBend45()));
                leftHistoryValues.add("" + (preHistoryBean.getBend90() - curHistoryBean.getBend90()));
                leftHistoryValues.add("" + (preHistoryBean.getHangDisRight() - curHistoryBean.getHangDisRight()));
                leftHistoryValues.add("" + (preHistoryBean.getBreastRight() - curHistoryBean.getBreastRight()));
                leftHistoryValues.add("" + (preHistoryBean.getBreastWaist() - curHistoryBean.getBreastWaist()));
                leftHistoryValues.add("" + (preHistoryBean.getBreastAbdominal() - curHistoryBean.getBreastAbdominal()));
                leftAdapter = new ChestAdapter(activity, leftHistoryValues, R.layout.item_list_chest,
                        ResourceUtils.getStringArray2(R.array.leftChestTitleList), true);
                binding.leftListView.setAdapter(leftAdapter);

                List<String> rightHistoryValues = new ArrayList<>();
                // These six values are matched by index to rightChestTitleList, so their order
                // must follow that array.
                rightHistoryValues.add("" + (preHistoryBean.getUnderBust() - curHistoryBean.getUnderBust()));
                rightHistoryValues.add("" + (preHistoryBean.getBreastDis() - curHistoryBean.getBreastDis()));
                rightHistoryValues.add("" + (preHistoryBean.getHangDisLeft() - curHistoryBean.getHangDisLeft()));
                rightHistoryValues.add("" + (preHistoryBean.getBreastLeft() - curHistoryBean.getBreastLeft()));
                rightHistoryValues.add("" + (preHistoryBean.getBreastHips() - curHistoryBean.getBreastHips()));
                rightHistoryValues.add("" + (preHistoryBean.getBreastThigh() - curHistoryBean.getBreastThigh()));
                rightAdapter = new ChestAdapter(activity, rightHistoryValues, R.layout.item_list_chest,
                        ResourceUtils.getStringArray2(R.array.rightChestTitleList), true);

                // The header fields below are read from this record, not from curHistoryBean.
                chestHistoryBean = preHistoryBean;
            } else {
                // Raw mode also covers position 0, because the first record has no earlier record
                // to compare with.
                chestHistoryBean = listData.getData().get(position);
                List<String> leftHistoryValues = new ArrayList<>();
                leftHistoryValues.add("" + chestHistoryBean.getUpright());
                leftHistoryValues.add("" + chestHistoryBean.getBend45());
                leftHistoryValues.add("" + chestHistoryBean.getBend90());
                leftHistoryValues.add("" + chestHistoryBean.getHangDisRight());
                leftHistoryValues.add("" + chestHistoryBean.getBreastRight());
                leftHistoryValues.add("" + chestHistoryBean.getBreastWaist());
                leftHistoryValues.add("" + chestHistoryBean.getBreastAbdominal());
                leftAdapter = new ChestAdapter(activity, leftHistoryValues, R.layout.item_list_chest,
                        ResourceUtils.getStringArray2(R.array.leftChestTitleList), false);
                binding.leftListView.setAdapter(leftAdapter);

                List<String> rightHistoryValues = new ArrayList<>();
                rightHistoryValues.add("" + chestHistoryBean.getUnderBust());
                rightHistoryValues.add("" + chestHistoryBean.getBreastDis());
                rightHistoryValues.add("" + chestHistoryBean.getHangDisLeft());
                rightHistoryValues.add("" + chestHistoryBean.getBreastLeft());
                rightHistoryValues.add("" + chestHistoryBean.getBreastHips());
                rightHistoryValues.add("" + chestHistoryBean.getBreastThigh());

                rightAdapter = new ChestAdapter(activity, rightHistoryValues, R.layout.item_list_chest,
                        ResourceUtils.getStringArray2(R.array.rightChestTitleList), false);
            }

            // Each branch attaches its left adapter itself, but the right adapter from either
            // branch is attached only here.
            binding.rightListView.setAdapter(rightAdapter);
            // The progress circle gets the same score that tvProgress shows as text.
            binding.circleProgress.setPercent(chestHistoryBean.getThisScore());
            binding.tvLastScore.setText("" + chestHistoryBean.getLastScore());
            binding.tvProgress.setText("" + chestHistoryBean.getThisScore());
            binding.tvBestScore.setText("" + chestHistoryBean.getBestScore());
            binding.tvBreastShapeLabel.setText(chestHistoryBean.getBreastShapeLabel());
            binding.tvFrontUnderChest.setText(chestHistoryBean.getFrontUnderChest());
            binding.tvBreastDroopLabel.setText(chestHistoryBean.getBreastDroopLabel());
            binding.tvBreastScaleOut.setText(chestHistoryBean.getBreastScaleOut());
            binding.tvBigSmallChest.setText(chestHistoryBean.getBigSmallChest());
            binding.tvBreastElasticLabel.setText(chestHistoryBean.getBreastElasticLabel());
        }
    }

    public void setBinding(ActivityChestDetailsBinding binding) {
        this.binding = binding;
    }
}
