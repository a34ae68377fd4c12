/*
 * Fills one share row from a ShareItem: label text, icon image, background tint of the icon frame
 * and visibility of the indicator. setData, or setVariable with BR.data, stores the item, sets the
 * data bit, notifies observers and requests a rebind. executeBindings later copies and clears the
 * bits under the lock, reads four properties of the item and writes them to the views. With a null
 * item the locals keep their defaults: indicator GONE, icon and string ids 0, tint null.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

public class ShareListItemBindingImpl extends ShareListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so only the tagged views fill the five slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ShareListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 icon background, 2 icon, 3 indicator, 4 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.garraroIndicator.setTag(null);
        this.icon.setTag(null);
        this.iconBackground.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit; it replaces earlier bits, and the 0x3 mask in
                // executeBindings still catches it.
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
        // Only the data property is taken; any other id is reported as not set.
        if (BR.data == variableId) {
            // The cast accepts null; any other type than ShareItem fails here with a
            // ClassCastException.
            setData((se.talrolor.garraro.data.enums.ShareItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable se.talrolor.garraro.data.enums.ShareItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the data property before the rebind is requested.
        notifyPropertyChanged(BR.data);
        // The views change on the next binding pass, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means an item set during a pass raises fresh
            // bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.enums.ShareItem data = mData;
        int dataStringResource = 0;
        int dataIconResource = 0;
        boolean dataGarraro = false;
        // Boxed so that with a null item setBackgroundTint receives null instead of a resource id
        // of 0.
        java.lang.Integer dataBackgroundResource = null;
        int dataGarraroViewVISIBLEViewGONE = 0;

        // 0x3 joins the data bit 0x1 and the whole-layout bit 0x2; either one means all four
        // properties are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.stringResource
                    dataStringResource = data.getStringResource();
                    // read data.iconResource
                    dataIconResource = data.getIconResource();
                    // read data.garraro
                    dataGarraro = data.isGarraro();
                    // read data.backgroundResource
                    dataBackgroundResource = data.getBackgroundResource();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataGarraro) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read data.garraro ? View.VISIBLE : View.GONE
                dataGarraroViewVISIBLEViewGONE = (dataGarraro) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: setData with an item whose garraro is true leaves flags at 0x1, the mask
        // matches, the indicator becomes VISIBLE and the icon, tint and label come from that item.
        if ((dirtyFlags & 0x3L) != 0) {

            this.garraroIndicator.setVisibility(dataGarraroViewVISIBLEViewGONE);
            this.icon.setImageResource(dataIconResource);
            // The tint goes through a binding adapter, not a view setter, and receives the
            // possibly null Integer as it is.
            se.talrolor.garraro.data.BindingAdaptersKt.setBackgroundTint(this.iconBackground, dataBackgroundResource);
            // The int overload of setText treats the value as a string resource id.
            this.mboundView4.setText(dataStringResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.garraro ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.garraro ? View.VISIBLE : View.GONE
    flag mapping end*/
}
