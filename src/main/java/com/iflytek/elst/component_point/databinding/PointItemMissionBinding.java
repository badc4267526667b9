/*
 * Holds typed references to the four views of the point_item_mission layout under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which looks up each
 * child in alphabetical order and throws naming the first one absent. Fields are final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
package com.iflytek.elst.component_point.databinding;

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

import com.iflytek.elst.component_point.R;

public final class PointItemMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView pointTotal;

  @NonNull
  public final ImageView star;

  /**
   * Private, so instances come only from bind after all four lookups succeeded.
   */
  private PointItemMissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView itemContent, @NonNull TextView pointTotal, @NonNull ImageView star) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.itemContent = itemContent;
    this.pointTotal = pointTotal;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root returns for bind, while a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.point_item_mission, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointItemMissionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    // id holds the ID of the current lookup, so if actionBtn and itemContent exist but pointTotal
    // is absent, the message names pointTotal.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.pointTotal;
      TextView pointTotal = ViewBindings.findChildViewById(rootView, id);
      if (pointTotal == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a ConstraintLayout root.
      return new PointItemMissionBinding((ConstraintLayout) rootView, actionBtn, itemContent,
          pointTotal, star);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
