/*
 * Binds the activity_login layout (a logo, name and password fields, a remember checkbox,
 * forgot-password and register texts, a login button, a title and a second image) to typed public
 * view fields. The constructor finds these views once through mapBindings and the id table, and
 * bind or inflate are the ways to obtain an instance. Two variables, itemEventHandler under id 1
 * and viewHolder under id 5, are stored through setVariable or their setters and returned by
 * getters. executeBindings reads neither, so setting them changes no view and leaves dirtyFlags
 * alone; only invalidateAll sets that field and executeBindings clears it.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.mvvm.ItemEventHandler;
import com.solronor.ctmm.widget.ClearEditText;

public class ActivityLoginBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Id-to-slot map for mapBindings, slots 1 to 9 in layout order; slot 0 is the root
    * LinearLayout.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView appLogo;
   public final Button btnLogin;
   public final CheckBox cbRemeberPwd;
   private long dirtyFlags;
   /**
    * Stored and returned only; no dirty bit belongs to it.
    */
   private ItemEventHandler itemEventHandler;
   public final ClearEditText loginName;
   public final ClearEditText loginPwd;
   private final LinearLayout rootLayout;
   public final TextView threeTitle;
   public final TextView tvForgetPwd;
   public final TextView tvRegister;
   /**
    * Held only for getViewHolder, like itemEventHandler.
    */
   private cn.bingoogolapple.androidcommon.adapter.e viewHolder;
   public final ImageView wxLogin;


   static {
      sViewsWithIds.put(R.id.app_logo, 1);
      sViewsWithIds.put(R.id.loginName, 2);
      sViewsWithIds.put(R.id.loginPwd, 3);
      sViewsWithIds.put(R.id.cbRemeberPwd, 4);
      sViewsWithIds.put(R.id.tvForgetPwd, 5);
      sViewsWithIds.put(R.id.btnLogin, 6);
      sViewsWithIds.put(R.id.tvRegister, 7);
      sViewsWithIds.put(R.id.three_title, 8);
      sViewsWithIds.put(R.id.wxLogin, 9);
   }

   public ActivityLoginBinding(DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.dirtyFlags = -1L;
      // Ten slots: the root plus the nine id entries.
      Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
      this.appLogo = (ImageView)bindings[1];
      this.btnLogin = (Button)bindings[6];
      this.cbRemeberPwd = (CheckBox)bindings[4];
      this.loginName = (ClearEditText)bindings[2];
      this.loginPwd = (ClearEditText)bindings[3];
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout tag that bind checked; setRootTag below then stores this binding on the
      // root view.
      this.rootLayout.setTag((Object)null);
      this.threeTitle = (TextView)bindings[8];
      this.tvForgetPwd = (TextView)bindings[5];
      this.tvRegister = (TextView)bindings[7];
      this.wxLogin = (ImageView)bindings[9];
      this.setRootTag(view);
      this.invalidateAll();
   }

   public static ActivityLoginBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
      // Any view whose tag is null or belongs to another layout makes this throw an unchecked
      // exception.
      if(!"layout/activity_login_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityLoginBinding(bindingComponent, view);
      }
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with no parent and no attach, then validates the tag through bind.
      return bind(inflater.inflate(R.layout.activity_login, (ViewGroup)null, false), bindingComponent);
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      // The cast holds because DataBindingUtil chooses the binding class from the activity_login
      // layout id.
      return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.dirtyFlags;
         // Clearing the flags is the whole pass here; hasPendingBindings then returns false.
         this.dirtyFlags = 0L;
      }
   }

   public ItemEventHandler getItemEventHandler() {
      return this.itemEventHandler;
   }

   public cn.bingoogolapple.androidcommon.adapter.e getViewHolder() {
      return this.viewHolder;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if(this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }
         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 4 is the full-rebind marker; any nonzero value keeps hasPendingBindings true until
         // executeBindings runs.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Assignment only: no dirty bit, no notifyPropertyChanged, no rebind.
    */
   public void setItemEventHandler(ItemEventHandler itemEventHandler) {
      this.itemEventHandler = itemEventHandler;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Ids 1 and 5 are handled with unchecked casts, so a value of the wrong type throws
      // ClassCastException; every other id returns false.
      boolean handled = true;
      switch(variableId) {
      case 1:
         this.setItemEventHandler((ItemEventHandler)variable);
         break;
      case 5:
         this.setViewHolder((cn.bingoogolapple.androidcommon.adapter.e)variable);
         break;
      default:
         handled = false;
      }

      return handled;
   }

   /**
    * Stores the value without marking dirtyFlags or requesting a rebind.
    */
   public void setViewHolder(cn.bingoogolapple.androidcommon.adapter.e viewHolder) {
      this.viewHolder = viewHolder;
   }
}
