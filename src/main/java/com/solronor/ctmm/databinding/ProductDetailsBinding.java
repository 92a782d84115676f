/*
 * Concrete binding for the product details screen. It maps a 41-slot view array into
 * ProdDetailsBinding and fills four text views (name, price, stock and sales count) from a
 * ProdDeatailsBean. Setting the bean marks a dirty bit, notifies property listeners and schedules
 * a rebind. executeBindings then snapshots and clears the flags, reads the bean once and writes
 * the texts. The adapter, spec presenter and item presenter setters only store their values.
 */
package com.solronor.ctmm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.presenter.ProductPresenter;
import com.solronor.ctmm.presenter2.ProductDetailPresenter;
import com.solronor.ctmm.ui.adapter.VisibilityBindings;
import com.solronor.ctmm.widget.WrapContentHeightViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ProductDetailsBinding extends ProdDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id table starts at slot 5. Slot 0 is the root, and slots 1 to 4 are the views carrying
     * binding expressions, which data binding fills from their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The name and price views are held only in this subclass; the stock and sales views used in
     * executeBindings are inherited fields.
     */
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;
    /**
     * Bit 0x1 marks an item presenter change, 0x8 a new product bean and 0x10 a full invalidate.
     * The field starts as all ones until invalidateAll overwrites it.
     */
    private long dirtyFlags = -1L;

    static {
        ProductDetailsBinding.sViewsWithIds.put(R.id.AppBarLayout01, 5);
        ProductDetailsBinding.sViewsWithIds.put(R.id.toolbar, 6);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivShare, 7);
        ProductDetailsBinding.sViewsWithIds.put(R.id.nestedScrollView, 8);
        ProductDetailsBinding.sViewsWithIds.put(R.id.viewPager, 9);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivIsCheck, 10);
        ProductDetailsBinding.sViewsWithIds.put(R.id.checkBox, 11);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvPirce, 12);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvOriPrice2, 13);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvOriPrice, 14);
        ProductDetailsBinding.sViewsWithIds.put(R.id.linearMPrice, 15);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivRankIcon, 16);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvExclusivePriceTitle, 17);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvExclusivePrice, 18);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivCoin, 19);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvStockTitle, 20);
        ProductDetailsBinding.sViewsWithIds.put(R.id.afterSaleConstraintLayout, 21);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tv_after_sale, 22);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivIsDaysReturn, 23);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivIsGenuine, 24);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivRapidRefund, 25);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivFreeFreight, 26);
        ProductDetailsBinding.sViewsWithIds.put(R.id.specificationsConstraintLayout, 27);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tv_specifications_title, 28);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvSpecifications, 29);
        ProductDetailsBinding.sViewsWithIds.put(R.id.ivSpe, 30);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tabLayout, 31);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvDetails, 32);
        ProductDetailsBinding.sViewsWithIds.put(R.id.wrapContentHeightViewPager, 33);
        ProductDetailsBinding.sViewsWithIds.put(R.id.bottomBar, 34);
        ProductDetailsBinding.sViewsWithIds.put(R.id.btnPurchase, 35);
        ProductDetailsBinding.sViewsWithIds.put(R.id.btnShopCart, 36);
        ProductDetailsBinding.sViewsWithIds.put(R.id.linearServiceCart, 37);
        ProductDetailsBinding.sViewsWithIds.put(R.id.rbService, 38);
        ProductDetailsBinding.sViewsWithIds.put(R.id.tvShopCart, 39);
        ProductDetailsBinding.sViewsWithIds.put(R.id.btnInsertCart, 40);
    }

    public ProductDetailsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 41, ProductDetailsBinding.sIncludes, ProductDetailsBinding.sViewsWithIds));
    }

    private ProductDetailsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // Argument order is fixed by the ProdDetailsBinding constructor, so a swapped index throws
        // ClassCastException or binds the wrong view.
        super(bindingComponent, view, 1, (AppBarLayout) array[5], (ConstraintLayout) array[21], (View) array[34], (Button) array[40], (TextView) array[35], (TextView) array[36], (CheckBox) array[11], (ImageView) array[19], (ImageView) array[26], (ImageView) array[10], (ImageView) array[23], (ImageView) array[24], (ImageView) array[16], (ImageView) array[25], (TextView) array[7], (ImageView) array[30], (LinearLayout) array[15], (LinearLayout) array[37], (ConstraintLayout) array[0], (NestedScrollView) array[8], (TextView) array[38], (ConstraintLayout) array[27], (TabLayout) array[31], (Toolbar) array[6], (TextView) array[22], (TextView) array[32], (TextView) array[18], (TextView) array[17], (TextView) array[14], (TextView) array[13], (TextView) array[12], (TextView) array[39], (TextView) array[29], (TextView) array[28], (TextView) array[3], (TextView) array[20], (TextView) array[4], (ViewPager) array[9], (WrapContentHeightViewPager) array[33]);
        // Tags on the root and on the four expression views are cleared after mapping, then
        // setRootTag links the inflated view to this binding.
        this.rootLayout.setTag((Object)null);
        this.nameText = (TextView)array[1];
        this.nameText.setTag((Object)null);
        this.priceText = (TextView)array[2];
        this.priceText.setTag((Object)null);
        this.stockText.setTag((Object)null);
        this.salesText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Only property id 0 sets bit 0x1 and returns true; any other id returns false. Bit 0x1 lies
     * outside the 0x18 mask tested in executeBindings, so this alone writes no text.
     */
    private boolean onChangeItemModel(final ProductDetailPresenter itemModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the adapter only. Like setItemModel and setSpecModel, it sets no dirty bit and
     * requests no rebind.
     */
    public void setAdapter(@Nullable final RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setItemModel(@Nullable final ProductDetailPresenter itemModel) {
        this.itemModel = itemModel;
    }

    @Override
    public void setSpecModel(@Nullable final ProductPresenter specModel) {
        this.specModel = specModel;
    }

    @Override
    public void setProductBean(@Nullable final ProdDeatailsBean productBean) {
        this.productBean = productBean;
        // The bit is set under the lock before requestRebind, so the scheduled executeBindings
        // sees 0x8. Id 3 passed to notifyPropertyChanged is the same id that setVariable maps to
        // the bean.
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        if (4 == n) {
            this.setSpecModel((ProductPresenter)o);
        } else {
            if (5 == n) {
                this.setAdapter((RecyclerView.Adapter)o);
                return true;
            }
            if (3 == n) {
                this.setProductBean((ProdDeatailsBean)o);
                return true;
            }
            if (6 == n) {
                this.setItemModel((ProductDetailPresenter)o);
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeItemModel((ProductDetailPresenter)o, n2);
            }
        }
    }

    @Override
    protected void executeBindings() {
        final long n;
        // Copies and clears the flags under the lock, so a setter running meanwhile marks a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            n = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        float price = 0.0F;
        final ProdDeatailsBean productBean = this.productBean;
        String name = null;
        String nameValue = null;
        String priceValue = null;
        String stockValue = null;
        String salesValue = null;
        // Mask 0x18 covers the bean bit 0x8 and the invalidate bit 0x10. For example, after
        // setProductBean alone n is 0x8, and 0x8 & 0x18 = 0x8, so the texts are computed. With a
        // null bean, stock, sales and price stay at 0, giving "0", "0" and "0.0".
        if ((n & 0x18L) != 0x0L) {
            int stock = 0;
            int actualsales = 0;
            if (productBean != null) {
                stock = productBean.getStock();
                price = productBean.getPrice();
                name = productBean.getName();
                actualsales = productBean.getActualsales();
            }
            stockValue = String.valueOf(stock);
            priceValue = String.valueOf(price);
            nameValue = String.valueOf(name);
            salesValue = String.valueOf(actualsales);
        }
        // Uses the same mask as above, so the views are written only when the strings were just
        // computed.
        if ((n & 0x18L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            // Receives the raw name, which may be null, rather than the converted string.
            VisibilityBindings.bindVisibleView(this.nameText, name);
            TextViewBindingAdapter.setText(this.priceText, priceValue);
            TextViewBindingAdapter.setText(this.stockText, stockValue);
            TextViewBindingAdapter.setText(this.salesText, salesValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x10, which falls inside the 0x18 mask, so a full rebind always
            // refreshes the four texts.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
