/*
 * Base view model holding data-binding state for a page: a loading flag, an integer page state, a
 * refresh flag and an empty flag. Callers report each load result to handleLoad, which settles the
 * page state only until the first non-empty load and then pushes the flags through updateStates.
 * onError turns request failures into short toasts, with detailed messages in debug builds and
 * generic ones otherwise. showLoading and hideLoading pair a loading dialog with the loading flag.
 */
package com.solronor.ctmm.core;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.hss01248.dialog.StyledDialog;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.NetworkUtils;
import com.solronor.ctmm.utils.ToastUtils;

/**
 * 描述：业务逻辑处理基类
 */
public class BasePresenter2 extends com.galvovan.mvpvmlib.base.BaseViewModel {
    /**
     * 第一次加载时显示页面加载状态
     */
    private boolean firstLoad=true;
    /**
     * 用于显示加载进度的 Loading
     */
    private ObservableBoolean loadingState = new ObservableBoolean(false);
    /**
     * 用于标识当前加载状态
     * 加载中 1，加载成功 0，空页面 2
     */
    private ObservableInt pageState = new ObservableInt(1);
    /**
     * 显示刷新状态的组件
     */
    private ObservableBoolean refreshState = new ObservableBoolean(false);
    /**
     * 空页面显示状态
     */
    private ObservableBoolean emptyState = new ObservableBoolean(false);
    /**
     * 先设相反值再设目标值，确保观察者每次都收到通知
     */
    private void updateStates(boolean empty,boolean refresh){
        // Loading always ends false here; setting true first only forces a change event, since an
        // observable field notifies only when its value changes.
        loadingState.set(true);
        loadingState.set(false);
        emptyState.set(!empty);
        emptyState.set(empty);
        refreshState.set(!refresh);
        refreshState.set(refresh);
    }

    /**
     * 全局网络请求异常处理
     */
    public void onError(Throwable e) {
        // A missing connection wins over the exception, so this toast shows even when e is null.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showShortToast("网络未连接");
        } else if (e !=null && e.getMessage() != null) {
            String msg = "";
            String errorMsg = e.getMessage().toString().trim();
            if (AppUtils.isDebug()) {
                // Messages are matched whole, for example "HTTP 404 Not Found"; the same status
                // with any extra text falls to default.
                switch (errorMsg) {
                    case "timeout":
                        msg = "请求超时!";
                        break;
                    case "HTTP 500 Internal Server Error":
                        msg = "接口500!";
                        break;
                    case "HTTP 404 Not Found":
                        msg = "服务器重启!";
                        break;
                    case "HTTP 502 Bad Gateway":
                    // These two toast the raw message and return early, skipping the shared toast
                    // at the end.
                    case "HTTP 400 Bad Request":
                        msg = errorMsg;
                        ToastUtils.showShortToast(msg);
                        return;
                    default:
                        // Unmatched messages are logged and return; only text containing "Failed
                        // to connect to" also gets a toast, e.g. "Failed to connect to host" shows
                        // the server-not-started message.
                        if(errorMsg.contains("Failed to connect to")) {
                            msg = "服务器未开启!";
                            ToastUtils.showShortToast(msg);
                        }
                        com.galvovan.mvpvmlib.util.LogUtils.logWarning("网络请求错误："+e.getMessage(), new Object[0]);
                        return;
                }
            } else {
                // Release builds map 502, 500 and 400 to one generic message, while 404 and
                // anything else unmatched return with no toast.
                if ("timeout".equals(errorMsg)) {
                    msg = "请求超时！";
                } else if ("HTTP 502 Bad Gateway".equals(errorMsg)
                        || "HTTP 500 Internal Server Error".equals(errorMsg)
                        || "HTTP 400 Bad Request".equals(errorMsg)) {
                    msg = "网络异常，请稍后访问！";
                } else if (errorMsg.contains("Failed to connect to")) {
                    msg = "服务器繁忙，请稍后访问！";
                } else {
                    return;
                }
            }
            // Reached by debug timeout, 500 and 404, and by every release match.
            ToastUtils.showShortToast(msg);
        }

    }

    /**
     * 统一处理空页面展示
     * @param empty
     */
    protected void handleLoad(boolean empty){
        // Only the first load decides the page: empty data shows page 2 and keeps firstLoad true
        // so the next load decides again; non-empty data shows page 0 and ends first-load mode.
        // After that, empty results change only emptyState.
        if (firstLoad) {
            if(empty){
                pageState.set(2);
            }else{
                pageState.set(0);
                firstLoad = false;
            }
        }
        // refresh is always false here, which ends any refresh indicator bound to refreshState.
        updateStates(empty,false);
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        loadingState.set(true);
        StyledDialog.buildLoading().show();
    }

    /**
     * 关闭加载对话框
     */
    public void hideLoading() {
        loadingState.set(false);
        StyledDialog.dismissLoading();
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public ObservableInt getPageState() {
        return pageState;
    }

    public ObservableBoolean getRefreshState() {
        return refreshState;
    }

    public ObservableBoolean getEmptyState() {
        return emptyState;
    }

}
