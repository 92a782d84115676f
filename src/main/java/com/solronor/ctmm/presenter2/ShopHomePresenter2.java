/*
 * Runs a home feed RecyclerView of ShopBean rows: a type 1 head row, type 2 rows that each hold
 * two products, and a type 3 tail row; the adapter also gets a video path. init creates the list
 * and adapter, so it must run before appendProducts. When scrolling stops, a listener hides four
 * overlay images at the top of the list and calls notifyTopRefresh when the row before the last is
 * visible. It also marks the middle row of a three-row window as playing. Any downward scroll
 * hides the same images.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.VideoGifBinding;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.ui.adapter.HomeAdapter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePresenter2 extends BasePresenter2 {


    private List<ShopBean> shops;
    private HomeAdapter homeAdapter;
    private VideoGifBinding binding;
    /**
     * Row last marked as playing, or -1 when none. It is kept so the old row can be redrawn when
     * the playing row changes.
     */
    private int prePosition = -1;

    public ShopHomePresenter2(VideoGifBinding binding) {
        this.binding = binding;
    }

    public void init(Activity activity, String videoFacingPath) {
        shops = new ArrayList<>();
        shops.add(new ShopBean(1, "顶部界面"));
        shops.add(new ShopBean(3, "底部界面"));

        homeAdapter = new HomeAdapter(activity, shops, videoFacingPath);
        binding.recyclerView.setAdapter(homeAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // canScrollVertically(-1) is false only when the list is at its top.
                        boolean visible = !recyclerView.canScrollVertically(-1);
                        if (visible) {
                            binding.musicImage.setVisibility(View.GONE);
                            binding.topImage.setVisibility(View.GONE);
                            binding.traceImage.setVisibility(View.GONE);
                            binding.shopCartImage.setVisibility(View.GONE);
                        }
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // With n items, n-2 is the row before the tail. Example: with 8 items and
                        // rows 4 to 6 visible, 6 is in range, so notifyTopRefresh runs. With 2 or
                        // fewer items the check is skipped.
                        if (homeAdapter.getItemCount() > 2) {
                            if (homeAdapter.getItemCount() - 2 >= firstVisibleItemPosition && homeAdapter.getItemCount() - 2 <= lastVisibleItemPosition) {
                                homeAdapter.notifyTopRefresh();
                            }
                        }
                        // A row plays only when exactly three rows are visible, the first a head
                        // or pair row and the last a pair or tail row; the middle one plays.
                        // Example: rows 3 to 5 with types 2, 2, 3 give playing position 4. Visible
                        // positions index shops directly.
                        if ((lastVisibleItemPosition - firstVisibleItemPosition == 2) && (shops.get(firstVisibleItemPosition).getViewType() == 2 || shops.get(firstVisibleItemPosition).getViewType() == 1) && (shops.get(lastVisibleItemPosition).getViewType() == 2 || shops.get(lastVisibleItemPosition).getViewType() == 3)) {
                            homeAdapter.setPlayingPosition( firstVisibleItemPosition + 1);
                            // If the playing row has not changed, the return skips all redraws.
                            if (homeAdapter.getPlayingPosition() == prePosition) {
                                LogUtils.logError("同一个");
                                return;
                            }
                            homeAdapter.notifyItemChanged(prePosition);
                            prePosition = homeAdapter.getPlayingPosition(); //设置当前位置
                        } else {
                            // -2 matches no row position, so no row plays. The previous row is
                            // redrawn, and prePosition is reset so the next valid window counts as
                            // a change.
                            homeAdapter.setPlayingPosition(-2);
                            homeAdapter.notifyItemChanged(prePosition);
                            prePosition = -1;
                            return;
                        }
                        // prePosition already holds the new playing row, so this redraws it.
                        homeAdapter.notifyItemChanged(prePosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //如果向下滑动了
                    binding.musicImage.setVisibility(View.GONE);
                    binding.topImage.setVisibility(View.GONE);
                    binding.traceImage.setVisibility(View.GONE);
                    binding.shopCartImage.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setBinding(VideoGifBinding binding) {
        this.binding = binding;
    }

    /**
     * Pairs products into type 2 rows as (0,1), (2,3) and so on. An odd count repeats the last
     * product on both sides, so three products give (0,1) and (2,2). A refresh keeps the head row,
     * drops every other row and adds a new tail row. isCollapse goes to setBannerPaused.
     */
    public void appendProducts(boolean isRefresh, List<ProductBean> productList, boolean isCollapse) {
        List<ShopBean> temp = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            if (i % 2 == 0) {
                if (i + 1 < productList.size()) { //如果还有下一个数据，就把两个数据放到一个ShopBean里，左边是第一个数据，右边是第二个数据
                    ShopBean productBean = new ShopBean(2, productList.get(i), productList.get(i + 1));
                    temp.add(productBean);
                } else { //如果为奇数，则添加第一个，右边的数据是复制而来
                    ShopBean productBean = new ShopBean(2, productList.get(i), productList.get(i));
                    temp.add(productBean);
                }
            }
        }
        if (isRefresh) {
            ShopBean top = shops.get(0);
            shops.clear();
            shops.add(top);
            shops.add(new com.solronor.ctmm.entity.model.ShopBean(3, "底部界面"));
        }
        // Index of the tail row, so new rows land just before it. Example: head, two pair rows and
        // tail give size 4, so insertPos is 3.
        int insertPos = shops.size() - 1;
        shops.addAll(insertPos, temp);
        homeAdapter.setBannerPaused(isCollapse);
        // A refresh replaced rows, so the whole list is redrawn. An append notifies only the
        // temp.size() rows inserted at insertPos, plus the tail row, which now sits at the end.
        if (isRefresh) {
            homeAdapter.notifyDataSetChanged();
        } else {
            homeAdapter.notifyItemRangeInserted(insertPos, temp.size());
            homeAdapter.notifyItemChanged(shops.size() - 1);
        }
    }

}
