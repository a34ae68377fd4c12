/*
 * Declares the binding for the social_feed_report_fragment layout: final fields for its top bar,
 * close button, title, four checkboxes, the additional info input and the included default
 * button's binding. Concrete subclasses supply the views through the protected constructor. The
 * static inflate and bind methods go through ViewDataBinding, and the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SocialFeedReportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addInfo;

  @NonNull
  public final EditText additionalInfoInput;

  @NonNull
  public final LinearLayout checkboxes;

  @NonNull
  public final ConstraintLayout closeBtnContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CheckBox harassment;

  @NonNull
  public final CheckBox inappropriate;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final CheckBox other;

  /**
   * This is the binding of the included default_button layout, not a plain view, so the button's
   * title and its own bindings are driven through it.
   */
  @NonNull
  public final DefaultButtonBinding reportBtn;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final CheckBox spam;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks. It is passed to
   * ViewDataBinding together with the component and the root.
   */
  protected SocialFeedReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addInfo, EditText additionalInfoInput, LinearLayout checkboxes,
      ConstraintLayout closeBtnContainer, ImageView closeIcon, CheckBox harassment,
      CheckBox inappropriate, LinearLayout info, CheckBox other, DefaultButtonBinding reportBtn,
      TextView reportTitle, CheckBox spam, ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addInfo = addInfo;
    this.additionalInfoInput = additionalInfoInput;
    this.checkboxes = checkboxes;
    this.closeBtnContainer = closeBtnContainer;
    this.closeIcon = closeIcon;
    this.harassment = harassment;
    this.inappropriate = inappropriate;
    this.info = info;
    this.other = other;
    this.reportBtn = reportBtn;
    this.reportTitle = reportTitle;
    this.spam = spam;
    this.topBar = topBar;
  }

  /**
   * Delegates to the deprecated four-argument overload, supplying the default component.
   */
  @NonNull
  public static SocialFeedReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, which is then returned as this
    // abstract type.
    return ViewDataBinding.<SocialFeedReportFragmentBinding>inflateInternal(inflater, R.layout.social_feed_report_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, detached, using the default component.
   */
  @NonNull
  public static SocialFeedReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is not attached to any view.
    return ViewDataBinding.<SocialFeedReportFragmentBinding>inflateInternal(inflater, R.layout.social_feed_report_fragment, null, false, component);
  }

  @NonNull
  public static SocialFeedReportFragmentBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedReportFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id. The cast assumes the view came from
    // social_feed_report_fragment.
    return (SocialFeedReportFragmentBinding)bind(component, view, R.layout.social_feed_report_fragment);
  }
}
