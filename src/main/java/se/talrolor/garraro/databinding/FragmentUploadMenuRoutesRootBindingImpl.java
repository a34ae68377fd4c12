/*
 * Binds a RideUploadViewModel to the upload-menu routes layout. isUploadsOpened controls whether
 * uploadMenu is shown, a non-empty rideUploads list shows the included upload bar, and the menu
 * items fill uploadMenu through setEntries. Setters and the LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits and recomputes only the
 * views whose inputs changed, before running the included binding's own pass.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.BindingAdaptersKt;
import se.talrolor.garraro.data.interfaces.TextAndClickListener;
import se.talrolor.garraro.data.model.RideTrackingUploadModel;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;

public class FragmentUploadMenuRoutesRootBindingImpl extends FragmentUploadMenuRoutesRootBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots. The root is slot 0 and the included route_upload_item is slot 2.
        // Only container is found by id, at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"route_upload_item"},
            new int[] {2},
            new int[] {R.layout.route_upload_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor reads container back from slot 3, so this index must stay in step with
        // the cast there.
        sViewsWithIds.put(R.id.container, 3);
    }

    public FragmentUploadMenuRoutesRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array from the two static tables in a single walk of
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUploadMenuRoutesRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts below read the root (slot 0) as routesContainer, slot 1 as uploadMenu, slot 2
        // as the include and slot 3 as container. The 4 passed to super counts the observed slots.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.garraro.databinding.RouteUploadItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.routesContainer.setTag(null);
        // Registers the include as a child binding so it is tracked with this one.
        setContainedBinding(this.uploadBar);
        this.uploadMenu.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass reads all LiveData values and sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask in executeBindings, so replacing the flags with it is
                // enough to force a full pass.
                mDirtyFlags = 0x20L;
        }
        // The include has separate flags and must be invalidated on its own.
        uploadBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Lock-guarded read of this binding's bits. Pending work in the include also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (uploadBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel. A value of another type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((se.talrolor.garraro.ui.viewmodels.RideUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.talrolor.garraro.ui.viewmodels.RideUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all four view masks, so a new view model refreshes every bound view and
            // is passed down to uploadBar.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes its LiveData with the same lifecycle owner as this binding.
        uploadBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 3 are the LiveData values registered in executeBindings, and slot 2 is
        // uploadBar. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUploadsOpened((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRideUploadsMenuItems((androidx.lifecycle.MediatorLiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.TextAndClickListener>>) object, fieldId);
            case 2 :
                return onChangeUploadBar((se.talrolor.garraro.databinding.RouteUploadItemBinding) object, fieldId);
            case 3 :
                return onChangeViewModelRideUploads((androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.RideTrackingUploadModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsUploadsOpened(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUploadsOpened, int fieldId) {
        // Only whole-value changes (field id 0) mark the binding dirty. For other ids the method
        // returns false and nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploadsMenuItems(androidx.lifecycle.MediatorLiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.TextAndClickListener>> ViewModelRideUploadsMenuItems, int fieldId) {
        // Bit 0x2 re-runs only the menu-entries block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBar(se.talrolor.garraro.databinding.RouteUploadItemBinding UploadBar, int fieldId) {
        // Bit 0x4 appears in no mask, so changes inside the include are applied by
        // executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploads(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.RideTrackingUploadModel>> ViewModelRideUploads, int fieldId) {
        // Bit 0x8 re-runs only the rideUploads visibility block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock. Bits set while the views are updated
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediatorLiveData<ArrayList<TextAndClickListener>> viewModelRideUploadsMenuItems = null;
        ArrayList<TextAndClickListener> viewModelRideUploadsMenuItemsGetValue = null;
        MutableLiveData<Boolean> viewModelIsUploadsOpened = null;
        LiveData<ArrayList<RideTrackingUploadModel>> viewModelRideUploads = null;
        RideUploadViewModel viewModel = mViewModel;
        ArrayList<RideTrackingUploadModel> viewModelRideUploadsGetValue = null;
        Boolean viewModelIsUploadsOpenedGetValue = null;
        boolean viewModelIsUploadsOpenedUnboxed = false;
        boolean viewModelRideUploadsNotEmpty = false;
        int uploadMenuVisibility = 0;
        int uploadBarVisibility = 0;

        // 0x3b covers 0x1, 0x2, 0x8, 0x10 and 0x20, leaving out 0x4, which needs no reads here.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Triggered by a change in isUploadsOpened (0x1), a new view model (0x10) or a full
            // invalidation (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUploadsOpened()
                        viewModelIsUploadsOpened = viewModel.isUploadsOpened();
                    }
                    // Registering null when there is no view model removes the observer from the
                    // LiveData previously held at slot 0.
                    updateLiveDataRegistration(0, viewModelIsUploadsOpened);

                    if (viewModelIsUploadsOpened != null) {
                        // read viewModel.isUploadsOpened().getValue()
                        viewModelIsUploadsOpenedGetValue = viewModelIsUploadsOpened.getValue();
                    }
                    // A null value unboxes to false, so the menu is hidden until the value becomes
                    // true.
                    viewModelIsUploadsOpenedUnboxed = ViewDataBinding.safeUnbox(viewModelIsUploadsOpenedGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsUploadsOpenedUnboxed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // Example: true gives VISIBLE, and anything else gives GONE, which takes no
                    // space in the layout.
                    uploadMenuVisibility = viewModelIsUploadsOpenedUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRideUploadsMenuItems()
                        viewModelRideUploadsMenuItems = viewModel.getRideUploadsMenuItems();
                    }
                    // Slot 1 ties this LiveData to case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelRideUploadsMenuItems);

                    if (viewModelRideUploadsMenuItems != null) {
                        // read viewModel.getRideUploadsMenuItems().getValue()
                        viewModelRideUploadsMenuItemsGetValue = viewModelRideUploadsMenuItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRideUploads()
                        viewModelRideUploads = viewModel.getRideUploads();
                    }
                    // Slot 3 ties this LiveData to case 3 in onFieldChange.
                    updateLiveDataRegistration(3, viewModelRideUploads);

                    if (viewModelRideUploads != null) {
                        // read viewModel.getRideUploads().getValue()
                        viewModelRideUploadsGetValue = viewModelRideUploads.getValue();
                    }
                    // Example: 3 uploads make the bar VISIBLE, while an empty list, a null value
                    // or a missing view model makes it GONE.
                    viewModelRideUploadsNotEmpty = viewModelRideUploadsGetValue != null && viewModelRideUploadsGetValue.size() > 0;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelRideUploadsNotEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    uploadBarVisibility = viewModelRideUploadsNotEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is set only under the mask that produced its value.
        if ((dirtyFlags & 0x38L) != 0) {
            this.uploadBar.getRoot().setVisibility(uploadBarVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The include receives the view model, which may be null, only when the view model
            // itself was replaced or on a full pass.
            this.uploadBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.uploadMenu.setVisibility(uploadMenuVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The list, or null if there is none, goes to setEntries together with the layout for
            // each entry.
            BindingAdaptersKt.setEntries(this.uploadMenu, viewModelRideUploadsMenuItemsGetValue, R.layout.text_and_x_button_item);
        }
        // Runs the include's pending bindings within this same pass.
        executeBindingsOn(uploadBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
