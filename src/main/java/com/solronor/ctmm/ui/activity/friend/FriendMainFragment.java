/*
 * Hosts three tabs in a ViewPager linked to a TabLayout: a friend-circle web page, the message
 * list and a ranking web page. The urls and titles lists line up with the fragments by index. Each
 * time a page is selected, the matching web fragment gets onPageEvent, ChatManager is set paused
 * when the chat tab is chosen, and a reconnect is requested if needed. The pager opens on the chat
 * tab, and the paused flag is cleared when the fragment is destroyed.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.databinding.TabLayoutBinding;
import com.solronor.ctmm.ui.adapter.TabFragmentAdapter;
import com.solronor.ctmm.ui.fragment.WebViewFragment;
import com.solronor.ctmm.utils.ChatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @notice 好友动态和聊天主界面
 */
public class FriendMainFragment extends BaseFragment<TabLayoutBinding> {
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_friend_main;
	}

	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initViewPager();
	}

	private void initViewPager() {
		friendCircleFragment = new WebViewFragment();
		rankingFragment = new WebViewFragment();

		fragments.add(friendCircleFragment);    // 好友动态
		fragments.add(new MessageListFragment());    // chat
		fragments.add(rankingFragment);

		pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles, urls);  //给Tab填充数据
		getBinding().viewPager.setAdapter(pagerAdapter);
		// The limit equals the tab count (3), so every page stays alive once created and the web
		// pages keep their state while the user swipes between tabs.
		getBinding().viewPager.setOffscreenPageLimit(fragments.size());
		getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);  //将TabLayout和ViewPager关联起来

		getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				// firstPage is cleared after the first selection event of any position. The guard
				// therefore blocks a friend-circle refresh only when that first event is for tab
				// 0.
				if (position == 0 && !firstPage) {
					friendCircleFragment.onPageEvent(position);
				}
				if (position == 2) {
					rankingFragment.onPageEvent(position);
				}

				firstPage = false;

				if (position == 1) {
					ChatManager.getInstance().setPaused(true);
				}

				// 检查是否需要连接上
				ChatManager.getInstance().reconnectIfNeeded();
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		// The listener is already attached, so this move to tab 1 goes through onPageSelected:
		// ChatManager is paused and firstPage becomes false.
		getBinding().viewPager.setCurrentItem(1);
	}

	public void setCurrentTab(int tab) {
		getBinding().viewPager.setCurrentItem(tab);
	}

	@Override
	protected void onVisible() {
		super.onVisible();

		// isLiveRunning is a static flag that is consumed here. The friend-circle page is notified
		// once for each time the flag is set, and it receives the current pager index rather than
		// 0.
		if (MyApplication.isLiveRunning) {
			MyApplication.isLiveRunning = false;
			friendCircleFragment.onPageEvent(getBinding().viewPager.getCurrentItem());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		ChatManager.getInstance().setPaused(false);
	}

	private TabFragmentAdapter pagerAdapter;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private List<String> titles = Arrays.asList("", "", "");
	/**
	 * Index 1 is empty because the chat tab is a native list, not a web page.
	 */
	private List<String> urls = Arrays.asList("#/friendcircle", "", "#/Ranking");
	private boolean firstPage = true;
	private WebViewFragment friendCircleFragment, rankingFragment;
}
