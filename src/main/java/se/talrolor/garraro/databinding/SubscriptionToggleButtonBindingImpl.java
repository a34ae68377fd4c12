/*
 * Drives a subscription option card from three inputs: a loading flag, a selected flag and a
 * PlayStoreSubscriptionOffer. Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, computes visibility, colours, elevation, foreground
 * and texts only for the groups whose inputs changed, and writes them at the end. Selection
 * restyles the card, loading swaps the period row for a progress bar, and the offer supplies the
 * month count and unit and decides whether the top banner is highlighted. The card is hidden only
 * when there is no offer and nothing is loading.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.BillingPeriod;

public class SubscriptionToggleButtonBindingImpl extends SubscriptionToggleButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, all seven views, including the progress bar, are
        // located through tags by mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;

    /**
     * Seven slots: 0 is the card root, 1 to 5 are the containers and texts passed to the
     * superclass, and 6 is the progress bar kept here.
     */
    public SubscriptionToggleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubscriptionToggleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, since all inputs are plain variables set through
        // setters; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cardRoot.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[6];
        this.loadingIndicator.setTag(null);
        this.subscriptionAmount.setTag(null);
        this.subscriptionLength.setTag(null);
        this.subscriptionUnit.setTag(null);
        this.topContainer.setTag(null);
        this.topText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask below (0x9, 0xa, 0xc and 0xd), so a full
                // invalidate recomputes every group even if no variable was set.
                mDirtyFlags = 0x8L;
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
        // Other ids return false.
        if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.offer == variableId) {
            setOffer((se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No equality check: setting the same value again still dirties bit 0x1 and reruns the loading
     * group.
     */
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives the selection group: elevation, foreground and the two text colours.
     */
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reruns both the offer group (0xc) and the card-visibility group (0xd), since hiding
     * the card depends on whether the offer is null.
     */
    public void setOffer(@Nullable se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.offer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once, outside the lock; a setter running during this pass sets a
        // new bit and causes another pass.
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isSelected = mIsSelected;
        se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer offer = mOffer;
        boolean isLoadingJavaLangBooleanFalse = false;
        int isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = 0;
        boolean isSelectedBooleanTrue = false;
        android.graphics.drawable.Drawable androidxAppCompatAppCompatResourcesGetDrawableCardRootContextR_drawableRounded_transparent_with_border = null;
        int cardRootElevation = 0;
        int subscriptionUnitTextColor = 0;
        int subscriptionAmountTextColor = 0;
        boolean nullOffer = false;
        boolean offerHasSale = false;
        se.talrolor.garraro.data.model.BillingPeriod offerBillingPeriod = null;
        boolean offerIsOneMonth = false;
        int offerBillingPeriodMonths = 0;
        java.lang.String timePeriodMMonths = null;
        java.lang.String monthString = null;
        boolean notLoading = false;
        boolean offerIsTwelveMonths = false;
        boolean highlightOffer = false;
        int topTextVisibility = 0;
        int topContainerColor = 0;
        boolean hideCard = false;
        int cardRootVisibility = 0;

        // 0x9 = isLoading | full invalidate; safeUnbox turns a null isLoading into false.
        if ((dirtyFlags & 0x9L) != 0) {


            // read isLoading
            isLoadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        // Bits from 0x10 upward are set only on the local copy and record which branch a condition
        // took in this pass; they never reach mDirtyFlags.
        if((dirtyFlags & 0x9L) != 0) {
            if(isLoadingJavaLangBooleanFalse) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
            }
        }
            // read isLoading ? View.INVISIBLE : View.VISIBLE
            isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read isLoading ? View.VISIBLE : View.GONE
            isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewVISIBLEAndroidViewViewGONE = ((isLoadingJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa = isSelected | full invalidate; a null isSelected counts as not selected, giving
        // elevation 8, white text and no border foreground.
        if ((dirtyFlags & 0xaL) != 0) {


            // read isSelected
            isSelectedBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        if((dirtyFlags & 0xaL) != 0) {
            if(isSelectedBooleanTrue) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
        }
            // read isSelected ? @drawable/rounded_transparent_with_border : null
            androidxAppCompatAppCompatResourcesGetDrawableCardRootContextR_drawableRounded_transparent_with_border = ((isSelectedBooleanTrue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(cardRoot.getContext(), R.drawable.rounded_transparent_with_border)) : (null));
            // read isSelected ? 0 : 8
            cardRootElevation = ((isSelectedBooleanTrue) ? (0) : (8));
            // read isSelected ? R.color.colorPrimary : R.color.colorWhite
            subscriptionUnitTextColor = ((isSelectedBooleanTrue) ? (getColorFromResource(subscriptionUnit, R.color.colorPrimary)) : (getColorFromResource(subscriptionUnit, R.color.colorWhite)));
            // read isSelected ? R.color.colorPrimary : R.color.colorWhite
            subscriptionAmountTextColor = ((isSelectedBooleanTrue) ? (getColorFromResource(subscriptionAmount, R.color.colorPrimary)) : (getColorFromResource(subscriptionAmount, R.color.colorWhite)));
        }
        // 0xd = isLoading | offer | full invalidate, because the card-visibility result depends on
        // both the loading flag and whether the offer is null.
        if ((dirtyFlags & 0xdL) != 0) {


            // read offer == null
            nullOffer = (offer) == (null);
        if((dirtyFlags & 0xdL) != 0) {
            // 0x8000 records offer == null and later gates the notLoading read; 0x4000 records the
            // non-null case.
            if(nullOffer) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
            // Offer details are read only for offer changes or a full invalidate; a change to
            // isLoading alone enters the outer block but skips this part.
            if ((dirtyFlags & 0xcL) != 0) {

                if (offer != null) {
                    // read offer.billingPeriod
                    offerBillingPeriod = offer.getBillingPeriod();
                    // read offer.hasSale
                    offerHasSale = offer.getHasSale();
                }
            if((dirtyFlags & 0xcL) != 0) {
                // 0x10 (no sale) gates the twelve-month check further down; with a sale, the
                // period is never compared.
                if(offerHasSale) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read offer.billingPeriod == BillingPeriod.ONE_MONTH
                offerIsOneMonth = (offerBillingPeriod) == (BillingPeriod.ONE_MONTH);
            if((dirtyFlags & 0xcL) != 0) {
                if(offerIsOneMonth) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // A null billing period, including a null offer, leaves the count at 0, so the
                // amount text is "0" with the plural Months string. A period whose getMonths
                // returns 6 gives "6" and Months, while ONE_MONTH selects the singular Month
                // string.
                if (offerBillingPeriod != null) {
                    // read offer.billingPeriod.getMonths()
                    offerBillingPeriodMonths = offerBillingPeriod.getMonths();
                }
                // read offer.billingPeriod == BillingPeriod.ONE_MONTH ? subscriptionUnit.getResources().getString(R.string.Month) : subscriptionUnit.getResources().getString(R.string.Months)
                timePeriodMMonths = ((offerIsOneMonth) ? (subscriptionUnit.getResources().getString(R.string.Month)) : (subscriptionUnit.getResources().getString(R.string.Months)));
                // read "" + offer.billingPeriod.getMonths()
                monthString = "" + offerBillingPeriodMonths;
            }
        }
        // notLoading is computed only when the offer is null (bit 0x8000), because hideCard
        // ignores it otherwise.
        if ((dirtyFlags & 0x8000L) != 0) {


            // read isLoading
            isLoadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        if((dirtyFlags & 0x9L) != 0) {
            if(isLoadingJavaLangBooleanFalse) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
            }
        }
            // read !isLoading
            notLoading = !isLoadingJavaLangBooleanFalse;
        }
        // read offer.billingPeriod == BillingPeriod.TWELVE_MONTHS, only needed when the offer has no sale
        offerIsTwelveMonths = (dirtyFlags & 0x10L) != 0 && (offerBillingPeriod) == (BillingPeriod.TWELVE_MONTHS);
        // Example: hasSale false with TWELVE_MONTHS gives highlightOffer true, so the top text is
        // VISIBLE and the top container is tinted colorPrimary. hasSale false with ONE_MONTH gives
        // INVISIBLE and declineColor. Any offer with a sale is highlighted whatever its period.
        if ((dirtyFlags & 0xcL) != 0) {

            // read offer.hasSale ? true : offer.billingPeriod == BillingPeriod.TWELVE_MONTHS
            highlightOffer = ((offerHasSale) ? (true) : (offerIsTwelveMonths));
        if((dirtyFlags & 0xcL) != 0) {
            if(highlightOffer) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000000L;
            }
        }
            // INVISIBLE rather than GONE keeps the top text's space in the layout when the offer
            // is not highlighted.
            topTextVisibility = ((highlightOffer) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            topContainerColor = getColorFromResource(topContainer, ((highlightOffer) ? (R.color.colorPrimary) : (R.color.declineColor)));
        }
        // Worked cases: a null offer with isLoading false gives hideCard true and GONE. A null
        // offer with isLoading true keeps the card VISIBLE with the progress bar showing. Any
        // non-null offer keeps it VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            // read offer == null ? !isLoading : false
            hideCard = ((nullOffer) ? (notLoading) : (false));
        if((dirtyFlags & 0xdL) != 0) {
            if(hideCard) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            cardRootVisibility = ((hideCard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardRoot.setVisibility(cardRootVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setElevation exists only from API 21, so older builds skip this step; the value 0 or
            // 8 is passed as pixels, not dp.
            if (getBuildSdkInt() >= 21) {
                this.cardRoot.setElevation(cardRootElevation);
            }
            // setForeground on a plain view needs API 23; below that, the selected border drawable
            // is not shown.
            if (getBuildSdkInt() >= 23) {
                this.cardRoot.setForeground(androidxAppCompatAppCompatResourcesGetDrawableCardRootContextR_drawableRounded_transparent_with_border);
            }
            this.subscriptionAmount.setTextColor(subscriptionAmountTextColor);
            this.subscriptionUnit.setTextColor(subscriptionUnitTextColor);
        }
        // Loading shows the progress bar and makes the period row INVISIBLE, which keeps its
        // space; when not loading, the bar is GONE.
        if ((dirtyFlags & 0x9L) != 0) {

            this.loadingIndicator.setVisibility(isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.subscriptionLength.setVisibility(isLoadingVisibilityLoadingIndicatorLoadingIndicatorAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null offer these write "0" and the plural unit string, even while the card
            // itself may be GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionAmount, monthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionUnit, timePeriodMMonths);
            this.topText.setVisibility(topTextVisibility);
            // Background tint lists need API 21; older builds keep the container's existing
            // background colour.
            if (getBuildSdkInt() >= 21) {
                this.topContainer.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(topContainerColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): isSelected
        flag 2 (0x4L): offer
        flag 3 (0x8L): null
    flag mapping end*/
}
