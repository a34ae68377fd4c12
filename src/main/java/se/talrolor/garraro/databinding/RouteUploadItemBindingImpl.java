/*
 * Binds one upload-status row to a RideUploadViewModel by observing four LiveData values: combined
 * progress, upload state, upload count and whether the upload list is open. Each change sets a bit
 * in mDirtyFlags, and requestRebind later runs executeBindings. The low six bits mark which inputs
 * changed. Higher bits are set only within one pass to record which branch (queued, error, several
 * uploads) applies. The visible outputs are a status icon or spinner, a title, a count badge, a
 * percent or queued text, a refresh button and an animated progress bar.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.BindingAdaptersKt;
import se.talrolor.garraro.data.model.RideTrackingUploadState;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;

public class RouteUploadItemBindingImpl extends RouteUploadItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.dots to slot 9, so mapBindings puts that view in bindings[9] even though no
     * expression binds it; the other slots come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dots, 9);
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView8;

    public RouteUploadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match the highest view index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RouteUploadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields; it must match localFieldIds 0 to 3 used
        // in onFieldChange and updateLiveDataRegistration. Slot 6 is handed to the superclass and
        // used below as refreshButton.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clearing each tag removes the binding marker mapBindings used to find the view, so the
        // view is not matched again.
        this.containerLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.refreshButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it nothing is shown until some observed value
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It falls inside every mask in executeBindings, so
                // every output is recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full refresh, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can
        // report it unhandled.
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
            // 0x10 marks the view model reference as replaced, which is in every input mask, so
            // all LiveData are re-read and re-registered from the new model, or from null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 progress, 1 state, 2
        // count, 3 opened.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCombinedProgress((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelUploadsState((androidx.lifecycle.MediatorLiveData<se.talrolor.garraro.data.model.RideTrackingUploadState>) object, fieldId);
            case 2 :
                return onChangeViewModelUploadsSize((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsUploadsOpened((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCombinedProgress(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCombinedProgress, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Bit 0x1 then feeds only the
        // progress-related masks 0x31 and 0x33.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadsState(androidx.lifecycle.MediatorLiveData<se.talrolor.garraro.data.model.RideTrackingUploadState> ViewModelUploadsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadsSize(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelUploadsSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUploadsOpened(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUploadsOpened, int fieldId) {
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
        // Bits are taken and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RideUploadViewModel viewModel = mViewModel;
        MediatorLiveData<Integer> viewModelCombinedProgress;
        Integer viewModelCombinedProgressGetValue;
        RideTrackingUploadState viewModelUploadsStateGetValue;
        int progressTextVisibility;
        boolean isQueued;
        Drawable statusIcon;
        Integer viewModelUploadsSizeGetValue;
        Drawable countBackground;
        int countTextColor;
        int refreshButtonVisibility;
        String viewModelUploadsSizeToString;
        int combinedProgress;
        MediatorLiveData<Integer> viewModelUploadsSize;
        boolean hasMultipleUploads;
        boolean isError;

        // 0x3f covers all six input bits; with none set, every local keeps its default.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is progress, view model or full refresh. Registering slot 0 routes later
            // progress changes to onFieldChange, and safeUnbox turns a null value into 0.
            if ((dirtyFlags & 0x31L) != 0) {
                viewModelCombinedProgress = viewModel != null ? viewModel.getCombinedProgress() : null;
                updateLiveDataRegistration(0, viewModelCombinedProgress);
                viewModelCombinedProgressGetValue = viewModelCombinedProgress != null ? viewModelCombinedProgress.getValue() : null;
                combinedProgress = ViewDataBinding.safeUnbox(viewModelCombinedProgressGetValue);
            }
            else {
                combinedProgress = 0;
                viewModelCombinedProgress = null;
                viewModelCombinedProgressGetValue = null;
            }
            // State feeds icon, texts and badge, so it is read when state, progress, count, model
            // or full refresh changed (0x37).
            if ((dirtyFlags & 0x37L) != 0) {
                MediatorLiveData<RideTrackingUploadState> viewModelUploadsState = viewModel != null ? viewModel.getUploadsState() : null;
                updateLiveDataRegistration(1, viewModelUploadsState);
                viewModelUploadsStateGetValue = viewModelUploadsState != null ? viewModelUploadsState.getValue() : null;
                if ((dirtyFlags & 0x32L) != 0) {
                    isError = viewModelUploadsStateGetValue == RideTrackingUploadState.ERROR;
                    if ((dirtyFlags & 0x32L) != 0) {
                        // Bits from 0x40 upward are branch markers for this pass only; they are
                        // ORed into the local copy and never stored back.
                        if (isError) {
                            dirtyFlags |= 0x800080L;
                        }
                        else {
                            dirtyFlags |= 0x400040L;
                        }
                    }
                    if ((dirtyFlags & 0x10000000L) != 0) {
                        if (isError) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    // In the error state the percent text is hidden and the refresh button shown;
                    // otherwise the reverse.
                    progressTextVisibility = isError ? View.GONE : View.VISIBLE;
                    refreshButtonVisibility = isError ? View.VISIBLE : View.GONE;
                }
                else {
                    isError = false;
                    progressTextVisibility = 0;
                    refreshButtonVisibility = 0;
                }
                isQueued = viewModelUploadsStateGetValue == RideTrackingUploadState.QUEUED;
                if ((dirtyFlags & 0x32L) != 0) {
                    // 0x400 is set in both cases, which later forces the isError recomputation
                    // block to run whenever state was re-read.
                    dirtyFlags |= isQueued ? 0x2000400L : 0x1000400L;
                }
                if ((dirtyFlags & 0x33L) != 0) {
                    if (isQueued) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        // 0x40000 marks "not queued", the only case in which the percent text is
                        // built below.
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    if (isQueued) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        // 0x10000000 marks "not queued"; it later selects the uploading or error
                        // title.
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // The icon is wifi_off when queued, otherwise error_triangle. It is only made
                // visible when queued or in error.
                statusIcon = (dirtyFlags & 0x32L) != 0
                        ? isQueued ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.wifi_off)
                        : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.error_triangle) : null;
            }
            else {
                statusIcon = null;
                viewModelUploadsStateGetValue = null;
                isQueued = false;
                isError = false;
                progressTextVisibility = 0;
                refreshButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x36L) != 0) {
                viewModelUploadsSize = viewModel != null ? viewModel.getUploadsSize() : null;
                updateLiveDataRegistration(2, viewModelUploadsSize);
                viewModelUploadsSizeGetValue = viewModelUploadsSize != null ? viewModelUploadsSize.getValue() : null;
                // A null count unboxes to 0, so hasMultipleUploads is false and the badge shows
                // "0".
                int uploadsSize = ViewDataBinding.safeUnbox(viewModelUploadsSizeGetValue);
                if ((dirtyFlags & 0x34L) != 0) {
                    viewModelUploadsSizeToString = String.valueOf(uploadsSize);
                }
                else {
                    viewModelUploadsSizeToString = null;
                }
                hasMultipleUploads = uploadsSize > 1;
                if ((dirtyFlags & 0x4000L) != 0) {
                    dirtyFlags |= hasMultipleUploads ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x36L) != 0) {
                    dirtyFlags |= hasMultipleUploads ? 0x200000000L : 0x100000000L;
                }
            }
            else {
                viewModelUploadsSize = null;
                hasMultipleUploads = false;
                viewModelUploadsSizeGetValue = null;
                viewModelUploadsSizeToString = null;
            }
            // 0x38 is the opened flag, view model or full refresh; only the badge colours depend
            // on it.
            long uploadsOpenedDirty = dirtyFlags & 0x38L;
            if (uploadsOpenedDirty != 0) {
                MutableLiveData<Boolean> viewModelIsUploadsOpened = viewModel != null ? viewModel.isUploadsOpened() : null;
                updateLiveDataRegistration(3, viewModelIsUploadsOpened);
                boolean uploadsOpened = ViewDataBinding.safeUnbox(viewModelIsUploadsOpened != null ? viewModelIsUploadsOpened.getValue() : null);
                if (uploadsOpenedDirty != 0) {
                    dirtyFlags |= uploadsOpened ? 0x22000L : 0x11000L;
                }
                // An open list gives the plain rounded background with textColor text; a closed
                // one gives the orange background with white text.
                countBackground = AppCompatResources.getDrawable(mboundView4.getContext(),
                        uploadsOpened ? R.drawable.very_rounded_shape : R.drawable.very_rounded_shape_orange);
                countTextColor = getColorFromResource(this.mboundView5, uploadsOpened ? R.color.textColor : R.color.colorWhite);
            }
            else {
                countTextColor = 0;
                countBackground = null;
            }
        }
        else {
            countTextColor = 0;
            countBackground = null;
            viewModelCombinedProgress = null;
            statusIcon = null;
            viewModelUploadsStateGetValue = null;
            isQueued = false;
            viewModelUploadsSize = null;
            isError = false;
            progressTextVisibility = 0;
            hasMultipleUploads = false;
            refreshButtonVisibility = 0;
            viewModelUploadsSizeToString = null;
            viewModelCombinedProgressGetValue = null;
            combinedProgress = 0;
            viewModelUploadsSizeGetValue = null;
        }
        // Repeats the error check because the not-queued marker 0x10000000 is set only after the
        // check inside the state block ran. This is where 0x4000 (uploading) or 0x8000 (error)
        // actually gets set.
        if ((dirtyFlags & 0x10000400L) != 0) {
            isError = viewModelUploadsStateGetValue == RideTrackingUploadState.ERROR;
            if ((dirtyFlags & 0x32L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x800080L;
                }
                else {
                    dirtyFlags |= 0x400040L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        String progressText;
        // Runs only when the state is not queued. Example: progress 42 gives "42%"; a null value
        // gives "0%".
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModel != null) {
                viewModelCombinedProgress = viewModel.getCombinedProgress();
            }
            updateLiveDataRegistration(0, viewModelCombinedProgress);
            combinedProgress = ViewDataBinding.safeUnbox(viewModelCombinedProgress != null ? viewModelCombinedProgress.getValue() : viewModelCombinedProgressGetValue);
            progressText = String.valueOf(combinedProgress) + "%";
        }
        else {
            progressText = null;
        }
        long statusDirty = dirtyFlags & 0x32L;
        int statusIconVisibility;
        int progressBarVisibility;
        if (statusDirty != 0) {
            // Queued and error both swap the spinner for the status icon; a plain upload shows the
            // spinner and hides the icon.
            boolean queuedOrError = isQueued ? true : isError;
            if (statusDirty != 0) {
                dirtyFlags |= queuedOrError ? 0x8200000L : 0x4100000L;
            }
            statusIconVisibility = queuedOrError ? View.VISIBLE : View.GONE;
            progressBarVisibility = queuedOrError ? View.GONE : View.VISIBLE;
        }
        else {
            statusIconVisibility = 0;
            progressBarVisibility = 0;
        }
        // When queued, the percent text is replaced by the queued string. Outside the 0x33 mask no
        // text is produced.
        if ((dirtyFlags & 0x33L) != 0) {
            if (isQueued) {
                progressText = getRoot().getContext().getString(R.string.queued);
            }
        }
        else {
            progressText = null;
        }
        // 0x4000 means neither queued nor error, so the title describes an upload in progress.
        long uploadingDirty = dirtyFlags & 0x4000L;
        String statusText;
        if (uploadingDirty != 0) {
            if (viewModel != null) {
                viewModelUploadsSize = viewModel.getUploadsSize();
            }
            updateLiveDataRegistration(2, viewModelUploadsSize);
            // If the view model is null, the count read earlier is reused; that value is also null
            // here, so the result is false.
            hasMultipleUploads = ViewDataBinding.safeUnbox(viewModelUploadsSize != null ? viewModelUploadsSize.getValue() : viewModelUploadsSizeGetValue) > 1;
            if (uploadingDirty != 0) {
                if (hasMultipleUploads) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                dirtyFlags |= hasMultipleUploads ? 0x200000000L : 0x100000000L;
            }
            // More than one upload selects the plural string: a count of 3 gives uploading_routes,
            // a count of 1 gives uploading_route.
            statusText = hasMultipleUploads ? getRoot().getContext().getString(R.string.uploading_routes)
                    : getRoot().getContext().getString(R.string.uploading_route);
        }
        else {
            statusText = null;
        }
        long containerDirty = dirtyFlags & 0x36L;
        boolean multipleOrQueued;
        if (containerDirty != 0) {
            // The badge is needed whenever there is more than one upload or the row is queued.
            multipleOrQueued = hasMultipleUploads ? true : isQueued;
            if (containerDirty != 0) {
                if (multipleOrQueued) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }
        else {
            multipleOrQueued = false;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            isError = viewModelUploadsStateGetValue == RideTrackingUploadState.ERROR;
            if ((dirtyFlags & 0x32L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x800080L;
                }
                else {
                    dirtyFlags |= 0x400040L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // In the error branch the title becomes error_uploading_route. Outside the not-queued
        // branch statusText is cleared, because the queued title comes from a different string.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (isError) {
                statusText = getRoot().getContext().getString(R.string.error_uploading_route);
            }
        }
        else {
            statusText = null;
        }
        long countVisibilityDirty = dirtyFlags & 0x36L;
        int countVisibility;
        if (countVisibilityDirty != 0) {
            // Here isError ends up meaning "show the badge": true for several uploads, queued or
            // error. Example: one upload that is uploading normally hides the badge.
            if (multipleOrQueued) {
                isError = true;
            }
            if (countVisibilityDirty != 0) {
                dirtyFlags |= isError ? 0x80000000L : 0x40000000L;
            }
            countVisibility = isError ? View.VISIBLE : View.GONE;
        }
        else {
            countVisibility = 0;
        }
        long titleDirty = dirtyFlags & 0x36L;
        // Queued gives awaiting_connection; otherwise the uploading or error text chosen above is
        // used.
        String titleText = titleDirty != 0 ? isQueued ? getRoot().getContext().getString(R.string.awaiting_connection) : statusText : null;
        // View writes are grouped by the same masks used to compute their values, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView1.setVisibility(statusIconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, statusIcon);
            this.mboundView2.setVisibility(progressBarVisibility);
            this.mboundView7.setVisibility(progressTextVisibility);
            this.refreshButton.setVisibility(refreshButtonVisibility);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, titleText);
            this.mboundView4.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView4, countBackground);
            this.mboundView5.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Badge text is the raw count from String.valueOf, such as "3".
            TextViewBindingAdapter.setText(this.mboundView5, viewModelUploadsSizeToString);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, progressText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The bar value goes through the app's setAnimatedProgress adapter rather than
            // setProgress, with 0 when progress is null.
            BindingAdaptersKt.setAnimatedProgress(this.mboundView8, combinedProgress);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
