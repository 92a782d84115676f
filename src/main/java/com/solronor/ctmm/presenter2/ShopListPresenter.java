/*
 * Runs a shop list RecyclerView laid out like the home list: a type-1 top section first, a type-3
 * bottom section last, and type-2 rows of two products between them, all rendered by HomeAdapter4.
 * initShopList must run before the other methods, because it creates the list and adapter they
 * use. When scrolling stops, a listener hides the floating icons at the top, asks the adapter to
 * load more once the second-to-last position is on screen, and tracks which row holds the current
 * banner index. While the list moves, the listener clears the search focus. The setters write
 * user, style and colour data into the top section and redraw item 0.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.MusicBaseBinding;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.StyleColorListData;
import com.solronor.ctmm.entity.model.SytleColorBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.HomeAdapter4;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopListPresenter extends BasePresenter2 {

    private MusicBaseBinding binding;
    /**
     * Adapter position that last received the banner index, or NO_POSITION (-1) when none. It is
     * used to redraw the previously marked row when the index moves.
     */
    private int lastPosition = RecyclerView.NO_POSITION;
    private List<ShopBean> shopItems;
    private HomeAdapter4 shopAdapter;
    private List<UserBean> users;

    public ShopListPresenter(MusicBaseBinding binding) {
        this.binding = binding;
    }

    public void initShopList(Activity activity) {
        shopItems = new ArrayList<>();
        shopItems.add(new ShopBean(1, "顶部界面"));
        shopItems.add(new ShopBean(3, "底部界面"));

        shopAdapter = new HomeAdapter4(activity, shopItems, binding.mRecyclerView);
        binding.mRecyclerView.setAdapter(shopAdapter);

        // 给RecycleView设置滑动监听器
        binding.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 当RecyclerView的滚动状态改变时会回调此方法
             *
             * @param recyclerView
             *            当前RecyclerView
             * @param newState
             *            RecyclerView的新状态，分别是{@link RecyclerView#SCROLL_STATE_IDLE}
             *            ,{@link RecyclerView#SCROLL_STATE_DRAGGING}
             *            ,{@link RecyclerView#SCROLL_STATE_SETTLING}三种
             *
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止时,处理顶部图标、加载更多和顶部栏
                if (newState == 0) {
                    LinearLayoutManager layoutManager;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        layoutManager = (LinearLayoutManager) manager;
                        if (!recyclerView.canScrollVertically(-1)) { // 滚动到顶部
                            binding.ivMusic.setVisibility(View.GONE);
                            binding.ivTop.setVisibility(View.GONE);
                            binding.ivTrace.setVisibility(View.GONE);
                            binding.ivShopCart.setVisibility(View.GONE);
                        }
                        // 找到当前页面可见范围最上边的position和最下边的position
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // With n items the second-to-last index is n-2, and load more fires when
                        // that index is in the visible range; e.g. 10 items with 6..8 visible
                        // includes 8, so notifyLoadMore runs. The n>2 check excludes a list
                        // holding only the top and bottom sections.
                        if (shopAdapter.getItemCount() > 2 && (shopAdapter.getItemCount() - 2 >= firstVisibleItem) && (shopAdapter.getItemCount()-2 <= lastVisibleItem)) {
                            shopAdapter.notifyLoadMore();
                        }
                        // The index is set only when exactly three positions are visible, the
                        // first being the top section or a product row and the last a product row
                        // or the bottom section. The middle one becomes the index, e.g. visible
                        // 4..6 gives 5. Otherwise the index becomes -2, the previously marked row
                        // is redrawn and lastPosition resets.
                        if (lastVisibleItem - firstVisibleItem == 2 && ((shopItems.get(firstVisibleItem).getViewType() == 2
                                || shopItems.get(firstVisibleItem).getViewType() == 1) && (shopItems.get(lastVisibleItem).getViewType() == 2
                                || shopItems.get(lastVisibleItem).getViewType() == 3))) {
                            shopAdapter.setCurrentBannerIndex(firstVisibleItem + 1);
                            // Same row as before, so nothing needs redrawing and the method
                            // returns early.
                            if (shopAdapter.getCurrentBannerIndex() == lastPosition) {
                                LogUtils.logError("同一个");
                                return;
                            }
                            // Redraws the row that held the old index and then records the new
                            // one, so the notify after this block redraws the new row.
                            shopAdapter.notifyItemChanged(lastPosition);
                            // 更新位置
                            lastPosition = shopAdapter.getCurrentBannerIndex();
                        } else {
                            shopAdapter.setCurrentBannerIndex(-2);
                            shopAdapter.notifyItemChanged(lastPosition);
                            lastPosition = RecyclerView.NO_POSITION;
                            return;
                        }
                        shopAdapter.notifyItemChanged(lastPosition);
                    }
                } else {
                    // 滚动中清除搜索框焦点
                    shopAdapter.clearSearchFocus();
                }
            }

            /**
             * RecyclerView滑动时会回调此方法
             *
             * @param recyclerView
             *            当前RecyclerView
             * @param dx
             *            X方向上的滑动
             * @param dy
             *            Y方向上的滑动
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls show three icons and leave ivMusic unchanged, while downward
                // scrolls hide all four.
                if (dy < 0) {
                    binding.ivTop.setVisibility(View.VISIBLE);
                    binding.ivTrace.setVisibility(View.VISIBLE);
                    binding.ivShopCart.setVisibility(View.VISIBLE);
                }
                if (dy > 0) {
                    binding.ivMusic.setVisibility(View.GONE);
                    binding.ivTop.setVisibility(View.GONE);
                    binding.ivTrace.setVisibility(View.GONE);
                    binding.ivShopCart.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setBinding(MusicBaseBinding binding) {
        this.binding = binding;
    }

    public void addBanner(BannerListData.BannerData bannerData) {
        shopAdapter.bindBannerData(bannerData);

    }

    public void setStyleColors(StyleColorListData styleColors) {
        ShopBean shopBean = shopItems.get(0);
        shopBean.setStyleColorListData(styleColors);
        shopAdapter.notifyItemChanged(0);
    }

    public void setUser(UserBean user) {
        ShopBean shopBean = shopItems.get(0);
        shopBean.setUserBean(user);
        shopAdapter.notifyItemChanged(0);
    }

    /**
     * Sets both lists on the top section before one redraw of item 0, so that redraw shows them
     * together.
     */
    public void setStyleAndColour(ArrayList<SytleColorBean> styles, ArrayList<SytleColorBean> colours) {
        ShopBean shopBean = shopItems.get(0);
        shopBean.setStyleList(styles);
        shopBean.setColourList(colours);
        shopAdapter.notifyItemChanged(0);
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    /**
     * Pairs products into type-2 rows, with an odd last one paired with itself (3 products give
     * (0,1), (2,2)). isClear true keeps only the top section, adds a new bottom section, inserts
     * the rows and redraws everything. Otherwise the rows go in front of the bottom section and
     * only the inserted range and the bottom item are announced; e.g. 4 entries and 2 new rows
     * give insertPos 3, inserts at 3..4 and a change at 5.
     */
    public void appendProducts(boolean isClear, RecommendData data, boolean hasMore) {
        List<ProductBean> products = data.getData();
        List<ShopBean> tmp = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            if (i % 2 == 0) {
                int p1Pos = i;
                int p2Pos = i + 1;
                if (p2Pos < products.size()) {
                    ShopBean bean = new ShopBean(2, products.get(p1Pos), products.get(p2Pos));
                    tmp.add(bean);
                } else {
                    ShopBean bean = new ShopBean(2, products.get(p1Pos), products.get(p1Pos));
                    tmp.add(bean);
                }
            }
        }

        if (isClear) {
            ShopBean shopBean = shopItems.get(0);
            shopItems.clear();
            shopItems.add(shopBean);
            shopItems.add(new ShopBean(3, "底部界面"));
        }

        int insertPos = shopItems.size() - 1;
        shopItems.addAll(insertPos, tmp);
        // hasMore is handed to setBottomVisible before any notify, so the redraws below already
        // see the new value.
        shopAdapter.setBottomVisible(hasMore);
        if (isClear) {
            shopAdapter.notifyDataSetChanged();
        } else {
            shopAdapter.notifyItemRangeInserted(insertPos, tmp.size());
            shopAdapter.notifyItemChanged(shopItems.size() - 1);
        }
    }

    public void setBanners(List<BannerBean> banners) {
        shopAdapter.bindBanners(banners);
    }

    public List<UserBean> getUsers() {
        return users;
    }

}
