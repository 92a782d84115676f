/*
 * Wraps the match layout, exposing its toolbar, inputs, images and text views as fields, and holds
 * a presenter and a view model supplied through setVariable or the setters. bind and inflate all
 * reach the constructor, which looks up twelve views plus the root through the static id table.
 * One observer slot (index 0) is declared; onFieldChange forwards changes in that slot to
 * onChangeViewModel, which marks bit 1 dirty and returns true so a rebind follows. No expression
 * reads the presenter or view model, so executeBindings only resets the flags.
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
import android.widget.TextView;

import com.solronor.ctmm.R;
import com.solronor.ctmm.mvvm.viewmodel.MatchViewModel;
import com.solronor.ctmm.mvvm.MatchPresenter;

public class ActivityMatchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stored by setPresenter (or setVariable id 4) and returned unchanged by getPresenter.
     */
    private MatchPresenter mPresenter;
    private MatchViewModel mViewModel;
    public final AppBarLayout appBarLayout;
    public final EditText etMemberCode;
    public final EditText etProductId;
    public final ImageView ivManImage;
    public final ImageView ivMemberId;
    public final ImageView ivScan;
    public final LinearLayout linearData;
    public final LinearLayout linearUserData;
    private final LinearLayout rootLayout;
    public final CheckBox switchButton;
    public final Toolbar toolbar;
    public final TextView tvMatch;
    public final TextView tvNickName;
    /**
     * Starts with all bits set; invalidateAll replaces it with 4, and onChangeViewModel ORs in 1.
     */
    private long dirtyFlags = -1L;

    public ActivityMatchBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares one local observer slot; index 0 is the slot that onFieldChange routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1);
        // 13 slots: the root at 0 plus the twelve ids in the static block; e.g. R.id.etProductID
        // maps to 8, so arrobject[8] is cast to EditText for etProductId. A view of another class
        // under that id fails its cast here.
        Object[] arrobject = ActivityMatchBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) arrobject[1];
        this.etMemberCode = (EditText) arrobject[11];
        this.etProductId = (EditText) arrobject[8];
        this.ivManImage = (ImageView) arrobject[4];
        this.ivMemberId = (ImageView) arrobject[10];
        this.ivScan = (ImageView) arrobject[7];
        this.linearData = (LinearLayout) arrobject[3];
        this.linearUserData = (LinearLayout) arrobject[9];
        this.rootLayout = (LinearLayout) arrobject[0];
        this.rootLayout.setTag(null);
        // Slot 6 comes from R.id.switch_bttton and is cast to CheckBox, so the view under that id
        // must be a CheckBox or a subclass.
        this.switchButton = (CheckBox) arrobject[6];
        this.toolbar = (Toolbar) arrobject[2];
        this.tvMatch = (TextView) arrobject[12];
        this.tvNickName = (TextView) arrobject[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMatchBinding bind(View view) {
        return ActivityMatchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; anything else, including a null
        // tag, throws.
        if ("layout/activity_match_0".equals(view.getTag())) {
            return new ActivityMatchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityMatchBinding inflate(LayoutInflater inflater) {
        return ActivityMatchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return ActivityMatchBinding.bind(inflater.inflate(R.layout.activity_match, null, false), bindingComponent);
    }

    public static ActivityMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityMatchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMatchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_match, root, attachToRoot, bindingComponent);
    }

    /**
     * Any fieldId other than 0 is ignored and reports no change.
     */
    private boolean onChangeViewModel(MatchViewModel object, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    // OR keeps bits already pending, e.g. 4 from invalidateAll becomes 5.
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
    }

    // No bound expressions; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public MatchPresenter getPresenter() {
        return this.mPresenter;
    }

    public MatchViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            if (flags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 1 is replaced by 4; any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object fieldObject, int fieldId) {
        // The default listed first still runs only when fieldIndex is not 0; index 0 falls out of
        // the switch to the call below.
        switch (fieldIndex) {
            default: {
                return false;
            }
            case 0: 
        }
        return this.onChangeViewModel((MatchViewModel) fieldObject, fieldId);
    }

    public void setPresenter(MatchPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch (variableId) {
            default: {
                handled = false;
                return handled;
            }
            case 4: {
                this.setPresenter((MatchPresenter) variable);
                return handled;
            }
            case 6: 
        }
        this.setViewModel((MatchViewModel) variable);
        return handled;
    }

    public void setViewModel(MatchViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    static {
        sViewsWithIds.put(R.id.AppBarLayout01, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.linearData, 3);
        sViewsWithIds.put(R.id.iv_man, 4);
        sViewsWithIds.put(R.id.tvNickName, 5);
        sViewsWithIds.put(R.id.switch_bttton, 6);
        sViewsWithIds.put(R.id.ivScan, 7);
        sViewsWithIds.put(R.id.etProductID, 8);
        sViewsWithIds.put(R.id.linearUserData, 9);
        sViewsWithIds.put(R.id.ivMemberID, 10);
        sViewsWithIds.put(R.id.etMemberCode, 11);
        sViewsWithIds.put(R.id.tvMatch, 12);
    }
}
