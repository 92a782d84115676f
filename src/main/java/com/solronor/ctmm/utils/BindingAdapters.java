/*
 * Connects list-page view attributes to RRecyclerView, PtrFrameLayout and MultipleStatusView
 * through data binding. The presenter attribute is handled per view type: on the list it loads the
 * next page at the bottom, on the refresh layout it reloads from the first page, and together with
 * pageState it drives retry. startLoad(true) restarts from the first page and startLoad(false)
 * continues.
 */
package com.solronor.ctmm.utils;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.common.MultipleStatusView;
import com.lorrivan.recycleview.RRecyclerView;
import com.solronor.ctmm.core.BasePresenter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表页面的数据绑定适配器：RRecyclerView 的加载更多、下拉刷新和页面状态
 */
public class BindingAdapters {

    @BindingAdapter({"adapter"})
    public static void setRecyclerAdapter(RRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so an unset binding does not clear an adapter that is already
        // in place.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 加载更多中
     */
    @BindingAdapter({"loading"})
    public static void setRecyclerLoading(RRecyclerView recyclerView, boolean loading) {
        recyclerView.setLoading(loading);
    }

    /**
     * 没有更多数据
     */
    @BindingAdapter({"noMore"})
    public static void setNoMore(RRecyclerView recyclerView, boolean noMore) {
        recyclerView.setNoMore(noMore);
    }

    /**
     * 加载更多失败
     */
    @BindingAdapter({"error"})
    public static void setError(RRecyclerView recyclerView, boolean error) {
        recyclerView.setLoadError(error);
    }

    /**
     * 滑到底部时加载下一页
     */
    @BindingAdapter({"presenter"})
    public static void setRecyclerPresenter(RRecyclerView recyclerView, final BasePresenter presenter) {
        // With no presenter, no load-more listener is set, so reaching the bottom triggers
        // nothing.
        if (presenter == null) {
            return;
        }
        recyclerView.setOnLoadMoreListener(new RRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.startLoad(false);
            }
        });
    }

    /**
     * 下拉时重新加载第一页
     */
    @BindingAdapter({"presenter"})
    public static void setRefreshPresenter(PtrFrameLayout refreshLayout, final BasePresenter presenter) {
        if (presenter == null) {
            return;
        }
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.startLoad(true);
            }
        });
    }

    /**
     * 加载结束时收起下拉刷新
     */
    @BindingAdapter({"loading"})
    public static void setRefreshLoading(PtrFrameLayout refreshLayout, boolean loading) {
        // Only the end of loading matters here. A refresh starts from the user's pull, so loading
        // true does nothing, and refreshComplete is called only while the header is actually
        // refreshing.
        if (!loading && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 页面状态：加载中 1，加载成功 0，空页面 2；无网络页点击重试时重新加载
     */
    @BindingAdapter({"pageState", "presenter"})
    public static void setMultiState(MultipleStatusView statusView, int pageState, final BasePresenter presenter) {
        // Any value other than 1 or 2, including 0, shows the content.
        if (pageState == 1) {
            statusView.showLoading();
        } else if (pageState == 2) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
        if (presenter != null) {
            // The retry listener is set again on every state change. Without a presenter, retry is
            // left as it was.
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startLoad(true);
                }
            });
        }
    }
}
