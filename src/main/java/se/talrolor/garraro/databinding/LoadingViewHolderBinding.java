/*
 * Base type for the loading_view_holder layout binding, exposing only its loading spinner. All
 * inflate and bind overloads resolve to R.layout.loading_view_holder. Those without a component
 * use DataBindingUtil's default component, and the data binding runtime picks the concrete class
 * for that layout.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class LoadingViewHolderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar loadingSpinner;

    /**
     * Passes the observable field count to the superclass and keeps the spinner that the subclass
     * located.
     */
    protected LoadingViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar loadingSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingSpinner = loadingSpinner;
    }


    @NonNull
    public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return se.talrolor.garraro.databinding.LoadingViewHolderBinding.<LoadingViewHolderBinding>inflateInternal(inflater, R.layout.loading_view_holder, root, attachToRoot, component);
    }

    @NonNull
    public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return se.talrolor.garraro.databinding.LoadingViewHolderBinding.<LoadingViewHolderBinding>inflateInternal(inflater, R.layout.loading_view_holder, null, false, component);
    }

    @NonNull
    public static LoadingViewHolderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here tells ViewDataBinding.bind which binding class to create.
        return (LoadingViewHolderBinding)bind(component, view, R.layout.loading_view_holder);
    }
}
