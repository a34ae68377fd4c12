/*
 * Holds direct references to the views of the message_sender layout, so callers can fill in a sent
 * message without repeated id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up ten child views by id under that root and builds the object only when all
 * of them are found. getRoot returns the root LinearLayout, and the other views are public final
 * fields set once in the constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.talrolor.garraro.R;

public final class MessageSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field holds the result of one lookup in bind and stays fixed for the life of
   * the binding. The declared TextView, CardView or ImageView type must match the layout, or the
   * assignment in bind fails at runtime.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView routeContainer;

  @NonNull
  public final ImageView routeMapImage;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView routeTypeName;

  @NonNull
  public final TextView seenText;

  @NonNull
  public final TextView textView;

  private MessageSenderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView disclaimer, @NonNull CardView imageContainer,
      @NonNull ImageView imageView, @NonNull CardView routeContainer,
      @NonNull ImageView routeMapImage, @NonNull TextView routeName,
      @NonNull TextView routeTypeName, @NonNull TextView seenText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.disclaimer = disclaimer;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.routeContainer = routeContainer;
    this.routeMapImage = routeMapImage;
    this.routeName = routeName;
    this.routeTypeName = routeTypeName;
    this.seenText = seenText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, which
    // is the view bind needs. Parent still supplies layout parameters, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.message_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code after it. Lookups
    // run in field order, so only the first missing id is reported. For example, with date_text
    // present but disclaimer absent, id is left as R.id.disclaimer when the block is left.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.route_container;
      CardView routeContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.route_map_image;
      ImageView routeMapImage = ViewBindings.findChildViewById(rootView, id);
      if (routeMapImage == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.route_type_name;
      TextView routeTypeName = ViewBindings.findChildViewById(rootView, id);
      if (routeTypeName == null) {
        break missingId;
      }

      id = R.id.seen_text;
      TextView seenText = ViewBindings.findChildViewById(rootView, id);
      if (seenText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MessageSenderBinding((LinearLayout) rootView, dateText, disclaimer, imageContainer,
          imageView, routeContainer, routeMapImage, routeName, routeTypeName, seenText, textView);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, so the exception
    // names the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
