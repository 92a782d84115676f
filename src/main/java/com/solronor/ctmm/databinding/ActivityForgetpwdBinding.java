/*
 * Binds the activity_forgetpwd layout (a login-name field, a code field, a password field, a
 * visibility checkbox and two buttons under a toolbar) to typed public view fields. The
 * constructor locates every view once through mapBindings and sViewsWithIds. The class holds one
 * variable, viewHolder, which setVariable accepts under id 5; executeBindings reads nothing, so
 * setting it neither marks dirtyFlags nor requests a rebind. dirtyFlags tracks only the
 * full-rebind bit that invalidateAll sets and executeBindings clears.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.widget.ClearEditText;

public class ActivityForgetpwdBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Id-to-slot map for mapBindings, slots 1 to 8 in layout order; slot 0 is the root
    * LinearLayout.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppBarLayout appBarLayout;
   public final Button btnSendCode;
   public final Button btnSubmit;
   public final CheckBox cbVisiblePwd;
   private long dirtyFlags;
   public final EditText loginName;
   public final ClearEditText loginPwd;
   private final LinearLayout rootLayout;
   public final Toolbar toolbar;
   public final ClearEditText verCode;
   /**
    * Kept only so getViewHolder can return it; no other method here reads it.
    */
   private cn.bingoogolapple.androidcommon.adapter.e viewHolder;


   static {
      sViewsWithIds.put(R.id.AppBarLayout01, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.loginName, 3);
      sViewsWithIds.put(R.id.btnSendCode, 4);
      sViewsWithIds.put(R.id.verCode, 5);
      sViewsWithIds.put(R.id.loginPwd, 6);
      sViewsWithIds.put(R.id.cbVisiblePwd, 7);
      sViewsWithIds.put(R.id.btnSubmit, 8);
   }

   public ActivityForgetpwdBinding(DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.dirtyFlags = -1L;
      // Nine slots: the root plus the eight id entries.
      Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
      this.appBarLayout = (AppBarLayout)bindings[1];
      this.btnSendCode = (Button)bindings[4];
      this.btnSubmit = (Button)bindings[8];
      this.cbVisiblePwd = (CheckBox)bindings[7];
      this.loginName = (EditText)bindings[3];
      this.loginPwd = (ClearEditText)bindings[6];
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout tag that bind checked, before setRootTag stores this binding on the
      // root.
      this.rootLayout.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[2];
      this.verCode = (ClearEditText)bindings[5];
      this.setRootTag(view);
      this.invalidateAll();
   }

   public static ActivityForgetpwdBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityForgetpwdBinding bind(View view, DataBindingComponent bindingComponent) {
      // Rejects any view whose tag differs from this layout's tag, including a null tag, with an
      // unchecked exception.
      if(!"layout/activity_forgetpwd_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityForgetpwdBinding(bindingComponent, view);
      }
   }

   public static ActivityForgetpwdBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityForgetpwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates detached from any parent, so the returned root must be added to a hierarchy by
      // the caller.
      return bind(inflater.inflate(R.layout.activity_forgetpwd, (ViewGroup)null, false), bindingComponent);
   }

   public static ActivityForgetpwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityForgetpwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      // DataBindingUtil picks the binding class from the layout id, so the cast matches because
      // the id is activity_forgetpwd.
      return (ActivityForgetpwdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_forgetpwd, root, attachToRoot, bindingComponent);
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.dirtyFlags;
         // Clearing the flags is the whole pass here; afterwards hasPendingBindings returns false.
         this.dirtyFlags = 0L;
      }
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
         // Bit 2 marks a full rebind; any nonzero value keeps hasPendingBindings true until
         // executeBindings runs.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true only for id 5, after an unchecked cast, so a value of the wrong type throws
      // ClassCastException; any other id returns false so the caller can try elsewhere.
      boolean handled = true;
      switch(variableId) {
      case 5:
         this.setViewHolder((cn.bingoogolapple.androidcommon.adapter.e)variable);
         break;
      default:
         handled = false;
      }

      return handled;
   }

   /**
    * Stores the value without touching dirtyFlags or calling requestRebind.
    */
   public void setViewHolder(cn.bingoogolapple.androidcommon.adapter.e viewHolder) {
      this.viewHolder = viewHolder;
   }
}
