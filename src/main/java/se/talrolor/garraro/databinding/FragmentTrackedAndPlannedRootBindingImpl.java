/*
 * Keeps the views of a tracked-and-planned fragment layout in step with a RideUploadViewModel. The
 * view model has three LiveData values. isUploadsOpened shows or hides uploadMenu. rideUploads
 * shows the included upload bar only while the list has items. The menu items fill uploadMenu
 * through setEntries. Setters and LiveData change callbacks record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes those bits, reads only the values
 * whose bits are set, updates the matching views and finally runs the included binding.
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

public class FragmentTrackedAndPlannedRootBindingImpl extends FragmentTrackedAndPlannedRootBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in total. Slot 0 is the root, and it includes
        // route_upload_item at slot 2. The id table below places four more views at slots 3 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"route_upload_item"},
            new int[] {2},
            new int[] {R.layout.route_upload_item});
        // Each view found by id lands at a fixed index of the array that mapBindings returns. The
        // private constructor reads the views back by those same indexes, so the two must agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.trackedButton, 4);
        sViewsWithIds.put(R.id.plannedButton, 5);
        sViewsWithIds.put(R.id.container, 6);
    }

    public FragmentTrackedAndPlannedRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree of root once and fills a seven-element array from the
        // two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTrackedAndPlannedRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, not a view count. It matches the localFieldId
        // cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (se.talrolor.garraro.databinding.RouteUploadItemBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Tags on these views are cleared after mapBindings has used them to locate the views.
        this.routesContainer.setTag(null);
        // Registers uploadBar as a child binding so that it is tracked together with this one.
        setContainedBinding(this.uploadBar);
        this.uploadMenu.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass reads all three LiveData
        // values and sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is in every mask that executeBindings tests (0x31,
                // 0x32, 0x38 and 0x30), so this bit alone forces a full pass.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        uploadBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the same lock that the setters and change callbacks
        // use, then asks the include. So true means that either level still has work to do.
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
        // Only BR.viewModel is handled here. Any other id returns false, telling the caller the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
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
            // Bit 0x10 is in the masks 0x31, 0x32, 0x38 and 0x30. A new view model therefore
            // re-reads all three LiveData values and is also handed down to uploadBar.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of the viewModel property first, then schedules the rebind that
        // applies the new value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow the same lifecycle as
        // this binding's observers.
        uploadBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each observed object was registered under. Slots 0, 1 and 3
        // come from updateLiveDataRegistration in executeBindings, and slot 2 is uploadBar. Any
        // other slot reports no change.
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
        // Field id 0 stands for a change of the whole value. Any other id returns false, and then
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploadsMenuItems(androidx.lifecycle.MediatorLiveData<java.util.ArrayList<se.talrolor.garraro.data.interfaces.TextAndClickListener>> ViewModelRideUploadsMenuItems, int fieldId) {
        // Same rule as above; the change is recorded in bit 0x2, so only the menu-entries block
        // runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBar(se.talrolor.garraro.databinding.RouteUploadItemBinding UploadBar, int fieldId) {
        // Bit 0x4 is in none of the masks in executeBindings. Changes inside the include are
        // applied by executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRideUploads(androidx.lifecycle.LiveData<java.util.ArrayList<se.talrolor.garraro.data.model.RideTrackingUploadModel>> ViewModelRideUploads, int fieldId) {
        // Bit 0x8 selects only the rideUploads block, which recomputes the visibility of
        // uploadBar.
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
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being set then raises fresh bits and schedules another pass instead of being lost.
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

        // 0x3b is 0x1|0x2|0x8|0x10|0x20, which is every bit except 0x4. An uploadBar change needs
        // no value read here.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Runs when isUploadsOpened changed (0x1), when the view model was replaced (0x10), or
            // when everything was invalidated (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isUploadsOpened()
                        viewModelIsUploadsOpened = viewModel.isUploadsOpened();
                    }
                    // Called even when the view model is null. Registering null at slot 0 stops
                    // observing whatever LiveData was held there before.
                    updateLiveDataRegistration(0, viewModelIsUploadsOpened);

                    if (viewModelIsUploadsOpened != null) {
                        // read viewModel.isUploadsOpened().getValue()
                        viewModelIsUploadsOpenedGetValue = viewModelIsUploadsOpened.getValue();
                    }
                    // safeUnbox turns a null value into false, so a missing view model or an unset
                    // value hides the menu.
                    viewModelIsUploadsOpenedUnboxed = ViewDataBinding.safeUnbox(viewModelIsUploadsOpenedGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsUploadsOpenedUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Example: true gives VISIBLE, while false, null or no LiveData gives GONE,
                    // which also removes the menu from the layout.
                    uploadMenuVisibility = viewModelIsUploadsOpenedUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRideUploadsMenuItems()
                        viewModelRideUploadsMenuItems = viewModel.getRideUploadsMenuItems();
                    }
                    // Slot 1 matches case 1 in onFieldChange, so an update of the menu items sets
                    // 0x2 and runs only this block again.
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
                    updateLiveDataRegistration(3, viewModelRideUploads);

                    if (viewModelRideUploads != null) {
                        // read viewModel.getRideUploads().getValue()
                        viewModelRideUploadsGetValue = viewModelRideUploads.getValue();
                    }
                    // A null list and an empty list are treated the same. A list of 2 uploads
                    // gives VISIBLE, while an empty list, a null value or no LiveData gives GONE.
                    viewModelRideUploadsNotEmpty = viewModelRideUploadsGetValue != null && viewModelRideUploadsGetValue.size() > 0;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelRideUploadsNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    uploadBarVisibility = viewModelRideUploadsNotEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is updated only under the same mask that computed its value, so views whose
        // inputs did not change keep what they show.
        if ((dirtyFlags & 0x38L) != 0) {
            this.uploadBar.getRoot().setVisibility(uploadBarVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passes the view model, which may be null, to the include only when the view model
            // itself was replaced or on a full pass. LiveData updates do not repeat this step.
            this.uploadBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.uploadMenu.setVisibility(uploadMenuVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Passes the current item list, or null when there is none, together with the layout
            // for each entry. How the menu is filled is up to setEntries.
            BindingAdaptersKt.setEntries(this.uploadMenu, viewModelRideUploadsMenuItemsGetValue, R.layout.text_and_x_button_item);
        }
        // Runs the include's own pending bindings inside this pass. This is how changes within
        // uploadBar reach its views.
        executeBindingsOn(uploadBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
