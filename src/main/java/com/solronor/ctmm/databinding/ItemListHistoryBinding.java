/*
 * Binds one row of the item_list_history layout to a HistoryBean and a HistoryEventHandler. It
 * keeps the same dirty-flag cycle: setters OR in bits and request a rebind, and executeBindings
 * turns the bean's five float measurements and its update date into strings for six TextViews. The
 * Edit and Delete text views forward clicks through _internalCallbackOnClick to the handler with
 * the current model. Further views are found by resource id rather than by tag. They are exposed
 * as public fields and no binding updates them. bind and inflate check the root tag before
 * building an instance.
 */
package com.solronor.ctmm.databinding;

import com.solronor.ctmm.R;

public class ItemListHistoryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final android.util.SparseIntArray VIEWS_WITH_IDS;
  static {
    // This table maps resource ids to slots 9 to 14 of the bindings array, so mapBindings can find
    // views that carry no binding tag.
    VIEWS_WITH_IDS = new android.util.SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.icon, 9);
    VIEWS_WITH_IDS.put(R.id.tv_title, 10);
    VIEWS_WITH_IDS.put(R.id.icon2, 11);
    VIEWS_WITH_IDS.put(R.id.icon3, 12);
    VIEWS_WITH_IDS.put(R.id.icon4, 13);
    VIEWS_WITH_IDS.put(R.id.icon5, 14);
  }

  /**
   * These public views and titleText come from the ID table and no binding writes to them, so
   * callers may set them directly.
   */
  public final android.widget.ImageView icon2View;
  public final android.widget.ImageView icon3View;
  public final android.widget.ImageView icon4View;
  public final android.widget.ImageView icon5View;
  public final android.widget.ImageView iconView;
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.TextView bicepText;
  private final android.widget.TextView chestText;
  private final android.widget.TextView deleteButton;
  private final android.widget.TextView editButton;
  private final android.widget.TextView neckText;
  private final android.widget.TextView shoulderText;
  public final android.widget.TextView titleText;
  private final android.widget.TextView updateDateText;
  private final android.widget.TextView waistText;
  private com.solronor.ctmm.handler.HistoryEventHandler itemEventHandler;
  private com.solronor.ctmm.entity.model.HistoryBean model;
  /**
   * Listener 2 is attached to deleteButton and listener 1 to editButton. Each passes its id back
   * to _internalCallbackOnClick.
   */
  private final android.view.View.OnClickListener callback2Listener;
  private final android.view.View.OnClickListener callback1Listener;
  private cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder viewHolder;

  public ItemListHistoryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // Fifteen slots: 0 to 8 are the tagged root and bound children, and 9 to 14 are the views in
    // VIEWS_WITH_IDS.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS);
    // The id-mapped views are not cleared with setTag(null), because they were found by id and
    // never carried a binding tag.
    this.iconView = (android.widget.ImageView) bindings[9];
    this.icon2View = (android.widget.ImageView) bindings[11];
    this.icon3View = (android.widget.ImageView) bindings[12];
    this.icon4View = (android.widget.ImageView) bindings[13];
    this.icon5View = (android.widget.ImageView) bindings[14];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The tagged views have their tags cleared once they are held in fields.
    this.rootLayout.setTag(null);
    this.updateDateText = (android.widget.TextView) bindings[1];
    this.updateDateText.setTag(null);
    this.neckText = (android.widget.TextView) bindings[2];
    this.neckText.setTag(null);
    this.bicepText = (android.widget.TextView) bindings[3];
    this.bicepText.setTag(null);
    this.shoulderText = (android.widget.TextView) bindings[4];
    this.shoulderText.setTag(null);
    this.chestText = (android.widget.TextView) bindings[5];
    this.chestText.setTag(null);
    this.waistText = (android.widget.TextView) bindings[6];
    this.waistText.setTag(null);
    this.editButton = (android.widget.TextView) bindings[7];
    this.editButton.setTag(null);
    this.deleteButton = (android.widget.TextView) bindings[8];
    this.deleteButton.setTag(null);
    this.titleText = (android.widget.TextView) bindings[10];
    setRootTag(root);
    // listeners
    callback2Listener = new android.databinding.generated.callback.OnClickListener(this, 2);
    callback1Listener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Sets the all-dirty bit so the first pass fills all six texts and attaches both listeners.
    invalidateAll();
  }

  public static ItemListHistoryBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListHistoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view that is not the root of item_list_history fails here with its actual tag in the
    // message.
    if (!"layout/item_list_history_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemListHistoryBinding(bindingComponent, view);
  }

  public static ItemListHistoryBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListHistoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // The row is inflated detached, with no parent and attachToRoot false, so the caller must add
    // the root to a container.
    return bind(inflater.inflate(R.layout.item_list_history, null, false), bindingComponent);
  }

  public static ItemListHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemListHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ItemListHistoryBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_list_history, root, attachToRoot, bindingComponent);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x8 replaces any pending bits, which is enough because 0x8 passes both masks in
      // executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true from the first setter call or invalidateAll until executeBindings takes and
      // clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 1, 3 and 5 go to the handler, model and view-holder setters. Any other id returns false.
    if (1 == variableId) {
      setItemEventHandler((com.solronor.ctmm.handler.HistoryEventHandler) variable);
    }
    else if (3 == variableId) {
      setModel((com.solronor.ctmm.entity.model.HistoryBean) variable);
    }
    else if (5 == variableId) {
      setViewHolder((cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemEventHandler(com.solronor.ctmm.handler.HistoryEventHandler itemEventHandler) {
    this.itemEventHandler = itemEventHandler;
    synchronized(this) {
      // A handler change never matches the 0xa or 0x8 masks (0x1 & 0xa = 0). Clicks read the field
      // at click time, so no rebind work follows.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public com.solronor.ctmm.handler.HistoryEventHandler getItemEventHandler() {
    return itemEventHandler;
  }
  public void setModel(com.solronor.ctmm.entity.model.HistoryBean model) {
    this.model = model;
    synchronized(this) {
      // 0x2 & 0xa is non-zero, so the six texts refresh. 0x2 & 0x8 is zero, so the listeners are
      // left as they are.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public com.solronor.ctmm.entity.model.HistoryBean getModel() {
    return model;
  }
  public void setViewHolder(cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder viewHolder) {
    // Only stored: no dirty bit and no rebind follow.
    this.viewHolder = viewHolder;
  }
  public cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder getViewHolder() {
    return viewHolder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so no field change is ever handled.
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
        com.solronor.ctmm.handler.HistoryEventHandler itemEventHandler = this.itemEventHandler;
        // model
        com.solronor.ctmm.entity.model.HistoryBean model = this.model;

        // Both values are copied to locals first, so the null check and the call use the same
        // handler. The model is passed as is, which may be null.
        itemEventHandlerJavaLangObjectNull = (itemEventHandler) != (null);
        if (itemEventHandlerJavaLangObjectNull) {




          // Source id 2 is the listener on deleteButton.
          itemEventHandler.onDeleteClick(model);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // itemEventHandler != null
        boolean itemEventHandlerJavaLangObjectNull = false;
        // model
        com.solronor.ctmm.entity.model.HistoryBean model = this.model;
        // itemEventHandler
        com.solronor.ctmm.handler.HistoryEventHandler itemEventHandler = this.itemEventHandler;


        itemEventHandlerJavaLangObjectNull = (itemEventHandler) != (null);
        if (itemEventHandlerJavaLangObjectNull) {



          // Source id 1 is the listener on editButton.
          itemEventHandler.onEditClick(model);
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under one lock, so a setter that runs during this pass keeps its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    com.solronor.ctmm.handler.HistoryEventHandler itemEventHandler = this.itemEventHandler;
    com.solronor.ctmm.entity.model.HistoryBean model = this.model;
    // other variables
    // model.bicep
    float modelBicep = 0f;
    // model.neck
    float modelNeck = 0f;
    // model.waist
    float modelWaist = 0f;
    // model.chest
    float modelChest = 0f;
    // model.updateDate
    java.lang.String modelUpdateDate = null;
    // model.shoulder
    float modelShoulder = 0f;
    // String.valueOf(model.updateDate)
    java.lang.String modelUpdateDateJavaLangStringEmpModelUpdateDate = null;
    // String.valueOf(model.waist)
    java.lang.String modelWaistJavaLangStringModelWaist = null;
    // String.valueOf(model.neck)
    java.lang.String modelNeckJavaLangStringModelNeck = null;
    // String.valueOf(model.chest)
    java.lang.String modelChestJavaLangStringModelChest = null;
    // String.valueOf(model.shoulder)
    java.lang.String modelShoulderJavaLangStringModelShoulder = null;
    // String.valueOf(model.bicep)
    java.lang.String modelBicepJavaLangStringModelBicep = null;

    // This branch runs on the model bit or the all-dirty bit (mask 0xa). A null model gives 0f for
    // each measurement, so each float text reads "0.0".
    if ((dirtyFlags & 0xaL) != 0) {
      // read model.bicep
      modelBicep = (model) == null ? 0f : model.getBicep();
      // read model.neck
      modelNeck = (model) == null ? 0f : model.getNeck();
      // read model.waist
      modelWaist = (model) == null ? 0f : model.getWaist();
      // read model.chest
      modelChest = (model) == null ? 0f : model.getChest();
      // read model.updateDate
      modelUpdateDate = (model) == null ? null : model.getUpdateDate();
      // read model.shoulder
      modelShoulder = (model) == null ? 0f : model.getShoulder();
      // read String.valueOf(model.waist)
      modelWaistJavaLangStringModelWaist = String.valueOf(modelWaist);
      // read String.valueOf(model.neck)
      modelNeckJavaLangStringModelNeck = String.valueOf(modelNeck);
      // read String.valueOf(model.chest)
      modelChestJavaLangStringModelChest = String.valueOf(modelChest);
      // read String.valueOf(model.shoulder)
      modelShoulderJavaLangStringModelShoulder = String.valueOf(modelShoulder);
      // read String.valueOf(model.bicep)
      modelBicepJavaLangStringModelBicep = String.valueOf(modelBicep);
      // read String.valueOf(model.updateDate)
      modelUpdateDateJavaLangStringEmpModelUpdateDate = String.valueOf(modelUpdateDate);
    }

    if ((dirtyFlags & 0xaL) != 0) {

      // All six texts are set in the same branch as the reads, so they are always refreshed
      // together from one snapshot of the model.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.updateDateText, modelUpdateDateJavaLangStringEmpModelUpdateDate);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.neckText, modelNeckJavaLangStringModelNeck);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.bicepText, modelBicepJavaLangStringModelBicep);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.shoulderText, modelShoulderJavaLangStringModelShoulder);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.chestText, modelChestJavaLangStringModelChest);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.waistText, modelWaistJavaLangStringModelWaist);
    }
    // The listeners are attached only on the all-dirty bit. A later setModel leaves them in place,
    // and they still see the new model because they read the field at click time.
    if ((dirtyFlags & 0x8L) != 0) {

      this.editButton.setOnClickListener(callback1Listener);
      this.deleteButton.setOnClickListener(callback2Listener);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): itemEventHandler
        flag 1 (0x2L): model
      flag mapping end*/
}
