/*
 * Shows users in a RecyclerView sorted by the initial letter of their names' pinyin. A side letter
 * bar jumps to a section, and a text box filters the list as the user types. initAdapter must run
 * before initView, because initView, the side bar listener and the filter all use the
 * FriendAdapter it creates. initView tags every user with a letter, sorts with LettersComparator
 * and sets the data; each keystroke reruns filterUsers over the list given to initView.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.AbstractCitySelectBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.widget.sortrecyclerview.FriendAdapter;
import com.solronor.ctmm.widget.sortrecyclerview.LettersComparator;
import com.solronor.ctmm.widget.sortrecyclerview.PinyinHelper;
import com.solronor.ctmm.widget.sortrecyclerview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserSortPresenter extends BasePresenter2 {
    private RecyclerView recyclerView;
    List<UserBean> userList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    private AbstractCitySelectBinding binding;
    private SideBar sideBar;
    private TextView letterTextView;
    private LettersComparator pinyinComparator;
    private FriendAdapter userAdapter;

    public UserSortPresenter(AbstractCitySelectBinding binding) {
        this.binding = binding;
    }

    /**
     * Tags each user in place with the first pinyin letter, upper-cased, or with # when the pinyin
     * is empty or starts outside A-Z; e.g. pinyin zhang gives Z and 3abc gives #. The returned
     * list holds the same objects in the same order.
     */
    private List<UserBean> buildLetters(List<UserBean> users) {
        List<UserBean> letterUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            UserBean user = users.get(i);
            user.setUserName(users.get(i).getUserName());
            String pinyin = PinyinHelper.toPinyin(users.get(i).getUserName());
            String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (letter.matches("[A-Z]")) {
                user.setLetters(letter.toUpperCase());
            } else {
                user.setLetters("#");
            }
            letterUsers.add(user);
        }
        return letterUsers;
    }

    /**
     * An empty keyword shows all of userList, and the sort then reorders userList itself.
     * Otherwise a user matches when the name contains the keyword, or when the pinyin initials
     * start with it as they are, lower-cased or upper-cased; e.g. zs or ZS both match initials ZS.
     * The no-user text shows only when nothing matches.
     */
    private void filterUsers(String keyword) {
        List<UserBean> tempUsers = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            tempUsers = userList;
        } else {
            tempUsers.clear();
            for (UserBean user : userList) {
                String name = user.getUserName();
                if (name.indexOf(keyword.toString()) != -1
                        || PinyinHelper.toPinyinInitials(name).startsWith(keyword.toString())
                        || PinyinHelper.toPinyinInitials(name).toLowerCase().startsWith(keyword.toString())
                        || PinyinHelper.toPinyinInitials(name).toUpperCase().startsWith(keyword.toString())) {
                    tempUsers.add(user);
                }
            }
        }
        Collections.sort(tempUsers, pinyinComparator);
        userAdapter.setData(tempUsers);
        binding.noUserText.setVisibility(tempUsers.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void initAdapter(Activity activity) {
        this.userAdapter = new FriendAdapter(activity, userList);
    }

    public void initView(Activity activity, List<UserBean> userList) {
        pinyinComparator = new LettersComparator();

        this.userList = userList;

        sideBar = binding.sideBar;
        letterTextView = binding.dialogText;
        sideBar.setTextView(letterTextView);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetter(String s) {
                // 该字母首次出现的位置
                int position = userAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no user has that letter, and the list then
                // stays put. Otherwise the section's first user is scrolled to the top with zero
                // offset.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        recyclerView = binding.recyclerView;

        // 根据字母进行排序
        List<UserBean> users = buildLetters(userList);
        // buildLetters returns the same objects as userList, so filterUsers later sorts these same
        // tagged users.
        Collections.sort(users, pinyinComparator);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        userAdapter.setData(users);
        recyclerView.setAdapter(userAdapter);

        binding.filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterUsers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public FriendAdapter getUserAdapter() {
        return userAdapter;
    }

    public void setBinding(AbstractCitySelectBinding binding) {
        this.binding = binding;
    }

}
