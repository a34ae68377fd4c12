/*
 * Binds the GPS info layout, whose root is a LinearLayout holding settings, compass and navigate
 * containers with icons and two dividing lines. The binding has no data variables and only tracks
 * whether a rebind is pending. The constructor maps the root into a nine-slot view array, passes
 * the views to the parent, then calls invalidateAll to set the single dirty flag and request a
 * rebind. executeBindings later clears that flag and writes nothing to the views.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class GpsInfoBindingImpl extends GpsInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; slot 0 is left for the root,
        // which is why bindings[0] is cast to the LinearLayout container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_container, 1);
        sViewsWithIds.put(R.id.settings_icon, 2);
        sViewsWithIds.put(R.id.gpsDividingLine1, 3);
        sViewsWithIds.put(R.id.compass_container, 4);
        sViewsWithIds.put(R.id.compass_icon, 5);
        sViewsWithIds.put(R.id.gpsDividingLine2, 6);
        sViewsWithIds.put(R.id.navigate_container, 7);
        sViewsWithIds.put(R.id.navigate_icon, 8);
    }

    /**
     * Starts with every bit set so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GpsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 covers the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GpsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageButton) bindings[5]
            , (LinearLayout) bindings[0]
            , (View) bindings[3]
            , (View) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageButton) bindings[8]
            , (FrameLayout) bindings[1]
            , (ImageButton) bindings[2]
            );
        // Clears the root's tag once it has been picked up into the bindings array.
        this.gpsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, so this both marks everything dirty and drops the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, because the class has no variable
        // fields to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there is never an observed field to react
        // to.
        return false;
    }
}
