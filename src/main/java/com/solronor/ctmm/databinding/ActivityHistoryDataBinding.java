/*
 * Binds the activity_history_data layout, a profile header and an RRecyclerView under a toolbar,
 * and pushes state from a HistoryViewModel, a presenter and a layout manager into that list
 * through BindingAdapters. Each input owns a bit in dirtyFlags: 1 loading, 2 noMore, 4 isError, 8
 * viewModel, 16 presenter, 32 layoutManager, with 128 meaning rebind everything. Setters, and the
 * observable callbacks routed through onFieldChange, only OR bits in under the lock and request a
 * rebind. executeBindings then takes and clears the flags, re-reads only the sources whose masks
 * match, re-registers the three ObservableBoolean listeners, and calls only the adapters whose
 * inputs changed.
 */
package com.solronor.ctmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.entity.model.HistoryBean;
import com.solronor.ctmm.mvvm.HistoryEventHandler;
import com.solronor.ctmm.mvvm.viewmodel.HistoryViewModel;
import com.solronor.ctmm.utils.BindingAdapters;
import com.lorrivan.recycleview.RRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityHistoryDataBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slot 0 is the root and slot 1 the recycler view, which is not listed here and so is found by
    * its tag; the listed ids fill slots 2 to 8.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppBarLayout appBarLayout;
   public final CircleImageView circleImageView;
   private long dirtyFlags;
   private HistoryEventHandler presenter;
   public final RRecyclerView recyclerView;
   private final LinearLayout rootLayout;
   private RecyclerView.LayoutManager layoutManager;
   /**
    * Held for getModel only; it owns no dirty bit and executeBindings never reads it.
    */
   private HistoryBean model;
   public final Toolbar toolbar;
   public final TextView tvAge;
   public final TextView tvHeight;
   public final TextView tvUserName;
   public final TextView tvWeight;
   private HistoryViewModel viewModel;


   static {
      sViewsWithIds.put(R.id.AppBarLayout01, 2);
      sViewsWithIds.put(R.id.toolbar, 3);
      sViewsWithIds.put(R.id.circleImageView, 4);
      sViewsWithIds.put(R.id.tvUserName, 5);
      sViewsWithIds.put(R.id.tvAge, 6);
      sViewsWithIds.put(R.id.tvHeight, 7);
      sViewsWithIds.put(R.id.tvWeight, 8);
   }

   public ActivityHistoryDataBinding(DataBindingComponent bindingComponent, View view) {
      // 4 is the number of observed local fields: the loading, noMore and isError observables at
      // ids 0 to 2 and the view model at 3, the same ids onFieldChange switches on.
      super(bindingComponent, view, 4);
      this.dirtyFlags = -1L;
      // Nine slots: root, recycler view and the seven id entries.
      Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
      this.appBarLayout = (AppBarLayout)bindings[2];
      this.circleImageView = (CircleImageView)bindings[4];
      this.recyclerView = (RRecyclerView)bindings[1];
      // Clears the tag that mapBindings used to locate this view.
      this.recyclerView.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[3];
      this.tvAge = (TextView)bindings[6];
      this.tvHeight = (TextView)bindings[7];
      this.tvUserName = (TextView)bindings[5];
      this.tvWeight = (TextView)bindings[8];
      this.setRootTag(view);
      this.invalidateAll();
   }

   public static ActivityHistoryDataBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHistoryDataBinding bind(View view, DataBindingComponent bindingComponent) {
      if(!"layout/activity_history_data_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityHistoryDataBinding(bindingComponent, view);
      }
   }

   public static ActivityHistoryDataBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHistoryDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(R.layout.activity_history_data, (ViewGroup)null, false), bindingComponent);
   }

   public static ActivityHistoryDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ActivityHistoryDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
      return (ActivityHistoryDataBinding)DataBindingUtil.inflate(inflater, R.layout.activity_history_data, root, attachToRoot, bindingComponent);
   }

   /**
    * Only fieldId 0 counts: it sets view-model bit 8 and breaks out of the switch to return true,
    * so the adapter and all three observables are re-read; any other fieldId returns false and
    * leaves the flags alone.
    */
   private boolean onChangeViewModel(HistoryViewModel viewModel, int fieldId) {
      boolean changed;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.dirtyFlags |= 8L;
            break;
         }
      default:
         changed = false;
         return changed;
      }

      changed = true;
      return changed;
   }

   /**
    * Same shape as onChangeViewModel but sets bit 2, which only the noMore masks 138 and 143 test
    * among the loading, noMore and error checks.
    */
   private boolean onChangeViewModelGetNoMore(ObservableBoolean observable, int fieldId) {
      boolean changed;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.dirtyFlags |= 2L;
            break;
         }
      default:
         changed = false;
         return changed;
      }

      changed = true;
      return changed;
   }

   /**
    * Sets bit 4 for an isError change; masks 140 and 143 pick it up.
    */
   private boolean onChangeViewModelIsError(ObservableBoolean observable, int fieldId) {
      boolean changed;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.dirtyFlags |= 4L;
            break;
         }
      default:
         changed = false;
         return changed;
      }

      changed = true;
      return changed;
   }

   /**
    * Sets bit 1 for a loading change; masks 137 and 143 pick it up.
    */
   private boolean onChangeViewModelLoading(ObservableBoolean observable, int fieldId) {
      boolean changed;
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.dirtyFlags |= 1L;
            break;
         }
      default:
         changed = false;
         return changed;
      }

      changed = true;
      return changed;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and clear under the lock, so bits set by another thread during the work below
         // stay for the next pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      HistoryEventHandler presenter = this.presenter;
      boolean loading = false;
      ObservableBoolean loadingObservable = null;
      RecyclerView.LayoutManager layoutManager = this.layoutManager;
      boolean noMore = false;
      HistoryViewModel viewModel = this.viewModel;
      boolean error;
      cn.bingoogolapple.androidcommon.adapter.d<HistoryBean, ItemListHistoryBinding> adapter;
      // 143 is 128|8|4|2|1, every input read from the view model. For example, dirtyFlags 16 after
      // setPresenter gives 143 & 16 = 0, so this block is skipped and only the 144 test below
      // passes.
      if((143L & dirtyFlags) != 0L) {
         // 137 is 128|8|1, the inputs that can change loading.
         if((137L & dirtyFlags) != 0L) {
            if(viewModel != null) {
               loadingObservable = viewModel.getLoading();
            }

            // Re-registers slot 0 even with null, so a replaced or cleared view model's old
            // observable stops notifying this binding and the new one does.
            this.updateRegistration(0, loadingObservable);
            if(loadingObservable != null) {
               loading = loadingObservable.get();
            }
         }

         if((138L & dirtyFlags) != 0L) {
            ObservableBoolean noMoreObservable;
            if(viewModel != null) {
               noMoreObservable = viewModel.getNoMore();
            } else {
               noMoreObservable = null;
            }

            this.updateRegistration(1, noMoreObservable);
            if(noMoreObservable != null) {
               noMore = noMoreObservable.get();
            }
         }

         // 136 is 128|8: the adapter is not observable, so it is refreshed only when the view
         // model itself changes or on a full rebind.
         if((136L & dirtyFlags) != 0L && viewModel != null) {
            adapter = viewModel.getAdapter();
         } else {
            adapter = null;
         }

         // 140 is 128|8|4, the inputs that can change the error state.
         if((140L & dirtyFlags) != 0L) {
            ObservableBoolean errorObservable;
            if(viewModel != null) {
               errorObservable = viewModel.getIsError();
            } else {
               errorObservable = null;
            }

            this.updateRegistration(2, errorObservable);
            if(errorObservable != null) {
               error = errorObservable.get();
            } else {
               error = false;
            }
         } else {
            error = false;
         }
      } else {
         adapter = null;
         noMore = false;
         error = false;
         loading = false;
      }

      // Each adapter runs only when its mask matches, so a loading change (bit 1) reaches
      // setLoading and nothing else.
      if((136L & dirtyFlags) != 0L) {
         BindingAdapters.setAdapter(this.recyclerView, adapter);
      }

      if((140L & dirtyFlags) != 0L) {
         BindingAdapters.setError(this.recyclerView, error);
      }

      // 160 is 128|32: the layout manager is applied only after setLayoutManager or a full
      // invalidation.
      if((160L & dirtyFlags) != 0L) {
         BindingAdapters.setLayoutManager(this.recyclerView, layoutManager);
      }

      if((137L & dirtyFlags) != 0L) {
         BindingAdapters.setLoading(this.recyclerView, loading);
      }

      if((138L & dirtyFlags) != 0L) {
         BindingAdapters.setNoMore(this.recyclerView, noMore);
      }

      // 144 is 128|16, the presenter bit.
      if((144L & dirtyFlags) != 0L) {
         BindingAdapters.setPresenter(this.recyclerView, presenter);
      }
   }

   public RecyclerView.LayoutManager getLayoutManager() {
      return this.layoutManager;
   }

   public HistoryBean getModel() {
      return this.model;
   }

   public HistoryEventHandler getPresenter() {
      return this.presenter;
   }

   public HistoryViewModel getViewModel() {
      return this.viewModel;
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
         // Sets only bit 128; every mask in executeBindings includes it, so all six adapters run
         // on the next pass.
         this.dirtyFlags = 128L;
      }

      this.requestRebind();
   }

   /**
    * Routes a change from registration slot localFieldId to its handler; the slots match the first
    * argument of updateRegistration in executeBindings and setViewModel, and an unknown slot
    * returns false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeViewModelLoading((ObservableBoolean)object, fieldId);
         return changed;
      case 1:
         changed = this.onChangeViewModelGetNoMore((ObservableBoolean)object, fieldId);
         return changed;
      case 2:
         changed = this.onChangeViewModelIsError((ObservableBoolean)object, fieldId);
         return changed;
      case 3:
         changed = this.onChangeViewModel((HistoryViewModel)object, fieldId);
         return changed;
      default:
         changed = false;
         return changed;
      }
   }

   /**
    * Stores before flagging, so a pass that sees bit 32 also sees the new manager; id 2 in
    * notifyPropertyChanged is the same id setVariable maps to this setter.
    */
   public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
      this.layoutManager = layoutManager;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   /**
    * Only stores the bean; no dirty bit or rebind follows.
    */
   public void setModel(HistoryBean model) {
      this.model = model;
   }

   public void setPresenter(HistoryEventHandler presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   /**
    * Dispatches ids 2, 3, 4 and 6 with unchecked casts, so a wrong type throws ClassCastException;
    * any other id returns false.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled = true;
      switch(variableId) {
      case 2:
         this.setLayoutManager((RecyclerView.LayoutManager)variable);
         break;
      case 3:
         this.setModel((HistoryBean)variable);
         break;
      case 4:
         this.setPresenter((HistoryEventHandler)variable);
         break;
      case 6:
         this.setViewModel((HistoryViewModel)variable);
         break;
      default:
         handled = false;
      }

      return handled;
   }

   public void setViewModel(HistoryViewModel viewModel) {
      // Registers the new view model in slot 3 first, dropping the listener on the previous one,
      // so its later notifications reach onChangeViewModel.
      this.updateRegistration(3, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }
}
