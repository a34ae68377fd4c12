/*
 * Builds the concrete binding for dropped_pin_fragment by walking the inflated view tree once,
 * filling a 59-slot array with views and nested bindings, and passing typed references up to
 * DroppedPinFragmentBinding. It owns three nested bindings: toolbar, toolbarLandscape and
 * deleteButtonLandscape. Invalidation, pending-binding checks, the lifecycle owner and binding
 * passes are all forwarded to each of them. A long bit set, mDirtyFlags, is guarded by
 * synchronizing on this and records what needs to be re-applied. invalidateAll sets it and
 * schedules a pass; executeBindings snapshots and clears it, applies constant attributes to
 * deleteButtonLandscape, and then runs the nested bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;

public class DroppedPinFragmentBindingImpl extends DroppedPinFragmentBinding  {

    /**
     * Describes which slots hold included layouts. The view in slot 1 hosts a default_toolbar
     * whose binding goes to slot 4, slot 2 hosts a button_with_icon bound into slot 5, and slot 3
     * hosts another default_toolbar bound into slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots 7 to 58; mapBindings stores a view carrying one of
     * these ids at the paired slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 59 is the size of the bindings array. Slots 0 to 3 hold views found by tag, 4 to 6 the
        // included bindings, and 7 to 58 the views looked up by id. The same count is passed to
        // mapBindings, and the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {4},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"button_with_icon"},
            new int[] {5},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon});
        sIncludes.setIncludes(3, 
            new String[] {"default_toolbar"},
            new int[] {6},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.close_button is paired with slot 19, and the private constructor casts
        // bindings[19] to ImageView for closeButton.
        sViewsWithIds.put(se.talrolor.garraro.R.id.dropped_pin_fragment, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.help_message, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.help_message_text, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_image_container, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_image, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_index_text, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_sheet_container, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.drag_handle_container, 14);
        sViewsWithIds.put(se.talrolor.garraro.R.id.drag_handle, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.title, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.description, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.address, 18);
        sViewsWithIds.put(se.talrolor.garraro.R.id.close_button, 19);
        sViewsWithIds.put(se.talrolor.garraro.R.id.add_buttons_container, 20);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button, 21);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button_image, 22);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button_text, 23);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button, 24);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button_image, 25);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button_text, 26);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button, 27);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button_image, 28);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button_text, 29);
        sViewsWithIds.put(se.talrolor.garraro.R.id.hidden_content_container, 30);
        sViewsWithIds.put(se.talrolor.garraro.R.id.suggest_place_button, 31);
        sViewsWithIds.put(se.talrolor.garraro.R.id.suggest_place_button_image, 32);
        sViewsWithIds.put(se.talrolor.garraro.R.id.suggest_place_button_text, 33);
        sViewsWithIds.put(se.talrolor.garraro.R.id.move_buttons_container, 34);
        sViewsWithIds.put(se.talrolor.garraro.R.id.place_button, 35);
        sViewsWithIds.put(se.talrolor.garraro.R.id.place_button_title, 36);
        sViewsWithIds.put(se.talrolor.garraro.R.id.delete_button, 37);
        sViewsWithIds.put(se.talrolor.garraro.R.id.dropped_pin_fragment_landscape, 38);
        sViewsWithIds.put(se.talrolor.garraro.R.id.help_message_landscape, 39);
        sViewsWithIds.put(se.talrolor.garraro.R.id.help_message_text_landscape, 40);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_image_container_landscape, 41);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_image_landscape, 42);
        sViewsWithIds.put(se.talrolor.garraro.R.id.center_index_text_landscape, 43);
        sViewsWithIds.put(se.talrolor.garraro.R.id.title_landscape, 44);
        sViewsWithIds.put(se.talrolor.garraro.R.id.description_landscape, 45);
        sViewsWithIds.put(se.talrolor.garraro.R.id.address_landscape, 46);
        sViewsWithIds.put(se.talrolor.garraro.R.id.add_buttons_container_landscape, 47);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button_landscape, 48);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button_image_landscape, 49);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_button_text_landscape, 50);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button_landscape, 51);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button_image_landscape, 52);
        sViewsWithIds.put(se.talrolor.garraro.R.id.middle_button_text_landscape, 53);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button_landscape, 54);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button_image_landscape, 55);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_button_text_landscape, 56);
        sViewsWithIds.put(se.talrolor.garraro.R.id.place_button_landscape, 57);
        sViewsWithIds.put(se.talrolor.garraro.R.id.place_button_title_landscape, 58);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The views are collected before any field is set, because the private constructor needs the
     * filled array in order to call super. Passing the same 59, sIncludes and sViewsWithIds keeps
     * the slot numbers consistent with the casts below.
     */
    public DroppedPinFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type stored at that slot, or construction fails with a
     * ClassCastException. The tagged slots 1, 2 and 3 become topContainer, landscapeSidePanel and
     * topContainerLandscape. The value 3 sizes the local observable slots that onFieldChange
     * numbers 0 to 2.
     */
    private DroppedPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[37]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[44]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[4]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        // After this call, a rebind requested by the nested binding is routed through this
        // binding, so the child runs inside this binding's executeBindings pass rather than on its
        // own.
        setContainedBinding(this.deleteButtonLandscape);
        // Slots 0 to 3 were located by tag during mapBindings. Clearing each tag afterwards leaves
        // those views with no tag, which is done here for all four views: slot 2 here, 0 below,
        // then 1 and 3.
        this.landscapeSidePanel.setTag(null);
        // Slot 0 is the layout's root FrameLayout. No public field exposes it, and it is kept only
        // so that its tag can be cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setContainedBinding(this.toolbarLandscape);
        this.topContainer.setTag(null);
        this.topContainerLandscape.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Marks the constant attributes dirty and schedules the first pass. Until that pass runs,
        // deleteButtonLandscape has not yet received its text, colour or drawables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so any of bits 0x1 to 0x4 set earlier are dropped.
                // The nested bindings are invalidated separately below, so their own state is
                // still re-applied.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        deleteButtonLandscape.invalidateAll();
        toolbarLandscape.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; the children are then asked in turn
            // outside it, and the first one reporting pending work ends the check with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (deleteButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (toolbarLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner, including null, is passed to every nested binding, so all of them defer
        // or resume their rebinds together with this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        deleteButtonLandscape.setLifecycleOwner(lifecycleOwner);
        toolbarLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the nested binding whose registration fired: 0 is toolbarLandscape,
        // 1 is toolbar and 2 is deleteButtonLandscape. Any other id returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLandscape((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 2 :
                return onChangeDeleteButtonLandscape((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLandscape(se.talrolor.garraro.databinding.DefaultToolbarBinding ToolbarLandscape, int fieldId) {
        // Only a BR._all notification, meaning the whole nested binding changed, sets a bit; a
        // change to a single field id returns false. Bit 0x1 is never tested in executeBindings,
        // so its only effect is that hasPendingBindings reports true until the next pass clears
        // it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
        // Same pattern with bit 0x2 for toolbar.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteButtonLandscape(se.talrolor.garraro.databinding.ButtonWithIconBinding DeleteButtonLandscape, int fieldId) {
        // Same pattern with bit 0x4 for deleteButtonLandscape.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a bit set while the pass is
        // running survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x8 is set, which invalidateAll does. For example, the first pass
        // after construction sees 0x8 and applies all four values, while a pass triggered only by
        // onChangeToolbar (flags 0x2) skips them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.deleteButtonLandscape.setTextColorResource(se.talrolor.garraro.R.color.error_color);
            // Drawables are resolved through AppCompatResources using the root view's context, so
            // they load with that context's theme, including vector drawables on older platform
            // versions.
            this.deleteButtonLandscape.setBackgroundDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background));
            this.deleteButtonLandscape.setIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.trash_can_orange));
            // The label is read from the root view's resources on each such pass, so it follows
            // the current locale configuration.
            this.deleteButtonLandscape.setButtonText(getRoot().getResources().getString(se.talrolor.garraro.R.string.Remove));
        }
        // Nested bindings run after this binding's own values are set, and they run on every pass
        // regardless of the dirty bits; each child uses its own flags to decide whether anything
        // changes.
        executeBindingsOn(toolbar);
        executeBindingsOn(deleteButtonLandscape);
        executeBindingsOn(toolbarLandscape);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLandscape
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): deleteButtonLandscape
        flag 3 (0x8L): null
    flag mapping end*/
}
