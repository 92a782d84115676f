/*
 * Accumulates UserBean lists across calls. addUsers appends to an internal list that starts empty
 * and is never cleared here. getUsers returns that same list object, so changes a caller makes to
 * it show up here too.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.CheckBinding;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.ArrayList;
import java.util.List;

public class UserListPresenter3 extends BasePresenter2 {

    private CheckBinding binding;
    private List<UserBean> users = new ArrayList<>();

    public UserListPresenter3(CheckBinding binding) {
        this.binding = binding;
    }

    public void setBinding(CheckBinding binding) {
        this.binding = binding;
    }

    public void addUsers(List<UserBean> data) {
        users.addAll(data);
    }

    public List<UserBean> getUsers() {
        return users;
    }
}
