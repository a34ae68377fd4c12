package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Binding class for the {@code add_item_box} layout file.
*/
public abstract class AddItemBoxBinding extends ViewDataBinding {
    /**
     * Every view in this layout is non-null. The card view is the root.
     */
    @NonNull
    public final CardView container;
    @NonNull
    public final ImageView mcImage;
    @NonNull
    public final Guideline midGuideline;
    @NonNull
    public final ImageView plusIcon;
    @NonNull
    public final TextView text;
    /**
     * The text value for the box. Being bindable, it can be referenced from the layout's
     * expressions.
     */
    @Bindable
    protected String mAddText;

    /**
     * Stores the views the implementation mapped from the layout's slots.
     */
    protected AddItemBoxBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CardView container
        , @NonNull ImageView mcImage
        , @NonNull Guideline midGuideline
        , @NonNull ImageView plusIcon
        , @NonNull TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mcImage = mcImage;
        this.midGuideline = midGuideline;
        this.plusIcon = plusIcon;
        this.text = text;
    }

    /**
     * Returns the last value passed to setAddText, or null if none was set.
     */
    @Nullable
    public String getAddText() {
        return mAddText;
    }

    /**
     * The implementation decides whether setting the text triggers a rebind.
     */
    public abstract void setAddText(@Nullable String AddText);

    /**
     * Inflates a view and returns a {@code add_item_box} binding object.
     * @param inflater The layout inflater used to inflate the view hierarchy from the XML.
     * @param parent The parent View to which to attach the layout.
     * @param attachToParent If {@code true} attaches the inflated layout hierarchy to the parent View.
     * @return Returns a {@code add_item_box} binding object for the inflated layout.
     */
    @NonNull
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view and returns a {@code add_item_box} binding object.
     * @param inflater The layout inflater used to inflate the view hierarchy from the XML.
     * @param parent The parent View to which to attach the layout.
     * @param attachToParent If {@code true} attaches the inflated layout hierarchy to the parent View.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_item_box} binding object for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The parent and the attach flag are passed through unchanged to the inflation.
        return (AddItemBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_item_box, parent, attachToParent, bindingComponent);
    }

    
    /**
     * Inflates a view and returns a {@code add_item_box} binding object.
     * @param inflater The LayoutInflater used to inflate the view hierarchy from the XML.
     * @return Returns a {@code add_item_box} binding object for the inflated layout.
     */
    @NonNull
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    /**
     * Inflates a view and returns a {@code add_item_box} binding object.
     * @param inflater The LayoutInflater used to inflate the view hierarchy from the XML.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_item_box} binding object for the inflated layout.
     */
    @NonNull
    @Deprecated
    public static AddItemBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches.
        return (AddItemBoxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_item_box, null, false, bindingComponent);
    }

    
    /**
     * Binds to a view and returns a {@code add_item_box} binding object.
     * @param view The view on which to bind.
     * @return Returns a {@code add_item_box} binding object attached to the provided view.
     */
    @NonNull
    public static AddItemBoxBinding bind(@NonNull View view) {
        // Binds an existing view using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Binds to a view and returns a {@code add_item_box} binding object.
     * @param view The view on which to bind.
     * @param bindingComponent The binding component used by this binding.
     * @return Returns a {@code add_item_box} binding object attached to the provided view.
     */
    @NonNull
    @Deprecated
    public static AddItemBoxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an add_item_box layout, as the cast to this type assumes.
        return (AddItemBoxBinding)bind(bindingComponent, view, R.layout.add_item_box);
    }

}
