/*
 * Keeps a refresh-list binding given at construction and the last poster passed to setPoster,
 * replacing any earlier one.
 */
package com.solronor.ctmm.presenter2;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RefreshListBinding;
import com.solronor.ctmm.entity.model.SharePosterBean;

public class SharePosterPresenter extends BasePresenter2 {
    private RefreshListBinding binding;
    private SharePosterBean poster;

    public SharePosterPresenter(RefreshListBinding binding) {
        this.binding = binding;
    }

    public void setPoster(SharePosterBean poster) {
        this.poster = poster;
    }
}
