/*
 * Declares the typed handle for the share_to_friends_fragment layout: a friends list, a search
 * field, a card with a route's map image, name and type name, plus nested bindings for an included
 * toolbar and share button. No bindable variables are declared, so these fields are the whole
 * surface. Every inflate and bind overload ends in a ViewDataBinding helper called with this
 * layout's id and casts the result to this type, using DataBindingUtil's default component unless
 * one is passed.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class ShareToFriendsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView friendsList;
    @NonNull
    public final androidx.cardview.widget.CardView routeContainer;
    @NonNull
    public final android.widget.ImageView routeMapImage;
    @NonNull
    public final android.widget.TextView routeName;
    @NonNull
    public final android.widget.TextView routeTypeName;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    /**
     * shareButton and toolbar are bindings of included layouts; their views are reached through
     * those bindings' own fields.
     */
    @NonNull
    public final se.talrolor.garraro.databinding.DefaultButtonBinding shareButton;
    @NonNull
    public final se.talrolor.garraro.databinding.DefaultToolbarBinding toolbar;

    /**
     * Arguments are positional and routeName and routeTypeName are both TextViews, so swapping
     * them would compile yet show each text in the other's view.
     */
    protected ShareToFriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView friendsList
        , androidx.cardview.widget.CardView routeContainer
        , android.widget.ImageView routeMapImage
        , android.widget.TextView routeName
        , android.widget.TextView routeTypeName
        , androidx.appcompat.widget.SearchView searchView
        , se.talrolor.garraro.databinding.DefaultButtonBinding shareButton
        , se.talrolor.garraro.databinding.DefaultToolbarBinding toolbar
        ) {
        // The parent receives the count of observed local fields; the view fields that follow are
        // final and set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.friendsList = friendsList;
        this.routeContainer = routeContainer;
        this.routeMapImage = routeMapImage;
        this.routeName = routeName;
        this.routeTypeName = routeTypeName;
        this.searchView = searchView;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, matching the deprecated overload called with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree joins root; root may be null.
        return (ShareToFriendsFragmentBinding)inflateInternal(inflater, R.layout.share_to_friends_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareToFriendsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent layout parameters applied to the root.
        return (ShareToFriendsFragmentBinding)inflateInternal(inflater, R.layout.share_to_friends_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static ShareToFriendsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareToFriendsFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return (ShareToFriendsFragmentBinding)bind(bindingComponent, view, R.layout.share_to_friends_fragment);
    }
}
