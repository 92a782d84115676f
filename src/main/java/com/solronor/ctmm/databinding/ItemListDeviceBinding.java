/*
 * Binds one list row of the item_list_device layout to a DeviceBean and a
 * BluetoothItemEventHandler. Each setter stores its variable, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later uses those bits to copy the bean's remarks and mac into
 * two TextViews and to attach the click listeners. Clicks on the action icon and the action label
 * reach _internalCallbackOnClick, which reads the current handler and model at click time and
 * passes the model on. Instances come from the static bind or inflate methods, which check the
 * root view's tag before the constructor runs.
 */
package com.solronor.ctmm.databinding;

import com.solronor.ctmm.R;

public class ItemListDeviceBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final android.util.SparseIntArray VIEWS_WITH_IDS = null;

  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView remarksText;
  private final android.widget.TextView macText;
  private final android.widget.ImageView actionIcon;
  private final android.widget.TextView actionLabel;
  /**
   * Changing this needs no view update, because both click paths read the field at the moment of
   * the click rather than when binding.
   */
  private com.solronor.ctmm.handler.BluetoothItemEventHandler itemEventHandler;
  private com.solronor.ctmm.entity.model.DeviceBean model;
  /**
   * Each listener carries its source id: 2 for the action label and 1 for the action icon.
   * _internalCallbackOnClick switches on that id.
   */
  private final android.view.View.OnClickListener callback2Listener;
  private final android.view.View.OnClickListener callback1Listener;
  private cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder viewHolder;

  public ItemListDeviceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // The five slots hold the views found in the layout: 0 is the root and 1 to 4 are the bound
    // children. There is no include or ID table, so every slot comes from a tagged view.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clearing each tag after mapping leaves the tags free for other code, now that the views are
    // held in fields.
    this.rootLayout.setTag(null);
    this.remarksText = (android.widget.TextView) bindings[1];
    this.remarksText.setTag(null);
    this.macText = (android.widget.TextView) bindings[2];
    this.macText.setTag(null);
    this.actionIcon = (android.widget.ImageView) bindings[3];
    this.actionIcon.setTag(null);
    this.actionLabel = (android.widget.TextView) bindings[4];
    this.actionLabel.setTag(null);
    setRootTag(root);
    // listeners
    callback2Listener = new android.databinding.generated.callback.OnClickListener(this, 2);
    callback1Listener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Marks everything dirty so the first executeBindings fills the texts and attaches both
    // listeners.
    invalidateAll();
  }

  public static ItemListDeviceBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListDeviceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the root of item_list_device carries this tag. Any other view throws here instead of
    // failing later with a ClassCastException on the bindings array.
    if (!"layout/item_list_device_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemListDeviceBinding(bindingComponent, view);
  }

  public static ItemListDeviceBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListDeviceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add binding.getRoot() to
    // a container.
    return bind(inflater.inflate(R.layout.item_list_device, null, false), bindingComponent);
  }

  public static ItemListDeviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListDeviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ItemListDeviceBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_list_device, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the bit that means all bindings are dirty. Assigning it, rather than OR-ing it,
      // replaces any pending bits, because 0x8 already covers both the text and the listener
      // branches of executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true from any setter or invalidateAll until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 1, 3 and 5 route to the three setters. Any other id returns false so the caller knows
    // this binding did not take the variable.
    if (1 == variableId) {
      setItemEventHandler((com.solronor.ctmm.handler.BluetoothItemEventHandler) variable);
    }
    else if (3 == variableId) {
      setModel((com.solronor.ctmm.entity.model.DeviceBean) variable);
    }
    else if (5 == variableId) {
      setViewHolder((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemEventHandler(com.solronor.ctmm.handler.BluetoothItemEventHandler itemEventHandler) {
    this.itemEventHandler = itemEventHandler;
    synchronized(this) {
      // Bit 0x1 matches neither mask in executeBindings (0x1 & 0xa = 0, 0x1 & 0x8 = 0), so a new
      // handler alone causes no view work.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public com.solronor.ctmm.handler.BluetoothItemEventHandler getItemEventHandler() {
    return itemEventHandler;
  }
  public void setModel(com.solronor.ctmm.entity.model.DeviceBean model) {
    this.model = model;
    synchronized(this) {
      // Bit 0x2 passes the 0xa mask (0x2 & 0xa = 0x2), so the texts are refreshed. It fails the
      // 0x8 mask, so the listeners are not set again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public com.solronor.ctmm.entity.model.DeviceBean getModel() {
    return model;
  }
  public void setViewHolder(cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder viewHolder) {
    // This is only stored: no dirty bit is set and no rebind is requested, and no binding reads
    // it.
    this.viewHolder = viewHolder;
  }
  public cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder getViewHolder() {
    return viewHolder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observed fields, so there is never a field change to react to.
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // itemEventHandler != null
        boolean itemEventHandlerJavaLangObjectNull = false;
        // itemEventHandler
        com.solronor.ctmm.handler.BluetoothItemEventHandler itemEventHandler = this.itemEventHandler;
        // model
        com.solronor.ctmm.entity.model.DeviceBean model = this.model;

        // The handler is checked through a local copy, so a setter running meanwhile cannot null
        // it between the check and the call. The model is not checked and may reach the handler as
        // null.
        itemEventHandlerJavaLangObjectNull = (itemEventHandler) != (null);
        if (itemEventHandlerJavaLangObjectNull) {




          itemEventHandler.onActionLabelClick(model);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // itemEventHandler != null
        boolean itemEventHandlerJavaLangObjectNull = false;
        // model
        com.solronor.ctmm.entity.model.DeviceBean model = this.model;
        // itemEventHandler
        com.solronor.ctmm.handler.BluetoothItemEventHandler itemEventHandler = this.itemEventHandler;


        itemEventHandlerJavaLangObjectNull = (itemEventHandler) != (null);
        if (itemEventHandlerJavaLangObjectNull) {



          // Source id 1 is the listener on the action icon.
          itemEventHandler.onActionIconClick(model);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset in one locked step, so a setter called while binding runs
      // leaves its bit set for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    com.solronor.ctmm.handler.BluetoothItemEventHandler itemEventHandler = this.itemEventHandler;
    com.solronor.ctmm.entity.model.DeviceBean model = this.model;
    // other variables
    // model.mac
    java.lang.String modelMac = null;
    // model.remarks
    java.lang.String modelRemarks = null;

    // 0xa is 0x2 (model) OR 0x8 (invalidate all). A null model yields null for both strings, so
    // the texts are still set.
    if ((dirtyFlags & 0xaL) != 0) {
      // read model.mac
      modelMac = (model) == null ? null : model.getMac();
      // read model.remarks
      modelRemarks = (model) == null ? null : model.getRemarks();
    }

    if ((dirtyFlags & 0xaL) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.remarksText, modelRemarks);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.macText, modelMac);
    }
    // Only a full invalidation (0x8) attaches the listeners, which then stay in place across later
    // model changes.
    if ((dirtyFlags & 0x8L) != 0) {

      this.actionIcon.setOnClickListener(callback1Listener);
      this.actionLabel.setOnClickListener(callback2Listener);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): itemEventHandler
        flag 1 (0x2L): model
      flag mapping end*/
}
