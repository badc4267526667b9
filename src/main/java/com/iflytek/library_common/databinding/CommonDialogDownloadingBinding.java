/*
 * Binds the common_dialog_downloading layout, whose FrameLayout root holds a close icon, a
 * closeRoot frame, a progress bar and a progress label. The inflate overloads produce the root
 * view and hand it to bind. bind resolves the four children by id in a fixed order, either
 * returning one binding that holds them all or throwing for the first one that is absent. Nothing
 * is kept beyond the final fields set in the constructor.
 */
package com.iflytek.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.R;

public final class CommonDialogDownloadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout closeRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  private CommonDialogDownloadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull FrameLayout closeRoot,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.closeRoot = closeRoot;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root instead of the
    // parent. The optional attach then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogDownloadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order closeIv, closeRoot, progressBar, progressTv, so if both closeIv
      // and progressTv are absent, the exception names only closeIv.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeRoot;
      FrameLayout closeRoot = ViewBindings.findChildViewById(rootView, id);
      if (closeRoot == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      return new CommonDialogDownloadingBinding((FrameLayout) rootView, closeIv, closeRoot,
          progressBar, progressTv);
    }
    // id still holds the value assigned just before the failed lookup, so the message carries that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
