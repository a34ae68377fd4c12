/*
 * Declares the views and bindable variables of the subscription_toggle_button layout, plus the
 * static inflate and bind entry points that return a binding for it. The three variables (a
 * loading flag, a selected flag and an offer) are stored by the subclass setters and read back
 * through the getters here, while the views are fixed at construction.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;

public abstract class SubscriptionToggleButtonBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final TextView subscriptionAmount;

    @NonNull
    public final LinearLayout subscriptionLength;

    @NonNull
    public final TextView subscriptionUnit;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView topText;

    /**
     * Boxed so null is allowed; the getter returns whatever was last set, including null.
     */
    @Bindable
    protected Boolean mIsLoading;

    @Bindable
    protected Boolean mIsSelected;

    @Bindable
    protected PlayStoreSubscriptionOffer mOffer;

    /**
     * Each view argument is stored once and never reassigned; _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected SubscriptionToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              LinearLayout cardRoot, TextView subscriptionAmount, LinearLayout subscriptionLength, TextView subscriptionUnit, LinearLayout topContainer,
                                              TextView topText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.subscriptionAmount = subscriptionAmount;
        this.subscriptionLength = subscriptionLength;
        this.subscriptionUnit = subscriptionUnit;
        this.topContainer = topContainer;
        this.topText = topText;
    }

    /**
     * The subclass setter stores the value in mIsLoading, marks it dirty and schedules a rebind;
     * the getter below reads that field.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsSelected(@Nullable Boolean isSelected);

    @Nullable
    public Boolean getIsSelected() {
        return mIsSelected;
    }

    public abstract void setOffer(@Nullable PlayStoreSubscriptionOffer offer);

    @Nullable
    public PlayStoreSubscriptionOffer getOffer() {
        return mOffer;
    }

    @NonNull
    public static SubscriptionToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscriptionToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        return ViewDataBinding.<SubscriptionToggleButtonBinding>inflateInternal(inflater, R.layout.subscription_toggle_button, root, attachToRoot, component);
    }

    @NonNull
    public static SubscriptionToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscriptionToggleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added to one.
        return ViewDataBinding.<SubscriptionToggleButtonBinding>inflateInternal(inflater, R.layout.subscription_toggle_button, null, false, component);
    }

    /**
     * The view must be the root of an inflated subscription_toggle_button layout; the cast assumes
     * the binding found for that layout is of this type.
     */
    public static SubscriptionToggleButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscriptionToggleButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (SubscriptionToggleButtonBinding)bind(component, view, R.layout.subscription_toggle_button);
    }
}
