/*
 * Binds a GarraroAlert to the alert layout. setAlertData stores the alert, marks a dirty bit and
 * schedules a rebind. executeBindings later snapshots and clears the dirty bits, reads every alert
 * property, turns flags into VISIBLE or GONE, turns color resource ids into colors and picks the
 * primary button background, then writes all the views in one block. The constructor finds its
 * views through mapBindings and forces a first full bind through invalidateAll. mDirtyFlags is
 * shared between callers and the binding pass, and every method touches it only under the instance
 * lock.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class GarraroAlertBindingImpl extends GarraroAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression are found by id, so buttons_container goes to
        // slot 7 of the bindings array. Slots 0 to 6 are the views whose expressions are written
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttons_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GarraroAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views, one per slot read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GarraroAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields: the alert is a plain variable, so
        // onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These tags only served mapBindings to locate views, so each view with an expression has
        // its tag cleared. buttons_container, found by id, is not touched.
        this.description.setTag(null);
        this.dontShowAgain.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every view even if setAlertData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Replacing the whole mask is enough because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // The view writes are deferred: executeBindings runs on the next scheduled pass, or at
        // once when executePendingBindings is called.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit means a pass is still owed, and only executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // alertData is the only variable this layout accepts; any other id returns false, so a
        // caller can tell the variable belongs to another binding.
        if (BR.alertData == variableId) {
            setAlertData((se.talrolor.garraro.ui.common.GarraroAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertData(@Nullable se.talrolor.garraro.ui.common.GarraroAlert AlertData) {
        this.mAlertData = AlertData;
        synchronized(this) {
            // Bit 0x1 marks the alert as changed. OR keeps a pending 0x2 from an earlier
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the alertData property changed; the
        // views are rewritten only later, by the scheduled pass.
        notifyPropertyChanged(BR.alertData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setAlertData that arrives during
        // this pass sets fresh bits and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertDataDescription = null;
        java.lang.String alertDataPrimaryButtonTitle = null;
        boolean alertDataHasPrimaryButton = false;
        boolean alertDataHasDontShowAgain = false;
        boolean alertDataHasIcon = false;
        java.lang.String alertDataTitle = null;
        int alertDataPrimaryButtonTextColor = 0;
        int alertDataSecondaryButtonTextColor = 0;
        boolean alertDataHasSecondaryButton = false;
        int alertDataPrimaryButtonTextColorGetRootContextGetColorPrimaryButtonTextColor = 0;
        int alertDataHasPrimaryButtonViewVISIBLEViewGONE = 0;
        java.lang.String alertDataSecondaryButtonTitle = null;
        android.graphics.drawable.Drawable primaryButtonAndroidxAppcompatContentResResourcesGetDrawablePrimaryButtonGetContextAlertDataHasSecondaryButtonRightBottomRoundedCardRipple = null;
        int iconIdUnbox = 0;
        int alertDataHasSecondaryButtonViewVISIBLEViewGONE = 0;
        int alertDataHasDontShowAgainViewVISIBLEViewGONE = 0;
        java.lang.Integer alertDataIconId = null;
        int alertDataSecondaryButtonTextColorGetRootContextGetColorSecondaryButtonTextColor = 0;
        int alertDataHasIconViewVISIBLEViewGONE = 0;

        // Either bit of 0x3 (alert changed or full invalidate) recomputes every value; there is no
        // finer tracking per property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no alert the locals keep their defaults: null strings, false flags and 0
                // for both color ids.
                if (mAlertData != null) {
                    // read AlertData.description
                    alertDataDescription = mAlertData.getDescription();
                    // read AlertData.primaryButtonTitle
                    alertDataPrimaryButtonTitle = mAlertData.getPrimaryButtonTitle();
                    // read AlertData.hasPrimaryButton
                    alertDataHasPrimaryButton = mAlertData.getHasPrimaryButton();
                    // read AlertData.iconId
                    alertDataIconId = mAlertData.getIconId();
                    // read AlertData.hasDontShowAgain
                    alertDataHasDontShowAgain = mAlertData.getHasDontShowAgain();
                    // read AlertData.hasIcon
                    alertDataHasIcon = mAlertData.getHasIcon();
                    // read AlertData.title
                    alertDataTitle = mAlertData.getTitle();
                    // read AlertData.primaryButtonTextColor
                    alertDataPrimaryButtonTextColor = mAlertData.getPrimaryButtonTextColor();
                    // read AlertData.secondaryButtonTextColor
                    alertDataSecondaryButtonTextColor = mAlertData.getSecondaryButtonTextColor();
                    // read AlertData.hasSecondaryButton
                    alertDataHasSecondaryButton = mAlertData.getHasSecondaryButton();
                    // read AlertData.secondaryButtonTitle
                    alertDataSecondaryButtonTitle = mAlertData.getSecondaryButtonTitle();
                }
            // mark which branch of each conditional binding expression is taken
            if((dirtyFlags & 0x3L) != 0) {
                // The higher bits record, in the local copy only, which side of each conditional
                // is taken: 0x8 or 0x4 for the primary button, 0x20 or 0x10 for dont show again,
                // and 0x800 or 0x400 for the icon.
                if(alertDataHasPrimaryButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasDontShowAgain) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasIcon) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataHasSecondaryButton) {
                        // hasSecondaryButton feeds two conditionals, the secondary button
                        // visibility and the primary button background, so it sets two bits at
                        // once: 0x280 is 0x200 plus 0x80, and 0x140 is 0x100 plus 0x40.
                        dirtyFlags |= 0x280L;
                }
                else {
                        dirtyFlags |= 0x140L;
                }
            }
                // Flags map to VISIBLE or GONE, so a hidden view also gives up its space in the
                // layout.
                if (alertDataHasPrimaryButton) {
                    alertDataHasPrimaryButtonViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    alertDataHasPrimaryButtonViewVISIBLEViewGONE = android.view.View.GONE;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(AlertData.iconId)
            iconIdUnbox = androidx.databinding.ViewDataBinding.safeUnbox(alertDataIconId);
                if (alertDataHasDontShowAgain) {
                    alertDataHasDontShowAgainViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    alertDataHasDontShowAgainViewVISIBLEViewGONE = android.view.View.GONE;
                }
                // read getRoot().getContext().getColor(AlertData.primaryButtonTextColor)
                alertDataPrimaryButtonTextColorGetRootContextGetColorPrimaryButtonTextColor = getRoot().getContext().getColor(alertDataPrimaryButtonTextColor);
                // read getRoot().getContext().getColor(AlertData.secondaryButtonTextColor)
                alertDataSecondaryButtonTextColorGetRootContextGetColorSecondaryButtonTextColor = getRoot().getContext().getColor(alertDataSecondaryButtonTextColor);
                if (alertDataHasIcon) {
                    alertDataHasIconViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    alertDataHasIconViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if (alertDataHasSecondaryButton) {
                    alertDataHasSecondaryButtonViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    alertDataHasSecondaryButtonViewVISIBLEViewGONE = android.view.View.GONE;
                }

                // The primary button's background follows the secondary button's flag:
                // right_bottom_rounded_card_ripple when hasSecondaryButton is true, and
                // center_bottom_rounded_card_ripple otherwise.
                if (alertDataHasSecondaryButton) {
                    primaryButtonAndroidxAppcompatContentResResourcesGetDrawablePrimaryButtonGetContextAlertDataHasSecondaryButtonRightBottomRoundedCardRipple = AppCompatResources.getDrawable(primaryButton.getContext(), R.drawable.right_bottom_rounded_card_ripple);
                } else {
                    primaryButtonAndroidxAppcompatContentResResourcesGetDrawablePrimaryButtonGetContextAlertDataHasSecondaryButtonRightBottomRoundedCardRipple = AppCompatResources.getDrawable(primaryButton.getContext(), R.drawable.center_bottom_rounded_card_ripple);
                }
        }
        // Every view is rewritten on each dirty pass, even if only one property of the alert
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, alertDataDescription);
            this.dontShowAgain.setVisibility(alertDataHasDontShowAgainViewVISIBLEViewGONE);
            this.icon.setVisibility(alertDataHasIconViewVISIBLEViewGONE);
            this.icon.setImageResource(iconIdUnbox);
            this.primaryButton.setVisibility(alertDataHasPrimaryButtonViewVISIBLEViewGONE);
            this.primaryButton.setTextColor(alertDataPrimaryButtonTextColorGetRootContextGetColorPrimaryButtonTextColor);
            // ViewBindingAdapter applies the drawable chosen above, which was loaded through
            // AppCompatResources with the button's own context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryButton, primaryButtonAndroidxAppcompatContentResResourcesGetDrawablePrimaryButtonGetContextAlertDataHasSecondaryButtonRightBottomRoundedCardRipple);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, alertDataPrimaryButtonTitle);
            this.secondaryButton.setVisibility(alertDataHasSecondaryButtonViewVISIBLEViewGONE);
            this.secondaryButton.setTextColor(alertDataSecondaryButtonTextColorGetRootContextGetColorSecondaryButtonTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, alertDataSecondaryButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, alertDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
