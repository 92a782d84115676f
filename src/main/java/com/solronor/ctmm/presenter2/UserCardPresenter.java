/*
 * Shows or hides a one-line card with a user's name and remembers the user last bound or set.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.EditTextBaseBinding;
import com.solronor.ctmm.entity.model.UserBean;

public class UserCardPresenter extends BasePresenter2 {
    private EditTextBaseBinding binding;
    private UserBean user;

    public UserCardPresenter(EditTextBaseBinding binding) {
        this.binding = binding;
    }

    public void setBinding(EditTextBaseBinding binding) {
        this.binding = binding;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A null user hides the root view but keeps the previously stored user, so getUser can still
     * return it. A non-null user is stored and its name is shown.
     */
    public void bindUser(UserBean user) {
        if (user != null) {
            this.setUser(user);
            binding.root.setVisibility(View.VISIBLE);
            binding.leftText.setText(user.getUserName());
        } else {
            binding.root.setVisibility(View.GONE);
        }


    }

    public UserBean getUser() {
        return this.user;
    }

}
