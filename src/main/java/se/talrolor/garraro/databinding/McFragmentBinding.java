/*
 * Holds the views of the mc_fragment layout and four bindable variables: data of type DataMC, the
 * Booleans disabled and enabled, and a placeholder string. Four fields (buttons,
 * editVehicleToolbar, mcLayout and skipButton) hold bindings of other layouts rather than views,
 * so their views are reached through those objects. The setters are left to a subclass, and the
 * getters return the protected fields. Every static inflate or bind overload ends in
 * inflateInternal or bind with R.layout.mc_fragment, passing the default binding component when
 * none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract  class McFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomBar;
    @NonNull
    public final ImageView bottomBarBackground;
    @NonNull
    public final ButtonBottomAddPagesBinding buttons;
    @NonNull
    public final DefaultToolbarBinding editVehicleToolbar;
    @NonNull
    public final ConstraintLayout frameLayout;
    @NonNull
    public final McLayoutBinding mcLayout;
    @NonNull
    public final TextView profile;
    @NonNull
    public final DefaultButtonTransparentBinding skipButton;
    @NonNull
    public final View spacer;
    @Bindable
    protected DataMC mData;
    @Bindable
    protected Boolean mDisabled;
    @Bindable
    protected String mPlaceholder;
    @Bindable
    protected Boolean mEnabled;

    /**
     * Every view and child binding arrives already resolved, and this constructor only stores
     * them.
     */
    protected McFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bottomBar
        , ImageView bottomBarBackground
        , ButtonBottomAddPagesBinding buttons
        , DefaultToolbarBinding editVehicleToolbar
        , ConstraintLayout frameLayout
        , McLayoutBinding mcLayout
        , TextView profile
        , DefaultButtonTransparentBinding skipButton
        , View spacer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.bottomBarBackground = bottomBarBackground;
        this.buttons = buttons;
        this.editVehicleToolbar = editVehicleToolbar;
        this.frameLayout = frameLayout;
        this.mcLayout = mcLayout;
        this.profile = profile;
        this.skipButton = skipButton;
        this.spacer = spacer;
    }
    /**
     * The getters return null until a setter has stored a value.
     */
    public abstract void setData(@Nullable DataMC Data);
    @Nullable
    public DataMC getData() {
        return mData;
    }
    /**
     * disabled and enabled are separate fields, each set on its own; nothing here keeps them
     * opposite.
     */
    public abstract void setDisabled(@Nullable Boolean Disabled);
    @Nullable
    public Boolean getDisabled() {
        return mDisabled;
    }
    public abstract void setPlaceholder(@Nullable String Placeholder);
    @Nullable
    public String getPlaceholder() {
        return mPlaceholder;
    }
    public abstract void setEnabled(@Nullable Boolean Enabled);
    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    @NonNull
    public static McFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The given parent supplies layout params, and the inflated root is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static McFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static McFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<McFragmentBinding>inflateInternal(inflater, R.layout.mc_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static McFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and without attaching, so the returned root has no parent.
        return ViewDataBinding.<McFragmentBinding>inflateInternal(inflater, R.layout.mc_fragment, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an mc_fragment layout, and the result is cast to this type.
     */
    public static McFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static McFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (McFragmentBinding)bind(bindingComponent, view, R.layout.mc_fragment);
    }
}
