/*
 * Shows a checkable list of activities and hands the checked ones back to the calling activity as
 * JSON. bindList builds a private list adapter over the given ActBean list, labels the super
 * button "传送 (checked/total)" and wires its click. Each row's checkbox writes into the adapter's
 * position-to-boolean map, and that map also drives the count in the label. On click the adapter
 * turns every checked row into an ActSendBean and serialises the list; the activity then finishes
 * with that JSON under the "result" extra and result code 1091. If nothing is checked, a toast
 * appears and the screen stays open.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ListToolbarBinding;
import com.solronor.ctmm.entity.model.ActBean;
import com.solronor.ctmm.entity.model.ActSendBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.JsonUtils;
import com.solronor.ctmm.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActSelectPresenter extends BasePresenter2 {

    /**
     * The checkbox listeners read this field when they fire, so a binding swapped in through
     * setBinding receives the later count updates.
     */
    private ListToolbarBinding binding;

    public ActSelectPresenter(ListToolbarBinding binding) {
        this.binding = binding;
    }

    public void bindList(Activity activity, List<ActBean> acts) {
        ActSelectAdapter adapter = new ActSelectAdapter(activity, acts, R.layout.item_list_act);
        binding.listView.setAdapter(adapter);
        // Starts at 0 checked because the adapter constructor marks every row unchecked; e.g. with
        // 5 acts the label reads 传送 (0/5).
        binding.superButton.setText("传送" + " (" + 0 + "/" + acts.size() + ")");
        binding.superButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String actsJson = adapter.getSelectedActsJson();
                // getSelectedActsJson returns null when no row is checked, so this guard stops an
                // empty selection from being returned and the toast asks the user to pick an
                // activity.
                if (ClipboardUtils.isNullOrEmpty(actsJson)) {
                    ToastUtils.showShortToast("请选择活动!");
                    return;
                }
                System.out.println(actsJson);
                // Reuses the intent that started this activity to carry the result, so its
                // existing extras travel back alongside "result".
                Intent intent = activity.getIntent();
                intent.putExtra("result", actsJson);
                activity.setResult(1091, intent);
                activity.finish();
            }
        });
    }

    private class ActSelectAdapter extends BaseListAdapter<ActBean> {

        /**
         * Maps list position to checked state. The constructor fills it with false for positions
         * 0..size-1, so a lookup by any row position finds a value and the map's size equals the
         * list size.
         */
        private Map<Integer, Boolean> checkedMap = new HashMap<>();

        public ActSelectAdapter(Context context, List<ActBean> list, int resourceId) {
            super(context, list, resourceId);
            for (int i = 0; i < list.size(); i++) {
                checkedMap.put(i, false);
            }
        }

        /**
         * Walks positions 0..map size-1. For each checked one it copies id, user name, avatar,
         * create date and type from the ActBean and parses the joinData string into an
         * ActSendBean.JoinData. It returns null when none are checked; otherwise it returns the
         * JSON array of the copies in list order, e.g. rows 0 and 2 of 3 checked give a
         * two-element array.
         */
        public String getSelectedActsJson() {
            List<ActBean> actBeans = getItems();
            List<ActSendBean> sendBeans = new ArrayList<>();
            for (int i = 0; i < checkedMap.size(); i++) {
                if (checkedMap.get(i)) {
                    ActBean actBean = actBeans.get(i);
                    ActSendBean sendBean = new ActSendBean();
                    sendBean.setActId(actBean.getActId());
                    sendBean.setUserName(actBean.getUserName());
                    sendBean.setAvatar(actBean.getAvatar());
                    sendBean.setCreateDate(actBean.getCreateDate());
                    sendBean.setType(actBean.getType());
                    ActSendBean.JoinData joinData = JsonUtils.getInstance().fromJson(actBean.getJoinData(), ActSendBean.JoinData.class);
                    sendBean.setJoinData(joinData);
                    sendBeans.add(sendBean);
                }
            }
            if (sendBeans.size() == 0) {
                return null;
            }
            return JsonUtils.getInstance().toJson(sendBeans);
        }

        @Override
        public void convert(ItemHolder holder, ActBean bean) {
            String title;
            String content;
            String imgUrl;
            try {
                JSONObject joinDataJson = new JSONObject(bean.getJoinData());
                imgUrl = joinDataJson.getString("img_small");
                if ("activity_rule_bargain".equals(bean.getType()) || "activity_info_bargain".equals(bean.getType())
                        || "activity_info_bra".equals(bean.getType()) || "activity_info_shoes".equals(bean.getType())
                        || "activity_info_makeup".equals(bean.getType())) {
                    title = joinDataJson.getString("title");
                    content = joinDataJson.getString("content");
                } else {
                    title = joinDataJson.getString("actTitle");
                    content = joinDataJson.getString("actContent");
                }

                holder.setImageUrl(R.id.circleImageView, imgUrl);
                holder.setText3(R.id.tvTitle, title);
                holder.setText3(R.id.tvContent, content);

                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                checkBox.setChecked(checkedMap.get(holder.getPosition()));
                // Records the new state for this row, then counts checked entries by starting from
                // the map size and subtracting each false one; e.g. 5 rows with 2 checked give
                // 5-3=2 and the label 传送 (2/5).
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        checkedMap.put(holder.getPosition(), isChecked);
                        int checkedCount = checkedMap.size();

                        for (int i = 0; i < checkedMap.size(); i++) {
                            if (!checkedMap.get(i)) {
                                checkedCount--;
                            }
                        }

                        binding.superButton.setText("传送" + " (" + checkedCount + "/" + checkedMap.size() + ")");
                    }
                });

            } catch (JSONException e) {
                // A missing key or malformed joinData lands here. The row is blanked and its
                // checkbox listener removed before the stored state is restored, so toggling this
                // row's box no longer updates the map or the label.
                e.printStackTrace();
                ((ImageView) holder.getView(R.id.circleImageView)).setImageDrawable(null);
                holder.setText3(R.id.tvTitle, "");
                holder.setText3(R.id.tvContent, "");
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(checkedMap.get(holder.getPosition()));
            }
        }
    }

    public void setBinding(ListToolbarBinding binding) {
        this.binding = binding;
    }

}
