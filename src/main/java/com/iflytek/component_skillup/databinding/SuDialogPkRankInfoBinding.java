/*
 * Binds the PK rank info dialog layout. inflate builds the view tree, and bind looks up by ID the
 * close image, the inner content layout, the content and title texts and two guidelines, then
 * stores them in final fields. The outermost ConstraintLayout is exposed twice: as the private
 * root returned by getRoot() and as the public dialogRoot field. The first child not found makes
 * bind throw a NullPointerException naming its resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogPkRankInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView titleTv;

  private SuDialogPkRankInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView contentTv,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentRoot = contentRoot;
    this.contentTv = contentTv;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogPkRankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given params from a container.
    // The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogPkRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. With true the inflater would return the parent
    // instead, which bind could not use.
    View root = inflater.inflate(R.layout.su_dialog_pk_rank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogPkRankInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // dialogRoot is the root itself, not a lookup. id still holds R.id.contentTv here, and
      // dialogRoot can never be reported as missing. A root that is not a ConstraintLayout fails
      // this cast first.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guideLine1;
      // Guidelines are found like any other child. A layout without guideLine1 ends the block with
      // id set to R.id.guideLine1.
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SuDialogPkRankInfoBinding((ConstraintLayout) rootView, closeIv, contentRoot,
          contentTv, dialogRoot, guideLine1, guideLine2, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
