/*
 * Declares the typed handle for the share_list_item layout: the indicator image, the icon image
 * and the icon's frame as final fields, plus a bindable ShareItem kept in mData. Subclasses decide
 * in setData how an item reaches the views, while getData only returns the stored value. Each
 * static inflate and bind overload ends in a ViewDataBinding helper called with this layout's id,
 * using DataBindingUtil's default component when the caller supplies none.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.ShareItem;

public abstract class ShareListItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView garraroIndicator;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.FrameLayout iconBackground;
    /**
     * Marked bindable so the data property has an id in BR, which setVariable matches and
     * notifyPropertyChanged reports.
     */
    @Bindable
    protected ShareItem mData;

    protected ShareListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView garraroIndicator
        , android.widget.ImageView icon
        , android.widget.FrameLayout iconBackground
        ) {
        // The parent is told how many observed local fields to track; the view fields are final
        // and set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.garraroIndicator = garraroIndicator;
        this.icon = icon;
        this.iconBackground = iconBackground;
    }

    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setData(@Nullable ShareItem data);

    @Nullable
    public ShareItem getData() {
        return mData;
    }

    @NonNull
    public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or only uses root for
        // its layout parameters.
        return (ShareListItemBinding)inflateInternal(inflater, R.layout.share_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return (ShareListItemBinding)inflateInternal(inflater, R.layout.share_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static ShareListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the layout id tells the library which binding
        // class to build.
        return (ShareListItemBinding)bind(bindingComponent, view, R.layout.share_list_item);
    }
}
