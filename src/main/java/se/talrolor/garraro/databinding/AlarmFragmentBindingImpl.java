/*
 * Concrete binding for alarm_fragment. It maps the inflated tree into 24 slots and passes them in
 * the parent's constructor order. With no variables, included layouts or observed fields, it holds
 * a single dirty bit that is set by invalidateAll and cleared by executeBindings, and no view is
 * ever updated by a bind pass. The dirty mask is read and written under synchronized(this).
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class AlarmFragmentBindingImpl extends AlarmFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Ids map to slots 1 to 23; slot 0 is the root, which mapBindings places without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.sosButtonContainer, 4);
        sViewsWithIds.put(R.id.animatingCircle, 5);
        sViewsWithIds.put(R.id.sosButton, 6);
        sViewsWithIds.put(R.id.sosButtonContent, 7);
        sViewsWithIds.put(R.id.sosButtonTitle, 8);
        sViewsWithIds.put(R.id.timesClickedText, 9);
        sViewsWithIds.put(R.id.timer, 10);
        sViewsWithIds.put(R.id.timerInformation, 11);
        sViewsWithIds.put(R.id.locationInfoContainer, 12);
        sViewsWithIds.put(R.id.locationIcon, 13);
        sViewsWithIds.put(R.id.locationText, 14);
        sViewsWithIds.put(R.id.addressSpinner, 15);
        sViewsWithIds.put(R.id.gpsText, 16);
        sViewsWithIds.put(R.id.bottomAnchorView, 17);
        sViewsWithIds.put(R.id.finishSwitchBackground, 18);
        sViewsWithIds.put(R.id.finishSwitchContainer, 19);
        sViewsWithIds.put(R.id.finishSwitch, 20);
        sViewsWithIds.put(R.id.finishSwitchContent, 21);
        sViewsWithIds.put(R.id.finishSwitchText, 22);
        sViewsWithIds.put(R.id.finishSwitchThumb, 23);
    }

    public AlarmFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indices 0 to 23 from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AlarmFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which observes nothing. Each cast must
        // use the slot the static block assigns to that id.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root, slot 0, has its tag cleared; the other views are found by id.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass; there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
