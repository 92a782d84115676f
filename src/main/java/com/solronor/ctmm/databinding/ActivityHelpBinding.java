/*
 * Binds the activity_help layout, two text views under an app bar and toolbar, to typed public
 * fields, with no variables or bound expressions. Callers get an instance through bind, which
 * first checks the root's layout tag, or through inflate, which creates the view tree and then
 * binds it. The constructor finds the views once through mapBindings. Afterwards only the
 * dirtyFlags bit changes: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it, all under the object's lock.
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
import android.widget.TextView;

import com.solronor.ctmm.R;

public class ActivityHelpBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Id-to-slot map for mapBindings: app bar 1, toolbar 2, tvWork 3, tvMethod 4; slot 0 is the
    * root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppBarLayout appBarLayout;
   private long dirtyFlags;
   private final LinearLayout rootLayout;
   public final Toolbar toolbar;
   public final TextView tvMethod;
   public final TextView tvWork;


   static {
      sViewsWithIds.put(R.id.AppBarLayout01, 1);
      sViewsWithIds.put(R.id.toolbar, 2);
      sViewsWithIds.put(R.id.tvWork, 3);
      sViewsWithIds.put(R.id.tvMethod, 4);
   }

   public ActivityHelpBinding(DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.dirtyFlags = -1L;
      // Array size 5 is the root plus the four id entries, matching the highest slot index 4.
      Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
      this.appBarLayout = (AppBarLayout)bindings[1];
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout tag that bind checked, so a repeated bind on this root fails that check.
      this.rootLayout.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[2];
      this.tvMethod = (TextView)bindings[4];
      this.tvWork = (TextView)bindings[3];
      this.setRootTag(view);
      this.invalidateAll();
   }

   public static ActivityHelpBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHelpBinding bind(View view, DataBindingComponent bindingComponent) {
      // Throws an unchecked exception when the tag is missing or belongs to another layout.
      if(!"layout/activity_help_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityHelpBinding(bindingComponent, view);
      }
   }

   public static ActivityHelpBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHelpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      // Inflates with a null parent and attachToRoot false, then reuses bind so the same tag check
      // applies.
      return bind(inflater.inflate(R.layout.activity_help, (ViewGroup)null, false), bindingComponent);
   }

   public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      // The cast is valid because DataBindingUtil selects the binding class from the activity_help
      // layout id.
      return (ActivityHelpBinding)DataBindingUtil.inflate(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.dirtyFlags;
         // Resetting to zero is all this pass does, since no view takes a bound value.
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
         // Sets bit 1 as the full-rebind marker, then schedules executeBindings through
         // requestRebind.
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
