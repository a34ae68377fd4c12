/*
 * View binding for the onboarding_base_layout layout, separate from data binding and with no
 * dirty-flag or rebind logic. bind looks up four guidelines, a text view and two included layouts
 * by id under a given root, and wraps each include in its own binding class. inflate attaches the
 * layout to a required parent and then binds against that parent, so the parent becomes the root
 * view. The first id that is not found ends the lookup, and a NullPointerException is thrown
 * naming that resource.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class OnboardingBaseLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Guideline bottom;
    @NonNull
    public final Guideline end;
    @NonNull
    public final TwoVerticalButtonsBinding include;
    @NonNull
    public final McLayoutBinding mcLayout;
    @NonNull
    public final TextView profile;
    @NonNull
    public final Guideline start;
    @NonNull
    public final Guideline top;
    private OnboardingBaseLayoutBinding(@NonNull View rootView, @NonNull Guideline bottom,
            @NonNull Guideline end, @NonNull TwoVerticalButtonsBinding include,
            @NonNull McLayoutBinding mcLayout, @NonNull TextView profile,
            @NonNull Guideline start, @NonNull Guideline top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.end = end;
        this.include = include;
        this.mcLayout = mcLayout;
        this.profile = profile;
        this.start = start;
        this.top = top;
    }
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static OnboardingBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        // A null parent fails here with the message "parent", before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, LayoutInflater.inflate(int, ViewGroup) attaches the new views to
        // it, so the lookups below search under the parent.
        inflater.inflate(R.layout.onboarding_base_layout, parent);
        return bind(parent);
    }
    @NonNull
    public static OnboardingBaseLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so breaking out of the labelled block
        // leaves the id of the first missing view for the error message.
        missingId: {
            id = R.id.bottom;
            Guideline bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            id = R.id.end;
            Guideline end = ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The include is wrapped at once, so that binding's own lookup runs before the
            // remaining ids here are checked.
            TwoVerticalButtonsBinding binding_include = TwoVerticalButtonsBinding.bind(include);
            id = R.id.mc_layout;
            View mcLayout = ViewBindings.findChildViewById(rootView, id);
            if (mcLayout == null) {
                break missingId;
            }
            McLayoutBinding binding_mcLayout = McLayoutBinding.bind(mcLayout);
            id = R.id.profile;
            TextView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }
            id = R.id.start;
            Guideline start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }
            id = R.id.top;
            Guideline top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            return new OnboardingBaseLayoutBinding(rootView, bottom, end, binding_include,
                    binding_mcLayout, profile, start, top);
        }
        // getResourceName returns the full package:type/entry form, which makes the failing view
        // easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
