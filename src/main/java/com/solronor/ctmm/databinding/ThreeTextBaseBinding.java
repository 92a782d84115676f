/*
 * Abstract binding base that stores three text views (name, measure and cancel) as final public
 * fields, which a subclass supplies in constructor order.
 */
package com.solronor.ctmm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView measureText;
    @NonNull
    public final TextView cancelText;

    /**
     * Subclasses must pass the views in name, measure, cancel order, because each is assigned to
     * the field of matching position.
     */
    protected ThreeTextBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView measureText, TextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.measureText = measureText;
        this.cancelText = cancelText;
    }
}
