/*
 * Abstract binding for the onboarding_activity layout, which declares no variables. It holds a
 * container, a full-screen frame, an included loading screen, a WormDotsIndicator stored in the
 * field named pager, a progress bar and a ViewPager2. The static inflate and bind factories
 * delegate to ViewDataBinding with the layout id, using the default component unless a deprecated
 * overload passes one explicitly.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import se.talrolor.garraro.R;

public abstract class OnboardingActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout fullScreenContainer;
    /**
     * The only nullable view field, because the implementation wraps the included view in
     * LoadingScreenBinding only when that view was found.
     */
    @Nullable
    public final LoadingScreenBinding loadingScreen;
    @NonNull
    public final WormDotsIndicator pager;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager2 viewPager2;
    protected OnboardingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, FrameLayout fullScreenContainer, LoadingScreenBinding loadingScreen, WormDotsIndicator pager, ProgressBar progressBar, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fullScreenContainer = fullScreenContainer;
        this.loadingScreen = loadingScreen;
        this.pager = pager;
        this.progressBar = progressBar;
        this.viewPager2 = viewPager2;
    }
    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component to the deprecated overload, which does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, as an activity does before handing the
        // root view to setContentView.
        return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, null, false, bindingComponent);
    }
    public static OnboardingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OnboardingActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an onboarding_activity layout, or the cast fails.
        return (OnboardingActivityBinding)bind(bindingComponent, view, R.layout.onboarding_activity);
    }
}
