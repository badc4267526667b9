/*
 * Holds typed references to the crash screen's icon, restart button, tip text and divider, all of
 * which sit inside a ConstraintLayout root. Callers either use one of the inflate overloads, which
 * end in bind, or pass an already inflated root to bind directly. bind looks up each child and
 * throws if any is absent, so a returned instance always has every field set.
 */
package com.iflytek.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_base.R;

public final class BaseActivityCustomCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crashIconIv;

  @NonNull
  public final Button crashRestartBtn;

  @NonNull
  public final TextView crashTipTv;

  @NonNull
  public final View dividerLine;

  private BaseActivityCustomCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crashIconIv, @NonNull Button crashRestartBtn,
      @NonNull TextView crashTipTv, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.crashIconIv = crashIconIv;
    this.crashRestartBtn = crashRestartBtn;
    this.crashTipTv = crashTipTv;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityCustomCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityCustomCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // happens by hand below, so with attachToParent true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.base_activity_custom_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityCustomCrashBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Each lookup stores its ID in id before the check, so a break leaves id naming the first
    // missing view in this order. For example, if crashIconIv is found but crashRestartBtn is
    // absent, the message names crashRestartBtn and the later IDs are never checked.
    missingId: {
      id = R.id.crashIconIv;
      ImageView crashIconIv = ViewBindings.findChildViewById(rootView, id);
      if (crashIconIv == null) {
        break missingId;
      }

      id = R.id.crashRestartBtn;
      Button crashRestartBtn = ViewBindings.findChildViewById(rootView, id);
      if (crashRestartBtn == null) {
        break missingId;
      }

      id = R.id.crashTipTv;
      TextView crashTipTv = ViewBindings.findChildViewById(rootView, id);
      if (crashTipTv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BaseActivityCustomCrashBinding((ConstraintLayout) rootView, crashIconIv,
          crashRestartBtn, crashTipTv, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
