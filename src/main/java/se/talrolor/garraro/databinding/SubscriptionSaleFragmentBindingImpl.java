/*
 * Binds the subscription sale screen's views to a SubscriptionSaleViewModel. Three LiveData values
 * from the view model (a background drawable, sale metadata and an offer) feed an image, seven
 * text views and an included price-card binding. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, rereads only the groups whose bits are set, and writes those groups to
 * the views. The included offerCard binding shares this binding's lifecycle owner, invalidation
 * and pending state, and it is executed after this binding's own views on every pass.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SubscriptionSaleFragmentBindingImpl extends SubscriptionSaleFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots are reserved. Slot 10 holds the price card included from the
        // new_premium_price_card layout inside the view at slot 5, which becomes headerContainer.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(5, 
            new String[] {"new_premium_price_card"},
            new int[] {10},
            new int[] {se.talrolor.garraro.R.layout.new_premium_price_card});
        // The four views listed here are found by resource id rather than by tag and land in slots
        // 11 to 14. They carry no expressions, so their tags are never cleared and executeBindings
        // never writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.discover_button_container, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.close_button_container, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.buy_premium_button, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.all_offers_button, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Parent of the included price card (slot 5); it is kept only so its lookup tag can be
     * cleared, and no value is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @NonNull
    private final android.widget.TextView saveDiscountText;
    @NonNull
    private final android.widget.TextView ctaTitleView;

    /**
     * mapBindings walks the inflated tree under root and fills a 15-slot array, indexed as set up
     * in the static block, before the private constructor casts each slot.
     */
    public SubscriptionSaleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SubscriptionSaleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of observable local fields: three view-model LiveData values
        // (ids 0, 1 and 3) and the included card (id 2), matching the cases in onFieldChange. The
        // slot order here must match the superclass constructor's parameter order, or a cast fails
        // or the wrong view is bound.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (se.talrolor.garraro.ui.common.CustomCropImageView) bindings[1]
            , (se.talrolor.garraro.databinding.NewPremiumPriceCardBinding) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // After mapping, the lookup tag on each expression-bound view is no longer needed and is
        // cleared; the views found by id (slots 11 to 14) are left alone.
        this.description.setTag(null);
        this.discoverButtonTitle.setTag(null);
        this.finePrint.setTag(null);
        this.imageBackground.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[5];
        this.headerContainer.setTag(null);
        this.saveDiscountText = (android.widget.TextView) bindings[7];
        this.saveDiscountText.setTag(null);
        this.ctaTitleView = (android.widget.TextView) bindings[8];
        this.ctaTitleView.setTag(null);
        // Links the included card to this binding as its parent, so its rebinds can be driven from
        // here through executeBindingsOn.
        setContainedBinding(this.offerCard);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the 0x20 bit, which every mask in executeBindings includes, so the next pass
        // recomputes every group whatever changed. Assigning rather than ORing drops older bits,
        // which 0x20 already covers.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included card is invalidated too, so it also rebinds fully on the next pass.
        offerCard.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding or the included card still has unapplied changes; the lock is
     * released before the card is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offerCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is taken. Any other id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without comparing it to the old one, so setting the same instance
     * again still forces a rebind.
     */
    public void setViewModel(@Nullable se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in all three read masks (0x31, 0x32 and 0x38), so a new view model
            // makes executeBindings fetch all three LiveData objects again and move the observer
            // registrations to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passing the same owner down makes the included card's observation follow the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        offerCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the registration id given to updateLiveDataRegistration (0, 1 or 3) or the
     * card's id (2). Returning true marks the change as relevant so that a rebind is requested;
     * any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrioritizedSaleBackground((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelPrioritizedSaleMetadata((androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.SubscriptionSaleMetadata>) object, fieldId);
            case 2 :
                return onChangeOfferCard((se.talrolor.garraro.databinding.NewPremiumPriceCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPrioritizedSaleOffer((androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrioritizedSaleBackground(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelPrioritizedSaleBackground, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit 0x1, which reruns the background read
        // and the image write; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrioritizedSaleMetadata(androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.SubscriptionSaleMetadata> ViewModelPrioritizedSaleMetadata, int fieldId) {
        // Bit 0x2 reruns the metadata group: all seven text views plus the two formatted strings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfferCard(se.talrolor.garraro.databinding.NewPremiumPriceCardBinding OfferCard, int fieldId) {
        // Bit 0x4 is in none of the executeBindings masks. It only keeps hasPendingBindings true
        // until the next pass, where executeBindingsOn refreshes the card itself.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrioritizedSaleOffer(androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer> ViewModelPrioritizedSaleOffer, int fieldId) {
        // Bit 0x8 reruns the offer read and hands the new offer to the card.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelPrioritizedSaleMetadataFinePrint = null;
        int viewModelPrioritizedSaleMetadataDiscountPercentage = 0;
        java.lang.String androidResourcesGetStringSaveXPercentage = null;
        java.lang.String androidResourcesGetStringDiscoverX = null;
        java.lang.String javaLangStringViewModelPrioritizedSaleMetadataCtaTitle = null;
        se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer viewModelPrioritizedSaleOfferValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelPrioritizedSaleBackground = null;
        se.talrolor.garraro.data.enums.SubscriptionType viewModelPrioritizedSaleMetadataSubscriptionType = null;
        java.lang.String viewModelPrioritizedSaleMetadataSubscriptionTypeDisplayName = null;
        java.lang.String viewModelPrioritizedSaleMetadataDescription = null;
        android.graphics.drawable.Drawable viewModelPrioritizedSaleBackgroundValue = null;
        // Locals start as null or 0. When viewModel or any LiveData value is null, the views are
        // still written, with null text, a null image or a discount of 0.
        se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel viewModel = mViewModel;
        java.lang.String viewModelPrioritizedSaleMetadataSubtitle = null;
        androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer> viewModelPrioritizedSaleOffer = null;
        androidx.lifecycle.LiveData<se.talrolor.garraro.data.model.SubscriptionSaleMetadata> viewModelPrioritizedSaleMetadata = null;
        java.lang.String viewModelPrioritizedSaleMetadataTitle = null;
        se.talrolor.garraro.data.model.SubscriptionSaleMetadata viewModelPrioritizedSaleMetadataInstance = null;

        // 0x3b is the union of the three group masks below; bit 0x4 is left out because a card
        // change needs no read here.
        if ((dirtyFlags & 0x3bL) != 0) {


                // 0x31 = background (0x1) | viewModel (0x10) | full invalidate (0x20).
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.prioritizedSaleBackground
                            viewModelPrioritizedSaleBackground = viewModel.getPrioritizedSaleBackground();
                        }
                        // Runs even when viewModel is null: passing null drops the previous
                        // observer on id 0, so a replaced view model's LiveData stops driving this
                        // binding.
                        updateLiveDataRegistration(0, viewModelPrioritizedSaleBackground);


                        if (viewModelPrioritizedSaleBackground != null) {
                            // read viewModel.prioritizedSaleBackground.getValue()
                            viewModelPrioritizedSaleBackgroundValue = viewModelPrioritizedSaleBackground.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.prioritizedSaleMetadata
                            viewModelPrioritizedSaleMetadata = viewModel.getPrioritizedSaleMetadata();
                        }
                        // Same registration swap for id 1; after it, a change to the metadata
                        // value sets bit 0x2 through onChangeViewModelPrioritizedSaleMetadata.
                        updateLiveDataRegistration(1, viewModelPrioritizedSaleMetadata);


                        if (viewModelPrioritizedSaleMetadata != null) {
                            // read viewModel.prioritizedSaleMetadata.getValue()
                            viewModelPrioritizedSaleMetadataInstance = viewModelPrioritizedSaleMetadata.getValue();
                        }


                        // The seven metadata fields are read only when a value exists; otherwise
                        // they keep their null or 0 defaults.
                        if (viewModelPrioritizedSaleMetadataInstance != null) {
                            // read viewModel.prioritizedSaleMetadata.getValue().finePrint
                            javaLangStringViewModelPrioritizedSaleMetadataFinePrint = viewModelPrioritizedSaleMetadataInstance.getFinePrint();
                            // read viewModel.prioritizedSaleMetadata.getValue().discountPercentage
                            viewModelPrioritizedSaleMetadataDiscountPercentage = viewModelPrioritizedSaleMetadataInstance.getDiscountPercentage();
                            // read viewModel.prioritizedSaleMetadata.getValue().ctaTitle
                            javaLangStringViewModelPrioritizedSaleMetadataCtaTitle = viewModelPrioritizedSaleMetadataInstance.getCtaTitle();
                            // read viewModel.prioritizedSaleMetadata.getValue().subscriptionType
                            viewModelPrioritizedSaleMetadataSubscriptionType = viewModelPrioritizedSaleMetadataInstance.getSubscriptionType();
                            // read viewModel.prioritizedSaleMetadata.getValue().description
                            viewModelPrioritizedSaleMetadataDescription = viewModelPrioritizedSaleMetadataInstance.getDescription();
                            // read viewModel.prioritizedSaleMetadata.getValue().subtitle
                            viewModelPrioritizedSaleMetadataSubtitle = viewModelPrioritizedSaleMetadataInstance.getSubtitle();
                            // read viewModel.prioritizedSaleMetadata.getValue().title
                            viewModelPrioritizedSaleMetadataTitle = viewModelPrioritizedSaleMetadataInstance.getTitle();
                        }


                        // read @string/save_x_percentage
                        androidResourcesGetStringSaveXPercentage = saveDiscountText.getResources().getString(R.string.save_x_percentage, viewModelPrioritizedSaleMetadataDiscountPercentage);
                        // The save_x_percentage string above is formatted even with no metadata,
                        // receiving 0; a discountPercentage of 20 is passed as the int 20.
                        // Likewise, when subscriptionType is null, discover_x below is formatted
                        // with a null display name.
                        if (viewModelPrioritizedSaleMetadataSubscriptionType != null) {
                            // read viewModel.prioritizedSaleMetadata.getValue().subscriptionType.getDisplayName()
                            viewModelPrioritizedSaleMetadataSubscriptionTypeDisplayName = viewModelPrioritizedSaleMetadataSubscriptionType.getDisplayName();
                        }


                        // read @string/discover_x
                        androidResourcesGetStringDiscoverX = discoverButtonTitle.getResources().getString(R.string.discover_x, viewModelPrioritizedSaleMetadataSubscriptionTypeDisplayName);
                }
                // 0x38 = offer (0x8) | viewModel | full invalidate; the offer value is passed to
                // the card without being transformed.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.prioritizedSaleOffer
                            viewModelPrioritizedSaleOffer = viewModel.getPrioritizedSaleOffer();
                        }
                        // Registration id 3 ties the offer LiveData to
                        // onChangeViewModelPrioritizedSaleOffer.
                        updateLiveDataRegistration(3, viewModelPrioritizedSaleOffer);


                        if (viewModelPrioritizedSaleOffer != null) {
                            // read viewModel.prioritizedSaleOffer.getValue()
                            viewModelPrioritizedSaleOfferValue = viewModelPrioritizedSaleOffer.getValue();
                        }
                }
        }
        // Each write uses the same mask as the read that produced its value, so a view is touched
        // only when its source group was recomputed in this pass.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelPrioritizedSaleMetadataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discoverButtonTitle, androidResourcesGetStringDiscoverX);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finePrint, javaLangStringViewModelPrioritizedSaleMetadataFinePrint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveDiscountText, androidResourcesGetStringSaveXPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctaTitleView, javaLangStringViewModelPrioritizedSaleMetadataCtaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelPrioritizedSaleMetadataSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPrioritizedSaleMetadataTitle);
        }
        // A null background value is passed as a null drawable, clearing the image.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageBackground, viewModelPrioritizedSaleBackgroundValue);
        }
        // The card receives the new offer, possibly null, through its own setter.
        if ((dirtyFlags & 0x38L) != 0) {

            this.offerCard.setOffer(viewModelPrioritizedSaleOfferValue);
        }
        // Runs the card's pending bindings on every pass, after this binding's writes, so an offer
        // set just above is applied in the same pass.
        executeBindingsOn(offerCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prioritizedSaleBackground
        flag 1 (0x2L): viewModel.prioritizedSaleMetadata
        flag 2 (0x4L): offerCard
        flag 3 (0x8L): viewModel.prioritizedSaleOffer
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
