/*
 * Shows a user's name, last measurement time and matched products, and wires two buttons that
 * launch other screens. showUser must have stored a user before the re-measure button does
 * anything. Both handlers use the activity and sub-account code captured when bindList was called.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SelectProductBaseBinding;
import com.solronor.ctmm.entity.data.BarMealListData;
import com.solronor.ctmm.entity.model.BarMealBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.chest.ChestHistoryListActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.DateUtils;

import java.util.List;

public class MeasureListPresenter extends BasePresenter2 {
    /**
     * Null until showUser. The re-measure click is ignored while it is null.
     */
    UserBean user;
    private SelectProductBaseBinding binding;

    public MeasureListPresenter(SelectProductBaseBinding binding) {
        this.binding = binding;
    }

    /**
     * Attaches a new product adapter and replaces both click listeners on each call; the listeners
     * use this call's activity and subaccountCode.
     */
    public void bindList(Activity activity, final BarMealListData.BarMealList listData, String subaccountCode) {
        MatchedAdapter adapter = new MatchedAdapter(activity, listData.getData(), R.layout.item_list_shoes);
        binding.listView.setAdapter(adapter);
        binding.tvReMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null) {
                    // Sets two static MyApplication fields before launching, so this shared global
                    // state is changed for the whole process.
                    MyApplication.pendingCount = 6;
                    Intent intent = new Intent(activity, DeviceActivity.class);
                    MyApplication.searchKeyword = "";
                    // Overwrites both the sub-account code and the user code of the stored user
                    // with subaccountCode, and marks it member type "1", before passing it in the
                    // intent.
                    user.setSubaccountCode(subaccountCode);
                    user.setUserCode(subaccountCode);
                    user.setMemberType("1");
                    intent.putExtra("mealMeasureType", true);
                    intent.putExtra("subaccountUserBean", user);
                    activity.startActivity(intent);
                }
            }
        });
        // Forwards the current activity's meal-code extras, which may be null if they are absent,
        // together with the captured sub-account code.
        binding.tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChestHistoryListActivity.class);
                String userMealCode = activity.getIntent().getStringExtra("userMealCode");
                String mealCode = activity.getIntent().getStringExtra("mealCode");
                intent.putExtra("userMealCode", userMealCode);
                intent.putExtra("mealCode", mealCode);
                intent.putExtra("subaccountCode", subaccountCode);
                activity.startActivity(intent);
            }
        });
    }

    public void setBinding(SelectProductBaseBinding binding) {
        this.binding = binding;
    }

    /**
     * user must be non-null, because its name is read at once.
     */
    public void showUser(UserBean user) {
        this.user = user;
        binding.tvName.setText(user.getUserName());
    }

    /**
     * DateUtils.formatDate gets the full date-time pattern and a Chinese year-month-day pattern,
     * and the result follows the 上次测量时间 prefix.
     */
    public void showLastTime(String date) {
        binding.tvLastTime.setText("上次测量时间：" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", date));
    }

    /**
     * Each row shows a product image loaded from its URL, the product name, and its creation date
     * in the same Chinese date format.
     */
    private class MatchedAdapter extends BaseListAdapter<BarMealBean> {
        public MatchedAdapter(Context context, List<BarMealBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, BarMealBean item) {
            holder.setImageUrl(R.id.icon, item.getProductImg());
            holder.setText3(R.id.tv_title, item.getName());
            holder.setText3(R.id.tv_value, "已匹配日期：" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", item.getCreateDate()));
        }
    }
}
