/*
 * Wires the edit-profile layout's 23 mapped views into the base class and keeps the included
 * toolbar binding in step with this one. The only value pushed into a view is the add-image click
 * listener; setEnabled only stores its value and sets no flag. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the toolbar binding, and a change reported
 * by the toolbar sets bit 0x1, which asks for another pass. All dirty state lives in mDirtyFlags
 * under the instance lock.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class EditProfileFragmentBindingImpl extends EditProfileFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 23 slots: 0 is the root, 1 the add-image button, 2 the included toolbar, and 3
        // to 22 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The include belongs to the root view at slot 0 and fills slot 2 with the default_toolbar
        // binding.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // Maps each view id to its slot in the bindings array; the private constructor casts each
        // slot to its field type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.line_seperator, 4);
        sViewsWithIds.put(R.id.textCounter, 5);
        sViewsWithIds.put(R.id.edit_first_name, 6);
        sViewsWithIds.put(R.id.edit_last_name, 7);
        sViewsWithIds.put(R.id.edit_city, 8);
        sViewsWithIds.put(R.id.edit_bio, 9);
        sViewsWithIds.put(R.id.line_seperator_2, 10);
        sViewsWithIds.put(R.id.distance_unit_container, 11);
        sViewsWithIds.put(R.id.distance_unit, 12);
        sViewsWithIds.put(R.id.linearLayout, 13);
        sViewsWithIds.put(R.id.km_button, 14);
        sViewsWithIds.put(R.id.miles_button, 15);
        sViewsWithIds.put(R.id.line_seperator_3, 16);
        sViewsWithIds.put(R.id.private_profile_container, 17);
        sViewsWithIds.put(R.id.private_header, 18);
        sViewsWithIds.put(R.id.linearLayout_switch, 19);
        sViewsWithIds.put(R.id.private_switch, 20);
        sViewsWithIds.put(R.id.line_seperator_4, 21);
        sViewsWithIds.put(R.id.private_content, 22);
    }

    public EditProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EditProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setContainedBinding fills it with the toolbar as local
        // field 0.
        super(bindingComponent, root, 1
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (EditText) bindings[9]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (DefaultToolbarBinding) bindings[2]
            , (Button) bindings[14]
            , (View) bindings[4]
            , (View) bindings[10]
            , (View) bindings[16]
            , (View) bindings[21]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (Button) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (Switch) bindings[20]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        this.addImage.setTag(null);
        // Registers the toolbar so that its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.editProfileToolbar);
        this.profile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls in mask 0xa, so the next pass reapplies the click listener.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, so both layouts refresh on the same pass.
        editProfileToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (editProfileToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The onAddImageClick id matches the id passed to notifyPropertyChanged in
        // setOnAddImageClick.
        if (BR.onAddImageClick == variableId) {
            // A variable of the wrong type fails with a ClassCastException at the cast.
            setOnAddImageClick((View.OnClickListener) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAddImageClick(@Nullable View.OnClickListener OnAddImageClick) {
        this.mOnAddImageClick = OnAddImageClick;
        synchronized(this) {
            // Bit 0x2 marks the listener; executeBindings tests it through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onAddImageClick);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // Only stores the value for getEnabled; it sets no dirty bit and requests no rebind.
        this.mEnabled = Enabled;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the toolbar binding observes the same lifecycle as this one.
        editProfileToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot; any other id falls through and returns false.
                return onChangeEditProfileToolbar((DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditProfileToolbar(DefaultToolbarBinding EditProfileToolbar, int fieldId) {
        // field id 0 stands for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class a rebind is due; bit 0x1 is outside mask
                    // 0xa, so that pass runs the toolbar without reapplying the listener.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onAddImageClick = mOnAddImageClick;

        if ((dirtyFlags & 0xaL) != 0) {
            // A null listener removes any listener set on the button earlier.
            this.addImage.setOnClickListener(onAddImageClick);
        }
        // The toolbar's pending bindings run on every pass, whatever this binding's own flags are.
        executeBindingsOn(editProfileToolbar);
    }
    /**
     * Starts with every bit set; the mapping below gives the four bits in use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editProfileToolbar
        flag 1 (0x2L): onAddImageClick
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
    flag mapping end*/
}
