/*
 * Binds bus_fragment_free_description, whose root is a ScrollView holding an AppCompatEditText, an
 * ImageView and two TextViews. bind resolves those four ids in order and reuses the root itself as
 * rootLayout. One of the five public references therefore needs no lookup and can never cause the
 * missing-view exception.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentFreeDescriptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText busInputRoot;

  @NonNull
  public final ImageView pictureIv;

  /**
   * Always the same object as rootView and getRoot(): bind assigns it from the root rather than
   * searching children.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTopic;

  private BusFragmentFreeDescriptionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText busInputRoot, @NonNull ImageView pictureIv,
      @NonNull ScrollView rootLayout, @NonNull TextView tvContent, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.busInputRoot = busInputRoot;
    this.pictureIv = pictureIv;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentFreeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentFreeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the ScrollView root, which bind then casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_free_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentFreeDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.busInputRoot;
      AppCompatEditText busInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (busInputRoot == null) {
        break missingId;
      }

      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so id is not updated and a later
      // failure still reports the right id; the cast requires a ScrollView root.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      return new BusFragmentFreeDescriptionBinding((ScrollView) rootView, busInputRoot, pictureIv,
          rootLayout, tvContent, tvTopic);
    }
    // With busInputRoot and pictureIv present but tvContent missing, id is R.id.tvContent here, so
    // the message ends in id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
