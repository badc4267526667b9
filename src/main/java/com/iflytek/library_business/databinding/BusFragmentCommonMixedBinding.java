/*
 * Collects the views of the bus_fragment_common_mixed layout, whose root is a LinearLayout, into
 * one object with final, non-null fields. inflate builds the tree and passes its root to bind.
 * bind resolves eleven children in order and, for keyboardRoot, wraps the found view in its own
 * BusLayoutKeyboardViewBinding. The result is that the included keyboard layout's views are
 * reached through the keyboardRoot field rather than directly on this class.
 */
package com.iflytek.library_business.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;

public final class BusFragmentCommonMixedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's root; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout answerRoot;

  @NonNull
  public final ImageView answerStatusIv;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView arrowUpIcon;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ViewPager2 contentVp;

  /**
   * A nested binding rather than a view: its own getRoot gives the keyboardRoot view, and its
   * fields give the keyboard's children.
   */
  @NonNull
  public final BusLayoutKeyboardViewBinding keyboardRoot;

  @NonNull
  public final ImageView lastButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView submitAllBtn;

  @NonNull
  public final TextView superscriptTv;

  private BusFragmentCommonMixedBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout answerRoot, @NonNull ImageView answerStatusIv,
      @NonNull TextView answerText, @NonNull ImageView arrowUpIcon,
      @NonNull ConstraintLayout bottomRoot, @NonNull ViewPager2 contentVp,
      @NonNull BusLayoutKeyboardViewBinding keyboardRoot, @NonNull ImageView lastButton,
      @NonNull ImageView nextButton, @NonNull TextView submitAllBtn,
      @NonNull TextView superscriptTv) {
    this.rootView = rootView;
    this.answerRoot = answerRoot;
    this.answerStatusIv = answerStatusIv;
    this.answerText = answerText;
    this.arrowUpIcon = arrowUpIcon;
    this.bottomRoot = bottomRoot;
    this.contentVp = contentVp;
    this.keyboardRoot = keyboardRoot;
    this.lastButton = lastButton;
    this.nextButton = nextButton;
    this.submitAllBtn = submitAllBtn;
    this.superscriptTv = superscriptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonMixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonMixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout root is returned; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_common_mixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end throws ClassCastException when rootView is not a LinearLayout, even if
   * every child lookup succeeded.
   */
  @NonNull
  public static BusFragmentCommonMixedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // Reports only the first missing view in this order; for example, with answerRoot present
      // and answerStatusIv absent, the message names answerStatusIv.
      id = R.id.answerRoot;
      ConstraintLayout answerRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerRoot == null) {
        break missingId;
      }

      id = R.id.answerStatusIv;
      ImageView answerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (answerStatusIv == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.arrowUpIcon;
      ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.keyboardRoot;
      // Found as a plain View because it is only the host for the nested binding below, not stored
      // itself.
      View keyboardRoot = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRoot == null) {
        break missingId;
      }
      // The nested bind checks the keyboard's own children and throws its own exception if one is
      // missing, before the later lookups here run.
      BusLayoutKeyboardViewBinding binding_keyboardRoot = BusLayoutKeyboardViewBinding.bind(keyboardRoot);

      id = R.id.lastButton;
      ImageView lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.submitAllBtn;
      TextView submitAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitAllBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      // Receives the nested binding instead of the raw keyboardRoot view, so the field matches the
      // constructor's BusLayoutKeyboardViewBinding parameter.
      return new BusFragmentCommonMixedBinding((LinearLayout) rootView, answerRoot, answerStatusIv,
          answerText, arrowUpIcon, bottomRoot, contentVp, binding_keyboardRoot, lastButton,
          nextButton, submitAllBtn, superscriptTv);
    }
    // Names the missing view's resource so the failure points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
