/*
 * Binds a layout with a ConstraintLayout root to four typed children: a nested ConstraintLayout, a
 * ViewPager2, a MaterialButton and a TextView. Both inflate overloads inflate the layout and pass
 * the root to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first id it cannot find. A returned binding's fields are all non-null, final, and set once in
 * the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusFragmentSelfunderstandingFillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  /**
   * Held as a ViewPager2. The generic lookup in bind casts to that type, so a different view type
   * under the id contentRv throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 contentRv;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView superscriptTv;

  private BusFragmentSelfunderstandingFillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull ViewPager2 contentRv,
      @NonNull MaterialButton submitBtn, @NonNull TextView superscriptTv) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.contentRv = contentRv;
    this.submitBtn = submitBtn;
    this.superscriptTv = superscriptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentSelfunderstandingFillingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form gives no parent and never attaches, so the caller is responsible
    // for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentSelfunderstandingFillingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params. The check below
    // adds the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_selfunderstanding_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentSelfunderstandingFillingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Checked in order bottomRoot, contentRv, submitBtn, superscriptTv. If submitBtn is the
      // first missing view, superscriptTv is never looked up and the message names submitBtn.
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.contentRv;
      ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BusFragmentSelfunderstandingFillingBinding((ConstraintLayout) rootView, bottomRoot,
          contentRv, submitBtn, superscriptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
