/*
 * Declares the typed handle for the share_route_fragment layout: plain views for the dark and
 * light map images and their frames, the map image and its container, the overlay, loading area,
 * button row, logo, cancel button and data list, plus nested bindings for three data rows and a
 * share button taken from included layouts. No bindable variables are declared, so callers work
 * directly with these fields. Every static inflate and bind overload ends in a ViewDataBinding
 * helper called with R.layout.share_route_fragment, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ShareRouteFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.ImageView darkMap;
    @NonNull
    public final android.widget.FrameLayout darkMapFrame;
    @NonNull
    public final android.widget.ImageView garraroLogo;
    @NonNull
    public final android.widget.LinearLayout imageBottomOverlay;
    @NonNull
    public final android.widget.ImageView lightMap;
    @NonNull
    public final android.widget.FrameLayout lightMapFrame;
    @NonNull
    public final android.widget.FrameLayout loadingContainer;
    @NonNull
    public final android.widget.LinearLayout mapButtonsContainer;
    /**
     * mapData1 to mapData3 are bindings of included layouts rather than views; their views are
     * reached through each binding's own fields or getRoot.
     */
    @NonNull
    public final se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData1;
    @NonNull
    public final se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData2;
    @NonNull
    public final se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData3;
    @NonNull
    public final android.widget.ImageView mapImage;
    @NonNull
    public final android.widget.FrameLayout mapImageContainer;
    /**
     * Also an included layout's binding, so its button view sits behind that binding's fields.
     */
    @NonNull
    public final se.talrolor.garraro.databinding.DefaultButtonBinding shareButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView shareDataList;

    /**
     * Arguments are positional and many share a type, such as the ImageViews and FrameLayouts, so
     * swapping two of them compiles yet binds the wrong views.
     */
    protected ShareRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelButton
        , android.widget.ImageView darkMap
        , android.widget.FrameLayout darkMapFrame
        , android.widget.ImageView garraroLogo
        , android.widget.LinearLayout imageBottomOverlay
        , android.widget.ImageView lightMap
        , android.widget.FrameLayout lightMapFrame
        , android.widget.FrameLayout loadingContainer
        , android.widget.LinearLayout mapButtonsContainer
        , se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData1
        , se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData2
        , se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding mapData3
        , android.widget.ImageView mapImage
        , android.widget.FrameLayout mapImageContainer
        , se.talrolor.garraro.databinding.DefaultButtonBinding shareButton
        , androidx.recyclerview.widget.RecyclerView shareDataList
        ) {
        // The local field count sizes the parent's table of observed fields; the implementation
        // passes one per nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and set only here, so the same view objects serve for the life of
        // this binding.
        this.cancelButton = cancelButton;
        this.darkMap = darkMap;
        this.darkMapFrame = darkMapFrame;
        this.garraroLogo = garraroLogo;
        this.imageBottomOverlay = imageBottomOverlay;
        this.lightMap = lightMap;
        this.lightMapFrame = lightMapFrame;
        this.loadingContainer = loadingContainer;
        this.mapButtonsContainer = mapButtonsContainer;
        this.mapData1 = mapData1;
        this.mapData2 = mapData2;
        this.mapData3 = mapData3;
        this.mapImage = mapImage;
        this.mapImageContainer = mapImageContainer;
        this.shareButton = shareButton;
        this.shareDataList = shareDataList;
    }

    @NonNull
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, giving the same result as the deprecated
        // four-argument form called with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot controls whether the new tree is added to root; the result is cast to this
        // binding type.
        return (ShareRouteFragmentBinding)inflateInternal(inflater, R.layout.share_route_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareRouteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and leaves the tree detached.
        return (ShareRouteFragmentBinding)inflateInternal(inflater, R.layout.share_route_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static ShareRouteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareRouteFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout; the layout id selects the binding class
        // to create.
        return (ShareRouteFragmentBinding)bind(bindingComponent, view, R.layout.share_route_fragment);
    }
}
