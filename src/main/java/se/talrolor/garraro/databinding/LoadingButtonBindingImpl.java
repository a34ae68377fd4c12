/*
 * Keeps a button layout in step with bindable values: a loading flag, disabled and enabled flags,
 * alert text, title, click listener and a background color. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. The bits are loading 0x1, disabled 0x4, alert 0x8,
 * title 0x10, onClick 0x20 and enabled 0x40, while 0x80 means everything. executeBindings later
 * takes and clears those bits under the lock. It derives text color, progress visibility, alpha,
 * enabled state, alert icon and listener from the stored values, and writes to a view only when a
 * bit that view depends on is set.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class LoadingButtonBindingImpl extends LoadingButtonBinding {

    /**
     * Both are null, so mapBindings locates the four views without included layouts or an id
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root layout and the progress bar are held here; the button and alert text are exposed by
     * the superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public LoadingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array that the private constructor casts: slot 0 is the
        // root layout, 1 the button, 2 the progress bar and 3 the alert text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        // The tags were only needed to locate the views in mapBindings, so they are cleared once
        // each view is held.
        this.alertText.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag ties this binding to its root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all-values bit, and every mask that guards a view write in
                // executeBindings includes it, so a full refresh writes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id to the matching typed setter. A value of the wrong type
        // throws ClassCastException, and an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.backgroundColor == variableId) {
            setBackgroundColor((Color) variable);
        }
        else if (BR.disabled == variableId) {
            setDisabled((Boolean) variable);
        }
        else if (BR.alert == variableId) {
            setAlert((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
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
    public void setLoading(@Nullable Boolean Loading) {
        // The setters below share this pattern: store the value, mark its bit under the lock,
        // notify property observers, then request a rebind so executeBindings runs later.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(@Nullable Color BackgroundColor) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mBackgroundColor = BackgroundColor;
    }
    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setAlert(@Nullable String Alert) {
        this.mAlert = Alert;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.alert);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        java.lang.Boolean disabled = mDisabled;
        java.lang.String alert = mAlert;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.Boolean enabled = mEnabled;
        boolean loadingUnboxed = false;
        int titleColor = 0;
        int progressVisibility = 0;
        float buttonAlpha = 0;
        boolean alertNonEmpty = false;
        boolean enabledUnboxed = false;
        boolean notLoading = false;
        boolean notDisabled = false;
        boolean showAlert = false;
        Drawable alertDrawable = null;
        int alertVisibility = 0;
        boolean buttonEnabled = false;

        // Runs on a change to loading or onClick, or on a full refresh. safeUnbox turns null into
        // false, so an unset loading flag behaves as not loading.
        if ((dirtyFlags & 0xa1L) != 0) {
            // read loading
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x81L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // While loading, the title turns transparent and the progress bar shows. For example,
            // loading=true gives colorTransparent and VISIBLE, and false gives colorWhite and
            // GONE.
            if ((dirtyFlags & 0x81L) != 0) {
                // read loading ? colorTransparent : colorWhite
                titleColor = getColorFromResource(button, loadingUnboxed ? R.color.colorTransparent : R.color.colorWhite);
                // read loading ? View.VISIBLE : View.GONE
                progressVisibility = loadingUnboxed ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // read disabled
            boolean disabledUnboxed = ViewDataBinding.safeUnbox(disabled);
            if (disabledUnboxed) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            // read disabled ? 0.5f : 1f
            buttonAlpha = disabledUnboxed ? 0.5f : 1f;
        }
        // Runs on a change to alert or loading, or on a full refresh. Null and an empty string
        // both count as empty.
        if ((dirtyFlags & 0x89L) != 0) {
            // read alert is not empty
            alertNonEmpty = alert != null && alert.length() > 0;
            if (alertNonEmpty) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // read enabled
            enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
            if (enabledUnboxed) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        // Bit 0x80000 is set above only for a non-empty alert. With an empty alert, notLoading
        // stays false, which has no effect because showAlert also needs alertNonEmpty.
        if ((dirtyFlags & 0x80000L) != 0) {
            loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x81L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0xa00L;
                }
                else {
                        dirtyFlags |= 0x500L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (loadingUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read !loading
            notLoading = !loadingUnboxed;
        }
        // Bit 0x400000 is set only when enabled is false or null, so only then is disabled
        // consulted as the fallback.
        if ((dirtyFlags & 0x400000L) != 0) {
            boolean disabledUnboxed = ViewDataBinding.safeUnbox(disabled);
            if ((dirtyFlags & 0x84L) != 0) {
                if (disabledUnboxed) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read !disabled
            notDisabled = !disabledUnboxed;
        }
        // Example: alert "Error" with loading false puts the alert_round drawable at the button's
        // end and makes the alert text VISIBLE. With loading true, the drawable is dropped and the
        // text becomes INVISIBLE, so it keeps its layout space.
        if ((dirtyFlags & 0x89L) != 0) {
            // the alert is only shown while not loading
            showAlert = alertNonEmpty && notLoading;
            dirtyFlags |= showAlert ? 0x202000L : 0x101000L;
            alertDrawable = showAlert ? AppCompatResources.getDrawable(button.getContext(), R.drawable.alert_round) : null;
            alertVisibility = showAlert ? View.VISIBLE : View.INVISIBLE;
        }
        // enabled=true wins outright; otherwise the result is !disabled. For example, enabled=null
        // with disabled=true gives false, and enabled=null with disabled=null gives true.
        if ((dirtyFlags & 0xc4L) != 0) {
            // read enabled ? enabled : !disabled
            buttonEnabled = ViewDataBinding.safeUnbox(enabledUnboxed ? enabled : notDisabled);
        }
        // While loading, the button gets no listener. A later pass with loading false reapplies
        // the stored onClick.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (loadingUnboxed) {
                    onClick = null;
            }
        }

        if ((dirtyFlags & 0x89L) != 0) {
            this.alertText.setVisibility(alertVisibility);
            TextViewBindingAdapter.setDrawableEnd(this.button, alertDrawable);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.alertText, alert);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // setAlpha exists only from API 11, so the version is checked first.
            if(getBuildSdkInt() >= 11) {
                this.button.setAlpha(buttonAlpha);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.button.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
        // Text color and progress visibility change together, so the title is hidden exactly while
        // the spinner shows.
        if ((dirtyFlags & 0x81L) != 0) {
            this.button.setTextColor(titleColor);
            this.mboundView2.setVisibility(progressVisibility);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x80
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
