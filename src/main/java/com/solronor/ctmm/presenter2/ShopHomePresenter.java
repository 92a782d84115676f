/*
 * Drives a shop home RecyclerView that keeps a top section (view type 1) first, a bottom section
 * (view type 3) last, and product rows of type 2 between them. initShopList must run first,
 * because it creates that two-entry list and the HomeAdapter3 that the other methods use. Its
 * scroll listener hides the three floating icons on downward scrolls or when the list rests at the
 * top, and shows them on upward scrolls. It also clears the search box focus while the list moves.
 * The other methods push users, banners, phone data and product pages into the list or the
 * adapter.
 */
package com.solronor.ctmm.presenter2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SearchBaseBinding;
import com.solronor.ctmm.entity.model.BannerBean;
import com.solronor.ctmm.entity.model.MemberUpgradeBean;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.entity.model.SaveUserPhoneBean;
import com.solronor.ctmm.entity.model.ShopBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.adapter.HomeAdapter3;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePresenter extends BasePresenter2 {

    private HomeAdapter3 shopAdapter;
    private int currentPosition = -1;
    private List<ShopBean> shopList;
    private MemberUpgradeBean memberUpgrade;
    private UserBean selectedUser = null;
    private SearchBaseBinding binding;
    private int scrollState = 0;

    public ShopHomePresenter(SearchBaseBinding binding) {
        this.binding = binding;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void initShopList(FragmentActivity activity) {
        shopList = new ArrayList<>();
        shopList.add(new ShopBean(1, "顶部界面"));
        shopList.add(new ShopBean(3, "底部界面"));

        shopAdapter = new HomeAdapter3(activity, shopList, binding.recyclerView);
        binding.recyclerView.setAdapter(shopAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, and canScrollVertically(-1) returning
                // false means the list cannot move further up, so it is at the top. Any other
                // state (dragging or settling) takes focus away from the search box.
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滚动时,若已在顶部则隐藏悬浮图标
                if (newState == 0) {
                    LinearLayoutManager layoutManager;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        layoutManager = (LinearLayoutManager) manager;
                        if (!recyclerView.canScrollVertically(-1)) { // 滚动到顶部
                            binding.topIcon.setVisibility(View.GONE);
                            binding.traceIcon.setVisibility(View.GONE);
                            binding.shopCartIcon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.searchEdit.clearFocus();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is this step's vertical delta: negative shows the icons, positive hides them,
                // and 0 leaves them as they are.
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

    public void setBinding(SearchBaseBinding binding) {
        this.binding = binding;
    }

    public void setMemberUpgrade(MemberUpgradeBean memberUpgrade) {
        this.memberUpgrade = memberUpgrade;
    }

    public void showSavedPhone(SaveUserPhoneBean userPhone) {
        shopAdapter.setUserPhone(userPhone);
    }

    /**
     * Chooses the user shown in the top section. On the first call, or when the section has no
     * user yet, it takes users.get(0). Otherwise it finds the entry with the current user's user
     * code, so the shown user gets the fresh object, and keeps the old one if none matches. Only
     * item 0 is redrawn.
     */
    public void setSelectedUser(List<UserBean> users) {
        ShopBean shopBean = shopList.get(0);
        if (selectedUser == null || shopBean.getUserBean() == null) {
            shopBean.setUserBean(users.get(0));
        } else {
            UserBean currentUser = shopBean.getUserBean();
            for (UserBean user: users) {
                if (user.getUserCode().equals(currentUser.getUserCode())) {
                    currentUser = user;
                    break;
                }
            }
            shopBean.setUserBean(currentUser);
        }
        selectedUser = shopBean.getUserBean();
        shopAdapter.notifyItemChanged(0);
    }

    public void appendBanners(List<BannerBean> banners) {
        shopAdapter.initBanner(banners);
    }

    /**
     * Groups products into rows of two, and an odd last product is paired with itself; e.g. 5
     * products give (0,1), (2,3), (4,4). append true first resets the list to the kept top section
     * plus a new bottom section. Either way the rows are inserted just before the last entry, the
     * bottom section, and the whole adapter is refreshed.
     */
    public void appendProducts(boolean append, RecommendData data, boolean isTop, int currentPosition) {
        List<ProductBean> products = data.getData();
        List<ShopBean> rows = new ArrayList<>();
        for (int i = 0; i < products.size(); i += 2) {
            rows.add(new ShopBean(2, products.get(i), products.get(i + 1 < products.size() ? i + 1 : i)));
        }
        if (append) {
            ShopBean top = shopList.get(0);
            shopList.clear();
            shopList.add(top);
            shopList.add(new ShopBean(3, "底部界面"));
        }
        shopList.addAll(shopList.size() - 1, rows);
        shopAdapter.notifyDataSetChanged();
    }

    public void setLoading(boolean enable) {
        binding.refreshLayout.finishRefresh(enable);
    }

    public void showBanners(List<BannerBean> banners) {
        shopAdapter.setBanners(banners);
    }

    public int getScrollState() {
        return scrollState;
    }

    public MemberUpgradeBean getMemberUpgrade() {
        return memberUpgrade;
    }

}
