/*
 * Abstract data binding for the new_premium_price_card layout. It exposes the card container and
 * four text views as final fields and holds the bound PlayStoreSubscriptionOffer, whose setter the
 * concrete subclass supplies. The static inflate and bind factories delegate to ViewDataBinding,
 * which creates the implementation registered for that layout id.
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

public abstract class NewPremiumPriceCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout card;
    @NonNull
    public final TextView months;
    @NonNull
    public final TextView nrOfMonths;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceInfo;
    @Bindable
    protected PlayStoreSubscriptionOffer mOffer;
    protected NewPremiumPriceCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout card, TextView months, TextView nrOfMonths, TextView price, TextView priceInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.months = months;
        this.nrOfMonths = nrOfMonths;
        this.price = price;
        this.priceInfo = priceInfo;
    }
    public abstract void setOffer(@Nullable PlayStoreSubscriptionOffer offer);
    @Nullable
    public PlayStoreSubscriptionOffer getOffer() {
        return mOffer;
    }
    @NonNull
    public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the overloads that take a component
        // explicitly are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<NewPremiumPriceCardBinding>inflateInternal(inflater, R.layout.new_premium_price_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewPremiumPriceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return ViewDataBinding.<NewPremiumPriceCardBinding>inflateInternal(inflater, R.layout.new_premium_price_card, null, false, bindingComponent);
    }
    public static NewPremiumPriceCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewPremiumPriceCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root inflated from new_premium_price_card, or the cast to this type
        // cannot succeed.
        return (NewPremiumPriceCardBinding)bind(bindingComponent, view, R.layout.new_premium_price_card);
    }
}
