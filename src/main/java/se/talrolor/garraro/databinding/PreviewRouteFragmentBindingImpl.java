/*
 * Ties the inflated preview-route layout to a binding object and pushes fixed texts, colors and
 * drawables into its included button layouts. The constructor lets mapBindings sort the view tree
 * into an 80-slot array: tagged views take slots 0 to 6, included layouts 7 to 15, and views with
 * ids 16 to 79. It then hands most slots to the superclass and registers the nine included
 * bindings as children. mDirtyFlags is the shared state. invalidateAll and the onChange handlers
 * set bits in it under the object lock, and executeBindings reads and clears it before updating
 * views. Lifecycle owners, invalidation, pending-binding checks and binding runs are all passed on
 * to the same nine children.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class PreviewRouteFragmentBindingImpl extends PreviewRouteFragmentBinding {

    /**
     * Describes which include tags sit under which parent slot, so that mapBindings can build a
     * child binding for each one and store it in its own slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers, so a view that carries one of these ids lands in that slot of
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(78);
        // Arguments are the parent slot, the include tag names, the slots for the resulting child
        // bindings and their layout resources. Here slot 1 holds one gps_info include, stored in
        // slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"gps_info"},
            new int[] {7},
            new int[] {se.talrolor.garraro.R.layout.gps_info});
        sIncludes.setIncludes(2, 
            new String[] {"default_button"},
            new int[] {8},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        sIncludes.setIncludes(3, 
            new String[] {"button_with_icon"},
            new int[] {9},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon});
        // The three arrays line up by position: slot 4 holds two button_with_icon includes, the
        // first stored in slot 10 and the second in slot 11.
        sIncludes.setIncludes(4, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {10, 11},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon, se.talrolor.garraro.R.layout.button_with_icon});
        sIncludes.setIncludes(5, 
            new String[] {"default_button"},
            new int[] {12},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Slot 6 holds three button_with_icon includes, stored in slots 13, 14 and 15 in tag
        // order.
        sIncludes.setIncludes(6, 
            new String[] {"button_with_icon", "button_with_icon", "button_with_icon"},
            new int[] {13, 14, 15},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon, se.talrolor.garraro.R.layout.button_with_icon, se.talrolor.garraro.R.layout.button_with_icon});
        // Slots 16 to 79 are views known only by id. Each slot number must be unique and below the
        // 80 passed to mapBindings, or the view would overwrite another slot or fall outside the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.safetyIconContainer, 16);
        sViewsWithIds.put(R.id.safetyIcon, 17);
        sViewsWithIds.put(R.id.left_icons_container, 18);
        sViewsWithIds.put(R.id.search_icon_container, 19);
        sViewsWithIds.put(R.id.search_icon, 20);
        sViewsWithIds.put(R.id.road_type_button_container, 21);
        sViewsWithIds.put(R.id.road_type_button_icon, 22);
        sViewsWithIds.put(R.id.reverseIconContainer, 23);
        sViewsWithIds.put(R.id.reverseIcon, 24);
        sViewsWithIds.put(R.id.previewRouteFragment, 25);
        sViewsWithIds.put(R.id.header, 26);
        sViewsWithIds.put(R.id.headerTopContent, 27);
        sViewsWithIds.put(R.id.deleteIconContainer, 28);
        sViewsWithIds.put(R.id.deleteIcon, 29);
        sViewsWithIds.put(R.id.backButtonContainer, 30);
        sViewsWithIds.put(R.id.back_button, 31);
        sViewsWithIds.put(R.id.title, 32);
        sViewsWithIds.put(R.id.spinner, 33);
        sViewsWithIds.put(R.id.horizontalDivider, 34);
        sViewsWithIds.put(R.id.headerBottomContent, 35);
        sViewsWithIds.put(R.id.leftInfoBox, 36);
        sViewsWithIds.put(R.id.leftInfoTopText, 37);
        sViewsWithIds.put(R.id.leftInfoBottomText, 38);
        sViewsWithIds.put(R.id.verticalDivider, 39);
        sViewsWithIds.put(R.id.rightInfoBox, 40);
        sViewsWithIds.put(R.id.rightInfoTopText, 41);
        sViewsWithIds.put(R.id.rightInfoBottomText, 42);
        sViewsWithIds.put(R.id.bottomView, 43);
        sViewsWithIds.put(R.id.navigateViaContainer, 44);
        sViewsWithIds.put(R.id.navigateViaText, 45);
        sViewsWithIds.put(R.id.viaToggle, 46);
        sViewsWithIds.put(R.id.startFromPositionButton, 47);
        sViewsWithIds.put(R.id.jumpInButton, 48);
        sViewsWithIds.put(R.id.save_route_button, 49);
        sViewsWithIds.put(R.id.loading_button, 50);
        sViewsWithIds.put(R.id.loading_button_text, 51);
        sViewsWithIds.put(R.id.previewRouteFragment_landscape, 52);
        sViewsWithIds.put(R.id.header_landscape, 53);
        sViewsWithIds.put(R.id.headerTopContent_landscape, 54);
        sViewsWithIds.put(R.id.deleteIconContainer_landscape, 55);
        sViewsWithIds.put(R.id.deleteIcon_landscape, 56);
        sViewsWithIds.put(R.id.title_landscape, 57);
        sViewsWithIds.put(R.id.spinner_landscape, 58);
        sViewsWithIds.put(R.id.backButtonContainer_landscape, 59);
        sViewsWithIds.put(R.id.back_button_landscape, 60);
        sViewsWithIds.put(R.id.horizontalDivider_landscape, 61);
        sViewsWithIds.put(R.id.headerBottomContent_landscape, 62);
        sViewsWithIds.put(R.id.leftInfoBox_landscape, 63);
        sViewsWithIds.put(R.id.leftInfoTopText_landscape, 64);
        sViewsWithIds.put(R.id.leftInfoBottomText_landscape, 65);
        sViewsWithIds.put(R.id.verticalDivider_landscape, 66);
        sViewsWithIds.put(R.id.rightInfoBox_landscape, 67);
        sViewsWithIds.put(R.id.rightInfoTopText_landscape, 68);
        sViewsWithIds.put(R.id.rightInfoBottomText_landscape, 69);
        sViewsWithIds.put(R.id.save_route_button_landscape, 70);
        sViewsWithIds.put(R.id.start_button_container_landscape, 71);
        sViewsWithIds.put(R.id.navigateViaContainer_landscape, 72);
        sViewsWithIds.put(R.id.viaToggle_landscape, 73);
        sViewsWithIds.put(R.id.startFromPositionButton_landscape, 74);
        sViewsWithIds.put(R.id.jumpInButton_landscape, 75);
        sViewsWithIds.put(R.id.loading_button_landscape, 76);
        sViewsWithIds.put(R.id.loading_button_text_landscape, 77);
        sViewsWithIds.put(R.id.previewRouteButtonsContainer, 78);
        sViewsWithIds.put(R.id.previewRouteButtonsContainerParent, 79);
    }
    /**
     * Bits 0x1 to 0x100 record changes reported by the nine children, and 0x200 records a full
     * refresh. Its starting value of -1 sets every bit, but the constructor's invalidateAll call
     * replaces it with 0x200 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 2, 4 and 5, like slot 0, are tagged views that the superclass does not keep, so this
     * class holds them itself.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;

    /**
     * Called with the inflated root. It builds the slot array once and passes it to the private
     * constructor, which only reads from it.
     */
    public PreviewRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 80 here sets the array length, and every slot index used in the static tables and
        // the constructor below must fit inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its view must have. A layout change that moves a view to
     * another slot or gives it another type causes a ClassCastException here.
     */
    private PreviewRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local fields. It matches the nine cases that onFieldChange accepts
        // (0 to 8), one per included child binding.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (se.talrolor.garraro.databinding.GpsInfoBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[54]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[61]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[75]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[64]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[76]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[77]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[9]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[45]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[52]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[11]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[69]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[68]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[10]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[13]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[58]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[71]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[12]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[74]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[66]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[79]
            );
        // Makes gpsInfo a contained child of this binding. Each such call must come after
        // super(...), because the fields it reads are only set there.
        setContainedBinding(this.gpsInfo);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that identified this view during mapping, so the tag does not remain on
        // the live view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.navigateButton);
        setContainedBinding(this.navigateButtonLandscape);
        setContainedBinding(this.recalculateButton);
        setContainedBinding(this.recalculateButtonLandscape);
        this.rightIconsContainer.setTag(null);
        this.roundTripButtonsContainer.setTag(null);
        this.roundTripButtonsContainerLandscape.setTag(null);
        setContainedBinding(this.saveRoundTripButton);
        setContainedBinding(this.saveRoundTripButtonLandscape);
        setContainedBinding(this.startButton);
        setContainedBinding(this.startButtonLandscape);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Runs last, once every child is registered, because it calls methods on all nine children
        // and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Marks this binding for a full refresh and does the same for each child, then asks for a
     * rebind so the constant button texts and drawables are applied again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any per-child bits set earlier are
                // dropped. That loses nothing, because executeBindings acts only on 0x200.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated before requestRebind, so the rebind pass finds their dirty
        // state set when executeBindingsOn reaches them.
        gpsInfo.invalidateAll();
        startButton.invalidateAll();
        navigateButton.invalidateAll();
        saveRoundTripButton.invalidateAll();
        recalculateButton.invalidateAll();
        startButtonLandscape.invalidateAll();
        saveRoundTripButtonLandscape.invalidateAll();
        recalculateButtonLandscape.invalidateAll();
        navigateButtonLandscape.invalidateAll();
        // Set the flag before this call. Otherwise a rebind that starts right away would read zero
        // flags and apply nothing.
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its nine children still has work. For example, with
     * mDirtyFlags at 0 and only the navigate button dirty, the checks fall through to that child
     * and return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child checks run outside the lock, so this binding is never locked while a child takes
        // its own lock.
        if (gpsInfo.hasPendingBindings()) {
            return true;
        }
        if (startButton.hasPendingBindings()) {
            return true;
        }
        if (navigateButton.hasPendingBindings()) {
            return true;
        }
        if (saveRoundTripButton.hasPendingBindings()) {
            return true;
        }
        if (recalculateButton.hasPendingBindings()) {
            return true;
        }
        if (startButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (saveRoundTripButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (recalculateButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (navigateButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and any value, including null, and stores nothing. A call here never
     * sets a dirty bit or schedules a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The superclass keeps the owner for this binding. Each child gets the same owner so that its
     * own lifecycle-aware parts follow this fragment.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        gpsInfo.setLifecycleOwner(lifecycleOwner);
        startButton.setLifecycleOwner(lifecycleOwner);
        navigateButton.setLifecycleOwner(lifecycleOwner);
        saveRoundTripButton.setLifecycleOwner(lifecycleOwner);
        recalculateButton.setLifecycleOwner(lifecycleOwner);
        startButtonLandscape.setLifecycleOwner(lifecycleOwner);
        saveRoundTripButtonLandscape.setLifecycleOwner(lifecycleOwner);
        recalculateButtonLandscape.setLifecycleOwner(lifecycleOwner);
        navigateButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change report to the handler for the child with that local field id (0 to 8). Each
     * handler returns true only if it marked a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSaveRoundTripButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeRecalculateButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeGpsInfo((se.talrolor.garraro.databinding.GpsInfoBinding) object, fieldId);
            case 3 :
                return onChangeStartButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 4 :
                return onChangeStartButtonLandscape((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 5 :
                return onChangeNavigateButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 6 :
                return onChangeSaveRoundTripButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 7 :
                return onChangeRecalculateButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 8 :
                return onChangeNavigateButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        // Any id outside 0 to 8 reports no change.
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) counts. Any other field id returns false and leaves
     * the flags alone. This child's bit is 0x1.
     */
    private boolean onChangeSaveRoundTripButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding SaveRoundTripButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    /**
     * Same pattern, with bit 0x2 for the recalculate button.
     */
    private boolean onChangeRecalculateButton(se.talrolor.garraro.databinding.ButtonWithIconBinding RecalculateButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    /**
     * Same pattern, with bit 0x4 for the GPS info binding.
     */
    private boolean onChangeGpsInfo(se.talrolor.garraro.databinding.GpsInfoBinding GpsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    /**
     * Same pattern, with bit 0x8 for the start button.
     */
    private boolean onChangeStartButton(se.talrolor.garraro.databinding.DefaultButtonBinding StartButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeStartButtonLandscape(se.talrolor.garraro.databinding.DefaultButtonBinding StartButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    /**
     * Same pattern, with bit 0x20 for the navigate button.
     */
    private boolean onChangeNavigateButton(se.talrolor.garraro.databinding.ButtonWithIconBinding NavigateButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeSaveRoundTripButton(se.talrolor.garraro.databinding.ButtonWithIconBinding SaveRoundTripButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeRecalculateButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding RecalculateButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
            return false;
    }
    /**
     * 0x100 is the highest per-child bit. Bits 0x1 to 0x100 cover the nine children in the same
     * order as onFieldChange, so they never overlap the 0x200 full-refresh bit.
     */
    private boolean onChangeNavigateButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding NavigateButtonLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
            return false;
    }

    /**
     * Applies pending changes, then runs each child's bindings. For example, if mDirtyFlags is
     * 0x22, it is read and reset to 0, none of the 0x200 blocks run, and only the nine
     * executeBindingsOn calls take effect.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A bit set while this method runs
        // then survives for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null unless the 0x200 block below fills them. They are read only
        // inside the matching apply block, so a null is never passed to a child.
        java.lang.String navigateButtonButtonText = null;
        java.lang.String saveRoundTripButtonLandscapeButtonText = null;
        android.graphics.drawable.Drawable navigateButtonIconDrawable = null;
        android.graphics.drawable.Drawable recalculateButtonLandscapeBackgroundDrawable = null;
        android.graphics.drawable.Drawable navigateButtonLandscapeIconDrawable = null;
        android.graphics.drawable.Drawable saveRoundTripButtonBackgroundDrawable = null;
        java.lang.String saveRoundTripButtonButtonText = null;
        android.graphics.drawable.Drawable saveRoundTripButtonLandscapeIconDrawable = null;
        android.graphics.drawable.Drawable saveRoundTripButtonIconDrawable = null;
        android.graphics.drawable.Drawable navigateButtonBackgroundDrawable = null;
        android.graphics.drawable.Drawable navigateButtonLandscapeBackgroundDrawable = null;
        android.graphics.drawable.Drawable recalculateButtonBackgroundDrawable = null;
        java.lang.String navigateButtonLandscapeButtonText = null;
        android.graphics.drawable.Drawable recalculateButtonIconDrawable = null;
        android.graphics.drawable.Drawable saveRoundTripButtonLandscapeBackgroundDrawable = null;
        android.graphics.drawable.Drawable recalculateButtonLandscapeIconDrawable = null;

        // 0x200 is only set by invalidateAll(); the included buttons get constant texts, colors and drawables
        if ((dirtyFlags & 0x200L) != 0) {

                    navigateButtonButtonText = getRoot().getResources().getString(R.string.navigate);
                    saveRoundTripButtonLandscapeButtonText = getRoot().getResources().getString(R.string.Save_route);
                    // Drawables are loaded through AppCompatResources using the root's context.
                    // This resolves vector and themed drawables the same way on older platform
                    // versions, and each call returns a separate Drawable.
                    navigateButtonBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background);
                    saveRoundTripButtonBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                    navigateButtonLandscapeBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background);
                    recalculateButtonBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                    recalculateButtonLandscapeBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                    navigateButtonLandscapeButtonText = getRoot().getResources().getString(R.string.navigate);
                    saveRoundTripButtonLandscapeBackgroundDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                    saveRoundTripButtonButtonText = getRoot().getResources().getString(R.string.Save_route);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // Icons are loaded in a separate step but under the same 0x200 condition, so they
                // are loaded exactly when the texts and backgrounds are.
                navigateButtonIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.bike_icon_white);
                navigateButtonLandscapeIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.bike_icon_white);
                recalculateButtonIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.refresh_icon);
                recalculateButtonLandscapeIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.refresh_icon);
                saveRoundTripButtonIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.floppy_disk);
                saveRoundTripButtonLandscapeIconDrawable = AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.floppy_disk);
        }
        // Applies the values loaded above. Portrait and landscape buttons get the same resources,
        // so both orientations look the same.
        if ((dirtyFlags & 0x200L) != 0) {

            this.navigateButton.setButtonText(navigateButtonButtonText);
            this.navigateButton.setTextColorResource(se.talrolor.garraro.R.color.colorWhite);
            this.navigateButton.setBackgroundDrawable(navigateButtonBackgroundDrawable);
            this.navigateButton.setIconDrawable(navigateButtonIconDrawable);
            this.navigateButtonLandscape.setButtonText(navigateButtonLandscapeButtonText);
            this.navigateButtonLandscape.setTextColorResource(se.talrolor.garraro.R.color.colorWhite);
            this.navigateButtonLandscape.setBackgroundDrawable(navigateButtonLandscapeBackgroundDrawable);
            this.navigateButtonLandscape.setIconDrawable(navigateButtonLandscapeIconDrawable);
            // The recalculate buttons get a color, background and icon but no text from this
            // method.
            this.recalculateButton.setTextColorResource(se.talrolor.garraro.R.color.textColor);
            this.recalculateButton.setBackgroundDrawable(recalculateButtonBackgroundDrawable);
            this.recalculateButton.setIconDrawable(recalculateButtonIconDrawable);
            this.recalculateButtonLandscape.setTextColorResource(se.talrolor.garraro.R.color.textColor);
            this.recalculateButtonLandscape.setBackgroundDrawable(recalculateButtonLandscapeBackgroundDrawable);
            this.recalculateButtonLandscape.setIconDrawable(recalculateButtonLandscapeIconDrawable);
            this.saveRoundTripButton.setButtonText(saveRoundTripButtonButtonText);
            this.saveRoundTripButton.setTextColorResource(se.talrolor.garraro.R.color.textColor);
            this.saveRoundTripButton.setBackgroundDrawable(saveRoundTripButtonBackgroundDrawable);
            this.saveRoundTripButton.setIconDrawable(saveRoundTripButtonIconDrawable);
            this.saveRoundTripButtonLandscape.setButtonText(saveRoundTripButtonLandscapeButtonText);
            this.saveRoundTripButtonLandscape.setTextColorResource(se.talrolor.garraro.R.color.textColor);
            this.saveRoundTripButtonLandscape.setBackgroundDrawable(saveRoundTripButtonLandscapeBackgroundDrawable);
            this.saveRoundTripButtonLandscape.setIconDrawable(saveRoundTripButtonLandscapeIconDrawable);
        }
        // Makes each child apply its own pending bindings now, after this binding has set their
        // values. Without this, a child could show stale values until its own rebind.
        executeBindingsOn(gpsInfo);
        executeBindingsOn(startButton);
        executeBindingsOn(navigateButton);
        executeBindingsOn(saveRoundTripButton);
        executeBindingsOn(recalculateButton);
        executeBindingsOn(startButtonLandscape);
        executeBindingsOn(saveRoundTripButtonLandscape);
        executeBindingsOn(recalculateButtonLandscape);
        executeBindingsOn(navigateButtonLandscape);
    }
}
