/*
 * Gives typed access to the two text views of the result label layout: an index text and an
 * explanation text. Both inflate methods inflate the layout and end in bind. bind looks up
 * explanationTv, then indexTv, under a ConstraintLayout root. It returns a binding only if both
 * exist and otherwise throws a NullPointerException naming the first missing view.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultLabelBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot. bind casts whatever it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final TextView indexTv;

  /**
   * Only bind calls this, and only after both lookups succeed.
   */
  private BusItemCommonResultLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationTv, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.explanationTv = explanationTv;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given parent layout params nor attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.bus_item_common_result_label, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultLabelBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Example: if explanationTv is found but indexTv is not, id holds R.id.indexTv at the break,
    // and that name goes into the message.
    missingId: {
      id = R.id.explanationTv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      return new BusItemCommonResultLabelBinding((ConstraintLayout) rootView, explanationTv,
          indexTv);
    }
    // getResourceName yields the full package:id/name string used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
