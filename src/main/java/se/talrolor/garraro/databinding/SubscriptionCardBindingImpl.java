/*
 * Binds one PlayStoreSubscriptionOffer to a subscription card. setOffer stores the offer and marks
 * it dirty, and on the next rebind executeBindings derives texts, colours, paddings and
 * visibilities from it and writes them into the card's views. mDirtyFlags is a long bit set,
 * guarded by synchronizing on the binding, that records what changed. executeBindings snapshots
 * and clears it, then ORs in branch bits so that only the strings for the chosen sale or regular
 * branch are built. A card is highlighted, with its top banner shown and primary colours, when the
 * offer has a sale or, without a sale, when its billing period is twelve months.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.BindingAdaptersKt;
import se.talrolor.garraro.data.model.BillingPeriod;
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer;
import se.talrolor.garraro.data.model.SubscriptionSaleMetadata;

public class SubscriptionCardBindingImpl extends SubscriptionCardBinding  {

    /**
     * Both are null because the card has no included layouts and no views located by id alone, so
     * mapBindings gets nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's invalidateAll replaces this all-ones value with 0x2. Bit 0x1 means the
     * offer changed and 0x2 means a full rebind, and executeBindings reacts to either through the
     * 0x3 mask.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array with the card's views, and the private constructor
        // casts each slot into its field, so the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SubscriptionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each view carried for mapBindings, so the views no longer hold the
        // layout's binding markers.
        this.bottomContainer.setTag(null);
        this.cardRoot.setTag(null);
        this.originalPrice.setTag(null);
        this.pricePerMonth.setTag(null);
        this.salePrice.setTag(null);
        this.subscriptionAmount.setTag(null);
        this.subscriptionLength.setTag(null);
        this.subscriptionUnit.setTag(null);
        this.topContainer.setTag(null);
        this.topText.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Until setOffer is called the offer is null, which leaves the
        // card INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 still
                // passes the 0x3 test and the whole card is rebuilt anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this card's own flags are checked, since the card holds no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the offer variable is accepted; any other id returns false and changes nothing.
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
        // Observers of the offer property are told first, then a rebind is requested; the views
        // change only when executeBindings runs.
        notifyPropertyChanged(BR.offer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no field change can reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setOffer that arrives during the bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayStoreSubscriptionOffer offer = this.mOffer;
        BillingPeriod offerBillingPeriod = null;
        String offerFormattedSalePrice = null;
        String offerFormattedPrice = null;
        boolean offerHasSale = false;
        int pricePerMonthColor = 0;
        int salePriceVisibility = 0;
        int cardRootVisibility = 0;
        float bottomContainerPaddingBottom = 0f;
        Typeface originalPriceTypeface = null;
        String subscriptionAmountText = null;
        String subscriptionUnitText = null;

        // Either dirty bit recomputes every value below. A null offer keeps the defaults: no sale,
        // no billing period and zero months.
        if ((dirtyFlags & 0x3L) != 0) {
                if (offer != null) {
                    // read offer.formattedSalePrice
                    offerFormattedSalePrice = offer.getFormattedSalePrice();
                    // read offer.billingPeriod
                    offerBillingPeriod = offer.getBillingPeriod();
                    // read offer.formattedPrice
                    offerFormattedPrice = offer.getFormattedPrice();
                    // read offer.hasSale
                    offerHasSale = offer.getHasSale();
                }
                // mark the expression branches selected by offer.hasSale
                if (offerHasSale) {
                        // The sale-branch mask includes 0x800 and 0x2000, which enable the
                        // discount text and the sale price-per-month text further down.
                        dirtyFlags |= 0x822a88L;
                }
                else {
                        // The regular-branch mask includes 0x4 and 0x1000, which enable the
                        // twelve-month highlight check and the regular price-per-month text. A
                        // null offer lands here because hasSale stays false.
                        dirtyFlags |= 0x411544L;
                }
                boolean offerIsNull = offer == null;
                if (offerIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // A null billing period is not ONE_MONTH, so the unit falls back to the plural
                // string.
                boolean isOneMonth = offerBillingPeriod == BillingPeriod.ONE_MONTH;
                pricePerMonthColor = offerHasSale ? getColorFromResource(this.pricePerMonth, R.color.colorPrimary) : getColorFromResource(this.pricePerMonth, R.color.colorBlack);
                salePriceVisibility = offerHasSale ? View.VISIBLE : View.GONE;
                bottomContainerPaddingBottom = offerHasSale ? this.bottomContainer.getResources().getDimension(R.dimen.dp_8) : this.bottomContainer.getResources().getDimension(R.dimen.tiny_vertical_margin);
                // A null offer hides the card with INVISIBLE, which keeps its space in the layout,
                // rather than GONE.
                cardRootVisibility = offerIsNull ? View.INVISIBLE : View.VISIBLE;
                if (isOneMonth) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                // read offer.billingPeriod.months
                int offerBillingPeriodMonths = offerBillingPeriod != null ? offerBillingPeriod.getMonths() : 0;
                subscriptionUnitText = isOneMonth ? this.subscriptionUnit.getResources().getString(R.string.Month) : this.subscriptionUnit.getResources().getString(R.string.Months);
                // The original price is bold when no sale is shown and normal when a sale price
                // appears beside it.
                originalPriceTypeface = Typeface.defaultFromStyle(offerHasSale ? Typeface.NORMAL : Typeface.BOLD);
                // For example, a billing period of 12 months gives "12", and a missing period
                // gives "0".
                subscriptionAmountText = "" + offerBillingPeriodMonths;
        }

        String discountText = null;
        if ((dirtyFlags & 0x800L) != 0) {
                SubscriptionSaleMetadata offerSaleMetadata = null;
                if (offer != null) {
                    // read offer.saleMetadata
                    offerSaleMetadata = offer.getSaleMetadata();
                }
                // read offer.saleMetadata.discountPercentage
                int discountPercentage = offerSaleMetadata != null ? offerSaleMetadata.getDiscountPercentage() : 0;
                // The percentage comes from saleMetadata; when that metadata is missing, the
                // string is formatted with 0.
                discountText = this.topText.getResources().getString(R.string.off_x_percentage, Integer.valueOf(discountPercentage));
        }
        String regularPricePerMonthText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
                // read offer.formattedPricePerMonth
                String offerFormattedPricePerMonth = offer != null ? offer.getFormattedPricePerMonth() : null;
                // Built only on the regular branch; with a null offer the price argument passed to
                // the format string is null.
                regularPricePerMonthText = this.pricePerMonth.getResources().getString(R.string.price_per_month_old, offerFormattedPricePerMonth);
        }
        String salePricePerMonthText = null;
        if ((dirtyFlags & 0x2000L) != 0) {
                // read offer.formattedSalePricePerMonth
                String offerFormattedSalePricePerMonth = offer != null ? offer.getFormattedSalePricePerMonth() : null;
                // Uses the same price_per_month_old format string as the regular text, filled with
                // the sale price per month instead.
                salePricePerMonthText = this.pricePerMonth.getResources().getString(R.string.price_per_month_old, offerFormattedSalePricePerMonth);
        }
        // True only when the regular branch set 0x4 and the period is TWELVE_MONTHS. For example,
        // an offer with no sale and twelve months gives true, while one with no sale and one month
        // gives false.
        boolean isHighlighted = (dirtyFlags & 0x4L) != 0 && offerBillingPeriod == BillingPeriod.TWELVE_MONTHS;

        String topTextValue = null;
        String pricePerMonthText = null;
        int topContainerVisibility = 0;
        float subscriptionLengthPaddingTop = 0f;
        float subscriptionLengthPaddingBottom = 0f;
        int subscriptionAmountColor = 0;
        int subscriptionUnitColor = 0;
        // A second pass over the same condition is needed because topTextValue and
        // pricePerMonthText depend on the branch-specific strings built just above.
        if ((dirtyFlags & 0x3L) != 0) {
                // a card on sale or a twelve month card is highlighted
                if (offerHasSale) {
                    // A sale highlights the card whatever its billing period.
                    isHighlighted = true;
                }
                // The banner shows the discount on sale and the Popular string otherwise. On a
                // sale, discountText exists because the sale mask set 0x800.
                topTextValue = offerHasSale ? discountText : this.topText.getResources().getString(R.string.Popular);
                pricePerMonthText = offerHasSale ? salePricePerMonthText : regularPricePerMonthText;
                if (isHighlighted) {
                        dirtyFlags |= 0x28288000L;
                }
                else {
                        dirtyFlags |= 0x14144000L;
                }
                // Highlighting shows the banner, sets the length block's top padding to dp_0 and
                // its bottom to dp_8. Plain cards use tiny_vertical_margin on both sides.
                topContainerVisibility = isHighlighted ? View.VISIBLE : View.GONE;
                subscriptionLengthPaddingTop = isHighlighted ? this.subscriptionLength.getResources().getDimension(R.dimen.dp_0) : this.subscriptionLength.getResources().getDimension(R.dimen.tiny_vertical_margin);
                subscriptionLengthPaddingBottom = isHighlighted ? this.subscriptionLength.getResources().getDimension(R.dimen.dp_8) : this.subscriptionLength.getResources().getDimension(R.dimen.tiny_vertical_margin);
                subscriptionAmountColor = isHighlighted ? getColorFromResource(this.subscriptionAmount, R.color.colorPrimary) : getColorFromResource(this.subscriptionAmount, R.color.colorBlack);
                subscriptionUnitColor = isHighlighted ? getColorFromResource(this.subscriptionUnit, R.color.colorPrimary) : getColorFromResource(this.subscriptionUnit, R.color.colorBlack);
        }
        // All view writes happen after every value is derived, so each view is set from the same
        // snapshot of the offer.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.bottomContainer, bottomContainerPaddingBottom);
            this.cardRoot.setVisibility(cardRootVisibility);
            TextViewBindingAdapter.setText(this.originalPrice, offerFormattedPrice);
            this.originalPrice.setTypeface(originalPriceTypeface);
            BindingAdaptersKt.strikeText(this.originalPrice, offerHasSale);
            TextViewBindingAdapter.setText(this.pricePerMonth, pricePerMonthText);
            this.pricePerMonth.setTextColor(pricePerMonthColor);
            // Without a sale, salePrice is GONE, so its null text is not displayed.
            this.salePrice.setVisibility(salePriceVisibility);
            TextViewBindingAdapter.setText(this.salePrice, offerFormattedSalePrice);
            this.subscriptionAmount.setTextColor(subscriptionAmountColor);
            TextViewBindingAdapter.setText(this.subscriptionAmount, subscriptionAmountText);
            ViewBindingAdapter.setPaddingTop(this.subscriptionLength, subscriptionLengthPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.subscriptionLength, subscriptionLengthPaddingBottom);
            this.subscriptionUnit.setTextColor(subscriptionUnitColor);
            TextViewBindingAdapter.setText(this.subscriptionUnit, subscriptionUnitText);
            this.topContainer.setVisibility(topContainerVisibility);
            TextViewBindingAdapter.setText(this.topText, topTextValue);
        }
    }
}
