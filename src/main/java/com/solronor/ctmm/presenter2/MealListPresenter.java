/*
 * Fills the meal list view with one row per MealBean and routes each row tap by meal type.
 * showMeals builds a MealAdapter over the list, whose convert draws the name, image, date and
 * background, and the click listener reads the same list by position. Type 1 meals open a native
 * screen chosen by whether a subaccount code exists. Type 2 meals branch on two expiry dates and
 * the bought flag, choosing between the view model's openMealRoute and a web pay page. The
 * adapter's alternate background marks the same case that the click handler rejects with a toast.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MealListBinding;
import com.solronor.ctmm.entity.model.MealBean;
import com.solronor.ctmm.ui.activity.foot.ServiceOrdersActivity;
import com.solronor.ctmm.ui.activity.foot.SubListActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.widget.RoundedCornersTransformation;

import java.util.Date;
import java.util.List;

public class MealListPresenter extends BasePresenter2 {
    private MealListBinding binding;

    public MealListPresenter(MealListBinding binding) {
        this.binding = binding;
    }

    /**
     * meals must be non-null; an empty list hides the view and returns before any adapter or
     * listener is set, so whatever adapter was attached before stays attached.
     */
    public void showMeals(final Context context, final List<MealBean> meals) {
        if (meals.size() == 0) {
            binding.mealListView.setVisibility(View.GONE);
            return;
        }
        binding.mealListView.setVisibility(View.VISIBLE);
        MealAdapter adapter = new MealAdapter(context, meals, R.layout.item_list_meal);

        binding.mealListView.setAdapter(adapter);
        binding.mealListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list handed to the adapter, so the list must keep its
                // size while this listener is attached.
                MealBean meal = meals.get(position);
                int mealType = meal.getMealType();
                String subaccountCode = meal.getSubaccountCode();
                String userMealCode = meal.getUserMealCode();
                String mealCode = meal.getMealCode();
                if (mealType == 1) {
                    Intent intent = null;
                    // With no subaccount code the tap opens SubListActivity, which receives
                    // mealType; otherwise it opens ServiceOrdersActivity, which receives the code.
                    // Both intents then get userMealCode and mealCode.
                    if (ClipboardUtils.isNullOrEmpty(subaccountCode)) {
                        intent = new Intent(context, SubListActivity.class);
                        intent.putExtra("mealType", mealType);
                    } else {
                        intent = new Intent(context, ServiceOrdersActivity.class);
                        intent.putExtra("subaccountCode", meal.getSubaccountCode());
                    }

                    intent.putExtra("userMealCode", userMealCode);
                    intent.putExtra("mealCode", mealCode);
                    context.startActivity(intent);
                }
                // Types other than 1 and 2 fall through, and the tap does nothing.
                if (mealType == 2) {
                    // There are three outcomes. When isBefore(now, teamExpire) and isBefore(now,
                    // teamBuyExpire) both hold, an unbought meal shows a toast and a bought one
                    // calls openMealRoute. When only the first holds, a bought meal calls
                    // openMealRoute and an unbought one opens the group-buying pay page. Otherwise
                    // the combo pay page opens with type=0.
                    if (DateUtils.isBefore(new Date(), meal.getTeamExpire())) {//未过团队购买结束时间
                        if (DateUtils.isBefore(new Date(), meal.getTeamBuyExpire())) {//未过团队组团截止时间
                            if (!meal.isBuy()) {//我没有购买该团队套装
                                ToastUtils.showShortToast("该服务订单已失效！");
                                return;
                            }

                            binding.getViewModel().openMealRoute(meal.getTeambuyTeamUserCode(), meal);
                            return;
                        }

                        //已过组团时间
                        if (meal.isBuy()) {//我购买过该团队套装
                            binding.getViewModel().openMealRoute(meal.getTeambuyTeamUserCode(), meal);
                        } else {
                            // The route fragment carries the team code as reqsn and is passed to
                            // openPayPage together with UrlConfig.shopBaseUrl.
                            NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/groupbooking?reqsn=" + meal.getTeambuyTeamCode());
                        }
                        return;
                    }

                    //已过团队购买结束时间
                    NavigationHelper.openPayPage(context, UrlConfig.shopBaseUrl, "#/newlingeriecombo?teamBuyTeamCode=" + meal.getTeambuyTeamCode() + "&type=0");

                    return;
                }
            }
        });
    }

    public void setBinding(MealListBinding binding) {
        this.binding = binding;
    }

    /**
     * Binds one MealBean to each item_list_meal row and sets every view it touches on each call.
     */
    private class MealAdapter extends BaseListAdapter<MealBean> {
        public MealAdapter(Context context, List<MealBean> mDatas, int mLayoutId) {
            super(context, mDatas, mLayoutId);
        }

        @Override
        public void convert(ItemHolder holder, MealBean meal) {
            // Type 1 rows show the meal's own name and image; every other type shows the product's
            // name and photo.
            holder.setText3(R.id.tvMealName, meal.getMealType() == 1 ? meal.getMealName() : meal.getProductName());

            // Glide center-crops first and then rounds the corners by 8, so the rounding applies
            // to the cropped bitmap. SOURCE caches the downloaded original on disk.
            Glide.with(MyApplication.getAppContext()).load(meal.getMealType() == 1 ? meal.getMealImg() : meal.getProductPhoto())
                    .transform(new BitmapTransformation[]{
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(MyApplication.getAppContext()),
                            new RoundedCornersTransformation(MyApplication.getAppContext(), 8)})//圆角
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into((ImageView) holder.getView(R.id.imageView));

            holder.setText3(R.id.tvName, meal.getMealType() == 1 ? meal.getMealName() : meal.getProductName());
            // createTime is parsed with the full date-time pattern and shown with only the year,
            // month and day.
            holder.setText3(R.id.tvTime, DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", meal.getCreateTime()));

            // The default background is set before the type check, so a row's background depends
            // only on this meal and never on one bound earlier.
            holder.setImageResource2(R.id.imageViewBg, R.mipmap.serverorderbg);


            // serverorderbg2 marks a type 2 meal where both expiry checks pass and isBuy is false,
            // the same case in which a tap shows the expired toast.
            if (meal.getMealType() == 2) {

                if (DateUtils.isBefore(new Date(), meal.getTeamExpire())) {//未过团队购买结束时间
                    if (DateUtils.isBefore(new Date(), meal.getTeamBuyExpire())) {//未过团队组团截止时间

                        if (!meal.isBuy()) {//我没有购买该团队套装
                            holder.setImageResource2(R.id.imageViewBg, R.mipmap.serverorderbg2);
                        }

                    }
                }
            }
        }
    }
}
