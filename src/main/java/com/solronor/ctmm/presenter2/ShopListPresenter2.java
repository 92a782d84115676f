/*
 * Drives the shop home RecyclerView through HomeAdapter2 over a list of ShopBean rows, where the
 * view type picks the kind of row. Type 1 is the user row at index 0, type 2 holds a pair of
 * products, and type 3 is the row kept last. setup must run first, because it creates the list,
 * adapter and scroll listener that every other method uses. Products are paired and inserted
 * before the last row. The scroll listener toggles the floating icons, asks for more data near the
 * end and tracks which row is selected.
 */
package com.solronor.ctmm.presenter2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.ShopCartBinding;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.BannerListData;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.QualityRecommBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.HomeAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ShopListPresenter2 extends BasePresenter2 {

    private ShopCartBinding binding;
    private HomeAdapter2 adapter;
    private UserBean currentUser = null;
    private List<ShopBean> shops;

    /**
     * The last row position marked selected and redrawn; it is -1 before any selection.
     */
    private int selectedIndex = -1;

    public ShopListPresenter2(ShopCartBinding binding) {
        this.binding = binding;
    }

    public void setup(Activity context) {
        shops = new ArrayList<>();
        shops.add(new ShopBean(1, ""));
        shops.add(new ShopBean(3, ""));
        adapter = new HomeAdapter2(context, shops, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
        //recyclerView滚动监听
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView r, int newState) {
                super.onScrollStateChanged(r, newState);
                // The list is checked only when scrolling stops. While dragging or settling, the
                // search focus is cleared instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = r.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                        // canScrollVertically(-1) is false only when the list is at the top, so
                        // the floating icons are hidden there.
                        boolean reachTop = !r.canScrollVertically(-1);

                        if (reachTop) {
                            binding.topIcon.setVisibility(View.GONE);
                            binding.traceIcon.setVisibility(View.GONE);
                            binding.shopCartIcon.setVisibility(View.GONE);
                        }

                        int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();

                        // Fires when the second-to-last row is visible. With 10 rows, row 8 must
                        // lie between the first and last visible rows. More than 2 rows means at
                        // least one product row exists.
                        if (adapter.getItemCount() > 2 &&
                                (adapter.getItemCount() - 2) >= firstVisibleItemPosition &&
                                (adapter.getItemCount() - 2) <= lastVisibleItemPosition) {
                            adapter.onListEndReached();
                        }

                        // Applies only when exactly three rows are visible. For example, with
                        // first 4 and last 6, if row 4 is type 1 or 2 and row 6 is type 2 or 3,
                        // the middle row 5 becomes selected; otherwise -2 is set.
                        if (lastVisibleItemPosition - firstVisibleItemPosition == 2) {
                                if ((shops.get(firstVisibleItemPosition).getViewType() == 2
                                        || shops.get(firstVisibleItemPosition).getViewType() == 1)
                                        && (shops.get(lastVisibleItemPosition).getViewType() == 2
                                                || shops.get(lastVisibleItemPosition).getViewType() == 3)) {
                                    adapter.setSelectedIndex(firstVisibleItemPosition + 1);

                                    // If the same row is selected again, the method returns early
                                    // and skips the redraw.
                                    if (adapter.getSelectedIndex() == selectedIndex) {
                                        com.galvovan.mvpvmlib.util.LogUtils.logError("");
                                        return;
                                    } else {
                                        // Redraws the previously selected row before recording the
                                        // new one; the notify after the branch then redraws the
                                        // new row.
                                        adapter.notifyItemChanged(selectedIndex);
                                        selectedIndex = adapter.getSelectedIndex();
                                    }
                                } else {
                                    adapter.setSelectedIndex(-2);
                                }
                        } else {
                            adapter.setSelectedIndex(-2);
                        }
                        // In the -2 branches selectedIndex is unchanged, so this redraws the last
                        // recorded row.
                        adapter.notifyItemChanged(selectedIndex);
                    }
                } else {
                    adapter.clearSearchFocus();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling up (negative dy) shows the floating icons; scrolling down hides them.
                if (dy < 0) {
                    binding.topIcon.setVisibility(View.VISIBLE);
                    binding.traceIcon.setVisibility(View.VISIBLE);
                    binding.shopCartIcon.setVisibility(View.VISIBLE);
                }

                if (dy > 0) {
                    binding.topIcon.setVisibility(View.GONE);
                    binding.traceIcon.setVisibility(View.GONE);
                    binding.shopCartIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setBinding(ShopCartBinding binding) {
        this.binding = binding;
    }

    public void showBanners(BannerListData.BannerData data) {
        adapter.bindBannerData(data);
    }

    public void showRecommend(RecommendData data) {
        adapter.bindHomeRecommend(data);
    }

    /**
     * Index 0 is always the user row, so only that row is redrawn.
     */
    public void updateUser(UserBean user) {
        shops.get(0).setUserBean(user);
        adapter.notifyItemChanged(0);
    }

    public void showQuality(ArrayList<QualityRecommBean> data) {
        adapter.setupQualityRecommend(data);
    }

    /**
     * The first time, or when row 0 has no user, users.get(0) is taken, and an empty list throws.
     * After that, the entry with the same userCode replaces the shown user; if none matches, the
     * old object is kept.
     */
    public void refreshUser(List<UserBean> users) {
        ShopBean item = shops.get(0);
        if (currentUser == null || item.getUserBean() == null) {
            item.setUserBean(users.get(0));
        } else {
            UserBean user = item.getUserBean();
            for (UserBean info : users) {
                if (info.getUserCode().equals(user.getUserCode())) {
                    user = info;
                    break;
                }
            }
            item.setUserBean(user);
        }

        currentUser = item.getUserBean();
        adapter.notifyItemChanged(0);
    }

    /**
     * Results are dropped unless updateSort matches the adapter's current sort or is -1, so a late
     * reply for another sort does not mix into the list.
     */
    public void appendProducts(boolean reset, RecommendData data, boolean reLoad,int updateSort) {
        if (updateSort == adapter.getCurrentSort() || updateSort == -1) {

        } else {
            return;
        }

            List<ProductBean> products = data.getData();
            List<ShopBean> temp = new ArrayList<>();
            // Products are paired by even index. With 5 products the pairs are (0,1), (2,3) and
            // (4,4): an odd last product fills both slots.
            for (int i = 0; i < products.size(); i++) {
                if (i % 2 == 0) {
                    if ((i + 1) < products.size()) {
                        temp.add(new ShopBean(2, products.get(i),
                                products.get(i + 1)));
                    } else {
                        temp.add(new ShopBean(2, products.get(i),
                                products.get(i)));
                    }
                }
            }

            // Keeps only the row at index 0 and adds a fresh type-3 row, so new pairs land between
            // those two rows.
            if (reset) {  //重置产品列表
                ShopBean home = shops.get(0);
                shops.clear();
                shops.add(home);
                shops.add(new ShopBean(3, ""));
            }

            // Inserts just before the last row. For example, with 2 rows the pairs go in at index
            // 1.
            int insertPos = shops.size() - 1;
            shops.addAll(insertPos, temp);
            adapter.setEditMode(reLoad);
            // A reset changes the whole list, so the full list is refreshed. Otherwise only the
            // inserted range and the moved last row are notified.
            if (reset) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(insertPos, temp.size());
                adapter.notifyItemChanged(shops.size() - 1);
            }
    }

    public void showHot(RecommendData data) {
        adapter.bindRecommendSection3(data);
    }

    public void showBannerList(List<BannerBean> data) {
        adapter.setBanners(data);
    }

    public void showFeatured(RecommendData data) {
        adapter.bindRecommendSection4(data);
    }
}
