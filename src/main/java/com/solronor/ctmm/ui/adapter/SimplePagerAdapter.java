/*
 * Pages a fixed list of fragments with matching titles, and gives each fragment its own page index
 * as its "position" argument.
 */
package com.solronor.ctmm.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

public class SimplePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public SimplePagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // A fresh Bundle on every call replaces the fragment's earlier arguments with the index it
        // is being returned for.
        bundle.putInt("position", position);
        fragments.get(position).setArguments(bundle);
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed like fragments, so it needs at least as many entries.
        return titles.get(position);
    }
}
