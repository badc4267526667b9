/*
 * Inflates su_item_free_reading_item, a FrameLayout list row with a title, edit and arrow icons, a
 * check image, a delete button, a divider and a swipe menu, and binds them as fields. Both inflate
 * overloads lead into bind, which resolves the seven children by id in declaration order and stops
 * at the first one missing, naming it in a NullPointerException. Otherwise it builds the binding
 * with every field set.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemFreeReadingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Despite the name, it is looked up and typed as an ImageView, so it offers no checked state of
   * its own.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView deleteBtn;

  /**
   * Plain View, the one child not given a widget type.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout swipeMenuRoot;

  @NonNull
  public final ImageView titleEditIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Several parameters share a type, so the call in bind must keep this exact order; a swap would
   * compile and bind the wrong views.
   */
  private SuItemFreeReadingItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView checkBox, @NonNull TextView deleteBtn, @NonNull View dividerLine,
      @NonNull LinearLayout swipeMenuRoot, @NonNull ImageView titleEditIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkBox = checkBox;
    this.deleteBtn = deleteBtn;
    this.dividerLine = dividerLine;
    this.swipeMenuRoot = swipeMenuRoot;
    this.titleEditIv = titleEditIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemFreeReadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemFreeReadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.su_item_free_reading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemFreeReadingItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.swipeMenuRoot;
      LinearLayout swipeMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuRoot == null) {
        break missingId;
      }

      id = R.id.titleEditIv;
      ImageView titleEditIv = ViewBindings.findChildViewById(rootView, id);
      if (titleEditIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SuItemFreeReadingItemBinding((FrameLayout) rootView, arrowIv, checkBox, deleteBtn,
          dividerLine, swipeMenuRoot, titleEditIv, titleTv);
    }
    // A row layout lacking swipeMenuRoot breaks at the fifth lookup with id set to
    // R.id.swipeMenuRoot, so titleEditIv and titleTv are never searched and the message names
    // swipeMenuRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
