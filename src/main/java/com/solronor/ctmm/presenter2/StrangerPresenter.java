/*
 * Shows the result of a friend search: either a no-user message, or the found user's avatar and
 * name, which open StrangerActivity when tapped. showLoading and hideLoading toggle the same
 * tvNoUser view that bindFriend uses for the no-user message. The poster is only stored and
 * returned.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AddFriendBaseBinding;
import com.solronor.ctmm.entity.data.SearchFriendData;
import com.solronor.ctmm.entity.model.SharePosterBean;
import com.solronor.ctmm.ui.activity.friend.StrangerActivity;

public class StrangerPresenter extends BasePresenter2 {
    private AddFriendBaseBinding binding;
    private SharePosterBean poster;

    public StrangerPresenter(AddFriendBaseBinding binding) {
        this.binding = binding;
    }

    public void bindFriend(final Activity activity, final SearchFriendData friend) {
        // Status 1002 hides the search row and shows tvNoUser, leaving linearUserInfo's visibility
        // as it was.
        if (friend.getStatus() == 1002) {
            binding.linearSearch.setVisibility(View.GONE);
            binding.tvNoUser.setVisibility(View.VISIBLE);
        } else {
            binding.linearSearch.setVisibility(View.GONE);
            binding.tvNoUser.setVisibility(View.GONE);
            binding.linearUserInfo.setVisibility(View.VISIBLE);
            binding.tvAddFriend.setVisibility(View.GONE);
            // For every status other than 1002, getData() must be non-null and carry an avatar
            // string.
            binding.simpleDraweeView.setImageURI(Uri.parse(friend.getData().getAvatar()));
            binding.tvUserName.setText(friend.getData().getUserName());

            binding.linearUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StrangerActivity.class);
                    intent.putExtra("searchFriendBean", friend.getData());
                    // The found user travels as the searchFriendBean extra, and 1091 is the
                    // request code the activity's result callback receives.
                    activity.startActivityForResult(intent, 1091);
                }
            });
        }
    }

    public void setBinding(AddFriendBaseBinding binding) {
        this.binding = binding;
    }

    public void setPoster(SharePosterBean poster) {
        this.poster = poster;
    }

    public SharePosterBean getPoster() {
        return this.poster;
    }

    public void showLoading() {
        this.binding.tvNoUser.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        this.binding.tvNoUser.setVisibility(View.GONE);
    }
}
