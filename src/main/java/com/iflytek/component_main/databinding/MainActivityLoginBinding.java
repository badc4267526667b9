/*
 * Connects the main_activity_login layout, rooted at a ConstraintLayout, to thirteen child views:
 * two EditTexts, three ImageViews, two TextViews, two nested ConstraintLayouts, a MaterialButton
 * and three plain Views. Both inflate methods end in bind, which looks up each child by id in
 * alphabetical field order and builds the instance only after all thirteen are found. A missing
 * child stops the lookups at once, so even when several are absent the NullPointerException names
 * just the first.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

public final class MainActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View accountDL;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final ConstraintLayout accountInputRoot;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final ImageView iconPwd;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View pwdDL;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final ConstraintLayout pwdInputRoot;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so an instance can only come from bind, after every argument has been checked for
   * null.
   */
  private MainActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View accountDL,
      @NonNull EditText accountEt, @NonNull ConstraintLayout accountInputRoot,
      @NonNull TextView forgetPwdTv, @NonNull View header, @NonNull ImageView iconAccount,
      @NonNull ImageView iconPwd, @NonNull MaterialButton loginBtn, @NonNull ImageView logo,
      @NonNull View pwdDL, @NonNull EditText pwdEt, @NonNull ConstraintLayout pwdInputRoot,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.accountDL = accountDL;
    this.accountEt = accountEt;
    this.accountInputRoot = accountInputRoot;
    this.forgetPwdTv = forgetPwdTv;
    this.header = header;
    this.iconAccount = iconAccount;
    this.iconPwd = iconPwd;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.pwdDL = pwdDL;
    this.pwdEt = pwdEt;
    this.pwdInputRoot = pwdInputRoot;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent to create the root's
    // layout params without adding it; the add happens below only on request.
    View root = inflater.inflate(R.layout.main_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.accountDL;
      View accountDL = ViewBindings.findChildViewById(rootView, id);
      if (accountDL == null) {
        break missingId;
      }

      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountInputRoot;
      ConstraintLayout accountInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (accountInputRoot == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconAccount;
      ImageView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.iconPwd;
      ImageView iconPwd = ViewBindings.findChildViewById(rootView, id);
      if (iconPwd == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      // findChildViewById returns a generic type, so the cast to MaterialButton is checked when
      // the result is stored here; a view of another class under this id fails with
      // ClassCastException rather than reaching the missing-id report.
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pwdDL;
      View pwdDL = ViewBindings.findChildViewById(rootView, id);
      if (pwdDL == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwdInputRoot;
      ConstraintLayout pwdInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (pwdInputRoot == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new MainActivityLoginBinding((ConstraintLayout) rootView, accountDL, accountEt,
          accountInputRoot, forgetPwdTv, header, iconAccount, iconPwd, loginBtn, logo, pwdDL, pwdEt,
          pwdInputRoot, welcomeText);
    }
    // Here id is the last value assigned before the break, which is the first child not found; for
    // example, a layout lacking only forgetPwdTv and welcomeText reports forgetPwdTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
