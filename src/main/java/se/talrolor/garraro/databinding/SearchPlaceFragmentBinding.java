/*
 * Holds typed references to the views of the search place layout: an EditText inside a
 * FrameLayout, a back ImageView, a TextView, and four RecyclerViews with their titles and
 * LinearLayout containers, split into plain and landscape pairs. The static inflate overloads
 * build that layout, and bind wraps a view that is already inflated. Each overload without a
 * component argument forwards with the default component. The constructor stores what a subclass
 * passes, and the final fields are never reassigned.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class SearchPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView cancelSearchButton;

  /**
   * Each of the two lists has a plain field and a landscape field. These are separate references,
   * so setting up one does not touch its pair.
   */
  @NonNull
  public final RecyclerView favorites;

  @NonNull
  public final RecyclerView favoritesLandscape;

  @NonNull
  public final LinearLayout listsContainer;

  @NonNull
  public final LinearLayout listsContainerLandscape;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final EditText searchBarText;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RecyclerView searchListLandscape;

  @NonNull
  public final TextView searchListTitle;

  @NonNull
  public final TextView searchListTitleLandscape;

  @NonNull
  public final LinearLayout searchListsContainerLandscape;

  /**
   * Passes _localFieldCount to the base class untouched and stores the fourteen views exactly as
   * given. A subclass must supply them in this parameter order.
   */
  protected SearchPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backButtonContainer, ImageView backIcon, TextView cancelSearchButton,
      RecyclerView favorites, RecyclerView favoritesLandscape, LinearLayout listsContainer,
      LinearLayout listsContainerLandscape, FrameLayout searchBarContainer, EditText searchBarText,
      RecyclerView searchList, RecyclerView searchListLandscape, TextView searchListTitle,
      TextView searchListTitleLandscape, LinearLayout searchListsContainerLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonContainer = backButtonContainer;
    this.backIcon = backIcon;
    this.cancelSearchButton = cancelSearchButton;
    this.favorites = favorites;
    this.favoritesLandscape = favoritesLandscape;
    this.listsContainer = listsContainer;
    this.listsContainerLandscape = listsContainerLandscape;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchList = searchList;
    this.searchListLandscape = searchListLandscape;
    this.searchListTitle = searchListTitle;
    this.searchListTitleLandscape = searchListTitleLandscape;
    this.searchListsContainerLandscape = searchListsContainerLandscape;
  }

  /**
   * The inflated tree is added to root only when attachToRoot is true. The returned binding is the
   * same either way.
   */
  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed search_place_fragment resource through the base class helper, typed to
    // this class.
    return ViewDataBinding.<SearchPlaceFragmentBinding>inflateInternal(inflater, R.layout.search_place_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached: it forwards with a null parent and attachToRoot false, so the caller must
   * add the root view.
   */
  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchPlaceFragmentBinding>inflateInternal(inflater, R.layout.search_place_fragment, null, false, component);
  }

  /**
   * For a view already inflated from search_place_fragment. The overload below casts the base
   * result to this type.
   */
  public static SearchPlaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPlaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPlaceFragmentBinding)bind(component, view, R.layout.search_place_fragment);
  }
}
