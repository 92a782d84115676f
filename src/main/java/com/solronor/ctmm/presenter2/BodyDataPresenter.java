/*
 * Fills the body-data detail screen from the first record of a history response. It builds two
 * text lists for the left and right list views and two grids of signed change values. The grids
 * take their icons and titles from class-level arrays, indexed by row position, and colour each
 * value through showDelta. The binding set by the constructor or by setBinding is where
 * bindHistory attaches all four adapters.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ActivityDataDetailsBinding;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.HistoryListData;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BodyDataPresenter extends BasePresenter2 {

    /**
     * Row i takes icon bodyIcons[i] and title bodyTitles[i], so its list must not hold more than
     * the ten entries of bodyIcons.
     */
    public static class BodyGridAdapter extends BaseListAdapter<Float> {
        public BodyGridAdapter(Context context, List<Float> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder h, Float item) {
            h.setImageResource2(R.id.icon, bodyIcons[h.getPosition()]);
            h.setText3(R.id.tv_title, bodyTitles[h.getPosition()]);
            final TextView valueView = (TextView) h.getView(R.id.tv_value);
            // item is unboxed to float for showDelta, so a null element in the list would throw
            // NullPointerException.
            showDelta(valueView, item);
        }
    }


    /**
     * Indexes limbIcons, which has three entries, by row position; bindHistory supplies exactly
     * three values.
     */
    public static class LimbGridAdapter extends BaseListAdapter<Float> {
        public LimbGridAdapter(Context context, List<Float> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder h, Float item) {
            h.setImageResource2(R.id.icon, limbIcons[h.getPosition()]);
            h.setText3(R.id.tv_title, limbTitles[h.getPosition()]);
            final TextView valueView = (TextView) h.getView(R.id.tv_value);
            showDelta(valueView, item);
        }
    }


    /**
     * 显示变化值，并按正负设置文字颜色
     */
    public static void showDelta(TextView valueView, float value) {
        // Positive values get an explicit plus sign and green, negatives keep their own minus and
        // turn red, and zero uses the text_green colour resource. For example, 1.5 shows "+1.5" in
        // Color.GREEN, -0.5 shows "-0.5" in Color.RED, and 0 shows "0.0".
        int color;
        if (value > 0) {
            valueView.setText("+" + value);
            color = Color.GREEN;
        } else if (value < 0) {
            valueView.setText(String.valueOf(value));
            color = Color.RED;
        } else {
            valueView.setText(String.valueOf(value));
            color = ResourceUtils.getColor(R.color.text_green);
        }
        valueView.setTextColor(color);
    }


// 身体数据

    private ActivityDataDetailsBinding binding;

    // 身体数据标题
    private static String[] bodyTitles = ResourceUtils.getStringArray2(R.array.gridTitleList1);
    // 肢体数据标题
    private static String[] limbTitles = ResourceUtils.getStringArray2(R.array.gridTitleList2);
    // 身体数据图标
    private static int[] bodyIcons = new int[]{R.mipmap.neck, R.mipmap.bust, R.mipmap.waist, R.mipmap.abdominal, R.mipmap.lowerwaist, R.mipmap.hip, R.mipmap.arm, R.mipmap.wrist, R.mipmap.bigleg, R.mipmap.smallleg};
    // 肢体数据图标
    private static int[] limbIcons = new int[]{R.mipmap.shoulder, R.mipmap.hand, R.mipmap.legs};


    /**
     * The binding must be non-null before bindHistory runs, since bindHistory dereferences it.
     */
    public BodyDataPresenter(ActivityDataDetailsBinding binding) {
        this.binding = binding;
    }

    /**
     * Only element 0 of history.getData() is used, and it is cast to HistoryBean. An empty list
     * returns without touching the views, so any adapters already set stay in place.
     */
    public void bindHistory(Context context, HistoryListData history) {
        if (history.getData().size() > 0) {
            HistoryBean oldData = (HistoryBean) history.getData().get(0);

            // Seven absolute measurements for the left column. They are passed with the titles
            // from leftBodyTitleList to the activity's DetailValueAdapter.
            List<String> datas = new ArrayList<>();
            datas.add(String.valueOf(oldData.getShoulder()));
            datas.add(String.valueOf(oldData.getBicep()));
            datas.add(String.valueOf(oldData.getArmLength()));
            datas.add(String.valueOf(oldData.getWrist()));
            datas.add(String.valueOf(oldData.getHips()));
            datas.add(String.valueOf(oldData.getThigh()));
            datas.add(String.valueOf(oldData.getCalf()));
            DataDetailsActivity.DetailValueAdapter leftValueAdapter = new DataDetailsActivity.DetailValueAdapter(context, datas, R.layout.item_list_left, ResourceUtils.getStringArray2(R.array.leftBodyTitleList));
            binding.leftListView.setAdapter(leftValueAdapter);//设置绑定

            // Six absolute measurements for the right column, paired with the titles from
            // rightBodyTitleList.
            List<String> data2 = new ArrayList<>();
            data2.add(oldData.getNeck() + "");
            data2.add(String.valueOf(oldData.getChest()));
            data2.add(String.valueOf(oldData.getWaist()));
            data2.add(oldData.getAbdominal() + "");
            data2.add(oldData.getLowerWaist() + "");
            data2.add(String.valueOf(oldData.getLegLength()));
            DataDetailsActivity.DetailValueAdapter rightValueAdapter = new DataDetailsActivity.DetailValueAdapter(context, data2, R.layout.item_list_right, ResourceUtils.getStringArray2(R.array.rightBodyTitleList));
            binding.rightListView.setAdapter(rightValueAdapter);//设置绑定

            // The ten change values follow the same order as bodyIcons (neck, chest, waist,
            // abdominal, lower waist, hips, bicep, wrist, thigh, calf), so position i gets
            // matching icon i.
            List<Float> bodyData = new ArrayList<>();
            bodyData.add(oldData.getSbcNeck());
            bodyData.add(oldData.getSbcChest());
            bodyData.add(oldData.getSbcWaist());
            bodyData.add(oldData.getSbcAbdominal());
            bodyData.add(oldData.getSbcLowerWaist());
            bodyData.add(oldData.getSbcHips());
            bodyData.add(oldData.getSbcBicep());
            bodyData.add(oldData.getSbcWrist());
            bodyData.add(oldData.getSbcThigh());
            bodyData.add(oldData.getSbcCalf());
            BodyGridAdapter gridAdapter = new BodyGridAdapter(context, bodyData, R.layout.item_grid_body);
            binding.styleGridView.setAdapter(gridAdapter);

            // Shoulder, arm length and leg length line up with the three limbIcons entries.
            List<Float> limbData = new ArrayList<>();
            limbData.add(oldData.getSbcShoulder());
            limbData.add(oldData.getSbcArmLength());
            limbData.add(oldData.getSbcLegLength());
            LimbGridAdapter limbGridAdapter = new LimbGridAdapter(context, limbData, R.layout.item_grid_body);
            binding.styleGridView2.setAdapter(limbGridAdapter);
        }
    }

    /**
     * Only the binding changes here; adapters attached earlier stay on the old binding's views.
     */
    public void setBinding(ActivityDataDetailsBinding binding) {
        this.binding = binding;
    }
}
