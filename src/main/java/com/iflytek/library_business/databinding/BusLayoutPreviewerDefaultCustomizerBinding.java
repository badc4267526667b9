/*
 * Wraps bus_layout_previewer_default_customizer, a ConstraintLayout root with a page-count text, a
 * FrameLayout and a constraint Group. inflate creates the views and passes the root to bind, which
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * missing one.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutPreviewerDefaultCustomizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final FrameLayout returnRoot;

  /**
   * A ConstraintLayout Group is itself a child view with an id, so it is found the same way as the
   * visible widgets.
   */
  @NonNull
  public final Group widgetGroup;

  private BusLayoutPreviewerDefaultCustomizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pageCount, @NonNull FrameLayout returnRoot, @NonNull Group widgetGroup) {
    this.rootView = rootView;
    this.pageCount = pageCount;
    this.returnRoot = returnRoot;
    this.widgetGroup = widgetGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutPreviewerDefaultCustomizerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutPreviewerDefaultCustomizerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params at inflation; attaching happens in
    // the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_previewer_default_customizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutPreviewerDefaultCustomizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.returnRoot;
      FrameLayout returnRoot = ViewBindings.findChildViewById(rootView, id);
      if (returnRoot == null) {
        break missingId;
      }

      id = R.id.widgetGroup;
      Group widgetGroup = ViewBindings.findChildViewById(rootView, id);
      if (widgetGroup == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new BusLayoutPreviewerDefaultCustomizerBinding((ConstraintLayout) rootView, pageCount,
          returnRoot, widgetGroup);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
