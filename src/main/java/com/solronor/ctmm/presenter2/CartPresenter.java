/*
 * Drives a product list shown as ShopBean rows in a RecyclerView: a head row of view type 1, rows
 * of type 2 that each hold two products, and a tail row of type 3. init creates the list and
 * adapter, so it must run before updateCart or appendProducts. appendProducts keeps the head and
 * tail rows and inserts new product pairs just before the tail. When scrolling stops, a listener
 * shows four overlay views at the top of the list, asks the adapter to load more when the row
 * before the last is in view, and selects the middle row of a three-row window. Any downward
 * scroll hides the overlays.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ListPageBinding;
import com.solronor.ctmm.entity.data.CartListData;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.ui.adapter.ShopAdapter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter extends BasePresenter2 {
    /**
     * Backing list handed to the adapter. The scroll listener reads view types from it by visible
     * position.
     */
    private List<ShopBean> items;
    private ListPageBinding binding;

    private ShopAdapter adapter;

    /**
     * Position of the row last selected by the scroll listener, or -1 when none. It is compared
     * with the new selection to skip redrawing the same row.
     */
    private int currentPlayIndex = -1;

    public CartPresenter(ListPageBinding binding) {
        this.binding = binding;
    }

    public void init(Activity activity) {
        // The list always starts with the type 1 head row at index 0 and the type 3 tail row last,
        // and appendProducts relies on both positions.
        items = new ArrayList<>();
        items.add(new ShopBean(1, "顶部界面"));
        items.add(new ShopBean(3, "底部界面"));

        adapter = new ShopAdapter(activity, items);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With any layout manager other than LinearLayoutManager, the idle handler
                    // does nothing.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // canScrollVertically(-1) is false only at the top of the list. There the
                        // four overlay views are shown.
                        boolean visible = !recyclerView.canScrollVertically(-1);
                        if (visible) {
                            binding.gifView.setVisibility(View.VISIBLE);
                            binding.ivSecond.setVisibility(View.VISIBLE);
                            binding.ivThird.setVisibility(View.VISIBLE);
                            binding.ivFirst.setVisibility(View.VISIBLE);
                        }
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // With n items, n-2 is the row just before the last. Example: with 12
                        // items and rows 8 to 10 visible, 10 lies in that range, so notifyLoadMore
                        // runs. With 2 or fewer items the check is skipped.
                        if (adapter.getItemCount() > 2) {
                            if (adapter.getItemCount() - 2 >= firstVisibleItemPosition && adapter.getItemCount() - 2 <= lastVisibleItemPosition) {
                                adapter.notifyLoadMore();
                            }
                        }
                        // Needs exactly three visible rows (last - first == 2), the first a head
                        // or pair row and the last a pair or tail row; the middle one is then
                        // selected. Example: rows 0 to 2 with types 1, 2, 2 select position 1.
                        // Visible positions index items directly.
                        if ((lastVisibleItemPosition - firstVisibleItemPosition == 2) && (items.get(firstVisibleItemPosition).getViewType() == 2 || items.get(firstVisibleItemPosition).getViewType() == 1) && (items.get(lastVisibleItemPosition).getViewType() == 2 || items.get(lastVisibleItemPosition).getViewType() == 3)) {
                            adapter.setSelectedPosition(firstVisibleItemPosition + 1);
                            // If the same row is still selected, nothing is redrawn; the early
                            // return also skips the final notify.
                            if (adapter.getSelectedPosition() == currentPlayIndex) {
                                LogUtils.logError("同一个");
                                return;
                            }
                            // Redraws the row selected before so it loses its selected look, then
                            // records the new one.
                            adapter.notifyItemChanged(currentPlayIndex);
                            currentPlayIndex = adapter.getSelectedPosition(); //设置当前位置
                        } else {
                            // -2 is never a row position, so no row is selected. The old row is
                            // redrawn and forgotten, so that it can be selected again.
                            adapter.setSelectedPosition(-2);
                            adapter.notifyItemChanged(currentPlayIndex);
                            currentPlayIndex = -1;
                            return;
                        }
                        // currentPlayIndex now holds the new selection, so this redraws the newly
                        // selected row.
                        adapter.notifyItemChanged(currentPlayIndex);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 while scrolling down the list; the overlays stay hidden until scrolling
                // stops at the top.
                if (dy > 0) {
                    //如果向下滑动了
                    binding.gifView.setVisibility(View.GONE);
                    binding.ivSecond.setVisibility(View.GONE);
                    binding.ivThird.setVisibility(View.GONE);
                    binding.ivFirst.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setBinding(ListPageBinding binding) {
        this.binding = binding;
    }


    public void updateCart(CartListData.CartList item) {
        adapter.bindMeal(item);
    }

    /**
     * Pairs products two per type 2 row: with five products the rows hold (0,1), (2,3) and (4,4),
     * the last product filling both sides. A refresh keeps the existing head row, drops every
     * other row and adds a new tail row. isCollapse goes to setFooterShown, and the whole list is
     * redrawn.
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
            ShopBean top = items.get(0);
            items.clear();
            items.add(top);
            items.add(new ShopBean(3, "底部界面"));
        }
        // size() - 1 is the tail row's index, so new rows go between the existing rows and the
        // tail. An empty productList adds nothing.
        items.addAll(items.size() - 1, temp);
        adapter.setFooterShown(isCollapse);
        adapter.notifyDataSetChanged();
    }

}
