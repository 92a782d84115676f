/*
 * Forwards each click to one shared handler, together with the sourceId fixed at construction, so
 * the handler can tell many views apart.
 */
package com.solronor.ctmm.generated.callback;

import android.view.View;

/**
 * 绑定类的点击回调：通常由数据绑定编译器生成，把点击连同来源编号交给绑定类处理
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Not checked for null; a null handler throws NullPointerException only when a click arrives.
     */
    private final ClickActionHandler handler;
    private final int sourceId;

    public ClickListener(ClickActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickActionHandler {
        void onClick(int sourceId, View view);
    }
}
