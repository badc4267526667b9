/*
 * Binds eiken_activity_review_start, a ConstraintLayout root that holds a Button and a TextView.
 * bind resolves btnStart and then startUpTv, and it throws naming the first one missing. Both
 * inflate overloads call bind after inflating.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenActivityReviewStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView startUpTv;

  private EikenActivityReviewStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull TextView startUpTv) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.startUpTv = startUpTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityReviewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityReviewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root reaches the parent only through addView, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eiken_activity_review_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityReviewStartBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and goes to the throw below.
    missingId: {
      // id is set before each lookup, so after a break it identifies the view that was missing.
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.startUpTv;
      TextView startUpTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout fails at
      // this cast.
      return new EikenActivityReviewStartBinding((ConstraintLayout) rootView, btnStart, startUpTv);
    }
    // The resource name, not the raw int, goes into the message, which makes the missing view easy
    // to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
