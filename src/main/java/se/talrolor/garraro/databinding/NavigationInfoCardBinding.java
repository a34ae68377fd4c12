/*
 * Defines the binding type for the navigation_info_card layout. It holds seven view references
 * fixed in the constructor and five bindable values: top and bottom text, left and right click
 * listeners, and a small-font flag. The setters are abstract and the getters return the stored
 * fields. Instances come from the static inflate and bind methods, which delegate to
 * ViewDataBinding with R.layout.navigation_info_card.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver;

import se.talrolor.garraro.R;

/**
 * Subclasses supply the setters; this type only stores view references and the values that the
 * getters return.
 */
public abstract class NavigationInfoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final LinearLayout leftInfoBox;

  @NonNull
  public final MapboxTurnIconManeuver maneuverView;

  @NonNull
  public final ImageButton rightArrow;

  @NonNull
  public final TextView topTextView;

  /**
   * The getters return these fields directly, so what they hold depends on the subclass setter
   * implementations.
   */
  @Bindable
  protected String mTopText;

  @Bindable
  protected String mBottomText;

  @Bindable
  protected View.OnClickListener mOnLeft;

  @Bindable
  protected View.OnClickListener mOnRight;

  /**
   * A boxed Boolean, so null is a third possible state; NavigationFragmentBindingImpl sets it to
   * true on two cards.
   */
  @Bindable
  protected Boolean mSmallFont;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments are assigned once here
   * and are final.
   */
  protected NavigationInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, ConstraintLayout container, ImageButton leftArrow,
      LinearLayout leftInfoBox, MapboxTurnIconManeuver maneuverView, ImageButton rightArrow,
      TextView topTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.container = container;
    this.leftArrow = leftArrow;
    this.leftInfoBox = leftInfoBox;
    this.maneuverView = maneuverView;
    this.rightArrow = rightArrow;
    this.topTextView = topTextView;
  }

  public abstract void setTopText(@Nullable String topText);

  @Nullable
  public String getTopText() {
    return mTopText;
  }

  public abstract void setBottomText(@Nullable String bottomText);

  @Nullable
  public String getBottomText() {
    return mBottomText;
  }

  public abstract void setOnLeft(@Nullable View.OnClickListener onLeft);

  @Nullable
  public View.OnClickListener getOnLeft() {
    return mOnLeft;
  }

  public abstract void setOnRight(@Nullable View.OnClickListener onRight);

  @Nullable
  public View.OnClickListener getOnRight() {
    return mOnRight;
  }

  public abstract void setSmallFont(@Nullable Boolean smallFont);

  @Nullable
  public Boolean getSmallFont() {
    return mSmallFont;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
   * to root.
   */
  @NonNull
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationInfoCardBinding>inflateInternal(inflater, R.layout.navigation_info_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavigationInfoCardBinding>inflateInternal(inflater, R.layout.navigation_info_card, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast assumes the view was created from
   * R.layout.navigation_info_card.
   */
  public static NavigationInfoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationInfoCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationInfoCardBinding)bind(component, view, R.layout.navigation_info_card);
  }
}
