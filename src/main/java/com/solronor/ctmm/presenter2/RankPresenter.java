/*
 * Shows the level list, minus level 10, with a header for the user's current level read from the
 * "level" preference. Each row draws its level's icon and name and picks a lock view by how far
 * the level sits above the user's. Only the text lock gets a handler: RankLockClickListener
 * forwards its click to onLockClick, which opens the level's details URL.
 */
package com.solronor.ctmm.presenter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.RankListBaseBinding;
import com.solronor.ctmm.entity.model.RankBean;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RankPresenter extends BasePresenter2 {
    private RankListBaseBinding binding;

    public RankPresenter(RankListBaseBinding binding) {
        this.binding = binding;
    }

    public void showRanks(Context context, List<RankBean> ranks) {
        // Level 10 is dropped from the list only; the header lookup below still searches the full
        // ranks.
        List<RankBean> filteredRanks = new ArrayList<>();
        for (RankBean rank: ranks) {
            if (rank.getLevel() != 10){
                filteredRanks.add(rank);
            }
        }

        RankAdapter adapter = new RankAdapter(context, filteredRanks, R.layout.item_list_rank);
        binding.listView.setAdapter(adapter);

        // Level 0 shows the fixed plain-user label. Any other level copies the icon and name of
        // the first rank with that level into the header, and nothing changes if no rank matches.
        int levelId = (int) PreferenceUtils.getPref(context, "level", 0);
        if (levelId == 0) {
            binding.tvRankName.setText("普通用户");
        } else {
            for (RankBean rank: ranks) {
                if (rank.getLevel() == levelId) {
                    ImageLoader2.loadImage(binding.ivRankIcon, rank.getLevelImg());

                    // levelId is nonzero in this branch, so the icon is made visible.
                    binding.ivRankIcon.setVisibility(levelId == 0 ? View.GONE : View.VISIBLE);
                    binding.tvRankName.setText(rank.getLevelName());
                    break;
                }
            }
        }
    }

    public void setBinding(RankListBaseBinding binding) {
        this.binding = binding;
    }

    /**
     * Package-private so that RankLockClickListener can hold it and call onLockClick.
     */
    class RankAdapter extends BaseListAdapter<RankBean> {
        public RankAdapter(Context context, List<RankBean> mDatas, int mLayoutId) {
            super(context, mDatas, mLayoutId);
        }

        void onLockClick(RankBean rank, View view) {
            NavigationHelper.openShopUrl(context, rank.getDetailsUrl());
        }

        @Override
        public void convert(final ItemHolder holder, final RankBean rank) {
            // The preference is re-read on every row bind, so a changed level applies to rows
            // bound afterwards.
            int levelId = (int) PreferenceUtils.getPref(context, "level", 0);

            // A level more than one above the user's shows the image lock with no handler. For
            // example, a user at level 2 sees the image on level 4 but a clickable text lock on
            // level 3 and below.
            if (rank.getLevel() - levelId > 1) {
                holder.getView(R.id.tvLockIcon).setVisibility(View.GONE);
                holder.getView(R.id.ivLockIcon).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvLockIcon).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivLockIcon).setVisibility(View.GONE);

                holder.getView(R.id.tvLockIcon).setOnClickListener(RankLockClickListener.create(this, rank));
            }

            ImageView ivRankIcon = (ImageView) holder.getView(R.id.ivRankIcon);
            ImageLoader2.loadImage(ivRankIcon, rank.getLevelImg());

            holder.setText3(R.id.tvRankName, rank.getLevelName());

            // Levels 1 to 3 get a 20 dp icon height.
            if (rank.getLevel() > 0 && rank.getLevel() < 4) {
                ViewGroup.LayoutParams layoutParams = ivRankIcon.getLayoutParams();
                layoutParams.height = ScreenUtils.dpToPx(20f);
                ivRankIcon.setLayoutParams(layoutParams);
            }
        }
    }
}
