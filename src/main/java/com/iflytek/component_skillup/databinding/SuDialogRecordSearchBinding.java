/*
 * Binds the record-search dialog layout: a LinearLayout root with cancel and OK buttons, a close
 * image, a GIF record image and two texts. inflate builds the view tree and passes the root to
 * bind. bind finds the six children by ID in field order and keeps them in final fields. The first
 * child not found makes bind throw a NullPointerException naming that ID, so no looked-up field of
 * a returned binding is null.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

import pl.droidsonroids.gif.GifImageView;

public final class SuDialogRecordSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final GifImageView ivRecord;

  @NonNull
  public final TextView tvRecordWord;

  @NonNull
  public final TextView tvSayWordHint;

  private SuDialogRecordSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull MaterialButton btnOk, @NonNull ImageView ivCloseDialog,
      @NonNull GifImageView ivRecord, @NonNull TextView tvRecordWord,
      @NonNull TextView tvSayWordHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivCloseDialog = ivCloseDialog;
    this.ivRecord = ivRecord;
    this.tvRecordWord = tvRecordWord;
    this.tvSayWordHint = tvSayWordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller places getRoot() into a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call, so the returned view is the layout root. A
    // requested attachment is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogRecordSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The resource IDs use underscores while the fields use camel case; each lookup maps one ID
      // to its field.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_record;
      // For example, if the first three views are found and the GIF view is not, id is
      // R.id.iv_record at the break and the message names it.
      GifImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_word;
      TextView tvRecordWord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWord == null) {
        break missingId;
      }

      id = R.id.tv_say_word_hint;
      TextView tvSayWordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSayWordHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type fails with ClassCastException
      // instead of the missing-view message.
      return new SuDialogRecordSearchBinding((LinearLayout) rootView, btnCancel, btnOk, ivCloseDialog,
          ivRecord, tvRecordWord, tvSayWordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
