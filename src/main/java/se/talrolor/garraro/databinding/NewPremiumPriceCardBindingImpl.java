/*
 * Fills a price card from one offer: the billing period's month count, a singular or plural month
 * label, the sale price, and the regular price, which also gets strikeText applied. setOffer
 * stores the offer, marks bit 0x1 and requests a rebind. executeBindings reads and clears the
 * flags under the lock, derives the strings and writes them to the views. Bit 0x2 is the
 * full-rebind bit set by invalidateAll, and it alone triggers the strikeText call.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.BindingAdaptersKt;

public class NewPremiumPriceCardBindingImpl extends NewPremiumPriceCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card has an id but no expression, so it takes slot 5, after the five tagged views at 0
        // to 4.
        sViewsWithIds.put(R.id.card, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewPremiumPriceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewPremiumPriceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout at index 0 is kept privately. The public card field is a different
        // view, taken from slot 5.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.months.setTag(null);
        this.nrOfMonths.setTag(null);
        this.price.setTag(null);
        this.priceInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both checks in executeBindings, the 0x3 mask for the texts and
                // the 0x2 mask for strikeText.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.offer == variableId) {
            setOffer((se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.offer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an offer set while binding runs is applied on
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String offerFormattedPrice = null;
        java.lang.String offerFormattedSalePrice = null;
        se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer offer = mOffer;
        java.lang.String offerBillingPeriodGetMonthsMonthsMonth = null;
        java.lang.String offerBillingPeriodGetMonths = null;
        int offerBillingPeriodMonths = 0;
        boolean offersBillingPeriod = false;
        se.talrolor.garraro.data.model.BillingPeriod offerBillingPeriod = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null offer, both price strings and the period stay null. The month count
                // then stays 0 and the plural label is chosen, so nrOfMonths shows "0".
                if(offer != null) {
                    // read offer.billingPeriod
                    offerBillingPeriod = offer.getBillingPeriod();
                    offerFormattedPrice = offer.getFormattedPrice();
                    offerFormattedSalePrice = offer.getFormattedSalePrice();
                }

                // read offer.billingPeriod == ONE_MONTH
                offersBillingPeriod = (offerBillingPeriod) == (se.talrolor.garraro.data.model.BillingPeriod.ONE_MONTH);
            if((dirtyFlags & 0x3L) != 0) {
                if(offersBillingPeriod) {
                        // These branch bits (0x8 singular, 0x4 plural) are not tested by any later
                        // check.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if(offerBillingPeriod != null) {
                    // read offer.billingPeriod.months
                    offerBillingPeriodMonths = offerBillingPeriod.getMonths();
                }

                // singular label only for a one-month period
                offerBillingPeriodGetMonthsMonthsMonth = months.getResources().getString((offersBillingPeriod) ? (R.string.Month) : (R.string.Months));
                // The concatenation turns the count into text. For example, getMonths() returning
                // 6 gives "6".
                offerBillingPeriodGetMonths = "" + offerBillingPeriodMonths;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.months, offerBillingPeriodGetMonthsMonthsMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nrOfMonths, offerBillingPeriodGetMonths);
            // price shows the sale price and priceInfo the regular price.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, offerFormattedSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInfo, offerFormattedPrice);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // strikeText is called with a constant true, independent of the offer, so it runs only
            // on a full rebind and not on every setOffer.
            BindingAdaptersKt.strikeText(this.priceInfo, true);
        }
    }
    // all bits set so everything is bound on the first pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
