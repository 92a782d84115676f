// Stand-in for MultipleStatusView (com.classic.common, not served by Maven Central): switches between content, loading, empty and no-network views.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The children declared in the layout are the content. The loading, empty and no-network views
 * are created on first use; a click on the empty or no-network view goes to the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_NO_NETWORK = 0x04;

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View noNetworkView;
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;
    private OnViewStatusChangeListener viewStatusListener;

    /**
     * The attrs go only to RelativeLayout, so status layouts set in XML are ignored and the
     * built-in ProgressBar and TextViews are used, unlike the library, which inflates the layouts
     * named by its attributes.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStatusView(loadingView);
        }
        show(STATUS_LOADING, loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = retryText("暂无数据");
        }
        show(STATUS_EMPTY, emptyView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = retryText("网络连接失败，点击重试");
        }
        show(STATUS_NO_NETWORK, noNetworkView);
    }

    private View retryText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        addStatusView(textView);
        return textView;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void setOnViewStatusChangeListener(OnViewStatusChangeListener onViewStatusChangeListener) {
        this.viewStatusListener = onViewStatusChangeListener;
    }

    private void addStatusView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    private void show(int status, View statusView) {
        for (View content : contentViews) {
            content.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(loadingView == statusView ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(emptyView == statusView ? VISIBLE : GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(noNetworkView == statusView ? VISIBLE : GONE);
        }
        int oldStatus = viewStatus;
        viewStatus = status;
        if (viewStatusListener != null && oldStatus != status) {
            viewStatusListener.onChange(oldStatus, status);
        }
    }

    public interface OnViewStatusChangeListener {
        void onChange(int oldViewStatus, int newViewStatus);
    }
}
