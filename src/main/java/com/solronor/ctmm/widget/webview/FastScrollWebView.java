/*
 * A WebView that hands fast-scroll thumb drawing and dragging to a FastScroller, which every
 * constructor creates. It forwards draw, touch, scroll and size callbacks to the scroller. Touch
 * events go to the scroller first and reach the WebView only when the scroller does not consume
 * them. Scroll changes pass the vertical offset, view height and content height so the scroller
 * can position and show the thumb.
 */
package com.solronor.ctmm.widget.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 可快速滚动的WebView。
 * 利用{@code FastScroller}类实现{@code WebView}的快速滚动功能。
 */
public class FastScrollWebView extends WebView {

    private FastScroller scroller;

    public FastScrollWebView(Context context) {
        super(context);
        scroller = new FastScroller(context, this);
    }

    public FastScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new FastScroller(context, this);
    }

    public FastScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new FastScroller(context, this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw so the thumb sits on top of the page content.
        scroller.drawThumb(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scroller.onInterceptTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scroller.onScrollChanged(this, t, getHeight(), getContentHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // scroller is assigned only after super(...) returns, so this guard covers a size callback
        // arriving while the WebView constructor is still running.
        if (scroller != null) {
            scroller.onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scroller.onTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

}
