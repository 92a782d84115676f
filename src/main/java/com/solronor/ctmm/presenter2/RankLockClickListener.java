/*
 * Binds one rank to the adapter that drew it. A tap on that row's text lock calls
 * RankAdapter.onLockClick with the rank and the clicked view, which opens the rank's details URL.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import com.solronor.ctmm.entity.model.RankBean;

final class RankLockClickListener implements View.OnClickListener {
    private final RankPresenter.RankAdapter rankAdapter;
    private final RankBean rank;

    private RankLockClickListener(RankPresenter.RankAdapter rankAdapter, RankBean rank) {
        this.rankAdapter = rankAdapter;
        this.rank = rank;
    }

    public static View.OnClickListener create(RankPresenter.RankAdapter rankAdapter, RankBean rank) {
        return new RankLockClickListener(rankAdapter, rank);
    }

    @Override
    public void onClick(View view) {
        this.rankAdapter.onLockClick(this.rank, view);
    }
}
