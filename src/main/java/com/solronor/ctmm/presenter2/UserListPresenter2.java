/*
 * Keeps a measure binding and a user list for other code to read. setUsers stores the given list
 * reference, and getUsers returns that same reference, or null before any set.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MeasureBinding;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.List;

public class UserListPresenter2 extends BasePresenter2 {
    private MeasureBinding binding;
    private List<UserBean> users;

    public UserListPresenter2(MeasureBinding binding) {
        this.binding = binding;
    }

    public void setBinding(MeasureBinding binding) {
        this.binding = binding;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    public List<UserBean> getUsers() {
        return users;
    }
}
