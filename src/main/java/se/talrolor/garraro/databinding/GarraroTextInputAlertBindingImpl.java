/*
 * Writes a GarraroTextInputAlert's title, description and the two button titles into the text
 * input alert layout. setAlertData stores the alert, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings then snapshots and clears the bits, reads the four strings and sets them with
 * TextViewBindingAdapter. No visibility, color or input value is bound, and the text input itself
 * is never written here.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class GarraroTextInputAlertBindingImpl extends GarraroTextInputAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, so they are found by id into slots 5 to
        // 7. Slots 0 to 4 are the root, title, description, secondary button and primary button.
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.text_input, 6);
        sViewsWithIds.put(R.id.buttons_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GarraroTextInputAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GarraroTextInputAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views alphabetically, so the slots are passed out of
        // order: 7, 2, 4, 3, 6, 1, 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Only views with bound expressions have their binding tags cleared; the three views found
        // by id are left untouched.
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind and is caught by the same 0x3 mask as a changed alert.
                mDirtyFlags = 0x2L;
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
        if (BR.alertData == variableId) {
            setAlertData((se.talrolor.garraro.ui.common.GarraroTextInputAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertData(@Nullable se.talrolor.garraro.ui.common.GarraroTextInputAlert AlertData) {
        this.mAlertData = AlertData;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives mid-pass
        // schedules a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertDataDescription = null;
        java.lang.String alertDataPrimaryButtonTitle = null;
        java.lang.String alertDataSecondaryTitle = null;
        java.lang.String alertDataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no alert, all four texts are written as null.
                if (mAlertData != null) {
                    // read AlertData.description
                    alertDataDescription = mAlertData.getDescription();
                    // read AlertData.primaryButtonTitle
                    alertDataPrimaryButtonTitle = mAlertData.getPrimaryButtonTitle();
                    // read AlertData.secondaryTitle
                    alertDataSecondaryTitle = mAlertData.getSecondaryTitle();
                    // read AlertData.title
                    alertDataTitle = mAlertData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, alertDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, alertDataPrimaryButtonTitle);
            // The secondary button takes getSecondaryTitle, while the primary button takes
            // getPrimaryButtonTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, alertDataSecondaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, alertDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
