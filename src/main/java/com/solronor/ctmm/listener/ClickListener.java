/*
 * Click listener that remembers a fixed item position and forwards each click, with that position
 * and the clicked view, to a ClickActionHandler.
 */
package com.solronor.ctmm.listener;

import android.view.View;

/**
 * 点击事件
 */
public final class ClickListener implements View.OnClickListener {
   final ClickActionHandler callback;
   final int                position;

   public ClickListener(ClickActionHandler callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   @Override public void onClick(View v) {
      callback.onItemClick(position, v);
   }


   public interface ClickActionHandler {
      void onItemClick(int position, View v);
   }

}
