/*
 * Connects the user data screen's layout to typed view fields and keeps a presenter and a view
 * model. The static id table tells mapBindings which views go in which slots of a 16-slot array.
 * The constructor casts those slots into public final fields, with slot 0 holding the root
 * LinearLayout. One local observable slot is reserved, and onFieldChange forwards its change
 * notices to onChangeViewModel, which sets bit 0x1 in dirtyFlags. Every access to dirtyFlags
 * synchronizes on the binding, so invalidateAll, change notices, hasPendingBindings and
 * executeBindings all see one consistent value.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.presenter.DataPresenter;
import com.solronor.ctmm.presenter.viewmodel.DataViewModel;
import com.solronor.ctmm.widget.MyListView;

public class ActivityDataBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Fifteen entries fill slots 1 to 15 of the 16 slots requested in the constructor. Adding a
     * view id needs both a table entry and a larger count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_man, 3);
        sViewsWithIds.put(R.id.tvNickName, 4);
        sViewsWithIds.put(R.id.switch_bttton, 5);
        sViewsWithIds.put(R.id.linearUserInfo, 6);
        sViewsWithIds.put(R.id.etNickName, 7);
        sViewsWithIds.put(R.id.etWeight, 8);
        sViewsWithIds.put(R.id.switch_update, 9);
        sViewsWithIds.put(R.id.etAge, 10);
        sViewsWithIds.put(R.id.etHeight, 11);
        sViewsWithIds.put(R.id.tvSex, 12);
        sViewsWithIds.put(R.id.etMobile, 13);
        sViewsWithIds.put(R.id.listView, 14);
        sViewsWithIds.put(R.id.dataDeatils, 15);
    }

    public final AppBarLayout appBar;
    public final TextView dataDetails;
    public final EditText etAge;
    public final EditText etHeight;
    public final EditText etMobile;
    public final EditText etNickName;
    public final EditText etWeight;
    public final ImageView ivMan;
    public final LinearLayout linearUserInfo;
    public final MyListView listView;
    public final Switch switchButton;
    public final CheckBox switchUpdate;
    public final Toolbar toolbar;
    public final TextView tvNickName;
    public final TextView tvSex;
    private final LinearLayout rootLayout;
    private DataPresenter presenter;
    private DataViewModel viewModel;
    // getters
    public DataPresenter getPresenter() {
        return presenter;
    }
    
    public DataViewModel getViewModel() {
        return viewModel;
    }
    // setters
    public void setPresenter(DataPresenter val) {
        this.presenter = val;
    }
    public void setViewModel(DataViewModel val) {
        this.viewModel = val;
    }

    /**
     * Bit 0x1 is raised by a view model change with field id 0, and bit 0x4 is raised by
     * invalidateAll. The initial -1 lasts only until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ActivityDataBinding(DataBindingComponent bindingComponent, View root) {
        // Passes a count of 1 observable slot. Index 0 is the only one onFieldChange handles, and
        // it treats that slot as the view model.
        super(bindingComponent, root,1);

        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.dataDetails = (TextView) bindings[15];
        this.etAge = (EditText) bindings[10];
        this.etHeight = (EditText) bindings[11];
        this.etMobile = (EditText) bindings[13];
        this.etNickName = (EditText) bindings[7];
        this.etWeight = (EditText) bindings[8];
        this.ivMan = (ImageView) bindings[3];
        this.linearUserInfo = (LinearLayout) bindings[6];
        this.listView = (MyListView) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root that carried the layout tag; clearing it means bind would reject this
        // view if it were passed in again.
        this.rootLayout.setTag(null);
        this.switchButton = (Switch) bindings[5];
        this.switchUpdate = (CheckBox) bindings[9];
        this.toolbar = (Toolbar) bindings[2];
        this.tvNickName = (TextView) bindings[4];
        this.tvSex = (TextView) bindings[12];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4 and 6 select the presenter and the view model, and any other id returns false. The
        // cast throws ClassCastException when an accepted id is given an object of the wrong type.
        switch (variableId) {
        case 4 :
            setPresenter((DataPresenter) variable);
            return true;
        case 6 :
            setViewModel((DataViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any 0x1 bit already set. Either way,
                // hasPendingBindings stays true until executeBindings runs.
                dirtyFlags = 0x4L;
        }
        // Called outside the lock. It schedules the pass that ends in executeBindings.
        requestRebind();
    }

    private boolean onChangeViewModel(DataViewModel ViewModel, int fieldId) {
        // Only field id 0 counts as a change. For example, a notice with field id 0 arriving on
        // flags 0 leaves them at 0x1 and returns true; any other field id leaves the flags
        // unchanged and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the single slot set up by the count of 1 passed to the super
        // constructor. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DataViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means any change notice
            // arriving after this point sets new bits for the next pass.
            long flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    public static ActivityDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then relies on bind's tag check to
        // make sure the right layout was inflated.
        return bind(inflater.inflate(R.layout.activity_data, null, false), bindingComponent);
    }


    public static ActivityDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDataBinding)DataBindingUtil.inflate(inflater, R.layout.activity_data, root, attachToRoot, bindingComponent);
    }

    public static ActivityDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static ActivityDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's root tag exactly; a null or different tag throws
        // RuntimeException with the tag that was found.
        if (!"layout/activity_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataBinding(bindingComponent, view);
    }
}
