/*
 * Declares the binding for the hazard types settings screen. It holds two RecyclerViews, one for
 * normal and one for premium types, plus the binding of the toolbar layout. It has no bindable
 * variables; owners fill the two lists themselves. Instances come from the inflate and bind
 * helpers, which all resolve to the hazard_types_settings_fragment layout and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class HazardTypesSettingsFragmentBinding extends ViewDataBinding {

    /**
     * The list for normal hazard types; it is a separate view from the premium list, so each needs
     * its own adapter and layout manager.
     */
    public final RecyclerView normalTypesList;
    public final RecyclerView premiumTypesList;
    /**
     * A nested binding rather than a view, so the toolbar's own views are reached through this
     * object.
     */
    public final DefaultToolbarBinding toolbar;

    /**
     * The subclass supplies the list views and the toolbar binding already mapped from the layout;
     * this constructor only stores them.
     */
    protected HazardTypesSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView normalTypesList
        , RecyclerView premiumTypesList
        , DefaultToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.normalTypesList = normalTypesList;
        this.premiumTypesList = premiumTypesList;
        this.toolbar = toolbar;
    }

    /**
     * attachToRoot decides whether the screen's root view is added to root right away or only
     * takes its layout parameters.
     */
    @NonNull
    public static HazardTypesSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypesSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is fixed, so this binding always inflates hazard_types_settings_fragment.
        return ViewDataBinding.<HazardTypesSettingsFragmentBinding>inflateInternal(inflater, R.layout.hazard_types_settings_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static HazardTypesSettingsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypesSettingsFragmentBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Created without a parent, so the returned root view is unattached.
        return ViewDataBinding.<HazardTypesSettingsFragmentBinding>inflateInternal(inflater, R.layout.hazard_types_settings_fragment, null, false, component);
    }
    /**
     * Needs a view inflated from hazard_types_settings_fragment; the cast relies on the framework
     * mapping that layout to this binding.
     */
    @NonNull
    public static HazardTypesSettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypesSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HazardTypesSettingsFragmentBinding)bind(component, view, R.layout.hazard_types_settings_fragment);
    }
}
