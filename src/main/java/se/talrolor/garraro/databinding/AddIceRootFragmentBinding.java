/*
 * Wraps the add-ice root layout for view-binding callers: inflate builds the view and bind wraps
 * it. rootContainer is the root view itself, cast to FrameLayout.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.talrolor.garraro.R;

public final class AddIceRootFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootContainer;

    private AddIceRootFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootContainer) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddIceRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddIceRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so layout params still come from parent, and is
        // then added by hand when asked. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.add_ice_root_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddIceRootFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and rootContainer are the same object. A root that is not a FrameLayout fails
        // here with ClassCastException.
        FrameLayout rootContainer = (FrameLayout) rootView;

        return new AddIceRootFragmentBinding((FrameLayout) rootView, rootContainer);
    }
}
