/*
 * Binds the English-level chooser dialog layout to typed fields. inflate builds the view tree and
 * hands the root to bind. bind finds the close image, the content list, the divider, the subtitle
 * and the title by ID in a fixed order. It returns one instance holding them with the root
 * ConstraintLayout. A missing view ends bind with a NullPointerException that names the first ID
 * not found.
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

public final class SuDialogPopupChooseEnglishLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private SuDialogPopupChooseEnglishLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView contentRv, @NonNull View dividerLine,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentRv = contentRv;
    this.dividerLine = dividerLine;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogPopupChooseEnglishLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree detached, with no parent layout params, so the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogPopupChooseEnglishLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.su_dialog_popup_choose_english_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogPopupChooseEnglishLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // dividerLine is typed as a plain View, so any view class with this ID in the layout is
      // accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // This is the last lookup. When titleTv alone is absent, id holds R.id.titleTv, and
      // getResourceName turns it into the full resource name for the message.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SuDialogPopupChooseEnglishLevelBinding((ConstraintLayout) rootView, closeIv,
          contentRv, dividerLine, subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
