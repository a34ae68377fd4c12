/*
 * Binds the permission-flow screen to its views and to eight included button layouts, and switches
 * between portrait and landscape variants of that screen. The constructor turns the inflated tree
 * into an indexed slot array, passes the slots to the superclass fields and registers each
 * included button binding as a child. The only variable is the orientation: setOrientation sets a
 * dirty bit and asks for a rebind, and executeBindings later shows one set of paired views and
 * hides the other. mDirtyFlags is shared by the setters, the child-change callbacks and
 * executeBindings, and each access to it locks on this. Child bindings are invalidated, checked
 * for pending work, given the lifecycle owner and executed together with this binding.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.ScreenOrientation;

public class FragmentPermissionFlowBindingImpl extends FragmentPermissionFlowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables index a bindings array of 35 slots, the same size passed to mapBindings.
        // Each setIncludes call says that the container at the first index holds the named
        // included layouts and that their bindings go into the listed slots. For example,
        // container 7 holds loading_button in slot 14 and default_button_transparent in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(7,
            new String[] {"loading_button", "default_button_transparent"},
            new int[] {14, 15},
            new int[] {R.layout.loading_button, R.layout.default_button_transparent});
        sIncludes.setIncludes(8,
            new String[] {"loading_button", "default_button_transparent"},
            new int[] {16, 17},
            new int[] {R.layout.loading_button, R.layout.default_button_transparent});
        sIncludes.setIncludes(9,
            new String[] {"default_button", "default_button_transparent"},
            new int[] {18, 19},
            new int[] {R.layout.default_button, R.layout.default_button_transparent});
        sIncludes.setIncludes(10,
            new String[] {"default_button_transparent", "default_button"},
            new int[] {20, 21},
            new int[] {R.layout.default_button_transparent, R.layout.default_button});
        // Maps view ids to their slots in the bindings array so mapBindings can place views that
        // have no binding expression, for example R.id.title into slot 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationContent, 11);
        sViewsWithIds.put(R.id.batteryContent, 12);
        sViewsWithIds.put(R.id.batteryContent_landscape, 13);
        sViewsWithIds.put(R.id.headerContainer, 22);
        sViewsWithIds.put(R.id.locationProgressBar, 23);
        sViewsWithIds.put(R.id.progressBarDivider, 24);
        sViewsWithIds.put(R.id.batteryProgressBar, 25);
        sViewsWithIds.put(R.id.title, 26);
        sViewsWithIds.put(R.id.subtitle, 27);
        sViewsWithIds.put(R.id.closeButton, 28);
        sViewsWithIds.put(R.id.check_mark_container, 29);
        sViewsWithIds.put(R.id.bottomPopupContainer, 30);
        sViewsWithIds.put(R.id.bottomPopupContent, 31);
        sViewsWithIds.put(R.id.dragHandle, 32);
        sViewsWithIds.put(R.id.popupTitle, 33);
        sViewsWithIds.put(R.id.popupContent, 34);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPermissionFlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an Object[35] that the private constructor
        // reads slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, one for each included button binding,
        // which matches cases 0 to 7 in onFieldChange. Slots 11, 12 and 13 are bound as content
        // bindings only when mapping found a view there; otherwise null is passed.
        super(bindingComponent, root, 8
            , (bindings[12] != null) ? BatteryOptimizationContentBinding.bind((View) bindings[12]) : null
            , (FrameLayout) bindings[2]
            , (bindings[13] != null) ? BatteryOptimizationContentLandscapeBinding.bind((View) bindings[13]) : null
            , (ProgressBar) bindings[25]
            , (FrameLayout) bindings[30]
            , (LinearLayout) bindings[31]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[29]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[1]
            , (View) bindings[32]
            , (ConstraintLayout) bindings[22]
            , (bindings[11] != null) ? BackgroundLocationContentBinding.bind((View) bindings[11]) : null
            , (ProgressBar) bindings[23]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (DefaultButtonTransparentBinding) bindings[19]
            , (DefaultButtonTransparentBinding) bindings[20]
            , (TextView) bindings[34]
            , (DefaultButtonBinding) bindings[18]
            , (DefaultButtonBinding) bindings[21]
            , (TextView) bindings[33]
            , (LoadingButtonBinding) bindings[14]
            , (LoadingButtonBinding) bindings[16]
            , (View) bindings[24]
            , (DefaultButtonTransparentBinding) bindings[15]
            , (DefaultButtonTransparentBinding) bindings[17]
            , (TextView) bindings[27]
            , (TextView) bindings[26]
            );
        // Views that take binding expressions get their tag reset to null, which removes the
        // markers mapping used to find them.
        this.batteryContentContainer.setTag(null);
        this.buttonsContainer.setTag(null);
        this.buttonsContainerLandscape.setTag(null);
        this.checkMarkAnimation.setTag(null);
        this.checkMarkAnimationLandscape.setTag(null);
        this.checkMarkText.setTag(null);
        this.checkMarkTextLandscape.setTag(null);
        this.contentContainer.setTag(null);
        // The root layout in slot 0 has no superclass field, so it is kept here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.popupButtonsContainer.setTag(null);
        this.popupButtonsContainerLandscape.setTag(null);
        // Each included button binding is attached to this binding as its parent, so its rebind
        // requests go through this one.
        setContainedBinding(this.popupCancelButton);
        setContainedBinding(this.popupCancelButtonLandscape);
        setContainedBinding(this.popupPositiveButton);
        setContainedBinding(this.popupPositiveButtonLandscape);
        setContainedBinding(this.positiveButton);
        setContainedBinding(this.positiveButtonLandscape);
        setContainedBinding(this.skipButton);
        setContainedBinding(this.skipButtonLandscape);
        // Stores this binding on the root view, where the data binding library can look it up
        // later.
        this.setRootTag(root);
        // Called last, after every field is set, so the first executeBindings runs with all views
        // in place and applies the orientation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9. executeBindings tests the mask 0x300 (flags 8 and 9), so a full
                // invalidation recomputes the visibilities even when no orientation was set. The
                // assignment also replaces the all-ones starting value.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated as well, so their views refresh in the same pass.
        positiveButton.invalidateAll();
        skipButton.invalidateAll();
        positiveButtonLandscape.invalidateAll();
        skipButtonLandscape.invalidateAll();
        popupPositiveButton.invalidateAll();
        popupCancelButton.invalidateAll();
        popupCancelButtonLandscape.invalidateAll();
        popupPositiveButtonLandscape.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, under the lock, and then each child in turn. It
        // returns true as soon as any of them has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (positiveButton.hasPendingBindings()) {
            return true;
        }
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        if (positiveButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (skipButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (popupPositiveButton.hasPendingBindings()) {
            return true;
        }
        if (popupCancelButton.hasPendingBindings()) {
            return true;
        }
        if (popupCancelButtonLandscape.hasPendingBindings()) {
            return true;
        }
        if (popupPositiveButtonLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the orientation variable is accepted. Any other id returns false so the caller
     * knows it does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.orientation == variableId) {
            // A null orientation is accepted and leaves both orientation tests false in
            // executeBindings. A value of another type fails this cast.
            setOrientation((ScreenOrientation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrientation(@Nullable ScreenOrientation Orientation) {
        // Sets flag 8 (0x100), which makes the next executeBindings recompute every visibility.
        // requestRebind schedules that pass instead of running it here.
        this.mOrientation = Orientation;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // The id here has to match the id checked in setVariable.
        notifyPropertyChanged(BR.orientation);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to all eight children, so lifecycle-aware data in the included
        // buttons follows this screen.
        super.setLifecycleOwner(lifecycleOwner);
        positiveButton.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
        positiveButtonLandscape.setLifecycleOwner(lifecycleOwner);
        skipButtonLandscape.setLifecycleOwner(lifecycleOwner);
        popupPositiveButton.setLifecycleOwner(lifecycleOwner);
        popupCancelButton.setLifecycleOwner(lifecycleOwner);
        popupCancelButtonLandscape.setLifecycleOwner(lifecycleOwner);
        popupPositiveButtonLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each child binding holds among the 8 observed fields. Each
        // handler sets that child's bit, for example case 4, positiveButton, sets 0x10. An unknown
        // id returns false, which reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangePopupPositiveButton((DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangePositiveButtonLandscape((LoadingButtonBinding) object, fieldId);
            case 2 :
                return onChangePopupCancelButton((DefaultButtonTransparentBinding) object, fieldId);
            case 3 :
                return onChangeSkipButtonLandscape((DefaultButtonTransparentBinding) object, fieldId);
            case 4 :
                return onChangePositiveButton((LoadingButtonBinding) object, fieldId);
            case 5 :
                return onChangePopupCancelButtonLandscape((DefaultButtonTransparentBinding) object, fieldId);
            case 6 :
                return onChangePopupPositiveButtonLandscape((DefaultButtonBinding) object, fieldId);
            case 7 :
                return onChangeSkipButton((DefaultButtonTransparentBinding) object, fieldId);
            default:
                break;
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole child object, marks the child dirty. Other ids return
     * false and leave the flags as they were.
     */
    private boolean onChangePopupPositiveButton(DefaultButtonBinding PopupPositiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositiveButtonLandscape(LoadingButtonBinding PositiveButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupCancelButton(DefaultButtonTransparentBinding PopupCancelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButtonLandscape(DefaultButtonTransparentBinding SkipButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositiveButton(LoadingButtonBinding PositiveButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupCancelButtonLandscape(DefaultButtonTransparentBinding PopupCancelButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopupPositiveButtonLandscape(DefaultButtonBinding PopupPositiveButtonLandscape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSkipButton(DefaultButtonTransparentBinding SkipButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock, so a change that arrives during this
        // pass sets bits for the next pass and is kept.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenOrientation orientation = mOrientation;
        boolean orientationPortrait = false;
        boolean orientationLandscape = false;
        int orientationPortraitVisibility = 0;
        int orientationLandscapeVisibility = 0;

        // Mask 0x300 means an orientation change (0x100) or a full invalidation (0x200). When
        // neither bit is set, no visibility is touched and only the children are executed.
        if ((dirtyFlags & 0x300L) != 0) {
                // read orientation == ScreenOrientation.PORTRAIT
                orientationPortrait = (orientation) == (ScreenOrientation.PORTRAIT);
                // read orientation == ScreenOrientation.LANDSCAPE
                orientationLandscape = (orientation) == (ScreenOrientation.LANDSCAPE);
            // Records in the local copy which branch of each orientation test was taken, using
            // bits 10 to 13.
            if((dirtyFlags & 0x300L) != 0) {
                if(orientationPortrait) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x300L) != 0) {
                if(orientationLandscape) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: for PORTRAIT, the portrait value is VISIBLE (0) and the landscape value is
            // GONE (8).
            orientationPortraitVisibility = orientationPortrait ? View.VISIBLE : View.GONE;
            orientationLandscapeVisibility = orientationLandscape ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The views come in portrait and landscape pairs, and each pair receives opposite
            // values unless the orientation is null.
            this.buttonsContainer.setVisibility(orientationPortraitVisibility);
            this.buttonsContainerLandscape.setVisibility(orientationLandscapeVisibility);
            this.checkMarkAnimation.setVisibility(orientationPortraitVisibility);
            this.checkMarkAnimationLandscape.setVisibility(orientationLandscapeVisibility);
            this.checkMarkText.setVisibility(orientationPortraitVisibility);
            this.checkMarkTextLandscape.setVisibility(orientationLandscapeVisibility);
            this.popupButtonsContainer.setVisibility(orientationPortraitVisibility);
            this.popupButtonsContainerLandscape.setVisibility(orientationLandscapeVisibility);
        }
        // Children run after this binding's own views are set, and each one runs only if it has
        // pending changes of its own.
        executeBindingsOn(positiveButton);
        executeBindingsOn(skipButton);
        executeBindingsOn(positiveButtonLandscape);
        executeBindingsOn(skipButtonLandscape);
        executeBindingsOn(popupPositiveButton);
        executeBindingsOn(popupCancelButton);
        executeBindingsOn(popupCancelButtonLandscape);
        executeBindingsOn(popupPositiveButtonLandscape);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x200 before
     * the first pass. The bit layout follows the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popupPositiveButton
        flag 1 (0x2L): positiveButtonLandscape
        flag 2 (0x4L): popupCancelButton
        flag 3 (0x8L): skipButtonLandscape
        flag 4 (0x10L): positiveButton
        flag 5 (0x20L): popupCancelButtonLandscape
        flag 6 (0x40L): popupPositiveButtonLandscape
        flag 7 (0x80L): skipButton
        flag 8 (0x100L): orientation
        flag 9 (0x200L): null
        flag 10 (0x400L): orientation == ScreenOrientation.PORTRAIT ? View.VISIBLE : View.GONE
        flag 11 (0x800L): orientation == ScreenOrientation.PORTRAIT ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): orientation == ScreenOrientation.LANDSCAPE ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): orientation == ScreenOrientation.LANDSCAPE ? View.VISIBLE : View.GONE
    flag mapping end*/
}
