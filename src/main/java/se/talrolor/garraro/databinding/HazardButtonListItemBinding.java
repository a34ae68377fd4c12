/*
 * Declares the contract for one hazard button list item: an ImageView button and a bindable
 * HazardType that a subclass must apply to the views. The static inflate and bind helpers all lead
 * to inflateInternal or the framework bind call with the hazard_button_list_item layout. The
 * overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.HazardType;

public abstract class HazardButtonListItemBinding extends ViewDataBinding {

    /**
     * Exposed to callers, for example to attach click handling; the subclass supplies it from the
     * bindings array.
     */
    public final ImageView typeButton;
    @Bindable
    protected HazardType mType;

    protected HazardButtonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView typeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeButton = typeButton;
    }

    /**
     * Implementations must store the value and schedule a rebind; the getter below only returns
     * the stored field.
     */
    public abstract void setType(HazardType type);

    @Nullable
    public HazardType getType() {
        return mType;
    }

    /**
     * Passing attachToRoot as true adds the inflated view to root at once; false only uses root
     * for layout parameters.
     */
    @NonNull
    public static HazardButtonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout resource is fixed, so callers cannot point this binding at another layout.
     */
    @NonNull
    @Deprecated
    public static HazardButtonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HazardButtonListItemBinding>inflateInternal(inflater, R.layout.hazard_button_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static HazardButtonListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardButtonListItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is created detached and uses no parent's layout
        // parameters.
        return ViewDataBinding.<HazardButtonListItemBinding>inflateInternal(inflater, R.layout.hazard_button_list_item, null, false, component);
    }
    /**
     * Use on a view already inflated from hazard_button_list_item; the cast assumes the framework
     * returns this binding type for that layout.
     */
    @NonNull
    public static HazardButtonListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardButtonListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HazardButtonListItemBinding)bind(component, view, R.layout.hazard_button_list_item);
    }
}
