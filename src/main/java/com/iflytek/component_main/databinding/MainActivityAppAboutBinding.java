/*
 * Binds an about screen rooted in a LinearLayout: three TextViews, an ImageView, and six
 * ConstraintLayout containers. inflate creates the hierarchy and bind resolves all ten children by
 * id, constructing the binding only when none is missing. Every field is final and is set once in
 * the private constructor.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainActivityAppAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  /**
   * The six ConstraintLayout fields are containers rather than single widgets, so listeners or
   * visibility set on them apply to everything inside.
   */
  @NonNull
  public final ConstraintLayout debugInfoDescRoot;

  @NonNull
  public final ConstraintLayout envDescRoot;

  @NonNull
  public final TextView envTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout permissionDescRoot;

  @NonNull
  public final ConstraintLayout policyRoot;

  @NonNull
  public final ConstraintLayout protocolRoot;

  @NonNull
  public final ConstraintLayout thirdSdkRoot;

  @NonNull
  public final TextView version;

  /**
   * Private so that instances come only from bind, after every view is known to be present.
   */
  private MainActivityAppAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull ConstraintLayout debugInfoDescRoot, @NonNull ConstraintLayout envDescRoot,
      @NonNull TextView envTitle, @NonNull ImageView logo,
      @NonNull ConstraintLayout permissionDescRoot, @NonNull ConstraintLayout policyRoot,
      @NonNull ConstraintLayout protocolRoot, @NonNull ConstraintLayout thirdSdkRoot,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.appName = appName;
    this.debugInfoDescRoot = debugInfoDescRoot;
    this.envDescRoot = envDescRoot;
    this.envTitle = envTitle;
    this.logo = logo;
    this.permissionDescRoot = permissionDescRoot;
    this.policyRoot = policyRoot;
    this.protocolRoot = protocolRoot;
    this.thirdSdkRoot = thirdSdkRoot;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; the manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_app_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAppAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives all failures a single exit: a null lookup breaks out with id naming
    // that view, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.debugInfoDescRoot;
      ConstraintLayout debugInfoDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoDescRoot == null) {
        break missingId;
      }

      id = R.id.envDescRoot;
      ConstraintLayout envDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (envDescRoot == null) {
        break missingId;
      }

      id = R.id.envTitle;
      TextView envTitle = ViewBindings.findChildViewById(rootView, id);
      if (envTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.permissionDescRoot;
      ConstraintLayout permissionDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescRoot == null) {
        break missingId;
      }

      id = R.id.policyRoot;
      ConstraintLayout policyRoot = ViewBindings.findChildViewById(rootView, id);
      if (policyRoot == null) {
        break missingId;
      }

      id = R.id.protocolRoot;
      ConstraintLayout protocolRoot = ViewBindings.findChildViewById(rootView, id);
      if (protocolRoot == null) {
        break missingId;
      }

      id = R.id.thirdSdkRoot;
      ConstraintLayout thirdSdkRoot = ViewBindings.findChildViewById(rootView, id);
      if (thirdSdkRoot == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two ConstraintLayout
      // arguments would still compile but would wire the wrong containers.
      return new MainActivityAppAboutBinding((LinearLayout) rootView, appName, debugInfoDescRoot,
          envDescRoot, envTitle, logo, permissionDescRoot, policyRoot, protocolRoot, thirdSdkRoot,
          version);
    }
    // Example: a layout without R.id.version passes the nine earlier lookups, breaks at the last
    // one, and the message carries the resource name of version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
