/*
 * Wraps an inflated layout in a PopupWindow and exposes lookups, content setters, show and
 * dismiss. The outsideTouchable field is shared between setOutsideTouchable and the touch
 * interceptor. When it is false, the interceptor swallows outside touches so the window stays
 * open. Content setters work on the inflated view and may be called before or after showing.
 */
package com.solronor.ctmm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 弹窗帮助类：用布局文件生成PopupWindow，并提供查找控件、设置文字图片、显示和关闭等方法
 */
public class PopupHelper {

    /**
     * 弹窗关闭回调
     */
    public interface DismissCallback {
        /**
         * Called from the window's dismiss listener, however the window closes.
         */
        void onDismiss2();
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    // 为false时点击弹窗外部不关闭弹窗
    private boolean outsideTouchable = true;

    public PopupHelper(Context context, int layoutId) {
        this(context, layoutId, false);
    }

    /**
     * @param fullScreen true时弹窗宽高铺满屏幕（引导页、遮罩类弹窗），否则宽高随内容
     */
    public PopupHelper(Context context, int layoutId, boolean fullScreen) {
        this.context = context;
        // Inflated without a parent, so the root's layout_width and layout_height are not applied
        // and the window size below decides.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The last argument makes the window focusable, so it receives key input such as back.
        popupWindow = new PopupWindow(contentView, size, size, true);
        // 需要背景才能响应返回键和外部点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window starts dismissible by outside touch, matching the field's initial true.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false hands the event back to PopupWindow, whose default handling
                // closes it on an outside touch.
                if (outsideTouchable) {
                    return false;
                }
                // 拦截弹窗外部的点击，弹窗不关闭
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Consuming the event stops PopupWindow from dismissing itself.
                    return true;
                }
                // A down event outside the content's own bounds is also consumed, which covers
                // touches inside the window but beyond its content.
                return event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= contentView.getWidth() || event.getY() >= contentView.getHeight());
            }
        });
    }

    /**
     * The return type is inferred from the caller, so asking for the wrong view type fails when
     * the result is assigned.
     */
    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        TextView textView = findView(id);
        textView.setText(text);
    }

    public void setImageResource3(int id, int resId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(resId);
    }

    public void setImageUrl(int id, String url) {
        ImageView imageView = findView(id);
        // Loads through Glide using the context passed to the constructor.
        Glide.with(context).load(url).into(imageView);
    }

    public void setAnimStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        popupWindow.setOutsideTouchable(touchable);
        // A showing window only picks up the changed flag after update().
        if (popupWindow.isShowing()) {
            popupWindow.update();
        }
    }

    public void setDismissCallback(final DismissCallback callback) {
        // Replaces any earlier dismiss listener. A null callback makes dismiss a no-op for the
        // caller.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss2();
                }
            }
        });
    }

    public void showAtLocation(View parent, int gravity) {
        // Shows with no offset from the gravity position.
        showAtLocation(parent, gravity, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // Guarded so calling dismiss on a hidden window does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
