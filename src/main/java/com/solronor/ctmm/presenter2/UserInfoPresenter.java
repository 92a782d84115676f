/*
 * Holds the change-user screen binding and a list of users. showUserName writes a user's name into
 * tvChangeUserName only when the name is non-empty, so otherwise the previous text stays.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractChangeUserBinding;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.List;

public class UserInfoPresenter extends BasePresenter2 {
    private AbstractChangeUserBinding binding;
    private List<UserBean> users;

    public UserInfoPresenter(AbstractChangeUserBinding binding) {
        this.binding = binding;
    }

    public void setBinding(AbstractChangeUserBinding binding) {
        this.binding = binding;
    }

    public void showUserName(UserBean user) {
        // A null name would throw NullPointerException at length().
        if (user.getUserName().length() > 0) {
            binding.tvChangeUserName.setText(user.getUserName());
        }
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
