/*
 * Binds the main_compliance_dialog layout to final typed fields: a ConstraintLayout holding a web
 * view, a divider line and a row with cancel and confirm text views. inflate creates the tree from
 * the layout resource and hands its root to bind. bind resolves the five children in a fixed order
 * and returns the binding only when every one is present, otherwise it throws naming the first
 * absent id.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_compliance_dialog}.
 */
@SuppressWarnings("all")
public final class MainComplianceDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ConstraintLayout type. bind casts the incoming view,
   * so a root of another type raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomButtonRoot;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View line;

  /**
   * WebView found under id webViewRoot. Nothing here loads content into it.
   */
  @NonNull
  public final WebView webViewRoot;

  private MainComplianceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomButtonRoot, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull View line, @NonNull WebView webViewRoot) {
    this.rootView = rootView;
    this.bottomButtonRoot = bottomButtonRoot;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.line = line;
    this.webViewRoot = webViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainComplianceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainComplianceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout params. Whenever attachToParent is true, callers must pass a parent.
    View root = inflater.inflate(R.layout.main_compliance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainComplianceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom, so if several ids are missing, the message names only the first
      // one checked, starting with bottomButtonRoot.
      id = R.id.bottomButtonRoot;
      LinearLayoutCompat bottomButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRoot == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.webViewRoot;
      WebView webViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (webViewRoot == null) {
        break missingId;
      }

      return new MainComplianceDialogBinding((ConstraintLayout) rootView, bottomButtonRoot,
          cancelButton, confirmButton, line, webViewRoot);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
