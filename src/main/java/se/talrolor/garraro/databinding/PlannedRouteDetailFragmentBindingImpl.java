/*
 * Binds the planned-route detail layout by filling 51 view slots and handing them to the
 * superclass fields. Two static tables tell mapBindings which slots hold views found by id and
 * which hold the three default_text_input and four button_with_icon included layouts. Binding
 * state lives in mDirtyFlags: onFieldChange sets bits 0–6 when an included binding reports a
 * change, and invalidateAll sets bit 7. executeBindings clears the flags and, on bit 7, writes
 * fixed colours, backgrounds, icons and text into the four buttons before running each included
 * binding's own pending work. Lifecycle owner, invalidation and pending checks are passed on to
 * all seven included bindings, and setVariable stores nothing.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class PlannedRouteDetailFragmentBindingImpl extends PlannedRouteDetailFragmentBinding {

    /**
     * Maps parent slots 2, 3 and 4 to the layouts included inside them and to the slots their
     * bindings fill; its size of 51 must match the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot for views reached by id, e.g. R.id.back_button lands in slot 17, which
     * the constructor casts to ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 51 slots cover indices 0 to 50; the highest one used is 50 (MapOverFragment).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        // Slot 2 contains three default_text_input includes whose bindings go into slots 8, 9 and
        // 10.
        sIncludes.setIncludes(2, 
            new String[] {"default_text_input", "default_text_input", "default_text_input"},
            new int[] {8, 9, 10},
            new int[] {R.layout.default_text_input, R.layout.default_text_input, R.layout.default_text_input});
        // Slot 3 contains two button_with_icon includes, bound into slots 11 and 12; slot 4 below
        // does the same for slots 13 and 14.
        sIncludes.setIncludes(3, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {11, 12},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        sIncludes.setIncludes(4, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {13, 14},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5–7 hold plain separator views, which the constructor wraps with
        // SeparatorViewBinding.bind only when the slot is non-null.
        sViewsWithIds.put(R.id.separator1, 5);
        sViewsWithIds.put(R.id.separator2, 6);
        sViewsWithIds.put(R.id.separator3, 7);
        sViewsWithIds.put(R.id.toolbar2, 15);
        sViewsWithIds.put(R.id.backButtonContainer, 16);
        sViewsWithIds.put(R.id.back_button, 17);
        sViewsWithIds.put(R.id.topBarTitle, 18);
        sViewsWithIds.put(R.id.mapImageContainer, 19);
        sViewsWithIds.put(R.id.mapImage, 20);
        sViewsWithIds.put(R.id.mapImageSpinner, 21);
        sViewsWithIds.put(R.id.biggerMapIcon, 22);
        sViewsWithIds.put(R.id.coverView, 23);
        sViewsWithIds.put(R.id.topInfo, 24);
        sViewsWithIds.put(R.id.distance, 25);
        sViewsWithIds.put(R.id.duration, 26);
        sViewsWithIds.put(R.id.fromAddress, 27);
        sViewsWithIds.put(R.id.toAddress, 28);
        sViewsWithIds.put(R.id.userInfoOrInputsContainer, 29);
        sViewsWithIds.put(R.id.userInfoContainer, 30);
        sViewsWithIds.put(R.id.userImage, 31);
        sViewsWithIds.put(R.id.userName, 32);
        sViewsWithIds.put(R.id.region, 33);
        sViewsWithIds.put(R.id.creationDate, 34);
        sViewsWithIds.put(R.id.description, 35);
        sViewsWithIds.put(R.id.fullDayContainer, 36);
        sViewsWithIds.put(R.id.fullDaySwitch, 37);
        sViewsWithIds.put(R.id.datesContainer, 38);
        sViewsWithIds.put(R.id.startTimestampContainer, 39);
        sViewsWithIds.put(R.id.startTimestamp, 40);
        sViewsWithIds.put(R.id.endTimestampContainer, 41);
        sViewsWithIds.put(R.id.endTimestamp, 42);
        sViewsWithIds.put(R.id.biggerMapFragment, 43);
        sViewsWithIds.put(R.id.dateSelectorContainer, 44);
        sViewsWithIds.put(R.id.dateSelector, 45);
        sViewsWithIds.put(R.id.dateText, 46);
        sViewsWithIds.put(R.id.timeText, 47);
        sViewsWithIds.put(R.id.datesSelectorDoneButton, 48);
        sViewsWithIds.put(R.id.map_view, 49);
        sViewsWithIds.put(R.id.MapOverFragment, 50);
    }

    /**
     * mapBindings walks the view tree under root and fills an Object[51] using the two tables,
     * then the private constructor casts each slot.
     */
    public PlannedRouteDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private PlannedRouteDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field ids, matching ids 0–6 in onFieldChange. Each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.Button) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (se.talrolor.garraro.databinding.DefaultTextInputBinding) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Switch) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.FrameLayout) bindings[49]
            , (se.talrolor.garraro.databinding.DefaultTextInputBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (se.talrolor.garraro.databinding.DefaultTextInputBinding) bindings[10]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[13]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[14]
            , bindings[5] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? se.talrolor.garraro.databinding.SeparatorViewBinding.bind((android.view.View) bindings[7]) : null
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[11]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.compose.ui.platform.ComposeView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[32]
            );
        // Attaches each included binding to this one as its container.
        setContainedBinding(this.descriptionInput);
        // Clears the tags on these views once mapping is done, so later tag reads on them return
        // null.
        this.inputsContainer.setTag(null);
        this.mainContainer.setTag(null);
        setContainedBinding(this.nameInput);
        this.ownerButtonContainer.setTag(null);
        this.recipientButtonContainer.setTag(null);
        setContainedBinding(this.regionInput);
        setContainedBinding(this.rideButton);
        setContainedBinding(this.rideOrSaveButton);
        this.routeDetailFragment.setTag(null);
        setContainedBinding(this.saveAsCopyButton);
        setContainedBinding(this.shareButton);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets bit 7 so the first executeBindings pass writes the button values.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 7 only (the initial all-ones value is overwritten here),
     * invalidates each included binding, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        nameInput.invalidateAll();
        descriptionInput.invalidateAll();
        regionInput.invalidateAll();
        shareButton.invalidateAll();
        rideOrSaveButton.invalidateAll();
        rideButton.invalidateAll();
        saveAsCopyButton.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are read under the lock; the included bindings are then asked one at a time, and
     * the first that reports pending work returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nameInput.hasPendingBindings()) {
            return true;
        }
        if (descriptionInput.hasPendingBindings()) {
            return true;
        }
        if (regionInput.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        if (rideOrSaveButton.hasPendingBindings()) {
            return true;
        }
        if (rideButton.hasPendingBindings()) {
            return true;
        }
        if (saveAsCopyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each included binding gets the same owner, so its lifecycle-aware observing follows this
     * fragment view.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nameInput.setLifecycleOwner(lifecycleOwner);
        descriptionInput.setLifecycleOwner(lifecycleOwner);
        regionInput.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
        rideOrSaveButton.setLifecycleOwner(lifecycleOwner);
        rideButton.setLifecycleOwner(lifecycleOwner);
        saveAsCopyButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Local field ids map to dirty bits: 0 rideOrSaveButton 0x1, 1 shareButton 0x2, 2
     * descriptionInput 0x4, 3 saveAsCopyButton 0x8, 4 rideButton 0x10, 5 nameInput 0x20, 6
     * regionInput 0x40. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRideOrSaveButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeShareButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeDescriptionInput((se.talrolor.garraro.databinding.DefaultTextInputBinding) object, fieldId);
            case 3 :
                return onChangeSaveAsCopyButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 4 :
                return onChangeRideButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeNameInput((se.talrolor.garraro.databinding.DefaultTextInputBinding) object, fieldId);
            case 6 :
                return onChangeRegionInput((se.talrolor.garraro.databinding.DefaultTextInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) sets 0x1 and returns true; any other fieldId leaves the
     * flags alone and returns false. The six handlers below follow the same pattern with their own
     * bits.
     */
    private boolean onChangeRideOrSaveButton(se.talrolor.garraro.databinding.ButtonWithIconBinding RideOrSaveButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.garraro.databinding.ButtonWithIconBinding ShareButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionInput(se.talrolor.garraro.databinding.DefaultTextInputBinding DescriptionInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSaveAsCopyButton(se.talrolor.garraro.databinding.ButtonWithIconBinding SaveAsCopyButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRideButton(se.talrolor.garraro.databinding.ButtonWithIconBinding RideButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameInput(se.talrolor.garraro.databinding.DefaultTextInputBinding NameInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegionInput(se.talrolor.garraro.databinding.DefaultTextInputBinding RegionInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 7 causes writes here. For example dirtyFlags 0x20 (nameInput changed) skips
        // this block, and only the executeBindingsOn calls below run.
        if ((dirtyFlags & 0x80L) != 0) {
            // rideButton and rideOrSaveButton get the same style: white text on the orange
            // background, a white bike icon and R.string.ride.
            this.rideButton.setTextColorResource(R.color.colorWhite);
            this.rideButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.rideButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bike_icon_white));
            this.rideButton.setButtonText(getRoot().getResources().getString(R.string.ride));
            this.rideOrSaveButton.setTextColorResource(R.color.colorWhite);
            this.rideOrSaveButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background));
            this.rideOrSaveButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bike_icon_white));
            this.rideOrSaveButton.setButtonText(getRoot().getResources().getString(R.string.ride));
            // saveAsCopyButton and shareButton use the normal background and R.color.textColor,
            // and differ only in icon and text.
            this.saveAsCopyButton.setTextColorResource(R.color.textColor);
            this.saveAsCopyButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.saveAsCopyButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.floppy_disk));
            this.saveAsCopyButton.setButtonText(getRoot().getResources().getString(R.string.save_as_copy));
            this.shareButton.setTextColorResource(R.color.textColor);
            this.shareButton.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background));
            this.shareButton.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.share_arrow));
            this.shareButton.setButtonText(getRoot().getResources().getString(R.string.Share));
        }
        // Runs after the setters above, so values just set on the included bindings reach their
        // views in this same pass.
        executeBindingsOn(nameInput);
        executeBindingsOn(descriptionInput);
        executeBindingsOn(regionInput);
        executeBindingsOn(shareButton);
        executeBindingsOn(rideOrSaveButton);
        executeBindingsOn(rideButton);
        executeBindingsOn(saveAsCopyButton);
    }
    // bits 0-6: changes in the included bindings (see onFieldChange); bit 7: full rebind of the static button values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
