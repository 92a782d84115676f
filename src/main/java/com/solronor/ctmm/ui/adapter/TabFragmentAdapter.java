/*
 * Pager adapter over a fixed list of fragments, with page titles and URLs held in lists that run
 * parallel by index. Each time a page is requested, its fragment is given the matching URL under
 * the "urlLink" argument key. The page count comes from the fragment list, so the title and URL
 * lists must be at least as long.
 */
package com.solronor.ctmm.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment Adapter
 *
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    private List<String> titles;

    private List<String> urls;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles, List<String> urls) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {

        // A new bundle replaces any arguments the fragment had, so only "urlLink" is passed.
        Bundle bundle = new Bundle();
        bundle.putString("urlLink", urls.get(position));
        fragments.get(position).setArguments(bundle);

        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment object, so the pager's fragment tag follows the
        // fragment's identity rather than its index.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
        // keeping old ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
