/*
 * Binds the activity_foot layout, a root LinearLayout holding an app bar and a toolbar, to typed
 * view fields, with no variables and no bound expressions. The static bind and inflate methods
 * produce or check the root view, then the constructor maps the view tree once and copies the
 * found views into final fields. The only state is dirtyFlags, read and written under the object's
 * lock: invalidateAll sets a bit, hasPendingBindings reports it, and executeBindings clears it.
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
import android.widget.LinearLayout;

import com.solronor.ctmm.R;

public class ActivityFootBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
    * the ids start at 1.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppBarLayout appBarLayout;
   private long dirtyFlags;
   private final LinearLayout rootLayout;
   public final Toolbar toolbar;


   static {
      sViewsWithIds.put(R.id.AppBarLayout01, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
   }

   public ActivityFootBinding(DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      // Starts with every bit set until invalidateAll below replaces it with the single
      // full-rebind bit.
      this.dirtyFlags = -1L;
      // Array size 3 covers the root plus the two id slots.
      Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
      this.appBarLayout = (AppBarLayout)bindings[1];
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout tag that bind checked, so a later bind on the same root fails that
      // check.
      this.rootLayout.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[2];
      this.setRootTag(view);
      this.invalidateAll();
   }

   public static ActivityFootBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityFootBinding bind(View view, DataBindingComponent bindingComponent) {
      // Throws an unchecked exception for any view whose tag is not this layout's tag, null
      // included, such as a view from another layout.
      if(!"layout/activity_foot_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityFootBinding(bindingComponent, view);
      }
   }

   public static ActivityFootBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityFootBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with no parent and no attach, then passes the root through bind for the tag
      // check.
      return bind(inflater.inflate(R.layout.activity_foot, (ViewGroup)null, false), bindingComponent);
   }

   public static ActivityFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityFootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ActivityFootBinding)DataBindingUtil.inflate(inflater, R.layout.activity_foot, root, attachToRoot, bindingComponent);
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.dirtyFlags;
         // Clearing the flags is all this pass does, since no view receives a bound value;
         // hasPendingBindings then returns false.
         this.dirtyFlags = 0L;
      }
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
