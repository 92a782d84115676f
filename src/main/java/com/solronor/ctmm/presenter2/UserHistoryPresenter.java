/*
 * Holds the state of the user-data screen: the user list, full and filtered history lists, and the
 * selected index, all set and read by callers. It also writes the user's title line and fixed
 * detail labels into the binding.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.FragmentUserDataBinding;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryPresenter extends BasePresenter2 {
    private FragmentUserDataBinding binding;

    private List<UserBean> users;
    private ArrayList<HistoryBean> histories;
    private ArrayList<HistoryBean> filteredHistories;
    /**
     * Starts at 0 and changes only through setSelectedIndex; it is not checked against the size of
     * users.
     */
    private int selectedIndex = 0;


    public UserHistoryPresenter(FragmentUserDataBinding binding) {
        this.binding = binding;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setBinding(FragmentUserDataBinding binding) {
        this.binding = binding;
    }

    /**
     * For member type "1", a name longer than four characters is cut to its first five characters
     * plus "..." (for example, "abcdefg" becomes "abcde..."). Other member types show the full
     * name; both paths append the ofdata string.
     */
    public void showUser(UserBean item) {
        String title = item.getUserName();
        if ("1".equals(item.getMemberType())) {
            // 名称过长时截断
            if (title.length() > 4) {
                title = title.substring(0, 5) + "...";
            }
            binding.nickNameText.setText(title + ResourceUtils.getString2(R.string.ofdata));
        } else {
            binding.nickNameText.setText(title + ResourceUtils.getString2(R.string.ofdata));
        }
        // The chest-details row is shown only when sex is exactly "2".
        binding.linearChestDataDetails.setVisibility("2".equals(item.getSex()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the caller's list reference as is; filteredHistories is kept separately and is not
     * derived from it here.
     */
    public void setHistories(ArrayList<HistoryBean> histories) {
        this.histories = histories;
    }

    /**
     * 设置用户列表
     */
    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public void setFilteredHistories(ArrayList<HistoryBean> filteredHistories) {
        this.filteredHistories = filteredHistories;
    }

    public ArrayList<HistoryBean> getHistories() {
        return histories;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public ArrayList<HistoryBean> getFilteredHistories() {
        return filteredHistories;
    }

    /**
     * Fixed labels for the three detail links: body shape, chest and foot.
     */
    public void showLabels() {
        binding.dataDetails.setText("查看体型数据详情");
        binding.chestDataDetails.setText("查看胸部数据详情");
        binding.footDataDetails.setText("查看脚部数据详情");
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }
}
