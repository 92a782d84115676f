/*
 * Shows UserBean rows in a RecyclerView, with a letter header above each row whose letters differ
 * from the previous row's. The list must therefore already be grouped by letters, e.g. sorted with
 * LettersComparator. getPositionForSection turns a letter into the index of the first matching
 * row, so an index bar can scroll to it. Clicks go to an optional listener along with the row's
 * current position and its user.
 */
package com.solronor.ctmm.widget.sortrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组的好友列表，每组第一个好友上方显示字母标题
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, UserBean item);
    }

    private final Context context;
    private List<UserBean> users;
    private OnItemClickListener onItemClickListener;

    public FriendAdapter(Context context, List<UserBean> users) {
        this.context = context;
        // A null list becomes an empty one so that size() works from the start.
        this.users = users == null ? new ArrayList<UserBean>() : users;
    }

    public void setData(List<UserBean> users) {
        this.users = users;
        // Every row is rebound, since the adapter is not told which rows changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 某个首字母第一次出现的位置，没有该字母时返回-1
     */
    public int getPositionForSection(int section) {
        // A linear scan returns the first row whose letters, upper-cased, start with the char
        // whose code is section. For example, section 'B' (66) matches "b" or "B", and '#' matches
        // the "#" group. Rows with null or empty letters are skipped.
        for (int i = 0; i < users.size(); i++) {
            String letters = users.get(i).getLetters();
            if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final UserBean user = users.get(position);
        String letters = user.getLetters();
        // 每组第一个显示字母标题
        boolean firstOfSection = position == 0 || letters == null || !letters.equals(users.get(position - 1).getLetters());
        // Visibility is set both ways because a recycled holder keeps the previous row's setting.
        holder.letterText.setVisibility(firstOfSection ? View.VISIBLE : View.GONE);
        holder.letterText.setText(letters);
        holder.nameText.setText(user.getUserName());
        Glide.with(context).load(user.getAvatar()).into(holder.avatarImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time because rows may have moved since
                    // binding; user is the item that was bound to this holder.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView letterText;
        final ImageView avatarImage;
        final TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            letterText = itemView.findViewById(R.id.tvLetter);
            avatarImage = itemView.findViewById(R.id.circleImageView);
            nameText = itemView.findViewById(R.id.tvUserName);
        }
    }
}
