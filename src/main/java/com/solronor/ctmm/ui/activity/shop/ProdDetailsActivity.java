/*
 * Runs a product detail screen: initData reads the intent extras, switches the bottom buttons into
 * normal, meal-code or prize mode, and asks the ProductPresenter to load the product, shop info,
 * SKU list and a popup ad. A success-type ProdDetailsEvent then shows the page, the guarantee
 * icons, the banner and the detail/spec tabs. The spec popup is built from a SKU list of exactly
 * two groups, and each SizeBean status (0 unselected, 1 selected, 2 out of stock) drives how its
 * tag looks. The chosen pair resolves to a SkuDetailBean for id, stock and price. That feeds
 * adding to the cart, opening the pay page with encoded JSON, or opening ConfirmOrderActivity.
 */
package com.solronor.ctmm.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ProdDetailsBinding;
import com.solronor.ctmm.entity.event.ProdDetailsEvent;
import com.solronor.ctmm.entity.model.BundleData;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.DisparityBean;
import com.solronor.ctmm.entity.model.GuaranteeBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.SizeBean;
import com.solronor.ctmm.entity.model.SkuBean;
import com.solronor.ctmm.entity.model.SkuDetailBean;
import com.solronor.ctmm.entity.model.SkuListBean;
import com.solronor.ctmm.entity.model.SkuListData;
import com.solronor.ctmm.entity.model.SpecBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.presenter.ProductPresenter;
import com.solronor.ctmm.presenter2.ProductDetailPresenter;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.ProdDetailPagerAdapter;
import com.solronor.ctmm.ui.activity.chest.ConfirmOrderActivity;
import com.solronor.ctmm.ui.fragment.BannerFragment;
import com.solronor.ctmm.ui.fragment.DeatilsFragment;
import com.solronor.ctmm.ui.fragment.SpecFragment;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ScreenUtils;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.MyGridView;
import com.solronor.ctmm.widget.MyListView;
import com.solronor.ctmm.widget.PopupHelper;
import com.solronor.ctmm.widget.flowlayout.FlowLayout;
import com.solronor.ctmm.widget.flowlayout.TagAdapter;
import com.solronor.ctmm.widget.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.galvovan.mvpvmlib.base.BasePresenter;
import com.galvovan.mvpvmlib.util.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for the bottom bar, the spec row and the after-sale row;
 * bindClickListeners registers it and onClick dispatches on the view id.
 */
public class ProdDetailsActivity extends BaseActivity<ProdDetailsBinding> implements View.OnClickListener {

    /**
     * Set to the activity itself in initData; popups and list adapters are built with it.
     */
    private Context context;

    //数量
    private int quantity = 1;
    /**
     * Null until the product loads; it is refreshed from the view model by the success event and
     * by the purchase and insert-cart buttons, and showSpecPopup returns early while it is null.
     */
    private ProdDeatailsBean productBean = null;

    /**
     * Each screen keeps its own list. initData sets it from the "infoList" extra, and the value
     * may be null, so every reader checks for null and for an empty list.
     */
    private ArrayList<MatchSizeBean> matchSizeList;

    /**
     * This array is reset to {-1, -1} in initData. Only selectSizeByName writes an
     * index into it; -1 means no preselected size.
     */
    private int[] selectedIndexes = {-1, -1}; //默认不选
    /**
     * Filled once by setupFragments, which returns at once when the list is not empty, so repeated
     * success events add no second set of pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Two titles for at most two pages; for cosmetics only one fragment is added, so the pager
     * shows just the first title.
     */
    private List<String> pageTitles = Arrays.asList("商品介绍", "规格参数");
    /**
     * Created on demand by createPresenter and reused; every load, cart call and view-model read
     * on this screen goes through it.
     */
    private ProductPresenter presenter;

    private ProdDetailPagerAdapter bannerAdapter;
    private String productId;
    private UserBean userBean;

    /**
     * The spec popup currently on screen, if any; showSpecPopup builds a new PopupHelper on each
     * call unless this one is still showing.
     */
    private PopupHelper specPopup;
    /**
     * Copy of the view model's SKU list taken when the popup opens; null there means the list has
     * not arrived yet, and a fresh load is requested instead.
     */
    private SkuListData skuListData;
    /**
     * A non-empty meal code from the intent puts the screen in insert-cart mode; the code is later
     * put on the CartBean sent to addCartItem.
     */
    private String userMealCode;
    /**
     * Compared with "Lottery" and "cosmetics", which turn the bottom button into a prize-selection
     * button; cosmetics also drops the spec tab and the size panel.
     */
    private String productType;
    /**
     * Passed on unchanged to ConfirmOrderActivity when a prize is chosen.
     */
    private String winPrizeId;
    private List<SkuDetailBean> skuDetailList;
    /**
     * Id of the SkuDetailBean whose sku string matched the chosen pair; each lookup first resets
     * it to "", so it stays empty when nothing matches.
     */
    private String selectedSkuDetailId = "";
    /**
     * These keep the values of the last matched SKU; unlike the id they are not reset when a
     * lookup finds nothing. currentStock 0 blocks checkout for a complete pair, and while it is 0
     * the popup shows the product's own stock.
     */
    private String goodsId = "";
    private int selectedStock = 0;
    private float selectedPrice = 0;
    private int currentStock = 0;

    // 记录当前选中的尺码索引
    private int selectedSize0 = -1;
    private int selectedSize1 = -1;

    /**
     * Replaced by showSpecPopup each time a popup is built; SkuAdapter tag clicks report size and
     * SKU changes to whichever listener is current.
     */
    SpecSelectListener specSelectListener;

    /**
     * Toggles the tag at sizeIndex in group groupIndex and recomputes the status of every other
     * tag in both groups. It relies on the SKU list holding at least two groups, which
     * showSpecPopup checks before any adapter exists. A tag of the other group is marked 2 unless
     * its combination with this group's selection has stock.
     */
    private void updateSkuStatus(int groupIndex, int sizeIndex) {
        skuDetailList = skuListData.getData().getSkuDetailList();
        List<SkuBean> skuList = presenter.getViewModel().getSkuList().getData().getSkuList();

        List<SizeBean> firstGroup = skuList.get(0).getList();
        List<SizeBean> secondGroup = skuList.get(1).getList();

        // 更新选中状态
        if (groupIndex == 0) {
            // A tag with status 0 becomes the group's selection; a tag already at 1 clears it.
            // Example: tapping index 2 of group 0 at status 0 sets selectedSize0 to 2, and a
            // second tap, now at status 1, sets it to -1.
            selectedSize0 = (firstGroup.get(sizeIndex).getStatus() == 0) ? sizeIndex : -1;
        } else {
            selectedSize1 = (secondGroup.get(sizeIndex).getStatus() == 0) ? sizeIndex : -1;
        }

        // 第一组逻辑(row0)
        for (int i = 0; i < firstGroup.size(); i++) {
            // The clicked tag flips between 1 and 0, and it is forced to 0 when the selection was
            // just cleared, which also covers a tag that came in with status 2.
            if (i == sizeIndex && groupIndex == 0) {
                int current = firstGroup.get(i).getStatus();
                firstGroup.get(i).setStatus(current == 1 ? 0 : 1);
                if (selectedSize0 == -1) {
                    firstGroup.get(i).setStatus(0); // 未选中状态
                }
                continue;
            }

            // The selected tag keeps status 1 and is not checked for stock.
            if (i == selectedSize0) continue;

            // Each entry examined before a match with stock writes status 2, so the tag ends at 2
            // unless some entry has this pair with num above 0. Example: group 1 selection "Red",
            // details [("S,Red",3), ("M,Red",0)]: "S,Red" matches first and goes to 0, while
            // "M,Red" never finds stock and stays 2. With an empty detail list the tag is left
            // unchanged.
            if (selectedSize1 != -1) {
                boolean hasStock = false;
                String skuName = firstGroup.get(i).getName() + "," + secondGroup.get(selectedSize1).getName();

                for (SkuDetailBean detail : skuDetailList) {
                    if (skuName.equals(detail.getSku()) && detail.getNum() > 0) {
                        hasStock = true;
                        break;
                    }
                    firstGroup.get(i).setStatus(2); // 缺货状态
                }
                if (!hasStock) continue;
            }

            // Reached only when the other group has nothing selected or the pair has stock, so
            // clearing the other group's selection also clears earlier out-of-stock marks.
            firstGroup.get(i).setStatus(0); // 默认非选中状态
        }

        // 第二组逻辑(row1)
        for (int i = 0; i < secondGroup.size(); i++) {
            if (i == sizeIndex && groupIndex == 1) {
                int current = secondGroup.get(i).getStatus();
                secondGroup.get(i).setStatus(current == 1 ? 0 : 1);
                if (selectedSize1 == -1) {
                    secondGroup.get(i).setStatus(0); // 未选中状态
                }
                continue;
            }

            if (i == selectedSize1) continue;

            if (selectedSize0 != -1) {
                boolean hasStock = false;
                String skuName = firstGroup.get(selectedSize0).getName() + "," + secondGroup.get(i).getName();

                for (SkuDetailBean detail : skuDetailList) {
                    if (skuName.equals(detail.getSku()) && detail.getNum() > 0) {
                        hasStock = true;
                        break;
                    }
                    secondGroup.get(i).setStatus(2); // 缺货状态
                }
                if (!hasStock) continue;
            }

            secondGroup.get(i).setStatus(0); // 默认非选中状态
        }
    }

    /**
     * Reloads the product from the view model and lists one row for each guarantee flag equal to
     * exactly "1", in the order seven-day return, genuine goods, fast refund; a null, empty or
     * other value adds no row.
     */
    private void showGuaranteePopup(View view) {
        productBean = presenter.getViewModel().getProduct();
        // Nothing is shown until the product has loaded.
        if (productBean == null) return;
        PopupHelper popupHelper = new PopupHelper(context, R.layout.popup_guarantee);
        popupHelper.setAnimStyle(android.R.style.Animation_InputMethod);
        popupHelper.showAtLocation(view, Gravity.BOTTOM);
        ListView listView = (ListView) popupHelper.findView(R.id.listView);
        List<GuaranteeBean> listData = new ArrayList();
        String isgenuine = productBean.getIsgenuine();
        String isdaysreturn = productBean.getIsdaysreturn();//7天无理由退换
        String rapidrefund = productBean.getRapidrefund();//极速退款
        String freefreight = productBean.getFreefreight();//免费运费
        if (!ClipboardUtils.isNullOrEmpty(isdaysreturn)) {
            if ("1".equals(isdaysreturn)) {
                listData.add(new GuaranteeBean(R.mipmap.aftersale1, "七天无理由退换", "消费者在满足7天无理由退换货申请条件的前提下，可以提出7天无理由退换货的申请"));
            }
        }
        if (!ClipboardUtils.isNullOrEmpty(isgenuine)) {
            if ("1".equals(isgenuine)) {
                listData.add(new GuaranteeBean(R.mipmap.aftersale2, "正品保障", "该商品由中国人保承保正品保证险"));
            }
        }
        if (!ClipboardUtils.isNullOrEmpty(rapidrefund)) {
            if ("1".equals(rapidrefund)) {
                listData.add(new GuaranteeBean(R.mipmap.aftersale3, "极速退款", "极速退款是为诚信会员提供的退款退货流程的专享特权，额度是根据每个用户当前的信誉评级情况而定"));
            }
        }
        listView.setAdapter(new GuaranteeAdapter(context, listData, R.layout.item_list_guarantee));
        // The popup is held only in this local variable, so its own button is the way to close it
        // from code.
        popupHelper.findView(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupHelper.dismiss();
            }
        });
    }

    /**
     * Builds and shows the spec popup once the product, the discount and the SKU list are ready.
     * It sets the mode-specific buttons, the size-match panel and the preselected size, installs a
     * new SpecSelectListener, and wires the quantity, add-to-cart, buy-now and insert-cart
     * buttons. Each of those buttons checks the chosen pair and its stock before acting.
     */
    private void showSpecPopup(View view) {
        if (productBean == null) {
            return;
        }
        if (specPopup != null && specPopup.isShowing()) {
            return;
        }
        // -1 means the discount is not ready and nothing opens; -2 means the online price is used
        // as is; any other value is a percentage, so an online price of 200 with discount 85 gives
        // 200 * 85 / 100 = 170.
        float discount = presenter.getViewModel().getDiscount();
        if (discount == -1) {
            return;
        }
        // When the SKU list is missing the tap only starts a load and returns without a popup, so
        // the user has to tap again after the list arrives.
        skuListData = presenter.getViewModel().getSkuList();
        if (skuListData == null) {
            presenter.loadSkuList(productId);
            return;
        }
        // updateSkuStatus and getSelectedSkuName read groups 0 and 1 directly, so any other group
        // count stops here with a toast.
        if (skuListData.getData().getSkuList().size() != 2) {
            ToastUtils.showShortToast("数据异常！");
            return;
        }
        specPopup = new PopupHelper(context, R.layout.popup_specifications);
        specPopup.setAnimStyle(android.R.style.Animation_InputMethod);
        specPopup.showAtLocation(view, Gravity.BOTTOM);
        specPopup.findView(R.id.ivClose).setOnClickListener(this::dismissSpecPopup);
        // The grid gets the four measurement labels first and then the four values in the same
        // order; a null or empty value becomes "", so the grid always has eight cells.
        DisparityBean disparity = presenter.getViewModel().getDisparity();
        if (disparity != null) {
            List<String> chaList = new ArrayList<>();
            chaList.add("总内长度");
            chaList.add("前掌宽度");
            chaList.add("前掌厚度");
            chaList.add("脚背高度");
            chaList.add(ClipboardUtils.isNullOrEmpty(disparity.getInnerLength()) ? "" : disparity.getInnerLength());
            chaList.add(ClipboardUtils.isNullOrEmpty(disparity.getFrontSoleWidth()) ? "" : disparity.getFrontSoleWidth());
            chaList.add(ClipboardUtils.isNullOrEmpty(disparity.getFrontSoleThickness()) ? "" : disparity.getFrontSoleThickness());
            chaList.add(ClipboardUtils.isNullOrEmpty(disparity.getInstepThickness()) ? "" : disparity.getInstepThickness());
            MyGridView gridView = (MyGridView) specPopup.findView(R.id.gridView);
            gridView.setVisibility(View.VISIBLE);
            specPopup.findView(R.id.sizeTitle).setVisibility(View.VISIBLE);
            gridView.setAdapter(new TextAdapter(context, chaList, R.layout.item_grid_cha));
        }
        // Insert-cart mode hides the normal bottom buttons, shows the insert button and disables
        // the plus button, so the quantity cannot go up from the popup.
        if (!ClipboardUtils.isNullOrEmpty(userMealCode)) {
            specPopup.findView(R.id.linearBottom).setVisibility(View.INVISIBLE);
            specPopup.findView(R.id.btnInsertCart).setVisibility(View.VISIBLE);
            specPopup.findView(R.id.ivPlus).setEnabled(false);
            specPopup.findView(R.id.ivPlus).setClickable(false);
        }

        // 彩妆和抽奖不需要数量，选规格+选择按钮
        if ("Lottery".equals(productType) || "cosmetics".equals(productType)) {
            specPopup.findView(R.id.ivPlus).setEnabled(false);
            specPopup.findView(R.id.ivPlus).setClickable(false);
            specPopup.findView(R.id.linearBottom).setVisibility(View.INVISIBLE);
            specPopup.findView(R.id.btnInsertCart).setVisibility(View.VISIBLE);
            specPopup.setText(R.id.btnInsertCart, "选择该奖品");
        }
        // Cosmetics has no size matching, so both the size panel and the match-detail button are
        // hidden; a disabled presenter hides them the same way below.
        if ("cosmetics".equals(productType)) {
            specPopup.findView(R.id.linearSize).setVisibility(View.GONE);
            specPopup.findView(R.id.btnMatchDetail).setVisibility(View.GONE);
        }
        if (!presenter.getEnabled()) {
            specPopup.findView(R.id.btnMatchDetail).setVisibility(View.GONE);
            specPopup.findView(R.id.linearSize).setVisibility(View.GONE);
        }

        specPopup.setText(R.id.tvPrice, "价格：¥" + NumberFormatHelper.formatTwoDecimals(productBean.getPrice()));
        // Shows the stock of the last resolved SKU when it is non-zero, otherwise the product's
        // stock.
        specPopup.setText(R.id.tvStock, "库存：" + (currentStock != 0 ? currentStock : productBean.getStock()));
        TextView tvNumber = (TextView) specPopup.findView(R.id.tvNumber);
        tvNumber.setText(String.valueOf(quantity));

        MyListView listView = (MyListView) specPopup.findView(R.id.listView);
        // A new adapter is made on every open; its constructor rebuilds the tip map only while
        // lastSizeName is empty.
        SkuAdapter adapter = new SkuAdapter(context, skuListData.getData().getSkuList(), R.layout.item_list_flow);
        // With no preselection, the first size recommendation is shown and preselected by name,
        // which records its index and runs updateSkuStatus; without recommendations the size panel
        // is hidden. After a preselection, later opens take the other branch until initData resets
        // the array.
        if (selectedIndexes[0] == -1) {
            if (matchSizeList != null && matchSizeList.size() > 0) {
                specPopup.setText(R.id.tvSize, matchSizeList.get(0).getSize());
                specPopup.setText(R.id.tvVal, "综合值" + matchSizeList.get(0).getVal() + "--" + matchSizeList.get(0).getMes());
                specPopup.setText(R.id.tvLevel, matchSizeList.get(0).getLevel());
                specPopup.findView(R.id.linearWen).setVisibility(View.VISIBLE);
                adapter.selectSizeByName(matchSizeList.get(0).getSize());
            } else {
                specPopup.findView(R.id.linearSize).setVisibility(View.GONE);
            }
        } else {
            // Looks up the name of the preselected group 0 tag. Example: index 1 over [38, 39]
            // gives "39", and a recommendation with size "39" fills the panel; if none matches,
            // the last pass shows the hint view and hides the panel.
            String sizeName = ((SkuBean) adapter.getItems().get(0)).getList().get(selectedIndexes[0]).getName();

            if (matchSizeList != null && matchSizeList.size() > 0) {
                for (int i = 0; i < matchSizeList.size(); i++) {
                    MatchSizeBean bean = matchSizeList.get(i);
                    if (sizeName.equals(bean.getSize())) {
                        specPopup.setText(R.id.tvLevel, bean.getLevel());
                        specPopup.setText(R.id.tvSize, bean.getSize());
                        specPopup.setText(R.id.tvVal, "综合值" + bean.getVal() + "--" + bean.getMes());
                        specPopup.findView(R.id.tvWen).setVisibility(View.GONE);
                        specPopup.findView(R.id.linearWen).setVisibility(View.VISIBLE);
                        break;
                    } else if (i == matchSizeList.size() - 1) {
                        specPopup.findView(R.id.tvWen).setVisibility(View.VISIBLE);
                        specPopup.findView(R.id.linearWen).setVisibility(View.GONE);
                    }
                }
            }

        }
        // Both indexes are set only when the recommended name occurs in both groups. The SKU text
        // last written to the main page is then resolved again to restore the stock and price
        // shown in the popup.
        if (selectedIndexes[0] != -1 && selectedIndexes[1] != -1) {
            String sku = getBinding().tvSpecifications.getText().toString();
            if (!ClipboardUtils.isNullOrEmpty(sku)) {
                skuDetailList = skuListData.getData().getSkuDetailList();
                selectedSkuDetailId = "";
                for (SkuDetailBean sdb : skuDetailList) {
                    if (sku.equals(sdb.getSku())) {
                        selectedSkuDetailId = sdb.getId();
                        goodsId = sdb.getGoods_id();
                        selectedStock = sdb.getNum();
                        selectedPrice = discount == -2 ? sdb.getOnline_price() : sdb.getOnline_price() * discount / 100;
                        currentStock = sdb.getNum();
                        specPopup.setText(R.id.tvStock, "库存：" + sdb.getNum());
                        specPopup.setText(R.id.tvPrice, "价格：¥" + NumberFormatHelper.formatTwoDecimals(selectedPrice));
                        break;
                    }
                }
            }
        }
        // The callbacks capture this popup, its adapter and the discount read above, so they must
        // be replaced each time a popup is built.
        setSpecSelectListener(new SpecSelectListener() {
            @Override
            public void onSizeChanged(String sizeName) {
                if (matchSizeList != null && matchSizeList.size() > 0) {
                    specPopup.findView(R.id.linearSize).setVisibility(ClipboardUtils.isNullOrEmpty(sizeName) || "cosmetics".equals(productType) ? View.GONE : View.VISIBLE);
                } else {
                    specPopup.findView(R.id.linearSize).setVisibility(View.GONE);
                }
                if (!presenter.getEnabled()) {
                    specPopup.findView(R.id.linearSize).setVisibility(View.GONE);
                }
                if (matchSizeList != null && matchSizeList.size() > 0) {
                    for (int i = 0; i < matchSizeList.size(); i++) {
                        MatchSizeBean bean = matchSizeList.get(i);
                        if (sizeName.equals(bean.getSize())) {
                            specPopup.setText(R.id.tvLevel, bean.getLevel());
                            specPopup.setText(R.id.tvSize, bean.getSize());
                            specPopup.setText(R.id.tvVal, "综合值" + bean.getVal() + "--" + bean.getMes());
                            specPopup.findView(R.id.tvWen).setVisibility(View.GONE);
                            specPopup.findView(R.id.linearWen).setVisibility(View.VISIBLE);
                            return;
                        } else if (i == matchSizeList.size() - 1) {
                            specPopup.findView(R.id.tvWen).setVisibility(View.VISIBLE);
                            specPopup.findView(R.id.linearWen).setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onSkuChanged(String sku) {
                getBinding().tvSpecifications.setText(sku);
                skuListData = presenter.getViewModel().getSkuList();
                skuDetailList = skuListData.getData().getSkuDetailList();
                selectedSkuDetailId = "";
                for (SkuDetailBean sdb : skuDetailList) {
                    if (sku.equals(sdb.getSku())) {
                        selectedSkuDetailId = sdb.getId();
                        goodsId = sdb.getGoods_id();
                        selectedStock = sdb.getNum();
                        selectedPrice = discount == -2 ? sdb.getOnline_price() : sdb.getOnline_price() * discount / 100;
                        currentStock = sdb.getNum();
                        specPopup.setText(R.id.tvStock, "库存：" + sdb.getNum());
                        specPopup.setText(R.id.tvPrice, "价格：¥" + NumberFormatHelper.formatTwoDecimals(selectedPrice));
                        break;
                    }
                }
            }

            @Override
            public void onClick(String clickName, int pos) {
                if (!ClipboardUtils.isNullOrEmpty(clickName)) {
                    SkuListBean listData = skuListData.getData();
                    List<SkuBean> bigListData = listData.getSkuList();
                    List<SkuDetailBean> skuDetailList = listData.getSkuDetailList();
                    List<SkuDetailBean> mList = new ArrayList<>();
                    for (int i = 0; i < skuDetailList.size(); i++) {
                        if (skuDetailList.get(i).getSku().contains(clickName) && skuDetailList.get(i).getNum() == 0) {
                            mList.add(skuDetailList.get(i));
                        }
                    }
                    for (int i = 0; i < bigListData.size(); i++) {
                        List<SizeBean> mList1 = bigListData.get(i).getList();
                        if (i != pos) {
                            for (int j = 0; j < mList1.size(); j++) {
                                // setSkuEmpty becomes true once any collected entry contains the
                                // name, and false otherwise. When no entries were
                                // collected, the flags keep their earlier values.
                                for (int k = 0; k < mList.size(); k++) {
                                    if (mList.get(k).getSku().contains(mList1.get(j).getName())) {
                                        mList1.get(j).setSkuEmpty(true);
                                        break;
                                    } else {
                                        mList1.get(j).setSkuEmpty(false);
                                    }
                                }
                            }
                        }
                    }
                    // Hands the same list back to the adapter so the new flags are rendered.
                    adapter.setItems(bigListData);
                }
            }
        });

        // Set after the listener so the rows rendered from here on report to this popup.
        listView.setAdapter(adapter);
        specPopup.findView(R.id.ivReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never goes below 1; it is a field, so it is kept across popup opens,
                // and the plus button has no upper limit here.
                if (quantity > 1) {
                    quantity--;
                    tvNumber.setText(String.valueOf(quantity));
                }
            }
        });

        specPopup.findView(R.id.ivPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity++;
                tvNumber.setText(String.valueOf(quantity));
            }
        });

        // A complete pair with zero stock shows the out-of-stock toast; an incomplete pair falls
        // through to the choose-attributes toast. Only a complete pair with stock closes the
        // popup, resolves its detail id and calls addToCart with the current quantity.
        specPopup.findView(R.id.btnAddCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sku = getSelectedSkuName();
                if (!ClipboardUtils.isNullOrEmpty(sku) && currentStock == 0) {
                    ToastUtils.showShortToast("库存不足，请选择其它规格！");
                } else {
                    if (!ClipboardUtils.isNullOrEmpty(sku)) {
                        specPopup.dismiss();
                        getBinding().tvSpecifications.setText(sku);
                        skuListData = presenter.getViewModel().getSkuList();
                        skuDetailList = skuListData.getData().getSkuDetailList();
                        selectedSkuDetailId = "";
                        for (SkuDetailBean sdb : skuDetailList) {
                            if (sku.equals(sdb.getSku())) {
                                selectedSkuDetailId = sdb.getId();
                                break;
                            }
                        }
                        presenter.addToCart(productId, sku, quantity, selectedSkuDetailId);//添加购物车
                    } else {
                        ToastUtils.showShortToast("请选择商品属性");
                    }
                }
            }
        });

        // Buy now sends a list of one BundleData, holding the product bean and a SkuVo with the
        // selected stock, id and discounted price, to the shop pay page. totalMoney is quantity
        // times selectedPrice as a float, for example 2 * 170.0 gives "340.0". The JSON is
        // URL-encoded with URLEncoder's default charset and appended to the route query.
        specPopup.findView(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sku = getSelectedSkuName();
                if (!ClipboardUtils.isNullOrEmpty(sku) && currentStock == 0) {
                    ToastUtils.showShortToast("库存不足，请选择其它规格！");
                } else {
                    if (ClipboardUtils.isNullOrEmpty(sku)) {
                        ToastUtils.showShortToast("请选择商品属性");
                    } else {
                        specPopup.dismiss();
                        Gson gson = new Gson();
                        getBinding().tvSpecifications.setText(sku);
                        if (productBean != null) {
                            List<BundleData> bundleDataList = new ArrayList<>();
                            BundleData bundle = new BundleData();
                            bundle.setBundled_sku_id(selectedSkuDetailId);
                            bundle.setProductId(productBean.getId());
                            bundle.setBundledId(sku);
                            bundle.setProductNum(quantity);
                            BundleData.SkuVo skuVo = new BundleData.SkuVo();
                            skuVo.setAmount(selectedStock);
                            skuVo.setId(selectedSkuDetailId);
                            skuVo.setMemPrice(0);
                            skuVo.setPrice(selectedPrice);
                            // These SkuVo fields are sent as null, and memPrice as 0.
                            skuVo.setProductId(null);
                            skuVo.setStandardOne(null);
                            skuVo.setStandardTwo(null);
                            // Percent signs in the name are written as "%25" before the JSON is
                            // built and URL-encoded. This change and the cleared spec data are
                            // written into the shared product bean and undone once the page opens.
                            String prodName = productBean.getName();
                            SpecBean specData = productBean.getSpecListData();
                            productBean.setName(prodName.replace("%", "%25"));
                            productBean.setSpecListData(null);
                            bundle.setShopProductVo(productBean);
                            bundle.setSkuVo(skuVo);
                            bundleDataList.add(bundle);
                            NavigationHelper.openPayPageForProduct(context, UrlConfig.shopBaseUrl,
                                    "#/statements?totalMoney=" + (quantity * selectedPrice)
                                            + "&getProductPath=&onePath=/productdetails&goodsID="
                                            + goodsId
                                            + "&productListData="
                                            + URLEncoder.encode(gson.toJson(bundleDataList)), productId);
                            productBean.setName(prodName);
                            productBean.setSpecListData(specData);

                        }
                    }
                }
            }
        });

        // The stock check comes before the pair check, so with currentStock at 0, including before
        // any pair was resolved, the out-of-stock toast is shown.
        specPopup.findView(R.id.btnInsertCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentStock == 0) {
                    ToastUtils.showShortToast("库存不足，请选择其它规格！");
                    return;
                }
                // For prizes the order goes straight to ConfirmOrderActivity with order form "5",
                // the prize id and one CartBean built from the session member code, the pair, the
                // quantity, the detail id, the image and the name.
                if ("Lottery".equals(productType) || "cosmetics".equals(productType)) {
                    String sku = getSelectedSkuName();
                    if (!ClipboardUtils.isNullOrEmpty(sku)) {
                        specPopup.dismiss();
                        getBinding().tvSpecifications.setText(sku);
                        if (productBean != null) {
                            List<BundleData> bundleDataList = new ArrayList<>();
                            BundleData bundle = new BundleData();
                            bundle.setBundled_sku_id(selectedSkuDetailId);
                            bundle.setProductId(productId);
                            bundle.setBundledId(sku);
                            bundle.setProductNum(quantity);
                            BundleData.SkuVo skuVo = new BundleData.SkuVo();
                            skuVo.setAmount(selectedStock);
                            skuVo.setId(selectedSkuDetailId);
                            skuVo.setMemPrice(0);
                            // The prize SkuVo carries the product's own price rather than the
                            // discounted SKU price.
                            skuVo.setPrice(productBean.getPrice());
                            skuVo.setProductId(null);
                            skuVo.setStandardOne(null);
                            skuVo.setStandardTwo(null);
                            SpecBean specData = productBean.getSpecListData();
                            productBean.setSpecListData(null);
                            bundle.setShopProductVo(productBean);
                            bundle.setSkuVo(skuVo);
                            bundleDataList.add(bundle);
                            productBean.setSpecListData(specData);
                            ArrayList<CartBean> cartDataList = new ArrayList<>();
                            cartDataList.add(new CartBean(UserSessionHelper.getMemberCode(), productId, sku, quantity, selectedSkuDetailId, productBean.getProductImg(), productBean.getName()));
                            Intent intent = new Intent(context, ConfirmOrderActivity.class);
                            intent.putExtra("orderForm", "5");
                            intent.putExtra("winPrizeId", winPrizeId);//奖品ID
                            intent.putExtra("cartList", cartDataList);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtils.showShortToast("请选择商品属性");
                    }
                } else {
                    // In meal-code mode the pair is sent as a CartBean through addCartItem, and
                    // the popup stays open.
                    String sku = getSelectedSkuName();
                    if (!ClipboardUtils.isNullOrEmpty(sku)) {
                        getBinding().tvSpecifications.setText(sku);
                        if (productBean != null) {
                            //添加商品到购物车
                            CartBean cartBean = new CartBean();
                            cartBean.setUserMealCode(userMealCode);
                            cartBean.setProductId(productId);
                            cartBean.setBundledName(sku);
                            cartBean.setProductNum(quantity);
                            cartBean.setBundledSkuId(selectedSkuDetailId);
                            presenter.addCartItem(cartBean);
                        }
                    } else {
                        ToastUtils.showShortToast("请选择商品属性");
                    }
                }
            }
        });

        specPopup.findView(R.id.btnMatchDetail).setOnClickListener(this::showSizeMeasure);
    }

    /**
     * A non-empty "ifMeasure" extra is shown as a toast and nothing opens. Otherwise a match page
     * opens for each of product, shoes and bra data that is present, so more than one can open.
     * The user code comes from the passed UserBean when there is one, else from the session.
     */
    final void showSizeMeasure(View view) {
        String ifMeasure = getActivity().getIntent().getStringExtra("ifMeasure");
        if (!ClipboardUtils.isNullOrEmpty(ifMeasure)) {
            ToastUtils.showShortToast(ifMeasure);
            return;
        }
        // This reads spec data from the product bean. The submit button above clears that field
        // only while building its request.
        SpecBean specBean = productBean.getSpecListData();
        if (specBean.getProduct().getData() != null) {
            NavigationHelper.showProductMatch(getActivity(), userBean == null ? UserSessionHelper.getMemberCode() : userBean.getUserCode(), productId, false, null);
        }
        if (specBean.getShoes().getData() != null) {
            NavigationHelper.showShoesMatch(getActivity(), userBean == null ? UserSessionHelper.getMemberCode() : userBean.getUserCode(), productId, false);
        }
        if (specBean.getBra().getData() != null) {
            NavigationHelper.showBraMatch(getActivity(), userBean == null ? UserSessionHelper.getMemberCode() : userBean.getUserCode(), productId, false);
        }
    }

    final void dismissSpecPopup(View view) {
        specPopup.dismiss();
    }

    /**
     * Every listener set here is the activity, so all these taps end up in onClick(View).
     */
    private void bindClickListeners() {
        getBinding().afterSaleConstraintLayout.setOnClickListener(this);
        getBinding().tvShopCart.setOnClickListener(this);
        getBinding().rbService.setOnClickListener(this);
        getBinding().specificationsConstraintLayout.setOnClickListener(this);
        getBinding().btnPurchase.setOnClickListener(this);
        getBinding().btnShopCart.setOnClickListener(this);
        getBinding().btnInsertCart.setOnClickListener(this);
    }

    /**
     * Builds the detail pages once; a second call returns at the empty check. Cosmetics gets only
     * the detail page and loses the spec row.
     */
    private void setupFragments() {
        if (!fragments.isEmpty()) return;
        fragments.add(new DeatilsFragment());
        if (!"cosmetics".equals(productType)) {
            fragments.add(new SpecFragment());
        } else {
            getBinding().specificationsConstraintLayout.setVisibility(View.GONE);
        }
        DetailsPagerAdapter adapter = new DetailsPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        getBinding().wrapContentHeightViewPager.setAdapter(adapter);
        // The off-screen limit equals the page count, so every page stays alive once created.
        getBinding().wrapContentHeightViewPager.setOffscreenPageLimit(fragments.size());

        getBinding().tabLayout.setVisibility(View.VISIBLE);
        getBinding().tabLayout.setupWithViewPager(getBinding().wrapContentHeightViewPager);
        getBinding().wrapContentHeightViewPager.setCurrentItem(0);

        getBinding().wrapContentHeightViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the product-details heading and every other page the spec-details
                // heading.
                getBinding().tvDetails.setText(position == 0 ? "商品详情" : "规格详情");
            }
        });
    }

    /**
     * Each icon is visible only when its flag is exactly "1"; the free-freight flag is read but
     * drives no view.
     */
    private void showGuaranteeIcons() {
        if (productBean == null) return;
        String isgenuine = productBean.getIsgenuine();
        String isdaysreturn = productBean.getIsdaysreturn();//7天无理由退换
        String rapidrefund = productBean.getRapidrefund();//极速退款
        String freefreight = productBean.getFreefreight();//免费运费
        getBinding().ivIsDaysReturn.setVisibility("1".equals(isdaysreturn) ? View.VISIBLE : View.GONE);
        getBinding().ivIsGenuine.setVisibility("1".equals(isgenuine) ? View.VISIBLE : View.GONE);
        getBinding().ivRapidRefund.setVisibility("1".equals(rapidrefund) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the banner pager with a single BannerFragment and sizes it to the screen width at a
     * 747:593 ratio. Example: a width of 1080 gives 1080 * 747 / 593 = 1360 in integer math. The
     * local list hides the field of the same name, and a new adapter is made on each call.
     */
    private void setupBanner() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BannerFragment());
        ViewGroup.LayoutParams layoutParams = getBinding().viewPager.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = layoutParams.width * 747 / 593;
        getBinding().viewPager.setLayoutParams(layoutParams);
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        List<String> titles = Arrays.asList("视频", "商品图片");
        bannerAdapter = new ProdDetailPagerAdapter(getSupportFragmentManager(), fragments, titles, productBean);
        getBinding().viewPager.setAdapter(bannerAdapter);

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prod_details;
    }

    /**
     * Sets up the screen in a fixed order: resets the shared popup state, registers for events,
     * binds the presenter and view model, reads the intent extras, sets the button modes and
     * starts the loads. Registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // These are reset here. Otherwise a stale size name and selections would carry over, and
        // SkuAdapter would skip rebuilding the tip map.
        lastSizeName = "";
        context = this;
        EventBus.getDefault().register(this);
        getBinding().setSpecModel(presenter);
        getBinding().setItemModel(presenter.getViewModel());
        presenter.getViewModel().setBinding(getBinding());
        initToolbar(getBinding().toolbar, "商品详情");
        selectedIndexes = new int[]{-1, -1};
        userMealCode = getIntent().getStringExtra("userMealCode");
        productType = getIntent().getStringExtra("type");
        winPrizeId = getIntent().getStringExtra("winPrizeId");

        // Meal-code mode and prize mode hide the buy, cart and service buttons and show the insert
        // button; prize mode also relabels it.
        if (!ClipboardUtils.isNullOrEmpty(userMealCode)) {
            getBinding().btnPurchase.setVisibility(View.GONE);
            getBinding().btnShopCart.setVisibility(View.GONE);
            getBinding().linearServiceCart.setVisibility(View.GONE);
            getBinding().btnInsertCart.setVisibility(View.VISIBLE);
        }
        if ("Lottery".equals(productType) || "cosmetics".equals(productType)) {
            getBinding().btnPurchase.setVisibility(View.GONE);
            getBinding().btnShopCart.setVisibility(View.GONE);
            getBinding().linearServiceCart.setVisibility(View.GONE);
            getBinding().btnInsertCart.setVisibility(View.VISIBLE);
            getBinding().btnInsertCart.setText("选择该奖品");
        }

        bindClickListeners();

        // Null when the extra is absent; every reader checks for null and for an empty list before
        // use.
        matchSizeList = (ArrayList<MatchSizeBean>) getIntent().getSerializableExtra("infoList");
        productId = getIntent().getStringExtra(Constants.productIdKey);
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        // Four requests start here; the page stays hidden until onMessageEvent gets an event of
        // the success type.
        presenter.loadProductDetail(productId);
        presenter.loadShopInfo(productId);
        presenter.loadSkuList(productId);
        presenter.loadPopupAd();

        // Offline, the tap is undone by flipping the box back before the toast; online, "0" is
        // logged when the box is now checked and "1" when it is unchecked.
        getBinding().checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkConnected()) {
                    getBinding().checkBox.setChecked(!getBinding().checkBox.isChecked());
                    ToastUtils.showShortToast("网络未连接");
                } else {
                    presenter.logEvent(productId, getBinding().checkBox.isChecked() ? "0" : "1");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.specificationsConstraintLayout://规格参数
                showSpecPopup(view);
                break;
            case R.id.btnShopCart://加入购物车
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.showShortToast("网络未连接");
                } else {
                    showSpecPopup(view);
                }
                break;
            case R.id.btnPurchase: //立即购买
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.showShortToast("网络未连接");
                } else {
                    productBean = presenter.getViewModel().getProduct();
                    if (productBean == null) {
                        presenter.loadProductDetail(productId);
                    } else {
                        showSpecPopup(view);
                    }
                }
                break;
            case R.id.btnInsertCart:
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.showShortToast("网络未连接");
                } else {
                    productBean = presenter.getViewModel().getProduct();
                    if (productBean == null) {
                        presenter.loadProductDetail(productId);
                    } else {
                        showSpecPopup(view);
                    }
                }
                break;
            case R.id.rbService://客服
                if (productBean != null) {
                    NavigationHelper.openMessage(context, 1, productBean, null);
                }
                break;
            case R.id.afterSaleConstraintLayout:
                showGuaranteePopup(view);
                break;
            case R.id.tvShopCart:
                NavigationHelper.openShoppingCart(getActivity());
                break;
        }
    }

    /**
     * Called by showSpecPopup every time it builds a popup, so the last popup built owns the
     * callbacks.
     */
    public void setSpecSelectListener(SpecSelectListener listener) {
        this.specSelectListener = listener;
    }

    /**
     * SkuAdapter calls onSizeChanged and onClick only for group 0 clicks, and onSkuChanged after
     * every accepted click in any group.
     */
    interface SpecSelectListener {
        void onSizeChanged(String selectedSize);

        void onSkuChanged(String skuName);

        void onClick(String clickName, int selectedIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProdDetailsEvent event) {
        if (Constants.successKey.equals(event.getType())) {
            getBinding().nestedScrollView.setVisibility(View.VISIBLE);
            productBean = presenter.getViewModel().getProduct();
            showGuaranteeIcons();
            setupBanner();
            setupFragments();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new ProductPresenter(this, new ProductDetailPresenter(getBinding()));
        }
        return presenter;
    }

    /**
     * Puts each string into one grid cell; the popup uses it for the four measurement labels and
     * their values.
     */
    public class TextAdapter extends BaseListAdapter<String> {
        public TextAdapter(Context context, List<String> data, int layoutID) {
            super(context, data, layoutID);
        }

        @Override
        public void convert(ItemHolder holder, String item) {
            holder.setText3(R.id.tvTitle, item);
        }
    }

    /**
     * This state is shared by every SkuAdapter of this screen. lastSizeName is set to group 0's
     * name while rendering, so later adapters keep the existing tip map.
     */
    String lastSizeName = "";
    /**
     * Maps a group position to whether its match tip is shown. The constructor writes entries
     * while lastSizeName is empty, and tag clicks update them for group 0 and group 1.
     */
    Map<Integer, Boolean> matchTipVisible = new HashMap<>();

    /**
     * Renders one row per SKU group, with the group name, a match tip and a flow of size tags
     * styled from each SizeBean status. Tag taps call updateSkuStatus, report to the current
     * SpecSelectListener and redraw every row.
     */
    public class SkuAdapter extends BaseListAdapter<SkuBean> {
        private Map<String, String> skuTagMap;

        /**
         * While lastSizeName is empty, group 0's tip starts visible only when recommendations
         * exist, and every other group's tip starts hidden.
         */
        public SkuAdapter(Context context, List<SkuBean> data, int layoutID) {
            super(context, data, layoutID);
            this.skuTagMap = new HashMap<>();
            if (ClipboardUtils.isNullOrEmpty(lastSizeName)) {
                for (int i = 0; i < data.size(); i++) {
                    matchTipVisible.put(i, matchSizeList != null && matchSizeList.size() > 0 && i == 0 ? true : false);
                }
            }
        }

        @Override
        public void convert(ItemHolder holder, SkuBean item) {
            final TextView tvMatchTip = (TextView) holder.getView(R.id.tvMatchTip);
            // Rendering group 0 sets lastSizeName, so later adapters keep the tip map as it is.
            if (holder.getPosition() == 0) {
                lastSizeName = item.getName();
            }
            tvMatchTip.setVisibility(matchTipVisible.get(holder.getPosition()) ? View.VISIBLE : View.GONE);
            if (!presenter.getEnabled()) {
                tvMatchTip.setVisibility(View.GONE);
            }
            skuTagMap.put(item.getName(), "");
            holder.setText3(R.id.tvTitle, item.getName());

            final List<SizeBean> sizeList = item.getList();
            TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.tagFlowLayout);

            // The flow layout allows one selection, but the selection shown on screen comes from
            // the SizeBean status set by updateSkuStatus.
            tagLayout.setMaxSelectCount(1);
            TagAdapter tagAdapter = new TagAdapter<SizeBean>(sizeList) {
                @Override
                public View getView(FlowLayout parent, int position, SizeBean sizeBean) {
                    TextView textView = (TextView) LayoutInflater.from(SkuAdapter.this.context).inflate(
                            R.layout.item_flowlayout, tagLayout, false);
                    setSizeTagStyle(textView, sizeBean);
                    return textView;
                }
            };
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Status 2 tags refuse the tap by returning false, so no status or callback
                    // changes.
                    int status = sizeList.get(position).getStatus();
                    if (status == 2) { // 缺货状态不可点击
                        return false;
                    }
                    updateSkuStatus(holder.getPosition(), position);
                    // After the update a group 0 tag with non-zero status was just selected and
                    // reports its name; one back at 0 was deselected and reports "".
                    if (holder.getPosition() == 0) {
                        SizeBean clickedBean = sizeList.get(position);
                        String clickedSize = "";
                        if (clickedBean.getStatus() != 0) {
                            clickedSize = clickedBean.getName();
                        }
                        // 尺码变化回调
                        if (specSelectListener != null) {
                            specSelectListener.onSizeChanged(clickedSize);
                            specSelectListener.onClick(clickedSize, holder.getPosition()); // 点击事件回调
                        }
                        // The tip stays visible when the clicked name equals any recommended size
                        // and is hidden after the last entry fails, which includes the "" of a
                        // deselect.
                        if (matchSizeList != null && matchSizeList.size() > 0) {
                            for (int i = 0; i < matchSizeList.size(); i++) {
                                MatchSizeBean bean = matchSizeList.get(i);
                                if (clickedSize.equals(bean.getSize())) {
                                    matchTipVisible.put(holder.getPosition(), true);
                                    break;
                                } else {
                                    if (i == matchSizeList.size() - 1) {
                                        matchTipVisible.put(holder.getPosition(), false);
                                        tvMatchTip.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        // A tap in any other group hides that group's tip.
                        matchTipVisible.put(holder.getPosition(), false);
                    }
                    // SKU变化回调
                    if (specSelectListener != null) {
                        // Reports "name0,name1" when both groups have a selection and ""
                        // otherwise, then redraws so each tag's style follows its new status.
                        String skuName = getSelectedSkuName();
                        specSelectListener.onSkuChanged(skuName);
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });
        }

        // 根据尺码名称自动选中
        public void selectSizeByName(String sizeName) {
            List<SkuBean> skuList = getItems();
            for (int groupIndex = 0; groupIndex < skuList.size(); groupIndex++) {
                List<SizeBean> sizeList = skuList.get(groupIndex).getList();
                if (groupIndex == 0 || groupIndex == 1) { // 第一组（row0）和第二组（row1）
                    for (int sizeIndex = 0; sizeIndex < sizeList.size(); sizeIndex++) {
                        SizeBean sizeBean = sizeList.get(sizeIndex);
                        // 直接使用 equals 比较完整的尺码名称
                        if (sizeBean.getName().equals(sizeName)) {
                            selectedIndexes[groupIndex] = sizeIndex;
                            // The group that matched is passed here.
                            updateSkuStatus(groupIndex, sizeIndex); // 选中该尺码
                            break; // 找到匹配项后跳出循环
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 0 gives black text on the unchecked background and 1 white text on the checked one.
     * Any other value, such as 2, gives the name followed by a red out-of-stock note parsed as
     * HTML.
     */
    private static void setSizeTagStyle(TextView textView, SizeBean bean) {
        int status = bean.getStatus();
        if (status == 0) { // 默认状态
            textView.setText(bean.getName());
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.status_unchecked);
        } else if (status == 1) { // 选中状态
            textView.setText(bean.getName());
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.status_checked);
        } else { // 缺货状态
            textView.setText(Html.fromHtml(bean.getName() + "<font color='#ef5d6a'>(库存不足)</font>"));
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.status_unchecked);
        }
    }

    /**
     * Fills one guarantee row with its title, content and icon resource.
     */
    public class GuaranteeAdapter extends BaseListAdapter<GuaranteeBean> {
        public GuaranteeAdapter(Context context, List<GuaranteeBean> data, int layoutID) {
            super(context, data, layoutID);
        }

        @Override
        public void convert(ItemHolder holder, GuaranteeBean item) {
            holder.setText3(R.id.textView1, item.getTitle());
            holder.setText3(R.id.textView2, item.getContent());
            holder.setImageResource2(R.id.imageView1, item.getResId());
        }
    }

    /**
     * Pages come from the activity's shared fragment list, and the titles are matched to them by
     * position.
     */
    private class DetailsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public DetailsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each time the pager asks for a page, the page is given its position and the current
            // product bean as arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("data", productBean);
            fragmentList.get(position).setArguments(bundle);
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    /**
     * Builds the pair string from the two recorded selections. Example: selectedSize0 = 1 over
     * [38, 39] and selectedSize1 = 0 over [Red] gives "39,Red". It returns "" when either group
     * has no selection, and every checkout path treats "" as no pair chosen.
     */
    public String getSelectedSkuName() {
        String sizeStr = "";
        List<SkuBean> skuList = presenter.getViewModel().getSkuList().getData().getSkuList();
        List<SizeBean> row0List = skuList.get(0).getList();
        List<SizeBean> row1List = skuList.get(1).getList();
        if (selectedSize0 != -1 && selectedSize1 != -1) {
            sizeStr = row0List.get(selectedSize0).getName() + "," + row1List.get(selectedSize1).getName();
        }
        LogUtils.logError("---------------kkkkk=" + sizeStr);
        return sizeStr;
    }
}
