/*
 * Holds a member list and an ActivityMemberScanBinding for other code to read and replace; users
 * stays null until setUsers is called, and nothing here acts on either value.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ActivityMemberScanBinding;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.List;

public class UserListViewModel extends BasePresenter2 {

    private List<UserBean> users;
    private ActivityMemberScanBinding binding;

    public UserListViewModel(ActivityMemberScanBinding binding) {
        this.binding = binding;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public void setBinding(ActivityMemberScanBinding binding) {
        this.binding = binding;
    }

}
