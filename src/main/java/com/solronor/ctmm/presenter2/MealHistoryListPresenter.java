/*
 * Fills a record screen from a MealHistoryBean with the user's name, last measurement date,
 * remaining shoe service count and a list of matched shoes. It then wires two buttons that open
 * further activities. The Intent that started the Activity must carry the userMealCode extra, and
 * for the history button also mealCode. render passes these on together with the subaccount code.
 * The inner ShoeAdapter fills one list row per shoe.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RecordListBinding;
import com.solronor.ctmm.entity.model.MealHistoryBean;
import com.solronor.ctmm.ui.activity.foot.FootHistoryActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.widget.camera.FootMainActivity;

import java.util.List;

public class MealHistoryListPresenter extends BasePresenter2 {

    private RecordListBinding binding;

    public MealHistoryListPresenter(RecordListBinding binding) {
        this.binding = binding;
    }

    public void setBinding(RecordListBinding binding) {
        this.binding = binding;
    }

    /**
     * List adapter for the shoe history. convert reformats each createDate from the full timestamp
     * pattern to a day-only pattern before display.
     */
    private class ShoeAdapter extends BaseListAdapter<MealHistoryBean.ProdShoes> {

        public ShoeAdapter(Context mContext, List<MealHistoryBean.ProdShoes> data, int layoutResId) {
            super(mContext, data, layoutResId);
        }

        @Override
        public void convert(ItemHolder h, MealHistoryBean.ProdShoes item) {
            h.setImageUrl(R.id.icon, item.getProductImg());
            h.setText3(R.id.tv_title, item.getProductName());
            h.setText3(R.id.tv_value,"已匹配日期："+ DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", item.getCreateDate()));
        }

    }

    public void render(Activity activity, MealHistoryBean mealHistoryBean) {
        binding.tvName.setText(mealHistoryBean.getInfo().getUserName());
        // getInfo, getMeasure and getData are chained here, so a null from any of them throws
        // NullPointerException.
        binding.tvLastTime.setText("上次测量时间：" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", mealHistoryBean.getMeasure().getData().getCreateDate()));
        binding.tvCount.setText("剩余" + mealHistoryBean.getNotUseCount() + "双鞋子服务");

        ShoeAdapter adapter = new ShoeAdapter(activity, mealHistoryBean.getHistory(), R.layout.item_list_shoes);
        binding.listView.setAdapter(adapter);
        binding.tvReMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.currentUser = null;
                MyApplication.selectedIndex = -1;
                MyApplication.retakenValue = -1.0;
                MyApplication.retakenInstepHigh = -1.0;
                MyApplication.lastKeyword = "";
                Intent it = new Intent(activity, FootMainActivity.class);
                it.putExtra("userMealCode", activity.getIntent().getStringExtra("userMealCode"));
                it.putExtra("subaccountCode", mealHistoryBean.getInfo().getSubaccountCode());
                activity.startActivity(it);
            }
        });
        binding.tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(activity, FootHistoryActivity.class);
                String umc = activity.getIntent().getStringExtra("userMealCode");
                String mc = activity.getIntent().getStringExtra("mealCode");
                it.putExtra("userMealCode", umc);
                it.putExtra("mealCode", mc);
                it.putExtra("subaccountCode", mealHistoryBean.getInfo().getSubaccountCode());
                activity.startActivity(it);
            }
        });
    }

}
