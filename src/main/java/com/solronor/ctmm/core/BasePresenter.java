/*
 * Base presenter that pairs a view with a BasePresenter2 view model and keeps the view's host
 * activity. Errors go to the view model's onError, and startLoad marks the page as loading before
 * calling the onDataLoaded hook that subclasses override.
 */
package com.solronor.ctmm.core;

/**
 * 描述：项目中Presenter基类
 */
public abstract class BasePresenter<V extends com.galvovan.mvpvmlib.base.BaseView,VM extends BasePresenter2> extends com.galvovan.mvpvmlib.base.BasePresenter<V,VM> {
    private BaseActivity activity;

    public BasePresenter(V baseView, VM viewModel) {
        super(baseView, viewModel);
        // This cast throws ClassCastException if the view's getHostActivity() result is not a BaseActivity.
        this.activity = (BaseActivity) baseView.getHostActivity();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * 处理异常
     */
    public void handleError(Throwable e){
        if(getViewModel()!=null){
            getViewModel().onError(e);
        }
    }

    /**
     * 开始请求数据
     */
    public void startLoad(boolean isRefresh) {
        // Page state 1 is loading; once handleLoad sees non-empty data firstLoad turns false, so
        // later refreshes keep the page as it is.
        if(getViewModel().isFirstLoad()){
           getViewModel().getPageState().set(1);
        }
        onDataLoaded(isRefresh);
    }
    /**
     * 数据加载完成
     */
    public void onDataLoaded(boolean isRefresh){

    }
}
