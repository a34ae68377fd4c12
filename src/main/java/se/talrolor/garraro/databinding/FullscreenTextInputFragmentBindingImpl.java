/*
 * Keeps the fullscreen text input views in step with the view model. The field shows the model's
 * input text LiveData, and a label shows the text size LiveData next to the maximum length as
 * "size/max". Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and rewrites only the views whose bits are
 * set. The included toolbar binding is chained into invalidation, pending checks, lifecycle owner
 * and execution, so it refreshes together with this layout.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.fullscreenTextInput.FullscreenTextInputViewModel;

public class FullscreenTextInputFragmentBindingImpl extends FullscreenTextInputFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the include inside the root (index 0) is the default_toolbar layout,
        // and its binding lands in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {3},
            new int[] {R.layout.default_toolbar});
        // No view is captured by id alone; each needed view is reached through its binding tag or
        // through the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FullscreenTextInputFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the four slots: 0 root, 1 input field, 2
        // counter label, 3 toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FullscreenTextInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for inputTextSize, 1 for inputText and 2 for the toolbar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        // Makes the toolbar a child binding so that its rebinds are driven from this binding.
        setContainedBinding(this.fullscreenTextInputToolbar);
        // Bound views drop the tag the layout used to locate them during mapping.
        this.input.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind or getBinding on that view returns it.
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit; both masks in executeBindings include it, so each
                // expression is recomputed.
                mDirtyFlags = 0x10L;
        }
        // Without this the toolbar would keep its old values after a full invalidate.
        fullscreenTextInputToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the toolbar counts as well, so a caller that waits on this binding
        // also waits for the included layout.
        if (fullscreenTextInputToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The viewModel id is the same id that is passed to notifyPropertyChanged. Any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FullscreenTextInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FullscreenTextInputViewModel ViewModel) {
        // Bit 0x8 marks the model itself as changed, which makes the next pass read both the input
        // text and the counter again from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding, such as a parent layout, see the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner, or its own LiveData bindings stay unobserved.
        fullscreenTextInputToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or setContainedBinding; an
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputTextSize((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFullscreenTextInputToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputTextSize(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelInputTextSize, int fieldId) {
        // Field id 0 means the whole value changed, which is what a LiveData emission reports; any
        // other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputText, int fieldId) {
        // Same rule as for the size: only a whole-value change sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullscreenTextInputToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding FullscreenTextInputToolbar, int fieldId) {
        // Bit 0x4 records a toolbar change; neither mask in executeBindings tests it, and the
        // toolbar's views are refreshed by executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputTextSizeJavaLangObjectNull = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelInputTextSize = null;
        int viewModelMaxCharacters = 0;
        java.lang.Integer viewModelInputTextSizeGetValue = null;
        java.lang.String viewModelInputTextSizeGetValueJavaLangObjectNull = null;
        java.lang.String viewModelInputTextJavaLangObjectNull = null;
        se.talrolor.garraro.ui.common.fullscreenTextInput.FullscreenTextInputViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputText = null;

        // 0x19 covers a full refresh, a new view model or a new inputTextSize value.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inputTextSize
                    viewModelInputTextSize = viewModel.getInputTextSize();
                    // read viewModel.maxCharacters
                    viewModelMaxCharacters = viewModel.getMaxCharacters();
                }
            // Slot 0 is registered again on each pass that touches the counter, which drops the
            // observer on any previous LiveData; a null LiveData just clears the slot.
            updateLiveDataRegistration(0, viewModelInputTextSize);



                // The size is read at bind time; for example a value of 12 with maxCharacters 200
                // gives "12/" and then the label "12/200".
                if (viewModelInputTextSize != null) {
                    // read viewModel.inputTextSize.getValue()
                    viewModelInputTextSizeGetValue = viewModelInputTextSize.getValue();
                }


                // read (String.valueOf(viewModel.inputTextSize.getValue())) + (\"/\")
                viewModelInputTextSizeJavaLangObjectNull = (java.lang.String.valueOf(viewModelInputTextSizeGetValue)) + ("/");
                // read ((String.valueOf(viewModel.inputTextSize.getValue())) + (\"/\")) + (viewModel.maxCharacters)
                viewModelInputTextSizeGetValueJavaLangObjectNull = (viewModelInputTextSizeJavaLangObjectNull) + (viewModelMaxCharacters);
        }
        // 0x1a covers a full refresh, a new view model or a new inputText value.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                }
            // Slot 1 follows the input text LiveData, so later emissions set bit 0x2.
            updateLiveDataRegistration(1, viewModelInputText);



                if (viewModelInputText != null) {
                    // read viewModel.inputText.getValue()
                    viewModelInputTextJavaLangObjectNull = viewModelInputText.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so typing
            // is not disturbed by echoing the same value back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelInputTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelInputTextSizeGetValueJavaLangObjectNull);
        }
        // Runs the toolbar's pending bindings within this same pass.
        executeBindingsOn(fullscreenTextInputToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputTextSize
        flag 1 (0x2L): viewModel.inputText
        flag 2 (0x4L): fullscreenTextInputToolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
