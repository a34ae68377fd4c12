/*
 * Connects the share-to-friends layout to its typed fields and keeps two included layouts, a
 * toolbar and a share button, in step with it. A static table maps layout ids and included layouts
 * to slots in an array that mapBindings fills from the root view, and the private constructor
 * casts those slots into the parent class's fields. Invalidation, pending-binding checks, the
 * lifecycle owner and executeBindings all pass from this binding down to toolbar and shareButton.
 * A long of dirty bits, read and written only while synchronized on this, records what needs
 * rebinding. setVariable stores nothing and returns true.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class ShareToFriendsFragmentBindingImpl extends ShareToFriendsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots. Slot 0 is the root LinearLayout, which includes
        // default_button into slot 3. Slot 1 is a nested LinearLayout, which includes
        // default_toolbar into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {3},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // Views found by id fill slots 4 to 9, and the private constructor casts each slot to the
        // type its field expects. These numbers must match those casts, or a view lands in the
        // wrong field or the cast fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.friends_list, 5);
        sViewsWithIds.put(R.id.route_container, 6);
        sViewsWithIds.put(R.id.route_map_image, 7);
        sViewsWithIds.put(R.id.route_name, 8);
        sViewsWithIds.put(R.id.route_type_name, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ShareToFriendsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShareToFriendsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per included binding: field 0 is shareButton and field 1
        // is toolbar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[3]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for binding lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child so that its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.shareButton);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last so that the first frame binds both includes after every field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only bit 0x4, the bit tied to neither
                // include. The two includes are marked dirty through their own invalidateAll calls
                // instead.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding has any dirty bit or if either child still has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.garraro.databinding.DefaultButtonBinding ShareButton, int fieldId) {
        // Only a whole-binding change counts: it sets bit 0x1 and returns true. Any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit before the children run, because this layout binds no expressions
            // of its own and only passes the rebind down to toolbar and shareButton.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(shareButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareButton
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
