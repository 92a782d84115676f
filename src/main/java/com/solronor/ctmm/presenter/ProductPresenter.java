/*
 * Drives a product detail screen. It fetches the product and, from that reply, chains requests for
 * discount, specs and share data. When the specs include shoe data it also requests disparity data
 * and the enabled status. Each result is written into the ProductDetailPresenter view model. Other
 * methods add to the cart, report a colour choice, load SKUs and shop info, and fetch a popup
 * advert image that Glide places in a PopupHelper window. Every request runs on the RxJava I/O
 * scheduler, returns on the main thread and is tracked by addDisposable. Some endpoints mean
 * success by status 0 and others by a status equal to Constants.maxCount, so each handler checks
 * its own value.
 */
package com.solronor.ctmm.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solronor.ctmm.R;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.core.BasePresenter;
import com.solronor.ctmm.entity.data.DiscountData;
import com.solronor.ctmm.entity.data.DisparityData;
import com.solronor.ctmm.entity.event.ProdDetailsEvent;
import com.solronor.ctmm.entity.event.ShopEvent;
import com.solronor.ctmm.entity.model.BaseData;
import com.solronor.ctmm.entity.model.CartBean;
import com.solronor.ctmm.entity.model.ProdDatailsData;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;
import com.solronor.ctmm.entity.model.RecommendData;
import com.solronor.ctmm.presenter.model.ProductModel;
import com.solronor.ctmm.entity.model.ShareData;
import com.solronor.ctmm.entity.model.SkuListData;
import com.solronor.ctmm.entity.model.SpecListData;
import com.solronor.ctmm.entity.model.StringData;
import com.solronor.ctmm.presenter2.ProductDetailPresenter;
import com.solronor.ctmm.ui.activity.chest.UnderwearActivity;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.ToastUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.widget.PopupHelper;
import com.galvovan.mvpvmlib.base.BaseView;
import com.galvovan.mvpvmlib.util.LogUtils;
import com.hss01248.dialog.StyledDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ProductPresenter extends BasePresenter<BaseView, ProductDetailPresenter> {

    public ProductPresenter(BaseView view, ProductDetailPresenter binding) {
        super(view, binding);
    }

    /**
     * The only state this presenter holds. It starts true, so getEnabled reports true until a
     * refreshEnabled reply arrives, and a failed refresh keeps the previous value.
     */
    private boolean enabled = true;

    /**
     * 添加商品到购物车
     */
    public void addCartItem(CartBean data) {
        // No loading dialog is shown for this request, unlike addToCart. Success opens
        // UnderwearActivity and then finishes the current view.
        addDisposable(ApiClient.getInstance().addCart(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        int status = data.getStatus();
                        // The message here comes from getStatusText, while several other handlers
                        // in this class read getMsg.
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == Constants.maxCount) {
                            ToastUtils.showShortToast("添加成功");
                            getActivity().startActivity(new Intent(getActivity(), UnderwearActivity.class));
                            getView().finish();
                        } else {
                            // Any status other than Constants.maxCount shows the status text and
                            // stays on the screen.
                            ToastUtils.showShortToast(statusText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 加载分享数据
     */
    public void showShareDialog(String productId) {
        // The fixed argument "0003" is passed to getShareInfo unchanged, together with the product
        // id. This method never calls showLoading; its hideLoading in onNext only clears a state
        // set elsewhere.
        addDisposable(ApiClient.getInstance().getShareInfo("0003", productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ShareData>() {
                    @Override
                    public void onNext(ShareData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == Constants.maxCount) {
                            // The product id is forwarded to bindShare along with the share data.
                            // When this is called from loadProductDetail, that id is
                            // product.getId() from the detail reply.
                            getViewModel().bindShare(getActivity(), data.getData(), productId);
                        } else {
                            ToastUtils.showShortToast(statusText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 加载折扣数据
     */
    public void loadDiscount(String mpiCode, ProdDeatailsBean product) {
        // The already loaded product bean is passed through so bindDiscount can combine it with
        // the discount. A non-success status is ignored without a message.
        addDisposable(ApiClient.getInstance().getDiscount(mpiCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DiscountData>() {
                    @Override
                    public void onNext(DiscountData data) {
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == Constants.maxCount) {
                            getViewModel().bindDiscount(data.getData(), product);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 上报记录
     */
    public void logEvent(String pmi, String color) {
        StyledDialog.buildLoading().show();
        // The current member code, the pmi and the colour are sent. The reply is only logged and
        // has no effect on the screen.
        addDisposable(ApiClient.getInstance().reportEvent(UserSessionHelper.getMemberCode(), pmi, color)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed report only closes the dialog; it is not passed to handleError.
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 购物车事件
     */
    public void addToCart(String productId, String skuCode, int quantity, String specDto) {
        StyledDialog.buildLoading("添加中...").show();
        // The CartBean is built from the current member code plus the four arguments. Success is
        // status 0 here, not Constants.maxCount.
        addDisposable(ApiClient.getInstance().submitCart(new CartBean(UserSessionHelper.getMemberCode(), productId, skuCode, quantity, specDto))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        StyledDialog.dismissLoading();
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == 0) {
                            ToastUtils.showShortToast("添加成功");
                            // A ShopEvent tagged Constants.successKey is posted so any EventBus
                            // subscriber can react to the added item.
                            EventBus.getDefault().post(new ShopEvent().withType(Constants.successKey));
                        } else {
                            ToastUtils.showShortToast(statusText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only close the dialog, so the user gets no message for a failed
                        // add.
                        StyledDialog.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 加载商品详情
     */
    public void loadProductDetail(String productId) {
        // Starts the detail chain: this call's reply triggers the discount, spec and share
        // requests.
        getViewModel().showLoading();
        addDisposable(ApiClient.getInstance().getProductDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ProdDatailsData>() {
                    @Override
                    public void onNext(ProdDatailsData data) {
                        getViewModel().hideLoading();
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText + " productId:" + productId);
                        // On status 0 three further requests start: discount, spec list, then
                        // share. They run concurrently, so their replies can arrive in any order.
                        // bindChecked runs immediately with the bare product, before any of them
                        // returns. Discount and share use product.getId(), while the spec list
                        // uses the productId argument.
                        if (status == 0) {
                            LogUtils.logDebug(productId);
                            ProdDeatailsBean product = data.getData();
                            //加载商品折扣数据
                            loadDiscount(product.getId(), product);
                            //加载商品规格数据
                            loadSpecList(productId, product);
                            getViewModel().bindChecked(product);
                            //加载分享数据
                            showShareDialog(product.getId());
                        } else if (status == 999) {
                            ToastUtils.showShortToast(statusText);
                            getView().finish();
                        } else {
                            ToastUtils.showShortToast(statusText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewModel().hideLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        getViewModel().hideLoading();
                    }
                }));
    }

    /**
     * 加载商品规格数据
     */
    public void loadSpecList(String productId, ProdDeatailsBean product) {
        // The product bean passed in is changed in place by setSpecListData. The same object that
        // loadProductDetail also gave to loadDiscount thus gains the spec data.
        addDisposable(ApiClient.getInstance().getSpecList(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SpecListData>() {
                    @Override
                    public void onNext(SpecListData data) {
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == 0) {
                            product.setSpecListData(data.getData());
                            // The view model receives the product before ProdDetailsEvent is
                            // posted, so a subscriber reacting to the event finds the specs
                            // already set.
                            getViewModel().setProduct(product);
                            EventBus.getDefault().post(new ProdDetailsEvent().withType(Constants.successKey));
                            // Disparity data and the enabled status are requested only when the
                            // shoe spec data is non-null. The two requests are independent of each
                            // other.
                            if (product.getSpecListData().getShoes().getData() != null) {
                                //获取落差关系数据
                                loadDisparity(productId);
                                refreshEnabled();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 加载商品详情弹窗广告
     */
    public void loadPopupAd() {
        // Errors from the popup advert request are ignored entirely. Only a status equal to
        // Constants.maxCount leads to showPopupAd, which receives the returned string as the image
        // URL.
        addDisposable(ApiClient.getInstance().getPopupAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData data) {
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        LogUtils.logDebug(status + "====商品详情弹窗查询=====" + statusText);
                        if (status == Constants.maxCount) {
                            showPopupAd(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 查询商品相关数据
     */
    public void loadShopInfo(String pmi) {
        // The member code and pmi are sent. On status 0 the returned string goes to
        // setCheckedValue, and failures change nothing.
        addDisposable(ApiClient.getInstance().getShopInfo(UserSessionHelper.getMemberCode(), pmi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StringData>() {
                    @Override
                    public void onNext(StringData data) {
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == 0) {
                            getViewModel().setCheckedValue(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 加载商品的sku数据
     */
    public void loadSkuList(String productId) {
        // On status 0 the whole SkuListData wrapper is passed to setSkuList, not just its
        // getData() payload.
        addDisposable(ApiClient.getInstance().getSkuList(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SkuListData>() {
                    @Override
                    public void onNext(SkuListData data) {
                        int status = data.getStatus();
                        String statusText = data.getStatusText();
                        LogUtils.logError(status + "=========" + statusText);
                        if (status == 0) {
                            getViewModel().setSkuList(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Returns the last value set by refreshEnabled, or true if none has arrived.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * 查询有效性，true有效，false无效
     */
    public void refreshEnabled() {
        // Any status other than Constants.maxCount sets enabled to false, for example a reply with
        // status 0 when Constants.maxCount differs. A failed request leaves the flag unchanged.
        addDisposable(ApiClient.getInstance().getEnabledStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        if (status == Constants.maxCount) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 展示商品详情页弹窗
     */
    public void showPopupAd(String url) {
        // A null or empty URL returns before any popup is built, so nothing is shown.
        if (ClipboardUtils.isNullOrEmpty(url)) {
            LogUtils.logDebug("首页活动弹窗url为null");
            return;
        }
        // The popup is created now but shown only in onResourceReady. An image that fails to load
        // therefore never shows the window.
        PopupHelper popup = new PopupHelper(getActivity(), R.layout.popup_product_detail, true);
        ImageView icon = (ImageView) popup.findView(R.id.ivIconHomePage);
        Glide.with(getActivity())
                .load(url)
                .asBitmap()//转换为静态图片加载
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                        icon.setImageBitmap(resource);
                        // The close button is made visible only once the image is in place.
                        popup.findView(R.id.btnPopupMagicRuler).setVisibility(View.VISIBLE);
                        // The popup is centred over the view with id mainConstraintLayout, so the
                        // hosting activity's layout must contain that id.
                        popup.showAtLocation(getActivity().findViewById(R.id.mainConstraintLayout), Gravity.CENTER);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load is only logged; the popup built above is never shown.
                        super.onLoadFailed(e, errorDrawable);
                        LogUtils.logDebug("商品详情弹窗中，Glide加载广告图onLoadFailed");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                });
        // Listeners are attached right away, before the image arrives, so they are already set
        // when the popup appears. The close button dismisses the popup.
        popup.findView(R.id.btnPopupMagicRuler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // The background and icon listeners do nothing; clicking them leaves the popup open.
        popup.findView(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Nothing runs on start; the detail chain begins only when the view calls loadProductDetail.
     */
    @Override
    public void start() {

    }

    /**
     * 获取落差关系数据
     */
    public void loadDisparity(String pmiCode) {
        // From loadSpecList this gets the product id, as pmiCode. A non-success status shows the
        // message, while a failed request is ignored.
        addDisposable(ApiClient.getInstance().getDisparity(pmiCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DisparityData>() {
                    @Override
                    public void onNext(DisparityData data) {
                        int status = data.getStatus();
                        String statusText = data.getMsg();
                        if (status == Constants.maxCount) {
                            getViewModel().setDisparity(data.getData());
                        } else {
                            ToastUtils.showShortToast(statusText);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 查询产品的尺码分布（ProductActivity）：结果存入 ProductModel
     */
    public void queryProducts(String productCode, String memberCode) {
        // The result is stored through a cast to ProductModel. If the bound view model is any
        // other type, the cast throws ClassCastException on a successful reply.
        StyledDialog.buildLoading().show();
        addDisposable(ApiClient.getInstance().queryProducts(productCode, memberCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RecommendData>() {
                    @Override
                    public void onNext(RecommendData data) {
                        StyledDialog.dismissLoading();
                        if (data.getStatus() == Constants.maxCount) {
                            ((ProductModel) getViewModel()).setProductList(data.getData());
                        } else {
                            ToastUtils.showShortToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StyledDialog.dismissLoading();
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        StyledDialog.dismissLoading();
                    }
                }));
    }
}
