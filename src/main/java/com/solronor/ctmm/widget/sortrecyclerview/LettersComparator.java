/*
 * Sorts UserBean by their letters strings, with "#" after every other group. Users with equal
 * letters are ordered by the full pinyin of their names, so a name reading lisi comes before
 * wangwu.
 */
package com.solronor.ctmm.widget.sortrecyclerview;

import com.solronor.ctmm.entity.model.UserBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后，首字母相同时按名字的拼音排序
 */
public class LettersComparator implements Comparator<UserBean> {

    @Override
    public int compare(UserBean o1, UserBean o2) {
        String l1 = o1.getLetters();
        String l2 = o2.getLetters();
        if (l1.equals(l2)) {
            return PinyinHelper.toPinyin(o1.getUserName()).compareTo(PinyinHelper.toPinyin(o2.getUserName()));
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
