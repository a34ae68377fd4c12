/*
 * Declares the row used to turn one hazard type on or off in settings. It exposes the SwitchCompat
 * and three bindable values: the switch listener, the HazardType that decides the icon and title,
 * and the boxed checked state. The subclass implements the three setters and writes the values
 * into the views. The static inflate and bind helpers all go through the hazard_type_setting_item
 * layout and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.HazardType;

public abstract class HazardTypeSettingItemBinding extends ViewDataBinding {

    /**
     * Public so the owner can read or change the switch directly, besides the bound checked state
     * and listener.
     */
    public final SwitchCompat settingsSwitch;
    /**
     * The listener is bindable so a new one can be announced through BR.onCheckedChangedListener
     * and installed on the next rebind.
     */
    @Bindable
    protected CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener;
    @Bindable
    protected HazardType mType;
    /**
     * Boxed Boolean, so it can be null; the subclass treats null as unchecked when it binds.
     */
    @Bindable
    protected Boolean mChecked;

    protected HazardTypeSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat settingsSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsSwitch = settingsSwitch;
    }

    /**
     * Every setter here must store its field and request a rebind; the getters only read the
     * stored fields.
     */
    public abstract void setOnCheckedChangedListener(@Nullable CompoundButton.OnCheckedChangeListener OnCheckedChangedListener);

    @Nullable
    public CompoundButton.OnCheckedChangeListener getOnCheckedChangedListener() {
        return mOnCheckedChangedListener;
    }
    public abstract void setType(HazardType type);

    @Nullable
    public HazardType getType() {
        return mType;
    }
    public abstract void setChecked(Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    /**
     * attachToRoot controls whether the row is added to root or only takes its layout parameters.
     */
    @NonNull
    public static HazardTypeSettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypeSettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed, tying this binding to hazard_type_setting_item.
        return ViewDataBinding.<HazardTypeSettingItemBinding>inflateInternal(inflater, R.layout.hazard_type_setting_item, root, attachToRoot, component);
    }
    @NonNull
    public static HazardTypeSettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypeSettingItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Creates the row with no parent, so it is returned unattached.
        return ViewDataBinding.<HazardTypeSettingItemBinding>inflateInternal(inflater, R.layout.hazard_type_setting_item, null, false, component);
    }
    /**
     * Expects a view inflated from hazard_type_setting_item; the cast relies on the framework
     * returning this binding for that layout.
     */
    @NonNull
    public static HazardTypeSettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HazardTypeSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HazardTypeSettingItemBinding)bind(component, view, R.layout.hazard_type_setting_item);
    }
}
