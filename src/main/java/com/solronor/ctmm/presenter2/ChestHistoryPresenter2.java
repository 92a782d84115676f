/*
 * Shows a user's profile fields and a list of chest-measurement history records on an edit-profile
 * screen. bindHistory reads meal codes from the hosting activity's intent and attaches a
 * HistoryAdapter. Each history row nests a read-only BodyValueAdapter with thirteen values, and
 * wires three taps: delete via the binding's edit user, match-underwear navigation, and opening
 * chest details. showUser must run before the match tap, because that tap reads the stored user.
 * The image and title arrays are shared by position between the row's data list and the nested
 * adapter.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.EditProfileBinding;
import com.solronor.ctmm.entity.model.ChestHistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.activity.chest.UnderwearActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ResourceUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChestHistoryPresenter2 extends BasePresenter2 {
    /**
     * Filled from the hosting activity's intent in bindHistory, and forwarded to UnderwearActivity
     * when a row's match view is tapped.
     */
    String userMealCode;
    String mealCode;
    private EditProfileBinding binding;
    /**
     * Thirteen icons, one per measurement that HistoryAdapter collects, looked up by row position
     * in BodyValueAdapter.
     */
    private int[] chestImages = new int[]{
            R.mipmap.chest1,
            R.mipmap.chest2,
            R.mipmap.chest3,
            R.mipmap.chest4,
            R.mipmap.chest5,
            R.mipmap.chest6,
            R.mipmap.chest7,
            R.mipmap.chest8,
            R.mipmap.chest9,
            R.mipmap.chest10,
            R.mipmap.chest11,
            R.mipmap.chest12,
            R.mipmap.chest13
    };
    /**
     * Loaded once per presenter instance and indexed by the same row position as chestImages.
     */
    private String[] chestTitles = ResourceUtils.getStringArray2(R.array.chestTitleList);
    /**
     * Every title index is set back to false each time a history row is bound.
     */
    private Map<Integer, Boolean> selectedStates = new HashMap<>();
    /**
     * Set by showUser. Until then, openDetails passes a null user and the match tap would throw on
     * user.getSubaccountCode().
     */
    private UserBean user = null;
    /**
     * Holds the same list reference given to bindHistory; it is replaced on each call.
     */
    private List<ChestHistoryBean> historyList;

    /**
     * One row per history record: its update time, an inner list of its thirteen chest values, and
     * three click handlers.
     */
    private class HistoryAdapter extends BaseListAdapter<ChestHistoryBean> {
        public HistoryAdapter(Context context, List<ChestHistoryBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, final ChestHistoryBean item) {

            holder.setText3(R.id.tvTime, item.getUpdateDate());
            // The order of these thirteen values must match chestImages and chestTitles, because
            // the inner adapter pairs them by position.
            List<String> datas = new ArrayList<>();
            datas.add(item.getUnderBust() + "");
            datas.add(item.getUpright() + "");
            datas.add(item.getBend45() + "");
            datas.add(item.getBend90() + "");
            datas.add(item.getBreastDis() + "");
            datas.add(item.getHangDisLeft() + "");
            datas.add(item.getHangDisRight() + "");
            datas.add(item.getBreastLeft() + "");
            datas.add(item.getBreastRight() + "");
            datas.add(item.getBreastWaist() + "");
            datas.add(item.getBreastAbdominal() + "");
            datas.add(item.getBreastHips() + "");
            datas.add(item.getBreastThigh() + "");
            // s has one slot per collected value (13). The loop runs over chestTitles.length, so
            // that array must not be longer than thirteen, or s[i] or datas.get(i) throws.
            String[] s = new String[datas.size()];
            for (int i = 0; i < chestTitles.length; i++) {
                selectedStates.put(i, false);
                s[i] = datas.get(i);
            }

            final TextView footDataDeatils = (TextView) holder.getView(R.id.footDataDeatils);
            footDataDeatils.setText("查看胸部数据详情");
            // A new inner adapter is made for every bind of the row, so recycled row views always
            // show the current record's values.
            BodyValueAdapter footAdapter2 = new BodyValueAdapter(context, datas, R.layout.item_list_data2, footDataDeatils, s);
            final ListView listView = (ListView) holder.getView(R.id.footListView);
            listView.setAdapter(footAdapter2);

            // Tapping the time asks for confirmation. onFirst does nothing, while onSecond, paired
            // with the confirm label in setBtnText, calls deleteChest on the binding's edit user
            // with this record's mmCode.
            holder.getView(R.id.tvTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StyledDialog.buildIosAlert(ResourceUtils.getString2(R.string.tips), "是否删除该历史记录？", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                }

                                @Override
                                public void onSecond() {
                                    binding.getEditUser().deleteChest(item.getMmCode());
                                }
                            }).setBtnText(ResourceUtils.getString2(R.string.cancal), ResourceUtils.getString2(R.string.confirm))
                            .show();
                }
            });

            // The launched screen gets the meal codes captured in bindHistory, the stored user's
            // sub-account code and this record's mmCode.
            holder.getView(R.id.tvMatch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UnderwearActivity.class);
                    intent.putExtra("userMealCode", userMealCode);
                    intent.putExtra("mealCode", mealCode);
                    intent.putExtra("subaccountCode", user.getSubaccountCode());
                    intent.putExtra("mmCode", item.getMmCode());
                    context.startActivity(intent);
                }
            });

            // Opens details with the presenter's own context from getContext2() rather than the
            // adapter's context.
            footDataDeatils.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetails(getContext2(), item);
                }
            });
        }
    }

    /**
     * Each call builds a fresh adapter over data, replacing any earlier one on footListView. The
     * meal codes are read from the activity's intent at this moment.
     */
    public void bindHistory(Activity context, List<ChestHistoryBean> data, int pagerNum) {
        userMealCode = context.getIntent().getStringExtra("userMealCode");
        mealCode = context.getIntent().getStringExtra("mealCode");
        historyList = data;
        HistoryAdapter adapter = new HistoryAdapter(context, data, R.layout.item_list_foothistory);
        binding.footListView.setAdapter(adapter);
    }

    /**
     * Sets memberType "1" on the shared stored user object, which is also what other methods read,
     * before sending it along. The record's position and two false flags go into the intent.
     */
    public void openDetails(Context activity, ChestHistoryBean item) {
        if (user != null) {
            user.setMemberType("1");
        }
        Intent intent = new Intent(activity, ChestDetailsActivity.class);
        intent.putExtra("LastData", false);
        intent.putExtra("userBean", user);
        intent.putExtra("position", item.getPosition());
        intent.putExtra("isShowHistory", false);
        activity.startActivity(intent);
    }

    public ChestHistoryPresenter2(EditProfileBinding binding) {
        this.binding = binding;
    }

    public void setBinding(EditProfileBinding binding) {
        this.binding = binding;
    }

    /**
     * The user's name must be non-null, since substring is called on it. The nickname field shows
     * at most four characters: "abcdef" becomes "abcd", while "ab" stays "ab". Sex "3" shows 未知,
     * "1" shows 男, and any other value, null included, shows 女.
     */
    public void showUser(UserBean user) {
        this.user = user;
        String cardNo = this.user.getUserName();
        binding.tvNickName.setText(cardNo + "的数据");
        binding.etNickName.setText(cardNo.substring(0, cardNo.length() < 4 ? cardNo.length() : 4));
        binding.etWeight.setText((String.valueOf(this.user.getWeight())));
        binding.etAge.setText((String.valueOf(this.user.getAge())));
        binding.etHeight.setText((String.valueOf(this.user.getHeight())));
        this.user.setUserName(this.user.getUserName());
        this.user.setAge(this.user.getAge());
        this.user.setHeight(this.user.getHeight());
        this.user.setWeight(this.user.getWeight());
        this.user.setSex(this.user.getSex());
        TextView textView = binding.tvSex;
        String string = "3".equals(this.user.getSex()) ? "未知" : "1".equals(this.user.getSex()) ? "男" : "女";
        textView.setText(string);
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Renders each chest value as a disabled EditText next to the icon and title at its row
     * position. Its list therefore cannot hold more than thirteen items.
     */
    private class BodyValueAdapter extends BaseListAdapter<String> {
        TextView valueView;
        String[] valueStrings;

        public BodyValueAdapter(Context context, List<String> list, int layoutId, TextView valueView, String[] valueStrings) {
            super(context, list, layoutId);
            this.valueView = valueView;
            this.valueStrings = valueStrings;
        }

        @Override
        public void convert(ItemHolder h, final String item) {
            ImageView iconView = (ImageView) h.getView(R.id.icon);
            final EditText valueView = (EditText) h.getView(R.id.et_data);
            final TextView tvData = (TextView) h.getView(R.id.tv_data);
            iconView.setImageResource(chestImages[h.getPosition()]);
            h.setText3(R.id.tv_title, chestTitles[h.getPosition()]);
            valueView.setText(item);
            LinearLayout linearLayout = (LinearLayout) h.getView(R.id.linearEdit);
            View chestItem = h.getView(R.id.relItem);
            chestItem.setBackgroundResource(R.mipmap.itemslist);
            // The unit label and edit container are shown, and the plain text view is hidden, so
            // the value appears only in the disabled EditText.
            h.getView(R.id.tvUnit).setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            tvData.setVisibility(View.GONE);
            // 只读展示，禁止编辑
            valueView.setVisibility(View.VISIBLE);
            valueView.setFocusable(false);
            valueView.setEnabled(false);
            valueView.setClickable(false);
        }
    }
}
