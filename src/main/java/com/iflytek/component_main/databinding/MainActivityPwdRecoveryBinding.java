/*
 * Binds the main_activity_pwd_recovery layout, whose root is a RelativeLayout, to a
 * MaterialButton, two ImageViews, two LinearLayouts and a TextView. The inflate methods inflate
 * the layout and pass its root to bind, which resolves the six children by id in a fixed order and
 * builds the binding only when all are present. Field names are camelCase forms of snake_case
 * resource ids, so goNextBtn comes from R.id.go_next_btn.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

public final class MainActivityPwdRecoveryBinding implements ViewBinding {
  /**
   * getRoot returns this with its RelativeLayout type, so callers can use RelativeLayout methods
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton goNextBtn;

  @NonNull
  public final ImageView item1Iv;

  @NonNull
  public final LinearLayout item1RootLl;

  @NonNull
  public final ImageView item2Iv;

  @NonNull
  public final LinearLayout item2RootLl;

  @NonNull
  public final TextView text1Tv;

  private MainActivityPwdRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton goNextBtn, @NonNull ImageView item1Iv,
      @NonNull LinearLayout item1RootLl, @NonNull ImageView item2Iv,
      @NonNull LinearLayout item2RootLl, @NonNull TextView text1Tv) {
    this.rootView = rootView;
    this.goNextBtn = goNextBtn;
    this.item1Iv = item1Iv;
    this.item1RootLl = item1RootLl;
    this.item2Iv = item2Iv;
    this.item2RootLl = item2RootLl;
    this.text1Tv = text1Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPwdRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPwdRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that adding to parent happens below under the caller's
    // flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_pwd_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPwdRecoveryBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.go_next_btn;
      MaterialButton goNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (goNextBtn == null) {
        break missingId;
      }

      id = R.id.item_1_iv;
      ImageView item1Iv = ViewBindings.findChildViewById(rootView, id);
      if (item1Iv == null) {
        break missingId;
      }

      id = R.id.item_1_root_ll;
      LinearLayout item1RootLl = ViewBindings.findChildViewById(rootView, id);
      if (item1RootLl == null) {
        break missingId;
      }

      id = R.id.item_2_iv;
      ImageView item2Iv = ViewBindings.findChildViewById(rootView, id);
      if (item2Iv == null) {
        break missingId;
      }

      id = R.id.item_2_root_ll;
      LinearLayout item2RootLl = ViewBindings.findChildViewById(rootView, id);
      if (item2RootLl == null) {
        break missingId;
      }

      id = R.id.text1_tv;
      TextView text1Tv = ViewBindings.findChildViewById(rootView, id);
      if (text1Tv == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a RelativeLayout.
      return new MainActivityPwdRecoveryBinding((RelativeLayout) rootView, goNextBtn, item1Iv,
          item1RootLl, item2Iv, item2RootLl, text1Tv);
    }
    // The message uses the resource name, so it shows the snake_case id: for example,
    // package:id/item_2_iv when only that id is missing after go_next_btn, item_1_iv and
    // item_1_root_ll were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
