/*
 * Declares the landscape variant of the hazard button list item, with the same single ImageView
 * and bindable HazardType as the portrait form but tied to the hazard_button_list_item_landscape
 * layout. Callers get an instance through inflate or bind, and the overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). The concrete subclass stores the type and
 * pushes it into the views.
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

public abstract class HazardButtonListItemLandscapeBinding extends ViewDataBinding {

    /**
     * Public so owners can add listeners; the subclass passes it in after mapping the layout.
     */
    public final ImageView typeButton;
    /**
     * Marked bindable so a change announced through BR.type can reach property callbacks.
     */
    @Bindable
    protected HazardType mType;

    protected HazardButtonListItemLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView typeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeButton = typeButton;
    }

    /**
     * Subclasses must record the value and request a rebind, because getType only returns the
     * field.
     */
    public abstract void setType(HazardType type);

    @Nullable
    public HazardType getType() {
        return mType;
    }

    /**
     * attachToRoot decides whether the new view is added to root right away or only takes its
     * layout parameters.
     */
    @NonNull
    public static HazardButtonListItemLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardButtonListItemLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is hard-wired, so this binding is always created for the landscape
        // layout.
        return ViewDataBinding.<HazardButtonListItemLandscapeBinding>inflateInternal(inflater, R.layout.hazard_button_list_item_landscape, root, attachToRoot, component);
    }
    @NonNull
    public static HazardButtonListItemLandscapeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardButtonListItemLandscapeBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is created unattached.
        return ViewDataBinding.<HazardButtonListItemLandscapeBinding>inflateInternal(inflater, R.layout.hazard_button_list_item_landscape, null, false, component);
    }
    /**
     * Meant for a view inflated from hazard_button_list_item_landscape; the framework returns the
     * matching binding for that layout.
     */
    @NonNull
    public static HazardButtonListItemLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardButtonListItemLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        return (HazardButtonListItemLandscapeBinding)bind(component, view, R.layout.hazard_button_list_item_landscape);
    }
}
