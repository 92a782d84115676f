// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by Maven Central): the layout seen by the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * 完成加载
     */
    RefreshLayout finishLoadMore();
}
