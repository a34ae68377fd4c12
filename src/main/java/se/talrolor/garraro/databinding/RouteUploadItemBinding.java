/*
 * Declares the binding for the route_upload_item layout: three views with ids, plus a bindable
 * RideUploadViewModel that a subclass sets through the abstract setViewModel. Every inflate and
 * bind overload delegates to ViewDataBinding using R.layout.route_upload_item. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;

public abstract class RouteUploadItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView dots;
    @NonNull
    public final FrameLayout refreshButton;
    /**
     * Stored by the subclass's setViewModel and returned unchanged by getViewModel. It stays null
     * until a view model is set.
     */
    @Bindable
    protected RideUploadViewModel mViewModel;

    protected RouteUploadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, TextView dots, FrameLayout refreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.dots = dots;
        this.refreshButton = refreshButton;
    }

    public abstract void setViewModel(@Nullable RideUploadViewModel viewModel);

    @Nullable
    public RideUploadViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When root is null, no
        // parent is used for layout parameters.
        return ViewDataBinding.<RouteUploadItemBinding>inflateInternal(inflater, R.layout.route_upload_item, root, attachToRoot, component);
    }

    @NonNull
    public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RouteUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<RouteUploadItemBinding>inflateInternal(inflater, R.layout.route_upload_item, null, false, component);
    }

    public static RouteUploadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RouteUploadItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view. The cast relies on the
        // view having been inflated from route_upload_item.
        return (RouteUploadItemBinding)bind(component, view, R.layout.route_upload_item);
    }
}
