/*
 * Concrete comment-input binding that drives one view property from the view model: the container
 * in slot 1 is VISIBLE when viewModel.getShowMedia() holds true and GONE otherwise. setViewModel
 * (directly or through setVariable) marks flag 0x2, a change in the observed LiveData marks 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings takes and clears these flags
 * under the lock and recomputes visibility when any of the three is set. The LiveData is
 * registered as local field 0 on each such pass, so replacing the model or its LiveData moves the
 * observation to the new object.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.viewModels.CommentInputViewModel;

public class CommentInputBarBindingImpl extends CommentInputBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not in this table. They hold the root and the container whose
        // visibility is bound, and the constructor reads them directly.
        sViewsWithIds.put(R.id.user_list, 2);
        sViewsWithIds.put(R.id.comment_image_container, 3);
        sViewsWithIds.put(R.id.comment_media, 4);
        sViewsWithIds.put(R.id.delete_btn, 5);
        sViewsWithIds.put(R.id.input_container, 6);
        sViewsWithIds.put(R.id.extra_container, 7);
        sViewsWithIds.put(R.id.add_image, 8);
        sViewsWithIds.put(R.id.input, 9);
        sViewsWithIds.put(R.id.send_button, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public CommentInputBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentInputBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the showMedia LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextInputLayout) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the view whose visibility executeBindings sets; its tag is cleared like the
        // root's.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests against the mask 0x7, so
                // this bit alone triggers a full visibility update.
                mDirtyFlags = 0x4L;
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
            // Only the viewModel id is accepted. Any other id stores nothing and returns false.
            if (se.talrolor.garraro.BR.viewModel == variableId) {
                // The cast throws ClassCastException if the object passed under this id is not a
                // CommentInputViewModel.
                setViewModel((CommentInputViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentInputViewModel ViewModel) {
        // The field is assigned before the lock is taken. Flag 0x2 then records that the model
        // changed, so the next pass re-reads showMedia from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's own viewModel property, then schedules the binding
        // pass.
        notifyPropertyChanged(se.talrolor.garraro.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the showMedia LiveData registered in executeBindings; any other id
            // reports no change.
            case 0 :
                return onChangeViewModelShowMedia((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowMedia(MediatorLiveData<Boolean> ViewModelShowMedia, int fieldId) {
        // Only the _all field id sets flag 0x1 and returns true, which asks for a rebind. Any
        // other field id counts as no change.
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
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
            // Copies and clears the flags in one locked step. Flags set while the pass runs
            // therefore land in fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowMediaViewVISIBLEViewGONE = 0;
        Boolean viewModelShowMediaGetValue = null;
        MediatorLiveData<Boolean> viewModelShowMedia1 = null;
        CommentInputViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMediaGetValue = false;

        // 0x7 covers the LiveData change, the model change and invalidate-all. For example, after
        // setViewModel the flags are 0x2, this test passes and visibility is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the LiveData stays null, so the registration below drops any
                // previous observer in slot 0.
                if (viewModel != null) {
                    // read viewModel.showMedia
                    viewModelShowMedia1 = viewModel.getShowMedia();
                }
                // Registration runs on every qualifying pass, so a new model or a new LiveData
                // instance replaces the old observer in slot 0.
                updateLiveDataRegistration(0, viewModelShowMedia1);


                // A null LiveData or an unset value leaves this null, and safeUnbox below turns
                // null into false. The container therefore ends up GONE, and only a true value
                // gives VISIBLE.
                if (viewModelShowMedia1 != null) {
                    // read viewModel.showMedia.getValue()
                    viewModelShowMediaGetValue = viewModelShowMedia1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMedia.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowMediaGetValue = ViewDataBinding.safeUnbox(viewModelShowMediaGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowMediaGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMedia.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowMediaViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowMediaGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // The same mask guards the view write, so a pass with no flags set leaves the container's
        // visibility untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelShowMediaViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
