/*
 * Holds the view references and two bindable strings, title and value, for the mapdetails_callout
 * layout. The setters are left to a subclass, and the getters return the stored fields. Every
 * static inflate or bind overload ends in a call with R.layout.mapdetails_callout, using the
 * default binding component unless one is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract  class MapdetailsCalloutBinding extends ViewDataBinding {
    @NonNull
    public final TextView mapdetailTitle;
    @NonNull
    public final TextView mapdetailValue;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mValue;

    /**
     * The views arrive already located by the subclass, and this constructor only stores them.
     */
    protected MapdetailsCalloutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mapdetailTitle
        , TextView mapdetailValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapdetailTitle = mapdetailTitle;
        this.mapdetailValue = mapdetailValue;
    }
    public abstract void setTitle(@Nullable String Title);
    /**
     * Returns whatever a setter last stored in mTitle, or null if nothing has been stored yet.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setValue(@Nullable String Value);
    @Nullable
    public String getValue() {
        return mValue;
    }

    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MapdetailsCalloutBinding>inflateInternal(inflater, R.layout.mapdetails_callout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static MapdetailsCalloutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MapdetailsCalloutBinding>inflateInternal(inflater, R.layout.mapdetails_callout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of a mapdetails_callout layout, and the result is cast to this
     * type.
     */
    public static MapdetailsCalloutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapdetailsCalloutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MapdetailsCalloutBinding)bind(bindingComponent, view, R.layout.mapdetails_callout);
    }
}
