/*
 * Binds the tone-type chooser dialog layout. inflate builds the view tree, and bind looks up by ID
 * the close image, the confirm text, the content list, the divider and the title. It keeps them
 * with the root ConstraintLayout in final fields. Lookups run in field order and stop at the first
 * miss, which raises a NullPointerException naming that ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogPopupChooseToneTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView titleTv;

  private SuDialogPopupChooseToneTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView confirmBtn, @NonNull RecyclerView contentRv,
      @NonNull View dividerLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.contentRv = contentRv;
    this.dividerLine = dividerLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogPopupChooseToneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogPopupChooseToneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the layout root, not the parent, comes back and can be bound.
    // Attaching is handled just after.
    View root = inflater.inflate(R.layout.su_dialog_popup_choose_tone_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogPopupChooseToneTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup. If closeIv is found and confirmBtn is not, the break
      // leaves id equal to R.id.confirmBtn.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a ConstraintLayout fails with ClassCastException
      // rather than the missing-view error.
      return new SuDialogPopupChooseToneTypeBinding((ConstraintLayout) rootView, closeIv,
          confirmBtn, contentRv, dividerLine, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
