/*
 * Shows one hazard type as an image button with a text label. setType or setVariable(BR.type, …)
 * stores the type, raises dirty bit 0x1 and requests a rebind. executeBindings then takes a
 * snapshot of the flags, reads the type's string and image resource ids, and writes the label text
 * and button image. Bit 0x2 marks a full refresh, so the constructor's invalidateAll causes the
 * first pass to fill the views even before any type is set.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.data.model.HazardType;

public class HazardButtonListItemBindingImpl extends HazardButtonListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map means every view reached comes from the layout's binding tags rather than
        // from plain ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView label;

    /**
     * All bits start set so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HazardButtonListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 the image button and 2 the label, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HazardButtonListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.typeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, kept apart from the per-variable bit 0x1.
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
        // Only "type" is accepted; any other id is refused and the method returns false.
        if (BR.type == variableId) {
            setType((HazardType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable HazardType Type) {
        // The field is written before the flag is raised, so a rebind already queued reads the new
        // value.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks on this binding and is separate from the view update, which
        // requestRebind schedules.
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so a setType arriving during the
            // pass raises its bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int typeButtonStringResourceId = 0;
        int typeButtonImageResourceId = 0;
        // A local copy keeps the whole pass on one value even if setType runs meanwhile.
        HazardType type = mType;
        String androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId = null;

        // Mask 0x3 covers both bits: flags 0x2 after construction and 0x1 after setType each pass,
        // while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null type both resource ids stay 0.
                if (type != null) {
                    // read type.buttonStringResourceId
                    typeButtonStringResourceId = type.getButtonStringResourceId();
                    // read type.buttonImageResourceId
                    typeButtonImageResourceId = type.getButtonImageResourceId();
                }

                // read getRoot().getContext().getString(typeButtonStringResourceId)
                androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId = getRoot().getContext().getString(typeButtonStringResourceId);
        }
        // Same mask as the read step, so views are written exactly when their values were just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId);
            // Uses the image id read in the same pass as the label text, so text and icon always
            // come from one type.
            this.typeButton.setImageResource(typeButtonImageResourceId);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
