/*
 * Binds a title string and a click listener onto a single Button through the AndroidX data binding
 * runtime, and writes edits of the button's text back into the title. Each setter sets a dirty bit
 * under the object lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears those bits and touches only the view properties they cover. invalidateAll sets only bit
 * 0x4, which both value paths and the text watcher step test, so the first pass after construction
 * applies everything.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;

public class SecondaryButtonBindingImpl extends SecondaryButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private InverseBindingListener buttonandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the button's current text and passes it to setTitle, so a text change on the view
        // flows back into mTitle; setTitle then sets bit 0x1 and requests a rebind.
        @Override
        public void onChange() {
            // Inverse of title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(button);
            // localize variables for thread safety
            // title
            String title = mTitle;

            setTitle(callbackArg_0);
        }
    };
    /**
     * Bits: 0x1 title, 0x2 onClick, 0x4 full pass that also installs the text watcher; the
     * constructor's invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SecondaryButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 1 and no include or id tables yields one slot, which the
        // private constructor casts to Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SecondaryButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        // Clears the button's layout tag, then setRootTag records this binding on the root view.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a setter or invalidateAll ran since the last executeBindings cleared
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones passed to notifyPropertyChanged in setTitle and setOnClick;
        // any other id returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR rather than assignment, so a pending onClick bit survives a title change made
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields exist to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        String title = mTitle;
        // onClick
        View.OnClickListener onClick = mOnClick;

        // 0x6 is onClick or full pass: after only setTitle the flags are 0x1, 0x1 & 0x6 is 0, and
        // the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.button.setOnClickListener(onClick);
        }

        // 0x5 is title or full pass: after setTitle, 0x1 & 0x5 is 1 and the text is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.button, title);
        }

        // Only the full pass registers the watcher, so it is installed after construction or
        // invalidateAll, not on every title change.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.button, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, buttonandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onClick
        flag 2 (0x3L): null
    flag mapping end*/
    //end
}
