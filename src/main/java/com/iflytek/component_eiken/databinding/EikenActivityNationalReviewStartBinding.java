/*
 * Binds eiken_activity_national_review_start, a ConstraintLayout root with a start button, a
 * content card and a text view. bind looks the three children up in order, stops at the first one
 * missing and throws with that view's resource name. Both inflate overloads call bind after
 * inflating, so they get the same check.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_eiken.R;

public final class EikenActivityNationalReviewStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView startUpTv;

  private EikenActivityNationalReviewStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull CardView contentCard,
      @NonNull TextView startUpTv) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.contentCard = contentCard;
    this.startUpTv = startUpTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivityNationalReviewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivityNationalReviewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the root is added to the parent, and a null
    // parent throws there.
    View root = inflater.inflate(R.layout.eiken_activity_national_review_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivityNationalReviewStartBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.startUpTv;
      TextView startUpTv = ViewBindings.findChildViewById(rootView, id);
      if (startUpTv == null) {
        break missingId;
      }

      // This return is reached only when all three lookups succeed; the root is cast to
      // ConstraintLayout.
      return new EikenActivityNationalReviewStartBinding((ConstraintLayout) rootView, btnStart,
          contentCard, startUpTv);
    }
    // The resource name, not the raw int, goes into the message, which makes the missing view easy
    // to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
