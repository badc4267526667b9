/*
 * Binds the su_item_pk_wf_befilled layout, a ConstraintLayout holding a content text and an
 * underline view, to typed fields. inflate builds the tree detached and optionally attaches it.
 * bind looks up both children by ID in order and throws with the first missing ID's resource name.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemPkWfBefilledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View underLineView;

  private SuItemPkWfBefilledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull View underLineView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.underLineView = underLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemPkWfBefilledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPkWfBefilledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.su_item_pk_wf_befilled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPkWfBefilledBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // contentText is checked first, so if both children are missing, only contentText is named.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.underLineView;
      View underLineView = ViewBindings.findChildViewById(rootView, id);
      if (underLineView == null) {
        break missingId;
      }

      // Both fields are non-null here; the root must be a ConstraintLayout for the cast.
      return new SuItemPkWfBefilledBinding((ConstraintLayout) rootView, contentText, underLineView);
    }
    // id still holds the ID whose lookup failed, so getResourceName names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
