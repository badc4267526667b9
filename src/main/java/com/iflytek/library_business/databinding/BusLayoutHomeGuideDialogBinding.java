/*
 * Gives typed access to bus_layout_home_guide_dialog: a LinearLayout root with a ConstraintLayout
 * bottomRoot and two TextViews, closeBtn and goTextBookBtn. inflate creates the tree and passes it
 * to bind, which finds the three children by id and fails on the first one that is absent. Every
 * field is final, so a binding reflects one view tree for its whole life.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutHomeGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView goTextBookBtn;

  private BusLayoutHomeGuideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull TextView closeBtn,
      @NonNull TextView goTextBookBtn) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.closeBtn = closeBtn;
    this.goTextBookBtn = goTextBookBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned root the LinearLayout itself; the parent, if
    // given, only supplies layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_home_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutHomeGuideDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order bottomRoot, closeBtn, goTextBookBtn. If both closeBtn and
    // goTextBookBtn are missing, only closeBtn is named, because the break leaves id at the first
    // failure.
    missingId: {
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.goTextBookBtn;
      TextView goTextBookBtn = ViewBindings.findChildViewById(rootView, id);
      if (goTextBookBtn == null) {
        break missingId;
      }

      return new BusLayoutHomeGuideDialogBinding((LinearLayout) rootView, bottomRoot, closeBtn,
          goTextBookBtn);
    }
    // The resource name of the last id assigned becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
