/*
 * Declares typed references to the views of the segment bottom sheet layout plus a bindable
 * Segment variable, and leaves setSegment to a concrete subclass. Every static inflate and bind
 * overload routes to ViewDataBinding helpers with the layout id segment_bottom_sheet. The
 * overloads without a component pass DataBindingUtil's default component into the deprecated
 * overloads that take one explicitly. Callers get an instance only through these factories and
 * supply data through setSegment.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.Segment;

public abstract class SegmentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addStopButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView distanceValueLandscape;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final FrameLayout dragHandleContainer;

  @NonNull
  public final TextView elevationValue;

  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout infoContainerLandscape;

  @NonNull
  public final TextView segmentType;

  @NonNull
  public final LinearLayout topContainer;

  @Bindable
  protected Segment mSegment;

  protected SegmentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addStopButton, ImageView closeButton, LinearLayout container,
      TextView distanceValue, TextView distanceValueLandscape, View dragHandle,
      FrameLayout dragHandleContainer, TextView elevationValue, RecyclerView imagePager,
      LinearLayout infoContainer, LinearLayout infoContainerLandscape, TextView segmentType,
      LinearLayout topContainer) {
    // The local field count is passed through to the base class, which sizes its observable field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addStopButton = addStopButton;
    this.closeButton = closeButton;
    this.container = container;
    this.distanceValue = distanceValue;
    this.distanceValueLandscape = distanceValueLandscape;
    this.dragHandle = dragHandle;
    this.dragHandleContainer = dragHandleContainer;
    this.elevationValue = elevationValue;
    this.imagePager = imagePager;
    this.infoContainer = infoContainer;
    this.infoContainerLandscape = infoContainerLandscape;
    this.segmentType = segmentType;
    this.topContainer = topContainer;
  }

  /**
   * Implemented by the concrete binding the factories return; getSegment reads back only what ends
   * up in mSegment.
   */
  public abstract void setSegment(@Nullable Segment segment);

  @Nullable
  public Segment getSegment() {
    return mSegment;
  }

  @NonNull
  public static SegmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SegmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root and attachToRoot keep
    // their LayoutInflater meaning.
    return ViewDataBinding.<SegmentBottomSheetBinding>inflateInternal(inflater, R.layout.segment_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SegmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SegmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root view has no parent until the caller adds it.
    return ViewDataBinding.<SegmentBottomSheetBinding>inflateInternal(inflater, R.layout.segment_bottom_sheet, null, false, component);
  }

  @NonNull
  public static SegmentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SegmentBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind checks the view against the layout id and returns its binding,
    // cast here to this abstract type.
    return (SegmentBottomSheetBinding)bind(component, view, R.layout.segment_bottom_sheet);
  }
}
