/*
 * Binds a ConstraintLayout that holds an arrow image, a second ConstraintLayout, a number text and
 * a title text. inflate creates the view and delegates to bind. bind checks four ids in a fixed
 * order (arrowIv, numberRoot, numberTitle, title) and stops at the first absent one. If both
 * numberTitle and title are missing, the exception names numberTitle. Only a complete set of four
 * yields a binding.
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

public final class BusWidgetListeningResultPagerCustomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ConstraintLayout numberRoot;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final TextView title;

  private BusWidgetListeningResultPagerCustomTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull ConstraintLayout numberRoot,
      @NonNull TextView numberTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.numberRoot = numberRoot;
    this.numberTitle = numberTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusWidgetListeningResultPagerCustomTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWidgetListeningResultPagerCustomTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the layout root as the return value. parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_widget_listening_result_pager_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWidgetListeningResultPagerCustomTitleBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.numberRoot;
      // The search covers the whole subtree under rootView. The result is cast to ConstraintLayout
      // at this assignment, so a view of another type with this id throws ClassCastException.
      ConstraintLayout numberRoot = ViewBindings.findChildViewById(rootView, id);
      if (numberRoot == null) {
        break missingId;
      }

      id = R.id.numberTitle;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout only here, after all four lookups. The fields
      // keep references to views inside this inflated tree.
      return new BusWidgetListeningResultPagerCustomTitleBinding((ConstraintLayout) rootView,
          arrowIv, numberRoot, numberTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
