/*
 * Pages a fixed list of fragments with matching titles, and hands every fragment the same
 * ProdDeatailsBean as its argument.
 */
package com.solronor.ctmm.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solronor.ctmm.entity.model.ProdDeatailsBean;

import java.util.List;

public class ProdDetailPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private ProdDeatailsBean details;

    public ProdDetailPagerAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments, List<String> titles, ProdDeatailsBean details) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.details = details;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call puts the details in a new Bundle under "data"; Fragment.setArguments throws
        // once the fragment is added and its state is saved, so this must run before that.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", details);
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
