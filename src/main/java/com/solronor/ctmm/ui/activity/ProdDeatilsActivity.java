/*
 * Detail screen for one work-order product received in the launching intent. It fills in the
 * gender totals, photo, name and last save date. It lists the eight size counts in a ListView,
 * each with its share of the total. The save button copies the product code, analysis code and all
 * totals into a fresh ProductBean and passes it to the presenter, together with the original bean
 * and its list position.
 */
package com.solronor.ctmm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.ActivityProdDeatilsBinding;
import com.solronor.ctmm.entity.model.Product;
import com.solronor.ctmm.entity.model.ProductBean;
import com.solronor.ctmm.presenter.ProdDetailsPresenter;
import com.solronor.ctmm.presenter.model.ProdDetailsModel;
import com.solronor.ctmm.ui.adapter.ItemHolder;
import com.solronor.ctmm.ui.adapter.BaseListAdapter;
import com.solronor.ctmm.utils.ImageLoader2;
import com.solronor.ctmm.utils.NumberFormatHelper;
import com.solronor.ctmm.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:<工单明细页>
 */

public class ProdDeatilsActivity extends BaseActivity<ActivityProdDeatilsBinding> {
    private Context context;
    private ProductBean productBean;
    private ProdDetailsPresenter presenter;
    /**
     * Row labels for the size list; their order must match the order in which the counts are added
     * to totals below, because each row picks its label by position.
     */
    private List<String> sizeLabels = Arrays.asList("XS", "S", "M", "L", "XL", "XXL", "XXXL", "XXXXL");
    /**
     * One count string per size, in sizeLabels order; an entry may be null when the bean has no
     * value for that size.
     */
    private List<String> totals = new ArrayList<>();
    /**
     * Sum of all non-null size counts, used as the divisor for each row's percentage.
     */
    private int totalCount = 0;
    /**
     * Index of this product in the list screen, or -1 when the intent has none; it is passed on to
     * the presenter when saving.
     */
    private int postion = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // createPresenter must already have set presenter by this point, because it is
        // dereferenced here.
        presenter.getViewModel().setBinding(getBinding());
        initToolbar(getBinding().toolbar, "");
        Intent intent = getIntent();
        //工单信息
        productBean = (ProductBean) intent.getSerializableExtra("productBean");
        //列表子项索引
        postion = intent.getIntExtra("position", -1);
        // With no productBean extra nothing is filled in, and the save button gets no click
        // listener.
        if (productBean != null) {
            //总计
            getBinding().memberTotalText.setText(productBean.getMemberTotal());
            //男性
            getBinding().maleTotalText.setText(productBean.getMaleTotal());
            //女性
            getBinding().femaleTotalText.setText(productBean.getFemaleTotal());
            //中性
            getBinding().neutralTotalText.setText(productBean.getNeutralTotal());
            //产品相片
            ImageLoader2.loadImage(getBinding().circleImageView, productBean.getPhotos());
            //保存/更新文本
            if (ClipboardUtils.isNullOrEmpty(productBean.getAnalysisCode())) {
                // An empty or null analysis code is treated as "not yet saved", so the button
                // reads save; otherwise it reads update.
                getBinding().saveText.setText("保存数据");
            } else {
                getBinding().saveText.setText("更新数据");
            }
            //产品名称
            getBinding().prodNameText.setText(productBean.getProductName());
            //保存日期
            getBinding().dateText.setText("最后保存日期：" + productBean.getUpdateDate());
            // Same order as sizeLabels: XS, S, M, L, XL, XXL, XXXL, XXXXL.
            totals.add(productBean.getXsTotal());
            totals.add(productBean.getsTotal());
            totals.add(productBean.getmTotal());
            totals.add(productBean.getlTotal());
            totals.add(productBean.getXlTotal());
            totals.add(productBean.getXxlTotal());
            totals.add(productBean.getXxxlTotal());
            totals.add(productBean.getXxxxlTotal());
            // A null count adds 0, while a non-numeric string makes Integer.valueOf throw. For
            // example, XS "3", S null, M "5" and the rest "0" give totalCount 8.
            totalCount = totalCount + (productBean.getXsTotal() == null ? 0 : Integer.valueOf(productBean.getXsTotal()));
            totalCount = totalCount + (productBean.getsTotal() == null ? 0 : Integer.valueOf(productBean.getsTotal()));
            totalCount = totalCount + (productBean.getmTotal() == null ? 0 : Integer.valueOf(productBean.getmTotal()));
            totalCount = totalCount + (productBean.getlTotal() == null ? 0 : Integer.valueOf(productBean.getlTotal()));
            totalCount = totalCount + (productBean.getXlTotal() == null ? 0 : Integer.valueOf(productBean.getXlTotal()));
            totalCount = totalCount + (productBean.getXxlTotal() == null ? 0 : Integer.valueOf(productBean.getXxlTotal()));
            totalCount = totalCount + (productBean.getXxxlTotal() == null ? 0 : Integer.valueOf(productBean.getXxxlTotal()));
            totalCount = totalCount + (productBean.getXxxxlTotal() == null ? 0 : Integer.valueOf(productBean.getXxxxlTotal()));
            // The adapter is created only after totalCount is complete, because convert divides by
            // it.
            SizeAdapter sizeAdapter = new SizeAdapter(context, totals, R.layout.item_prod_deatils);
            getBinding().listView.setAdapter(sizeAdapter);
            //点击保存数据
            getBinding().saveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new bean carries only the product code, wrapped in a Product, plus the
                    // analysis code and the copied totals.
                    ProductBean bean = new ProductBean();
                    Product product = new Product();
                    product.setProductCode(productBean.getProductCode());
                    bean.setProduct(product);
                    String analysisCode = productBean.getAnalysisCode();
                    // A null analysis code is sent as "" rather than null.
                    bean.setAnalysisCode(ClipboardUtils.isNullOrEmpty(analysisCode) ? "" : analysisCode);
                    bean.setMemberTotal(productBean.getMemberTotal());
                    bean.setMaleTotal(productBean.getMaleTotal());
                    bean.setFemaleTotal(productBean.getFemaleTotal());
                    bean.setNeutralTotal(productBean.getNeutralTotal());
                    bean.setXsTotal(productBean.getXsTotal());
                    bean.setsTotal(productBean.getsTotal());
                    bean.setmTotal(productBean.getmTotal());
                    bean.setlTotal(productBean.getlTotal());
                    bean.setXlTotal(productBean.getXlTotal());
                    bean.setXxlTotal(productBean.getXxlTotal());
                    bean.setXxxlTotal(productBean.getXxxlTotal());
                    bean.setXxxxlTotal(productBean.getXxxxlTotal());
                    presenter.saveProduct(productBean, bean, postion);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prod_deatils;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        // Creates the presenter on the first call and returns the same instance on later calls.
        return presenter == null ? presenter = new ProdDetailsPresenter(this, new ProdDetailsModel(getBinding())) : presenter;
    }


    private class SizeAdapter extends BaseListAdapter<String> {
        public SizeAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ItemHolder holder, String total) {
            // The row position indexes sizeLabels. This works because totals always has exactly
            // eight entries, one per label.
            String sizeName = sizeLabels.get(holder.getPosition());
            holder.setText3(R.id.tvSize, sizeName);
            holder.setText3(R.id.tvTotal, total);
            // No percentage is shown for "0", for null, or when the overall sum is zero, which
            // avoids dividing by zero. For example, total "3" with totalCount 8 gives 0.375, shown
            // as 37.5%.
            if (!"0".equals(total) && total != null && totalCount > 0) {
                float percent = Float.valueOf(total) / totalCount;
                holder.setText3(R.id.tvPercent, NumberFormatHelper.formatOneDecimal(percent * 100.0F) + "%");
            } else {
                holder.setText3(R.id.tvPercent, "");
            }
        }
    }
}
