/*
 * Binds the bus_item_common_single_select layout: a ConstraintLayout root holding a TextView,
 * busSingleSelectContent, and an ImageView, busSingleSelectMark. bind confirms that both children
 * exist in that order and then builds the instance. If either is missing it throws with that
 * child's resource name. inflate creates the layout and then runs the same bind.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonSingleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busSingleSelectContent;

  @NonNull
  public final ImageView busSingleSelectMark;

  private BusItemCommonSingleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busSingleSelectContent, @NonNull ImageView busSingleSelectMark) {
    this.rootView = rootView;
    this.busSingleSelectContent = busSingleSelectContent;
    this.busSingleSelectMark = busSingleSelectMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from its XML, so the container it is added
    // to later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it build layout parameters, while attaching is left to
    // the conditional addView below.
    View root = inflater.inflate(R.layout.bus_item_common_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonSingleSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // busSingleSelectContent is checked first, so if both children are absent the error names
      // busSingleSelectContent, not busSingleSelectMark.
      id = R.id.busSingleSelectContent;
      TextView busSingleSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (busSingleSelectContent == null) {
        break missingId;
      }

      id = R.id.busSingleSelectMark;
      ImageView busSingleSelectMark = ViewBindings.findChildViewById(rootView, id);
      if (busSingleSelectMark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BusItemCommonSingleSelectBinding((ConstraintLayout) rootView,
          busSingleSelectContent, busSingleSelectMark);
    }
    // getResourceName yields the full package:type/entry form of the id left by the failed step,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
