/*
 * RecyclerView for the banner that can cap fling speed and broadcasts page selection. fling clamps
 * both velocity components when the shared static flag is on. dispatchPageSelected, called by
 * BannerScaleHelper, records currentPosition and then notifies the single listener and every added
 * listener.
 */
package com.solronor.ctmm.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BannerRecyclerView extends RecyclerView {

    private List<OnPageChangeListener> pageChangeListeners;
    private OnPageChangeListener pageChangeListener;
    /**
     * Static, so setmEnableLimitVelocity changes the behaviour of all instances at once.
     */
    private static boolean enableLimitVelocity = true;
    public int currentPosition;

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clamps to the range -3000 to 3000 px/s: 5000 becomes 3000, -4200 becomes -3000, and 0 passes
     * through the else branch unchanged.
     */
    private int limitVelocity(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, 3000);
        } else return Math.max(velocity, -3000);
    }

    public static void setmEnableLimitVelocity(boolean enable) {
        enableLimitVelocity = enable;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<>();
        }
        pageChangeListeners.add(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (enableLimitVelocity) {
            velocityX = limitVelocity(velocityX);
            velocityY = limitVelocity(velocityY);
        }
        return super.fling(velocityX, velocityY);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The single listener is called first, then added listeners in insertion order; null entries
     * are skipped.
     */
    public void dispatchPageSelected(int position) {
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (pageChangeListeners != null) {
            for (int i = 0, z = pageChangeListeners.size(); i < z; i++) {
                OnPageChangeListener listener = pageChangeListeners.get(i);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        }
    }

    /**
     * Replaces only the single listener; listeners from addOnPageChangeListener stay registered.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
