/*
 * Holds direct references to sixteen named child views of an inflated item tree and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which resolves every child by ID in a fixed order. bind either builds the binding
 * through the private constructor or throws on the first ID it cannot find. The views form two
 * parallel groups, one named "Test" and one "Train". Each group has three star image views, an
 * untrain text view, a ConstraintLayout, a LinearLayout and a text view, alongside a picture and a
 * title.
 */
package com.iflytek.component_eiken.databinding;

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

import com.iflytek.component_eiken.R;

public final class EikenItemResListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as ConstraintLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The test-group stars are three separate fields found by separate IDs, matched one to one by
   * the three train-group stars below.
   */
  @NonNull
  public final ImageView eikenInnerTestStarFirstIv;

  @NonNull
  public final ImageView eikenInnerTestStarSecondIv;

  @NonNull
  public final ImageView eikenInnerTestStarThirdIv;

  @NonNull
  public final TextView eikenInnerTestUntrainTv;

  @NonNull
  public final ImageView eikenInnerTrainStarFirstIv;

  @NonNull
  public final ImageView eikenInnerTrainStarSecondIv;

  @NonNull
  public final ImageView eikenInnerTrainStarThirdIv;

  @NonNull
  public final TextView eikenInnerTrainUntrainTv;

  @NonNull
  public final ImageView itemResPic;

  @NonNull
  public final TextView itemResTitle;

  /**
   * Each group's containers and label are found by their own IDs under the root, so bind needs
   * only that each lies somewhere beneath it, not any particular nesting.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  @NonNull
  public final LinearLayout testRoot;

  @NonNull
  public final TextView testText;

  @NonNull
  public final ConstraintLayout trainLayout;

  @NonNull
  public final LinearLayout trainRoot;

  @NonNull
  public final TextView trainText;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself only stores the references.
   */
  private EikenItemResListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eikenInnerTestStarFirstIv, @NonNull ImageView eikenInnerTestStarSecondIv,
      @NonNull ImageView eikenInnerTestStarThirdIv, @NonNull TextView eikenInnerTestUntrainTv,
      @NonNull ImageView eikenInnerTrainStarFirstIv, @NonNull ImageView eikenInnerTrainStarSecondIv,
      @NonNull ImageView eikenInnerTrainStarThirdIv, @NonNull TextView eikenInnerTrainUntrainTv,
      @NonNull ImageView itemResPic, @NonNull TextView itemResTitle,
      @NonNull ConstraintLayout testLayout, @NonNull LinearLayout testRoot,
      @NonNull TextView testText, @NonNull ConstraintLayout trainLayout,
      @NonNull LinearLayout trainRoot, @NonNull TextView trainText) {
    this.rootView = rootView;
    this.eikenInnerTestStarFirstIv = eikenInnerTestStarFirstIv;
    this.eikenInnerTestStarSecondIv = eikenInnerTestStarSecondIv;
    this.eikenInnerTestStarThirdIv = eikenInnerTestStarThirdIv;
    this.eikenInnerTestUntrainTv = eikenInnerTestUntrainTv;
    this.eikenInnerTrainStarFirstIv = eikenInnerTrainStarFirstIv;
    this.eikenInnerTrainStarSecondIv = eikenInnerTrainStarSecondIv;
    this.eikenInnerTrainStarThirdIv = eikenInnerTrainStarThirdIv;
    this.eikenInnerTrainUntrainTv = eikenInnerTrainUntrainTv;
    this.itemResPic = itemResPic;
    this.itemResTitle = itemResTitle;
    this.testLayout = testLayout;
    this.testRoot = testRoot;
    this.testText = testText;
    this.trainLayout = trainLayout;
    this.trainRoot = trainRoot;
    this.trainText = trainText;
  }

  /**
   * Returns the view given to bind, the same object on every call; all sixteen child fields lie
   * beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false mean the root is neither attached nor given layout parameters by any
   * parent.
   */
  @NonNull
  public static EikenItemResListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed at false and attaches by hand afterwards, so bind gets the
   * inflated root rather than the parent even when attaching. With attachToParent true, a null
   * parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static EikenItemResListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eiken_item_res_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemResListBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the labelled block, so after a failed lookup
    // breaks out it still holds the ID that was not found.
    int id;
    // Each break skips the return below and goes straight to the exception, so lookups stop at the
    // first missing view. If both itemResPic and trainText are absent, only itemResPic is reported
    // because it is searched first.
    missingId: {
      id = R.id.eiken_inner_test_star_first_iv;
      ImageView eikenInnerTestStarFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTestStarFirstIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_test_star_second_iv;
      ImageView eikenInnerTestStarSecondIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTestStarSecondIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_test_star_third_iv;
      ImageView eikenInnerTestStarThirdIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTestStarThirdIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_test_untrain_tv;
      TextView eikenInnerTestUntrainTv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTestUntrainTv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_train_star_first_iv;
      ImageView eikenInnerTrainStarFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTrainStarFirstIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_train_star_second_iv;
      ImageView eikenInnerTrainStarSecondIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTrainStarSecondIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_train_star_third_iv;
      ImageView eikenInnerTrainStarThirdIv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTrainStarThirdIv == null) {
        break missingId;
      }

      id = R.id.eiken_inner_train_untrain_tv;
      TextView eikenInnerTrainUntrainTv = ViewBindings.findChildViewById(rootView, id);
      if (eikenInnerTrainUntrainTv == null) {
        break missingId;
      }

      id = R.id.itemResPic;
      ImageView itemResPic = ViewBindings.findChildViewById(rootView, id);
      if (itemResPic == null) {
        break missingId;
      }

      id = R.id.itemResTitle;
      TextView itemResTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemResTitle == null) {
        break missingId;
      }

      id = R.id.testLayout;
      ConstraintLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.testRoot;
      LinearLayout testRoot = ViewBindings.findChildViewById(rootView, id);
      if (testRoot == null) {
        break missingId;
      }

      id = R.id.testText;
      TextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.trainLayout;
      ConstraintLayout trainLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainLayout == null) {
        break missingId;
      }

      id = R.id.trainRoot;
      LinearLayout trainRoot = ViewBindings.findChildViewById(rootView, id);
      if (trainRoot == null) {
        break missingId;
      }

      id = R.id.trainText;
      TextView trainText = ViewBindings.findChildViewById(rootView, id);
      if (trainText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new EikenItemResListBinding((ConstraintLayout) rootView, eikenInnerTestStarFirstIv,
          eikenInnerTestStarSecondIv, eikenInnerTestStarThirdIv, eikenInnerTestUntrainTv,
          eikenInnerTrainStarFirstIv, eikenInnerTrainStarSecondIv, eikenInnerTrainStarThirdIv,
          eikenInnerTrainUntrainTv, itemResPic, itemResTitle, testLayout, testRoot, testText,
          trainLayout, trainRoot, trainText);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // itemResTitle yields a message ending in ":id/itemResTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
