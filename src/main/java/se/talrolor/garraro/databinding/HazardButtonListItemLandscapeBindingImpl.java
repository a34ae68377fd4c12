/*
 * Binds the landscape hazard button item in the same way as the portrait one. Setting the type
 * raises dirty bit 0x1 and asks for a rebind. executeBindings resolves the type's label string and
 * image resource and writes them to the label and button. Bit 0x2 stands for a full refresh and is
 * set by invalidateAll in the constructor, so the views are filled on the first pass even when no
 * type was supplied.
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

public class HazardButtonListItemLandscapeBindingImpl extends HazardButtonListItemLandscapeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because every view used here is located through layout binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView label;

    /**
     * Every bit is set at first, so pending bindings are reported until the first pass clears
     * them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HazardButtonListItemLandscapeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: root container at 0, image button at 1 and label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HazardButtonListItemLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Bit 0x2 means refresh everything; 0x1 is reserved for the type.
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
        // Only "type" is accepted here; this matches the portrait binding.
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
        // Stored before flagging, so whichever pass picks up the flag sees this value.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the type changed; the actual view update comes from
        // the rebind request.
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a concurrent setType re-raises its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int typeButtonStringResourceId = 0;
        int typeButtonImageResourceId = 0;
        // Read once so the label and image come from the same type within this pass.
        HazardType type = mType;
        String androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId = null;

        // Passes for 0x1, 0x2 or both, for example 0x2 on the first pass and 0x1 after setType;
        // with no bits set nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null type leaves both resource ids at 0.
                if (type != null) {
                    // read type.buttonStringResourceId
                    typeButtonStringResourceId = type.getButtonStringResourceId();
                    // read type.buttonImageResourceId
                    typeButtonImageResourceId = type.getButtonImageResourceId();
                }

                // read getRoot().getContext().getString(typeButtonStringResourceId)
                androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId = getRoot().getContext().getString(typeButtonStringResourceId);
        }
        // Matches the read condition, so the views are written only in passes that just computed
        // new values.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, androidxBindingAdapterTextViewSetTextLabelAndroidStringTypeButtonStringResourceId);
            // The image id comes from the same type snapshot as the label string.
            this.typeButton.setImageResource(typeButtonImageResourceId);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
