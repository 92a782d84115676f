/*
 * Fills the user-info screen from a SubHistoryBean: the nickname cut to four characters, the
 * weight, age and height, a sex label, and a list of foot measurement records. Each record row
 * nests a second list of seven values: four editable measurements and three read-only names looked
 * up in FootTypeNames. Focusing an editable field blanks the row's title. Tapping the blank title
 * turns the four edited values into a new History and passes it to
 * FootHistoryCallback.saveHistory, so setCallback must come first. bind must run before any click,
 * because it sets the intent codes and user that the click handlers read.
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
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.UserInfoBinding;
import com.solronor.ctmm.entity.model.SubHistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.foot.FootDetailsActivity;
import com.solronor.ctmm.ui.activity.foot.ShoesListActivity;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.fragment.DataFragment;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.FootTypeNames;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ResourceUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootHistoryPresenter extends BasePresenter2 {

    /**
     * Indexed by row position 0–6 in FootDataAdapter, in step with itemTitles and with the order
     * of the values that convert builds.
     */
    private int itemIcons[] = {
            R.mipmap.foot_lenght, R.mipmap.foot_sole_width,R.mipmap.foot_sole_thickness,
            R.mipmap.foot_sole_height,R.mipmap.foot_arch, R.mipmap.foot_inout, R.mipmap.foot_type
    };
    /**
     * Its length (7) sets how many values convert copies into data. It also sets where the
     * read-only rows begin: position 7 - 3 = 4, so rows 4 to 6 are read-only.
     */
    private String itemTitles[] = {
            "", "", "", "",
            "", "", ""
    };
    private UserBean user = null;

    /**
     * Filled with false for positions 0–6 each time a record row is drawn in convert.
     */
    private Map<Integer, Boolean> focusStates = new HashMap<>();
    private UserInfoBinding binding;
    public FootHistoryCallback callback;
    private List<SubHistoryBean.SubHistory.History> history;
    private String userMealCode;
    private String subaccountCode;
    private String mealCode;

    public FootHistoryPresenter(UserInfoBinding binding) {
        this.binding = binding;
    }

    /**
     * Null or empty input gives "0". A value that starts or ends with a dot, such as ".5" or
     * "12.", also gives "0". Anything else goes through Float.valueOf and
     * NumberFormatHelper.formatOneDecimal, so non-numeric text throws NumberFormatException.
     */
    private String formatValue(String value) {
        return ClipboardUtils.isNullOrEmpty(value) ? "0" : value.startsWith(".") || value.endsWith(".") || ".".equals(value) ? "0"
                : NumberFormatHelper.formatOneDecimal(Float.valueOf(value));
    }

    /**
     * Reads only data[0..3], the four editable measurements; the three read-only names are not
     * copied. An empty entry becomes 0.0 through formatValue. callback must already be set, or the
     * last line throws NullPointerException.
     */
    private void saveMeasurement(String[] data, String mmCode) {
        SubHistoryBean.SubHistory.History model = new SubHistoryBean.SubHistory.History();
        Double footLength = Double.valueOf(formatValue(data[0]));
        Double soleWidth = Double.valueOf(formatValue(data[1]));
        Double soleThickness = Double.valueOf(formatValue(data[2]));
        Double instepHigh = Double.valueOf(formatValue(data[3]));
        model.setFootLength(footLength);
        model.setSoleWidth(soleWidth);
        model.setSoleThickness(soleThickness);
        model.setInstepHigh(instepHigh);
        model.setMmCode(mmCode);
        callback.saveHistory(model);
    }

    public void reset() {

    }

    /**
     * The three codes come from the launching intent and are forwarded later to ShoesListActivity
     * when a row's match button is tapped.
     */
    public void bind(Activity context, SubHistoryBean data, int codeIndex) {
        userMealCode = context.getIntent().getStringExtra("userMealCode");
        subaccountCode = context.getIntent().getStringExtra("subaccountCode");
        mealCode = context.getIntent().getStringExtra("mealCode");


        history = data.getHistory().getData();
        String userName = data.getInfo().getUserName();
        // Keeps at most four characters: "Alexander" becomes "Alex", while "Bo" stays "Bo".
        int len = userName.length();
        binding.etNickName.setText(userName.substring(0, len < 4 ? len : 4));

        binding.etWeight.setText(String.valueOf(data.getInfo().getWeight()));
        binding.etAge.setText(String.valueOf(data.getInfo().getAge()));
        binding.etHeight.setText(String.valueOf(data.getInfo().getHeight()));

        // Stores the full, untruncated name together with subaccountCode from the intent. getUser
        // returns this object, and the match click reads its name.
        user = new UserBean();
        user.setSubaccountCode(subaccountCode);
        user.setUserName(data.getInfo().getUserName());
        user.setAge(data.getInfo().getAge());
        user.setHeight(data.getInfo().getHeight());
        user.setWeight(data.getInfo().getWeight());
        user.setSex(data.getInfo().getSex());

        // Sex code "3" gets its own label; every other code chooses between two labels depending
        // on whether it equals "1".
        if ("3".equals(data.getInfo().getSex())) {
            binding.tvSex.setText("");
        } else {
            binding.tvSex.setText("1".equals(data.getInfo().getSex()) ?  "" : "");
        }

        // The adapter gets the same list that was stored in history, so both refer to the same
        // records.
        FootHistoryAdapter adapter = new FootHistoryAdapter(context,
                data.getHistory().getData(), R.layout.item_list_foothistory);
        binding.footListView.setAdapter(adapter);
    }

    public void setBinding(UserInfoBinding binding) {
        this.binding = binding;
    }

    public void setCallback(FootHistoryCallback callback) {
        this.callback = callback;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Receives a History carrying the four edited measurements and the record's mmCode; it is
     * called from the save click.
     */
    public interface FootHistoryCallback {
        void saveHistory(SubHistoryBean.SubHistory.History history);
    }

    private class FootHistoryAdapter extends BaseListAdapter<SubHistoryBean.SubHistory.History> {

        public FootHistoryAdapter(Context context, List<SubHistoryBean.SubHistory.History> list, int resource) {
            super(context, list, resource);
        }

        /**
         * Builds one record row: the date, a nested list of seven values, and click handlers for
         * delete, shoe match and save or details.
         */
        @Override
        public void convert(ItemHolder holder, SubHistoryBean.SubHistory.History item) {
            holder.setText3(R.id.tvTime, item.getCreateDate());
            // data is this row's working copy. It starts equal to values, and FootDataAdapter
            // writes edits into it, which saveMeasurement later reads.
            String[] data = new String[itemTitles.length];
            List<String> values = new ArrayList<>();
            values.add(String.valueOf(item.getFootLength()));
            values.add(String.valueOf(item.getSoleWidth()));
            values.add(String.valueOf(item.getSoleThickness()));
            values.add(String.valueOf(item.getInstepHigh()));
            // The arch, varus and type codes index the FootTypeNames arrays directly, so a code
            // outside an array's range throws ArrayIndexOutOfBoundsException.
            values.add(FootTypeNames.archNames[item.getFootArch()]);
            values.add(FootTypeNames.varusNames[item.getFootVarus()]);
            values.add(FootTypeNames.typeNames[item.getFootType()]);

            for (int j = 0; j < itemTitles.length; j++) {
                focusStates.put(j, false);
                data[j] = values.get(j);
            }
            TextView textView = (TextView) holder.getView(R.id.footDataDeatils);
            // The nested adapter shows values, writes edits into data and controls this row's
            // title view, which switches the title between save and details modes.
            FootDataAdapter adapter1 = new FootDataAdapter(context, values,
            R.layout.item_list_data2, textView, data);
            ListView listView = (ListView)holder.getView(R.id.footListView);
            listView.setAdapter(adapter1);

            // Tapping the date opens a confirm dialog. Only the second button deletes, through the
            // binding's view model by the record's mmCode; the first button does nothing.
            holder.getView(R.id.tvTime).setOnClickListener(v -> {
                StyledDialog.buildIosAlert(
                        ResourceUtils.getString2(R.string.tips),
                        "",
                        new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                binding.getUserViewModel().deleteHistory(item.getMmCode());
                            }
                        }).setBtnText(ResourceUtils.getString2(R.string.cancal),
                        ResourceUtils.getString2(R.string.confirm)).show();
            });

            // Passes the intent codes from bind plus this record's mmCode, so user must not be
            // null here.
            holder.getView(R.id.tvMatch).setOnClickListener(v -> {
                Intent intent = new Intent(context, ShoesListActivity.class);
                intent.putExtra("userMealCode", userMealCode);
                intent.putExtra("mealCode", mealCode);
                intent.putExtra("subaccountCode", subaccountCode);
                intent.putExtra("userName", user.getUserName());
                intent.putExtra("mmCode", item.getMmCode());
                context.startActivity(intent);
            });

            textView.setOnClickListener(v -> {
                // The title is empty only after an editable field has gained focus. Resetting it
                // to the details label here means the next tap opens details instead of saving
                // again.
                if ("".equals(textView.getText().toString())) { //保存
                    textView.setText("查看脚部数据详情");
                    saveMeasurement(data, item.getMmCode());
                    listView.clearFocus();
                } else { //打开详情页面
                    // FootDetailsActivity gets the user code through the static
                    // MyApplication.lastKeyword, not an intent extra, so it must be set before the
                    // activity starts.
                    MyApplication.lastKeyword = item.getUserCode();
                    context.startActivity(new Intent(context, FootDetailsActivity.class));
                }
            });
        }
    }

    /**
     * Draws the seven values of one record. Each editable row writes its text into the shared data
     * array at the same position.
     */
    private class FootDataAdapter extends BaseListAdapter<String> {

        TextView titleView;
        String[] data;

        public FootDataAdapter(Context context, List<String> list, int resource, TextView titleView, String[] data) {
            super(context, list, resource);
            this.titleView = titleView;
            this.data = data;
        }

        @Override
        public void convert(ItemHolder holder, String item) {
            ImageView imageView = (ImageView) holder.getView(R.id.icon);
            EditText editText = (EditText) holder.getView(R.id.et_data);
            TextView textView = (TextView) holder.getView(R.id.tv_data);
            // The position indexes both itemIcons and itemTitles; the list always has seven
            // values, so positions stay in 0–6.
            imageView.setImageResource(itemIcons[holder.getPosition()]);

            holder.setText3(R.id.tv_title, itemTitles[holder.getPosition()]);
            editText.setText(item);

            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearEdit);
            // With length 7, positions 4–6 show plain text on the data background. Positions 0–3
            // show an EditText with its unit.
            if (holder.getPosition() >= itemTitles.length - 3) { //属性不可修改
                linearLayout.setVisibility(View.GONE);
                holder.getView(R.id.tvUnit).setVisibility(View.GONE);
                textView.setText(item);
                textView.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                holder.getView(R.id.relItem).setBackgroundResource(R.mipmap.item_datafoot);
            } else {
                holder.getView(R.id.relItem).setBackgroundResource(R.mipmap.itemslist);
                holder.getView(R.id.tvUnit).setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.setFocusable(true);
            }

            // On gaining focus, the field's trimmed text goes into data at this position and the
            // title is blanked, which puts the title click into save mode.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        data[holder.getPosition()] = editText.getText().toString().trim();
                        titleView.setText("");
                    }
                }
            });
            // data keeps what is typed, so the save text saves the latest value
            DataFragment.keepTypedValue(editText, data, holder);
        }
    }
}
