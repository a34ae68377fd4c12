package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Binding class for the {@code add_ice_fragment} layout file.
*/
public abstract class AddIceFragmentBinding extends ViewDataBinding {
    /**
     * All views are non-null except loadingIndicator. The included layouts are exposed as their
     * own binding objects.
     */
    @NonNull
    public final LinearLayout addIceFragmentContainer;
    @NonNull
    public final ConstraintLayout addIceToolbar;
    @NonNull
    public final DefaultButtonTransparentBinding backButton;
    @NonNull
    public final LinearLayout backButtonContainer;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final IceFormBinding iceForm;
    @NonNull
    public final DefaultButtonBinding importButton;
    /**
     * May be null. The implementation binds it only when its slot holds a view, so callers must
     * check before use.
     */
    @Nullable
    public final LoadingScreenBinding loadingIndicator;
    @NonNull
    public final DefaultButtonBinding saveButton;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final TextView title;

    /**
     * _localFieldCount is the number of observed child objects. The implementation passes 4, one
     * for each included binding.
     */
    protected AddIceFragmentBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout addIceFragmentContainer
        , @NonNull ConstraintLayout addIceToolbar
        , @NonNull DefaultButtonTransparentBinding backButton
        , @NonNull LinearLayout backButtonContainer
        , @NonNull LinearLayout container
        , @NonNull IceFormBinding iceForm
        , @NonNull DefaultButtonBinding importButton
        , @Nullable LoadingScreenBinding loadingIndicator
        , @NonNull DefaultButtonBinding saveButton
        , @NonNull View separatorBottom
        , @NonNull TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIceFragmentContainer = addIceFragmentContainer;
        this.addIceToolbar = addIceToolbar;
        this.backButton = backButton;
        this.backButtonContainer = backButtonContainer;
        this.container = container;
        this.iceForm = iceForm;
        this.importButton = importButton;
        this.loadingIndicator = loadingIndicator;
        this.saveButton = saveButton;
        this.separatorBottom = separatorBottom;
        this.title = title;
    }

    /**
     * Inflates a view and returns a {@code add_ice_fragment} binding object.
     * @param inflater The layout inflater used to inflate the view hierarchy from the XML.
     * @param parent The parent View to which to attach the layout.
     * @param attachToParent If {@code true} attaches the inflated layout hierarchy to the parent View.
     * @return Returns a {@code add_ice_fragment} binding object for the inflated layout.
     */
    @NonNull
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view and returns a {@code add_ice_fragment} binding object.
     * @param inflater The layout inflater used to inflate the view hierarchy from the XML.
     * @param parent The parent View to which to attach the layout.
     * @param attachToParent If {@code true} attaches the inflated layout hierarchy to the parent View.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_ice_fragment} binding object for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The parent and the attach flag are passed through unchanged to the inflation.
        return (AddIceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_ice_fragment, parent, attachToParent, bindingComponent);
    }

    
    /**
     * Inflates a view and returns a {@code add_ice_fragment} binding object.
     * @param inflater The LayoutInflater used to inflate the view hierarchy from the XML.
     * @return Returns a {@code add_ice_fragment} binding object for the inflated layout.
     */
    @NonNull
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    /**
     * Inflates a view and returns a {@code add_ice_fragment} binding object.
     * @param inflater The LayoutInflater used to inflate the view hierarchy from the XML.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_ice_fragment} binding object for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static AddIceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the root's layout parameters are not
        // resolved against a container.
        return (AddIceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_ice_fragment, null, false, bindingComponent);
    }

    
    /**
     * Binds to a view and returns a {@code add_ice_fragment} binding object.
     * @param view The view on which to bind.
     * @return Returns a {@code add_ice_fragment} binding object attached to the provided view.
     */
    @NonNull
    public static AddIceFragmentBinding bind(@NonNull View view) {
        // Binds an existing view using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Binds to a view and returns a {@code add_ice_fragment} binding object.
     * @param view The view on which to bind.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_ice_fragment} binding object attached to the provided view.
     */
    @NonNull
    @Deprecated
    public static AddIceFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an add_ice_fragment layout. The cast assumes the returned
        // binding belongs to that layout.
        return (AddIceFragmentBinding)bind(bindingComponent, view, R.layout.add_ice_fragment);
    }

}
