/*
 * Holds the route_image layout's root FrameLayout together with its placeholder FrameLayout and
 * image view, each looked up once by id. Instances come only from inflate or bind, since the
 * constructor is private, and both inflate overloads end in bind.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class RouteImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout noImagePlaceholder;

    @NonNull
    public final ImageView routeImage;

    private RouteImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout noImagePlaceholder,
                              @NonNull ImageView routeImage) {
        this.rootView = rootView;
        this.noImagePlaceholder = noImagePlaceholder;
        this.routeImage = routeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then adds the view by
     * hand if asked. Passing attachToParent true with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static RouteImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.route_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block records which id is being looked up, and a missing view breaks out with
     * that id still set, so the exception names the first absent view. For example, if the
     * placeholder is found but route_image is not, the message names route_image. Casting rootView
     * assumes the layout root is a FrameLayout.
     */
    @NonNull
    public static RouteImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.no_image_placeholder;
            FrameLayout noImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (noImagePlaceholder == null) {
                break missingId;
            }

            id = R.id.route_image;
            ImageView routeImage = ViewBindings.findChildViewById(rootView, id);
            if (routeImage == null) {
                break missingId;
            }

            return new RouteImageBinding((FrameLayout) rootView, noImagePlaceholder, routeImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
