/*
 * Declares the view fields of the route-filter screen's layout as a data binding base class. A
 * concrete subclass takes the views from the inflated tree and passes them to the protected
 * constructor. The inflate and bind entry points without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass this layout's id to ViewDataBinding, which picks the binding for it. acceptButton is a
 * nested binding for an included layout. separator1 and separator2 are nullable, so callers must
 * check them before use.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovattic.rangeseekbar.RangeSeekBar;

import se.talrolor.garraro.R;

public abstract class FilterRoutesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButtonBinding acceptButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RangeSeekBar distanceSlider;

  @NonNull
  public final RecyclerView filterButtonContainer;

  @NonNull
  public final ToggleButton largeDistanceButton;

  @NonNull
  public final TextView maxDistanceText;

  @NonNull
  public final ToggleButton mediumDistanceButton;

  @NonNull
  public final TextView minDistanceText;

  @NonNull
  public final RecyclerView sceneryGrid;

  /**
   * Null when no view with this id was found while binding, so it must be checked before use.
   */
  @Nullable
  public final SeparatorViewBinding separator1;

  @Nullable
  public final SeparatorViewBinding separator2;

  @NonNull
  public final ConstraintLayout sliderInfoContainer;

  @NonNull
  public final ToggleButton smallDistanceButton;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks, and it is passed
   * unchanged to ViewDataBinding. Argument order matters: several neighbouring parameters share a
   * type (three ToggleButtons, two TextViews, two RecyclerViews), so a swap would still compile
   * but wire the wrong views.
   */
  protected FilterRoutesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonBinding acceptButton, Button clearButton, ImageView closeButton,
      RangeSeekBar distanceSlider, RecyclerView filterButtonContainer,
      ToggleButton largeDistanceButton, TextView maxDistanceText, ToggleButton mediumDistanceButton,
      TextView minDistanceText, RecyclerView sceneryGrid, SeparatorViewBinding separator1,
      SeparatorViewBinding separator2, ConstraintLayout sliderInfoContainer,
      ToggleButton smallDistanceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.distanceSlider = distanceSlider;
    this.filterButtonContainer = filterButtonContainer;
    this.largeDistanceButton = largeDistanceButton;
    this.maxDistanceText = maxDistanceText;
    this.mediumDistanceButton = mediumDistanceButton;
    this.minDistanceText = minDistanceText;
    this.sceneryGrid = sceneryGrid;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.sliderInfoContainer = sliderInfoContainer;
    this.smallDistanceButton = smallDistanceButton;
  }

  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.filter_routes_fragment and returns the binding made for that layout; the
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FilterRoutesFragmentBinding>inflateInternal(inflater, R.layout.filter_routes_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterRoutesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterRoutesFragmentBinding>inflateInternal(inflater, R.layout.filter_routes_fragment, null, false, component);
  }

  @NonNull
  public static FilterRoutesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterRoutesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by layout id, so the cast holds only for a view inflated from this
    // layout.
    return (FilterRoutesFragmentBinding)bind(component, view, R.layout.filter_routes_fragment);
  }
}
