package com.solronor.ctmm.presenter.viewmodel;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.FragmentUserDataBinding;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * DataActivity's view model: the account's people, the account's own history, and the chosen
 * person's profile shown in the binding's fields.
 */
public class DataViewModel extends BasePresenter2 {
    private FragmentUserDataBinding binding;
    private List<UserBean> userList;
    private ArrayList<HistoryBean> historyList;

    public DataViewModel(FragmentUserDataBinding binding) {
        this.binding = binding;
    }

    public void bindView(FragmentUserDataBinding binding) {
        this.binding = binding;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }

    public ArrayList<HistoryBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<HistoryBean> historyList) {
        this.historyList = historyList;
    }

    /** Shows the profile of users[position] in the fields; sex codes 1 男, 2 女, others 未知. */
    public void selectUser(List<UserBean> users, int position) {
        UserBean user = users.get(position);
        binding.nickNameInput.setText(user.getUserName());
        binding.sexText.setText("1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : "未知");
        binding.ageInput.setText(String.valueOf(user.getAge()));
        binding.heightInput.setText(String.valueOf(user.getHeight()));
        binding.weightInput.setText(String.valueOf(user.getWeight()));
        binding.etMobile.setText(user.getMobile());
    }
}
