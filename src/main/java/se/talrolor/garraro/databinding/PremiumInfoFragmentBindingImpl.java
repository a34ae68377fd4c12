/*
 * Connects the premium info layout to its sale offer: the constructor locates every view and
 * included binding, and executeBindings later writes offer data into them. Shared state is
 * mDirtyFlags, a bit set guarded by synchronized(this). The offer setter and the child-change
 * callbacks set bits and request a rebind, and executeBindings copies and clears those bits before
 * it acts on them. When bit 11 (offer) or bit 12 (invalidate all) is set, the offer's hasSale
 * chooses visibility and top image, and its sale metadata fills the title, description and
 * discount text. executeBindings always finishes by running the eleven included bindings in a
 * fixed order.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class PremiumInfoFragmentBindingImpl extends PremiumInfoFragmentBinding  {

    /**
     * For each parent slot, this lists the included layout names, the slots their bindings take
     * and their layout ids. The 44 passed below is the total slot count, slots 0 through 43,
     * matching the size given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // Example: the parent in slot 3 holds one new_premium_price_card, and its binding lands in
        // slot 14, which the constructor casts to NewPremiumPriceCardBinding for offerCard.
        sIncludes.setIncludes(3, 
            new String[] {"new_premium_price_card"},
            new int[] {14},
            new int[] {R.layout.new_premium_price_card});
        // Slot 7 holds two includes side by side: default_button goes to slot 15
        // (chooseSubscriptionButton) and two_vertical_buttons to slot 16 (buttons).
        sIncludes.setIncludes(7, 
            new String[] {"default_button", "two_vertical_buttons"},
            new int[] {15, 16},
            new int[] {R.layout.default_button,
                R.layout.two_vertical_buttons});
        sIncludes.setIncludes(8, 
            new String[] {"default_button_transparent"},
            new int[] {19},
            new int[] {R.layout.default_button_transparent});
        sIncludes.setIncludes(9, 
            new String[] {"default_button"},
            new int[] {17},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(10, 
            new String[] {"default_button"},
            new int[] {18},
            new int[] {R.layout.default_button});
        // Slot 11 contains the same toggle layout three times, mapped in order to slots 20, 21 and
        // 22, which become subscription1, subscription2 and subscription3.
        sIncludes.setIncludes(11, 
            new String[] {"subscription_toggle_button", "subscription_toggle_button", "subscription_toggle_button"},
            new int[] {20, 21, 22},
            new int[] {R.layout.subscription_toggle_button,
                R.layout.subscription_toggle_button,
                R.layout.subscription_toggle_button});
        sIncludes.setIncludes(12, 
            new String[] {"default_button"},
            new int[] {23},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(13, 
            new String[] {"default_button"},
            new int[] {24},
            new int[] {R.layout.default_button});
        // Views found by their id rather than by a binding tag, each given a slot from 25 to 43.
        // Tagged views take slots 0 to 13 and included bindings take 14 to 24, so the ranges never
        // overlap.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view_container, 25);
        sViewsWithIds.put(R.id.scroll_view, 26);
        sViewsWithIds.put(R.id.longListLayout, 27);
        sViewsWithIds.put(R.id.badge, 28);
        sViewsWithIds.put(R.id.longListTitle, 29);
        sViewsWithIds.put(R.id.longList, 30);
        sViewsWithIds.put(R.id.web_view_container, 31);
        sViewsWithIds.put(R.id.web_view, 32);
        sViewsWithIds.put(R.id.web_view_spinner, 33);
        sViewsWithIds.put(R.id.new_bottom_view, 34);
        sViewsWithIds.put(R.id.bottom_view_title, 35);
        sViewsWithIds.put(R.id.bottom_view_description, 36);
        sViewsWithIds.put(R.id.quick_buy_skip_button_spacer, 37);
        sViewsWithIds.put(R.id.quick_buy_button_spinner, 38);
        sViewsWithIds.put(R.id.toggle_buttons_container, 39);
        sViewsWithIds.put(R.id.toggle_buy_button_spinner, 40);
        sViewsWithIds.put(R.id.policy_link, 41);
        sViewsWithIds.put(R.id.close_button_container, 42);
        sViewsWithIds.put(R.id.close_button_image, 43);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView13;
    /**
     * mboundView2 and mboundView3 have their visibility driven by hasSale, and mboundView6 shows
     * the discount text. The other mboundView fields are kept only so their tags can be cleared.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated tree once and fills a 44-slot array using sIncludes and
     * sViewsWithIds; the private constructor then reads each view out of that array by slot.
     */
    public PremiumInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private PremiumInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local fields, matching the eleven cases in
        // onFieldChange. Each slot index below must agree with sIncludes and sViewsWithIds; for
        // example, badge is slot 28 because R.id.badge was registered as 28.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (se.talrolor.garraro.databinding.TwoVerticalButtonsBinding) bindings[16]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[15]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[34]
            , (se.talrolor.garraro.databinding.NewPremiumPriceCardBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[41]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[18]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.LinearLayout) bindings[8]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[17]
            , (android.widget.Space) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) bindings[19]
            , (se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) bindings[20]
            , (se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) bindings[21]
            , (se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[39]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[24]
            , (android.widget.ProgressBar) bindings[40]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ImageView) bindings[33]
            );
        // Registers each included binding as a child of this one, so a rebind request from the
        // child is routed through this binding.
        setContainedBinding(this.buttons);
        setContainedBinding(this.chooseSubscriptionButton);
        // Clears the binding tag that each of these views carried in the layout, now that
        // mapBindings has found them. Views that are found only by id have no such tag and are not
        // touched.
        this.description.setTag(null);
        this.mainContainer.setTag(null);
        // Views that carry a binding expression but have no public field are cast from their slots
        // into the private fields.
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.offerCard);
        this.oldBottomView.setTag(null);
        setContainedBinding(this.quickBuyButton);
        this.quickBuyButtonsContainer.setTag(null);
        setContainedBinding(this.quickBuySkipButton);
        setContainedBinding(this.seeAllButton);
        setContainedBinding(this.subscription1);
        setContainedBinding(this.subscription2);
        setContainedBinding(this.subscription3);
        this.title.setTag(null);
        setContainedBinding(this.toggleBuyButton);
        setContainedBinding(this.toggleSkipButton);
        this.topImage.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views show the null-offer
        // state until a real offer is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing: bit 12 on its own stands for a full refresh, and
        // executeBindings handles it through the same 0x1800 mask it uses for an offer change.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Each child keeps its own dirty state, so each one must be invalidated separately as
        // well.
        offerCard.invalidateAll();
        chooseSubscriptionButton.invalidateAll();
        buttons.invalidateAll();
        quickBuySkipButton.invalidateAll();
        quickBuyButton.invalidateAll();
        seeAllButton.invalidateAll();
        subscription1.invalidateAll();
        subscription2.invalidateAll();
        subscription3.invalidateAll();
        toggleSkipButton.invalidateAll();
        toggleBuyButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use. The children are then asked one
        // at a time, and the first child with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offerCard.hasPendingBindings()) {
            return true;
        }
        if (chooseSubscriptionButton.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (quickBuySkipButton.hasPendingBindings()) {
            return true;
        }
        if (quickBuyButton.hasPendingBindings()) {
            return true;
        }
        if (seeAllButton.hasPendingBindings()) {
            return true;
        }
        if (subscription1.hasPendingBindings()) {
            return true;
        }
        if (subscription2.hasPendingBindings()) {
            return true;
        }
        if (subscription3.hasPendingBindings()) {
            return true;
        }
        if (toggleSkipButton.hasPendingBindings()) {
            return true;
        }
        if (toggleBuyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the prioritizedSaleOffer id, so a caller setting variables by id
        // can tell whether this layout accepts the id it passed.
        boolean variableSet = true;
        if (BR.prioritizedSaleOffer == variableId) {
            // The value is cast without a check, so passing a non-offer object for this id throws a
            // ClassCastException.
            setPrioritizedSaleOffer((se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrioritizedSaleOffer(@Nullable se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer PrioritizedSaleOffer) {
        // Only the dirty-bit update is inside the lock; executeBindings reads the field again into
        // a local when it runs.
        this.mPrioritizedSaleOffer = PrioritizedSaleOffer;
        synchronized(this) {
            // Bit 11 (0x800) is one of the two bits that executeBindings tests with its 0x1800
            // mask.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.prioritizedSaleOffer);
        // This schedules executeBindings rather than running it now, so several setter calls in a
        // row can collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every included binding so that observable data inside those layouts follows
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        offerCard.setLifecycleOwner(lifecycleOwner);
        chooseSubscriptionButton.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        quickBuySkipButton.setLifecycleOwner(lifecycleOwner);
        quickBuyButton.setLifecycleOwner(lifecycleOwner);
        seeAllButton.setLifecycleOwner(lifecycleOwner);
        subscription1.setLifecycleOwner(lifecycleOwner);
        subscription2.setLifecycleOwner(lifecycleOwner);
        subscription3.setLifecycleOwner(lifecycleOwner);
        toggleSkipButton.setLifecycleOwner(lifecycleOwner);
        toggleBuyButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each localFieldId from 0 to 10 to its child handler. Each id sets the flag bit of
        // the same number in the mapping, so id 7 is offerCard and sets 0x80. Any other id falls
        // through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((se.talrolor.garraro.databinding.TwoVerticalButtonsBinding) object, fieldId);
            case 1 :
                return onChangeSubscription3((se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) object, fieldId);
            case 2 :
                return onChangeQuickBuyButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 3 :
                return onChangeSubscription2((se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) object, fieldId);
            case 4 :
                return onChangeSubscription1((se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding) object, fieldId);
            case 5 :
                return onChangeToggleSkipButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 6 :
                return onChangeQuickBuySkipButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 7 :
                return onChangeOfferCard((se.talrolor.garraro.databinding.NewPremiumPriceCardBinding) object, fieldId);
            case 8 :
                return onChangeToggleBuyButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 9 :
                return onChangeChooseSubscriptionButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 10 :
                return onChangeSeeAllButton((se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and reports a change; any other field id is ignored and returns
     * false. Every handler below follows the same pattern with its own bit.
     */
    private boolean onChangeButtons(se.talrolor.garraro.databinding.TwoVerticalButtonsBinding Buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription3(se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding Subscription3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuickBuyButton(se.talrolor.garraro.databinding.DefaultButtonBinding QuickBuyButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription2(se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding Subscription2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription1(se.talrolor.garraro.databinding.SubscriptionToggleButtonBinding Subscription1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleSkipButton(se.talrolor.garraro.databinding.DefaultButtonBinding ToggleSkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuickBuySkipButton(se.talrolor.garraro.databinding.DefaultButtonBinding QuickBuySkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other child bits from 0x1 to 0x400, offerCard's 0x80 is cleared by executeBindings,
     * but the block that updates this layout's own views does not test it.
     */
    private boolean onChangeOfferCard(se.talrolor.garraro.databinding.NewPremiumPriceCardBinding OfferCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleBuyButton(se.talrolor.garraro.databinding.DefaultButtonBinding ToggleBuyButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseSubscriptionButton(se.talrolor.garraro.databinding.DefaultButtonBinding ChooseSubscriptionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeeAllButton(se.talrolor.garraro.databinding.DefaultButtonTransparentBinding SeeAllButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility shared by mboundView2 and mboundView3: 0 when hasSale is true and 8 when it
        // is false, as the inline note below states.
        int androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSaleMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE53475840 = 0;
        // Read once into a local, so this whole pass works on a single offer even if the setter
        // runs again while it is in progress.
        se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer prioritizedSaleOffer = mPrioritizedSaleOffer;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSale = false;
        java.lang.String prioritizedSaleOfferSaleMetadataDescription = null;
        java.lang.String mboundView6AndroidStringSaveXPercentageAndroidContentResourcesGetStringSaveXPercentagePrioritizedSaleOfferSaleMetadataDiscountPercentage = null;
        android.graphics.drawable.Drawable vSaleVTopImageDrawableDrawableTopImageRedraw = null;
        int prioritizedSaleOfferSaleMetadataDiscountPercentage = 0;
        se.talrolor.garraro.data.model.SubscriptionSaleMetadata prioritizedSaleOfferSaleMetadata = null;
        java.lang.String prioritizedSaleOfferSaleMetadataTitle = null;

        // Mask 0x1800 covers bits 11 and 12, so this block runs after setPrioritizedSaleOffer or
        // invalidateAll. A change in a child alone, such as bit 7, skips it.
        if ((dirtyFlags & 0x1800L) != 0) {



                // With a null offer, hasSale stays false and the metadata stays null, which leads
                // to the no-sale results below.
                if (prioritizedSaleOffer != null) {
                    // read prioritizedSaleOffer.hasSale
                    androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSale = prioritizedSaleOffer.getHasSale();
                    // read prioritizedSaleOffer.saleMetadata
                    prioritizedSaleOfferSaleMetadata = prioritizedSaleOffer.getSaleMetadata();
                }


                // These ORs change only the local copy, choosing between flags 13 to 16 of the
                // mapping; mDirtyFlags is not touched.
                if((dirtyFlags & 0x1800L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSale) {
                            dirtyFlags |= 0x14000L;
                    }
                    else {
                            dirtyFlags |= 0xa000L;
                    }
                }


            // read prioritizedSaleOffer.hasSale ? @drawable/premium_top_image_with_gradients : @drawable/premium_top_image
            vSaleVTopImageDrawableDrawableTopImageRedraw = androidx.appcompat.content.res.AppCompatResources.getDrawable(topImage.getContext(), androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSale ? R.drawable.premium_top_image_with_gradients : R.drawable.premium_top_image);
            // read prioritizedSaleOffer.hasSale ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSaleMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE53475840 = (androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSale) ? (0) : (8);
            // read prioritizedSaleOffer.saleMetadata != null
            boolean prioritizedSaleOfferSaleMetadataJavaLangObjectNull = (prioritizedSaleOfferSaleMetadata) != (null);


                // Example: hasSale is true and discountPercentage is 30, giving visibility 0, the
                // gradient top image, and save_x_percentage formatted with 30. With null metadata,
                // title and description stay null and the percentage stays 0, so the string is
                // still built, with 0.
                if (prioritizedSaleOfferSaleMetadataJavaLangObjectNull) {
                        // read prioritizedSaleOffer.saleMetadata.description
                        prioritizedSaleOfferSaleMetadataDescription = prioritizedSaleOfferSaleMetadata.getDescription();
                        // read prioritizedSaleOffer.saleMetadata.discountPercentage
                        prioritizedSaleOfferSaleMetadataDiscountPercentage = prioritizedSaleOfferSaleMetadata.getDiscountPercentage();
                        // read prioritizedSaleOffer.saleMetadata.title
                        prioritizedSaleOfferSaleMetadataTitle = prioritizedSaleOfferSaleMetadata.getTitle();
                }
                // read @string/save_x_percentage
                mboundView6AndroidStringSaveXPercentageAndroidContentResourcesGetStringSaveXPercentagePrioritizedSaleOfferSaleMetadataDiscountPercentage = mboundView6.getResources().getString(R.string.save_x_percentage, prioritizedSaleOfferSaleMetadataDiscountPercentage);
        }
        // Uses the same mask as the block above, so every value computed there is applied,
        // including the nulls.
        if ((dirtyFlags & 0x1800L) != 0) {
            // A null description or title, which comes from a missing offer or missing metadata,
            // shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, prioritizedSaleOfferSaleMetadataDescription);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSaleMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE53475840);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPrioritizedSaleOfferHasSaleMboundView2AndroidViewViewGONEMboundView2AndroidViewViewVISIBLE53475840);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringSaveXPercentageAndroidContentResourcesGetStringSaveXPercentagePrioritizedSaleOfferSaleMetadataDiscountPercentage);
            // The whole offer, null included, is passed to the price card binding, which handles
            // its own display.
            this.offerCard.setOffer(prioritizedSaleOffer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, prioritizedSaleOfferSaleMetadataTitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.topImage, vSaleVTopImageDrawableDrawableTopImageRedraw);
        }
        // The children run after this layout's own views, and they run on every pass whatever bits
        // were set; each one checks its own flags to decide whether anything changes.
        executeBindingsOn(offerCard);
        executeBindingsOn(chooseSubscriptionButton);
        executeBindingsOn(buttons);
        executeBindingsOn(quickBuySkipButton);
        executeBindingsOn(quickBuyButton);
        executeBindingsOn(seeAllButton);
        executeBindingsOn(subscription1);
        executeBindingsOn(subscription2);
        executeBindingsOn(subscription3);
        executeBindingsOn(toggleSkipButton);
        executeBindingsOn(toggleBuyButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): subscription3
        flag 2 (0x4L): quickBuyButton
        flag 3 (0x8L): subscription2
        flag 4 (0x10L): subscription1
        flag 5 (0x20L): toggleSkipButton
        flag 6 (0x40L): quickBuySkipButton
        flag 7 (0x80L): offerCard
        flag 8 (0x100L): toggleBuyButton
        flag 9 (0x200L): chooseSubscriptionButton
        flag 10 (0x400L): seeAllButton
        flag 11 (0x800L): prioritizedSaleOffer
        flag 12 (0x1000L): invalidateAll
        flag 13 (0x2000L): prioritizedSaleOffer.hasSale ? @drawable/premium_top_image_with_gradients : @drawable/premium_top_image
        flag 14 (0x4000L): prioritizedSaleOffer.hasSale ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): prioritizedSaleOffer.hasSale ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): prioritizedSaleOffer.hasSale ? @drawable/premium_top_image_with_gradients : @drawable/premium_top_image
    flag mapping end*/
}
