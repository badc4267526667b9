/*
 * Binds the main_dialog_policy layout, a FrameLayout with five MaterialButtons and two image
 * views, to public final fields. inflate creates the view tree and passes its root to bind. bind
 * looks up all seven children in order and returns a binding only when each one exists. The first
 * missing id stops the checks and is reported in a NullPointerException. No listeners or content
 * are set here; callers attach them through the fields.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_policy}.
 */
@SuppressWarnings("all")
public final class MainDialogPolicyBinding implements ViewBinding {
  /**
   * Root of the dialog's view tree. getRoot returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton agreeBtn;

  @NonNull
  public final MaterialButton licenseBtn;

  @NonNull
  public final MaterialButton permissionBtn;

  @NonNull
  public final MaterialButton policyBtn;

  @NonNull
  public final ImageView radioMsg;

  @NonNull
  public final ImageView shieldsIv;

  @NonNull
  public final MaterialButton utilizationBtn;

  /**
   * Only bind calls this, after confirming every argument is non-null. Arguments follow the
   * alphabetical order of their ids, the same order in which bind checks them.
   */
  private MainDialogPolicyBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton agreeBtn, @NonNull MaterialButton licenseBtn,
      @NonNull MaterialButton permissionBtn, @NonNull MaterialButton policyBtn,
      @NonNull ImageView radioMsg, @NonNull ImageView shieldsIv,
      @NonNull MaterialButton utilizationBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.licenseBtn = licenseBtn;
    this.permissionBtn = permissionBtn;
    this.policyBtn = policyBtn;
    this.radioMsg = radioMsg;
    this.shieldsIv = shieldsIv;
    this.utilizationBtn = utilizationBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the optional attach below happens explicitly. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in alphabetical order of the ids. For example, with radioMsg and shieldsIv both
      // absent, the exception names radioMsg.
      id = R.id.agreeBtn;
      MaterialButton agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.licenseBtn;
      MaterialButton licenseBtn = ViewBindings.findChildViewById(rootView, id);
      if (licenseBtn == null) {
        break missingId;
      }

      id = R.id.permissionBtn;
      MaterialButton permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.policyBtn;
      MaterialButton policyBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyBtn == null) {
        break missingId;
      }

      id = R.id.radioMsg;
      ImageView radioMsg = ViewBindings.findChildViewById(rootView, id);
      if (radioMsg == null) {
        break missingId;
      }

      id = R.id.shieldsIv;
      ImageView shieldsIv = ViewBindings.findChildViewById(rootView, id);
      if (shieldsIv == null) {
        break missingId;
      }

      id = R.id.utilizationBtn;
      MaterialButton utilizationBtn = ViewBindings.findChildViewById(rootView, id);
      if (utilizationBtn == null) {
        break missingId;
      }

      return new MainDialogPolicyBinding((FrameLayout) rootView, agreeBtn, licenseBtn,
          permissionBtn, policyBtn, radioMsg, shieldsIv, utilizationBtn);
    }
    // Reached only through a break. id is the last id assigned, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
