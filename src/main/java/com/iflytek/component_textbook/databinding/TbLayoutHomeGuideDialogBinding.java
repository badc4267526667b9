/*
 * Wraps the tb_layout_home_guide_dialog layout, whose LinearLayout root holds one TextView.
 * inflate builds the tree and passes it to bind. bind finds that single child by id and either
 * returns the binding or throws, naming the id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbLayoutHomeGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  private TbLayoutHomeGuideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbLayoutHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbLayoutHomeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params. With attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.tb_layout_home_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbLayoutHomeGuideDialogBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; the missing case throws directly.
    int id = R.id.closeBtn;
    TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
    if (closeBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new TbLayoutHomeGuideDialogBinding((LinearLayout) rootView, closeBtn);
  }
}
