/*
 * Pushes a GarraroImageAlert into the image alert layout. setAlertData stores the alert, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings later reads the alert's title, description
 * and image resource id and writes them to the views. The constructor locates five views through
 * mapBindings, clears their binding tags and calls invalidateAll, so the first pass writes
 * everything. mDirtyFlags is read and written only under the instance lock.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class GarraroImageAlertBindingImpl extends GarraroImageAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button has no bound expression, so it is found by id into slot 4. Slots 0 to 3 are the
        // root, image, title and description view.
        sViewsWithIds.put(R.id.button, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GarraroImageAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, matching slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GarraroImageAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The description TextView is held only in this class as mboundView3, because the base
        // class exposes no field for it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind, and executeBindings treats it like 0x1 through the
                // 0x3 mask.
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
            setAlertData((se.talrolor.garraro.ui.common.GarraroImageAlert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertData(@Nullable se.talrolor.garraro.ui.common.GarraroImageAlert AlertData) {
        this.mAlertData = AlertData;
        synchronized(this) {
            // OR keeps any pending 0x2 set by invalidateAll.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives mid-pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertDataDescription = null;
        int alertDataImageResourceId = 0;
        java.lang.String alertDataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no alert, null texts and image resource id 0 are written.
                if (mAlertData != null) {
                    // read AlertData.description
                    alertDataDescription = mAlertData.getDescription();
                    // read AlertData.imageResourceId
                    alertDataImageResourceId = mAlertData.getImageResourceId();
                    // read AlertData.title
                    alertDataTitle = mAlertData.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // imageResourceId is read as an int, so it needs no unboxing, unlike iconId in
            // GarraroAlertBindingImpl.
            this.image.setImageResource(alertDataImageResourceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, alertDataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, alertDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
