/*
 * Declares the typed view fields of the add-waypoint bottom sheet layout and the static ways to
 * inflate or bind it. A subclass passes already-found views to the constructor, which only stores
 * them. The overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call into ViewDataBinding with this layout's id and cast the
 * result to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the {@code add_waypoint_bottom_sheet} layout file.
*/
public abstract class AddWaypointBottomSheetBinding extends ViewDataBinding {
    /**
     * All twelve fields are final and set once in the constructor, so a given binding always
     * returns the same views.
     */
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final LinearLayout buttonContainerLandscape;
    @NonNull
    public final FrameLayout buttonsGroup;
    @NonNull
    public final LinearLayout closeButtonContainer;
    @NonNull
    public final LinearLayout destinationButton;
    /**
     * Fields suffixed Landscape form a second set of start, via and destination buttons with their
     * own container. These are typed FrameLayout, while their counterparts are LinearLayout.
     */
    @NonNull
    public final FrameLayout destinationButtonLandscape;
    @NonNull
    public final View dragHandle;
    @NonNull
    public final LinearLayout startButton;
    @NonNull
    public final FrameLayout startButtonLandscape;
    @NonNull
    public final LinearLayout viaButton;
    @NonNull
    public final FrameLayout viaButtonLandscape;
    @NonNull
    public final TextView waypointTitle;

    /**
     * Parameters follow the field order exactly. Several share a type, so passing two of them in
     * swapped order would still compile and would store the wrong views.
     */
    protected AddWaypointBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonContainer
        , LinearLayout buttonContainerLandscape
        , FrameLayout buttonsGroup
        , LinearLayout closeButtonContainer
        , LinearLayout destinationButton
        , FrameLayout destinationButtonLandscape
        , View dragHandle
        , LinearLayout startButton
        , FrameLayout startButtonLandscape
        , LinearLayout viaButton
        , FrameLayout viaButtonLandscape
        , TextView waypointTitle
    ) {
        // The base class receives the component, the root and the count of observed fields before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.buttonContainerLandscape = buttonContainerLandscape;
        this.buttonsGroup = buttonsGroup;
        this.closeButtonContainer = closeButtonContainer;
        this.destinationButton = destinationButton;
        this.destinationButtonLandscape = destinationButtonLandscape;
        this.dragHandle = dragHandle;
        this.startButton = startButton;
        this.startButtonLandscape = startButtonLandscape;
        this.viaButton = viaButton;
        this.viaButtonLandscape = viaButtonLandscape;
        this.waypointTitle = waypointTitle;
    }
    /**
     * Inflates with the default component; attachToRoot decides whether the new hierarchy is added
     * to root.
     */
    @NonNull
    public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AddWaypointBottomSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, se.talrolor.garraro.R.layout.add_waypoint_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated view is left unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater does not apply the layout params declared on the
        // layout's top element.
        return (AddWaypointBottomSheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, se.talrolor.garraro.R.layout.add_waypoint_bottom_sheet, null, false, bindingComponent);
    }
    @NonNull
    public static AddWaypointBottomSheetBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view of this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddWaypointBottomSheetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Hands this layout's id to the runtime, which builds the binding for that view; the
        // result is cast to this type.
        return (AddWaypointBottomSheetBinding)bind(bindingComponent, view, se.talrolor.garraro.R.layout.add_waypoint_bottom_sheet);
    }
}
