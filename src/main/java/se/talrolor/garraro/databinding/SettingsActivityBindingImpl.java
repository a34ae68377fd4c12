/*
 * Concrete binding for settings_activity that owns one included default_toolbar binding and keeps
 * it in step. Static tables give the include and the id-bearing views their slots in the array
 * that mapBindings fills. The constructor turns slots into fields, registers the toolbar as a
 * contained binding and invalidates. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to the toolbar, and a change reported by the toolbar sets dirty bit
 * 0x1.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SettingsActivityBindingImpl extends SettingsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is linearLayout5, 2 is the loading screen, 3 is the toolbar
        // include and 4 is settings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include lives inside the slot 1 view, and the default_toolbar layout binding is
        // stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loadingScreen, 2);
        sViewsWithIds.put(R.id.settings, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SettingsActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the toolbar binding, observed as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[2] != null) ? se.talrolor.garraro.databinding.LoadingScreenBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[4]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[3]
            );
        this.linearLayout5.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar local field 0, which onFieldChange routes to onChangeSettingsToolbar.
        setContainedBinding(this.settingsToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which lies beyond flag 0 in the flag mapping, so a pass is still
                // requested.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so both bindings rebind together.
        settingsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar counts even when this binding's own flags are clear.
        if (settingsToolbar.hasPendingBindings()) {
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
        // The included binding needs the same owner to observe any lifecycle-aware data.
        settingsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding SettingsToolbar, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks flag 0 and returns true to request a rebind; every
            // other fieldId is ignored.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets no view values itself; it only runs the toolbar's pending bindings.
        executeBindingsOn(settingsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsToolbar
    flag mapping end*/
}
