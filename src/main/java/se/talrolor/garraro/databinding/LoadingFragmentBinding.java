/*
 * Base type for the loading_fragment layout binding, exposing its progress bar and the
 * CoordinatorLayout held as scrollView. Every inflate and bind overload ends in a call that
 * carries R.layout.loading_fragment. Overloads without a component pass DataBindingUtil's default
 * component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class LoadingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout scrollView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the concrete
     * binding passes 0.
     */
    protected LoadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }


    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return se.talrolor.garraro.databinding.LoadingFragmentBinding.<LoadingFragmentBinding>inflateInternal(inflater, R.layout.loading_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return se.talrolor.garraro.databinding.LoadingFragmentBinding.<LoadingFragmentBinding>inflateInternal(inflater, R.layout.loading_fragment, null, false, component);
    }

    @NonNull
    public static LoadingFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoadingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the layout id, which tells it which binding to
        // build.
        return (LoadingFragmentBinding)bind(component, view, R.layout.loading_fragment);
    }
}
