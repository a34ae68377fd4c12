/*
 * Fills the plan card from a single PlayStoreSubscriptionOffer. setOffer stores the offer and
 * marks bit 0x1, and executeBindings later turns it into a title, a price per month, billing text,
 * an action label, a discount label, banner text and two visibilities. The setters and the binding
 * pass share a long of dirty bits under a lock. Bits 0x1 (offer changed) and 0x2 (all invalid)
 * gate all the work, and higher bits record which branch each offer-derived choice took, so only
 * the needed strings are formatted. No observable fields are tracked, so changes inside an offer
 * appear only after setOffer or invalidateAll is called again.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.BillingPeriod;
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;
import se.talrolor.garraro.data.model.SubscriptionSaleMetadata;

public class SubscriptionPlanCardBindingImpl extends SubscriptionPlanCardBinding {

    /**
     * Passing both as null to mapBindings means no included layouts and no views found by id alone
     * are collected.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView6;
    // dirty flags, all set initially
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the eight tagged views under root into an array indexed 0 to 7, which the private
     * constructor hands out to the fields.
     */
    public SubscriptionPlanCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the card root and index 6 is the action label, which has no public field; this
     * index order must match the layout's tags.
     */
    private SubscriptionPlanCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Now that each view is held by a field, the tags are cleared.
        this.billedDescription.setTag(null);
        this.cardRoot.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.monthlyPrice.setTag(null);
        this.planTitle.setTag(null);
        this.popularTitle.setTag(null);
        this.saveTitle.setTag(null);
        this.topContainer.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // The first pass starts with bit 0x2 set, so it fills every view even if setOffer is never
        // called, which gives the hidden empty-card state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setter and the binding pass both change; here all
        // bits are replaced by 0x2 rather than added.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including a pending offer change, counts as pending work until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the offer variable is taken. Any other id is rejected and false is returned.
        if (BR.offer == variableId) {
            // A non-null value of another type passed with BR.offer throws ClassCastException
            // here.
            setOffer((se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer Offer) {
        // The offer is stored before the bit is set, so a pass that sees bit 0x1 reads this offer.
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the offer property changed; requestRebind then
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.offer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because the local field count is 0 and no observable field
        // was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setOffer that arrives during the
        // pass sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayStoreSubscriptionOffer offer = mOffer;
        SubscriptionSaleMetadata saleMetadata = null;
        BillingPeriod offerBillingPeriod = null;
        boolean offerHasSale = false;
        boolean offerHasTrial = false;
        boolean offerIsNull = false;
        boolean planNameResIsZero = false;
        boolean billedDescriptionResIsZero = false;
        boolean showTopContainer = false;
        int planNameRes = 0;
        int billedDescriptionRes = 0;
        int offerDiscount = 0;
        int cardRootVisibility = 0;
        int topContainerVisibility = 0;
        String popularTitleText = null;
        String actionText = null;
        String saveTitleText = null;
        String planNameText = null;
        String planTitleText = null;
        String pricePerMonthText = null;
        String salePricePerMonthText = null;
        String monthlyPriceText = null;
        String billedDescriptionText = null;

        // Every value depends on the offer, so nothing is read or set unless the offer changed
        // (0x1) or all was invalidated (0x2). With a null offer, sale and trial stay false and the
        // billing period stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                saleMetadata = offer.getSaleMetadata();
                offerBillingPeriod = offer.getBillingPeriod();
                offerHasSale = offer.getHasSale();
                offerHasTrial = offer.getHasTrial();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (offerHasSale) {
                        // 0x8000 selects the sale price per month. The no-sale branch sets 0x4000
                        // for the regular price and 0x4, which later allows the yearly check. Bits
                        // 0x8, 0x10, 0x20, 0x100, 0x200, 0x1000 and 0x2000 are set but not read
                        // later in this method.
                        dirtyFlags |= 0x8028L;
                }
                else {
                        dirtyFlags |= 0x4014L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (offerHasTrial) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            offerIsNull = offer == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (offerIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // With no sale metadata the discount is 0, so the save label is formatted with 0.
            offerDiscount = saleMetadata != null ? saleMetadata.getDiscountPercentage() : 0;
            // A null billing period leaves both resource ids at 0, which later blanks the plan
            // title and the billing text instead of resolving resource 0.
            if (offerBillingPeriod != null) {
                planNameRes = offerBillingPeriod.getPlanNameResource();
                billedDescriptionRes = offerBillingPeriod.getBilledDescriptionResource();
            }
            // The banner text is fixed English text, not a string resource.
            popularTitleText = offerHasSale ? "Subscription Sale" : "Most popular";
            actionText = mboundView6.getResources().getString(offerHasTrial ? R.string.start_trial : R.string.go_premium);
            // A null offer hides the whole card with GONE.
            cardRootVisibility = offerIsNull ? View.GONE : View.VISIBLE;
            saveTitleText = saveTitle.getResources().getString(R.string.off_x_percentage, offerDiscount);
            planNameResIsZero = planNameRes == 0;
            billedDescriptionResIsZero = billedDescriptionRes == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (planNameResIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (billedDescriptionResIsZero) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // resources are only resolved when they are set
        if ((dirtyFlags & 0x40L) != 0) {
            // Reached only when planNameRes is non-zero (bit 0x40).
            planNameText = getRoot().getContext().getString(planNameRes);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            String formattedPricePerMonth = offer != null ? offer.getFormattedPricePerMonth() : null;
            // For a null offer the price argument handed to the format is null.
            pricePerMonthText = monthlyPrice.getResources().getString(R.string.price_per_month, formattedPricePerMonth);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            String formattedSalePricePerMonth = offer != null ? offer.getFormattedSalePricePerMonth() : null;
            salePricePerMonthText = monthlyPrice.getResources().getString(R.string.price_per_month, formattedSalePricePerMonth);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            String formattedPrice = offer != null ? offer.getFormattedPrice() : null;
            // Resolved only when billedDescriptionRes is non-zero (bit 0x10000); the resource gets
            // the offer's formatted full price as its argument.
            billedDescriptionText = getRoot().getContext().getString(billedDescriptionRes, formattedPrice);
        }
        // True only on the no-sale branch with a TWELVE_MONTHS period; with a sale, bit 0x4 is
        // unset and the banner shows because of the sale instead.
        boolean isYearly = (dirtyFlags & 0x4L) != 0 && offerBillingPeriod == BillingPeriod.TWELVE_MONTHS;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: no sale and a TWELVE_MONTHS period give isYearly true, so the top container
            // is VISIBLE with "Most popular". No sale with another period, or a null offer, gives
            // GONE.
            showTopContainer = offerHasSale || isYearly;
            planTitleText = planNameResIsZero ? "" : planNameText;
            // With a sale, the sale price per month from the 0x8000 branch is shown; otherwise the
            // regular price from the 0x4000 branch.
            monthlyPriceText = offerHasSale ? salePricePerMonthText : pricePerMonthText;
            if (billedDescriptionResIsZero) {
                billedDescriptionText = "";
            }
            if (showTopContainer) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            topContainerVisibility = showTopContainer ? View.VISIBLE : View.GONE;
        }
        else {
            // With neither gate bit set no view is written, so this value is never used.
            billedDescriptionText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All eight views are written together, and only when bit 0x1 or 0x2 was set.
            TextViewBindingAdapter.setText(this.billedDescription, billedDescriptionText);
            this.cardRoot.setVisibility(cardRootVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, actionText);
            TextViewBindingAdapter.setText(this.monthlyPrice, monthlyPriceText);
            TextViewBindingAdapter.setText(this.planTitle, planTitleText);
            TextViewBindingAdapter.setText(this.popularTitle, popularTitleText);
            TextViewBindingAdapter.setText(this.saveTitle, saveTitleText);
            this.topContainer.setVisibility(topContainerVisibility);
        }
    }
}
