/*
 * Wraps the bus_fragment_base_grammar layout, whose root is a ConstraintLayout, exposing six of
 * its child views plus a nested binding for an included banner layout. The inflate overloads
 * create the tree and pass it to bind, which resolves each ID in order and throws a
 * NullPointerException naming the first one absent. The banner is found as a plain view and then
 * handed to BusLayoutRightAnswerBannerBinding.bind, so its own children are resolved by that class
 * rather than here.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;

public final class BusFragmentBaseGrammarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rightAnsBtn;

  /**
   * A binding object rather than a view, built in bind from the view carrying
   * R.id.rightAnswerBanner; callers reach the banner's children through its fields.
   */
  @NonNull
  public final BusLayoutRightAnswerBannerBinding rightAnswerBanner;

  /**
   * Found by ID among the root's descendants, so it is a separate view from the private rootView
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootCons;

  @NonNull
  public final ViewPager2 rvContent;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvMoveNext;

  @NonNull
  public final TextView tvPageIndex;

  private BusFragmentBaseGrammarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView rightAnsBtn,
      @NonNull BusLayoutRightAnswerBannerBinding rightAnswerBanner,
      @NonNull ConstraintLayout rootCons, @NonNull ViewPager2 rvContent, @NonNull TextView tvJump,
      @NonNull TextView tvMoveNext, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.rightAnsBtn = rightAnsBtn;
    this.rightAnswerBanner = rightAnswerBanner;
    this.rootCons = rootCons;
    this.rvContent = rvContent;
    this.tvJump = tvJump;
    this.tvMoveNext = tvMoveNext;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentBaseGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentBaseGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root; a given parent only
    // provides layout params until the explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bus_fragment_base_grammar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentBaseGrammarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightAnsBtn;
      AppCompatTextView rightAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightAnsBtn == null) {
        break missingId;
      }

      id = R.id.rightAnswerBanner;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View rightAnswerBanner = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerBanner == null) {
        break missingId;
      }
      // Runs the nested class's own bind before the remaining lookups, so any failure it raises
      // happens before rootCons and the later IDs are checked.
      BusLayoutRightAnswerBannerBinding binding_rightAnswerBanner = BusLayoutRightAnswerBannerBinding.bind(rightAnswerBanner);

      id = R.id.rootCons;
      ConstraintLayout rootCons = ViewBindings.findChildViewById(rootView, id);
      if (rootCons == null) {
        break missingId;
      }

      id = R.id.rvContent;
      ViewPager2 rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tvMoveNext;
      TextView tvMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveNext == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      return new BusFragmentBaseGrammarBinding((ConstraintLayout) rootView, rightAnsBtn,
          binding_rightAnswerBanner, rootCons, rvContent, tvJump, tvMoveNext, tvPageIndex);
    }
    // id still holds the ID whose lookup failed, so the message names that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
