/*
 * Binds the su_activity_free_reading_edit layout, whose root is a NestedScrollView, to 14 final,
 * typed child-view references. The inflate overloads inflate the layout and feed its root to bind,
 * and bind can also wrap a root inflated elsewhere. bind resolves each child by id in a fixed
 * sequence and returns a binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first absent view.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityFreeReadingEditBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot. Its type is NestedScrollView because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the AppCompat EditText, so the view under contentEt must be that class or a subclass,
   * or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final AppCompatEditText contentEt;

  @NonNull
  public final ConstraintLayout contentEtRoot;

  @NonNull
  public final LinearLayout errorTipRoot;

  @NonNull
  public final TextView generateActionTv;

  @NonNull
  public final TextView generateCountTipTv;

  /**
   * Same rule as contentEt: the layout must place an AppCompatCheckBox or subclass under
   * needTemplateCb.
   */
  @NonNull
  public final AppCompatCheckBox needTemplateCb;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final ConstraintLayout selectedRoot;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final LinearLayout toneSelectRoot;

  @NonNull
  public final TextView toneSelectTv;

  @NonNull
  public final ImageView warningIconIv;

  @NonNull
  public final TextView warningTipTv;

  @NonNull
  public final TextView wordNumTv;

  /**
   * Reached only from bind once every reference is known to be non-null. No checks are repeated
   * here.
   */
  private SuActivityFreeReadingEditBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText contentEt, @NonNull ConstraintLayout contentEtRoot,
      @NonNull LinearLayout errorTipRoot, @NonNull TextView generateActionTv,
      @NonNull TextView generateCountTipTv, @NonNull AppCompatCheckBox needTemplateCb,
      @NonNull ImageView selectedIv, @NonNull ConstraintLayout selectedRoot,
      @NonNull TextView selectedTv, @NonNull LinearLayout toneSelectRoot,
      @NonNull TextView toneSelectTv, @NonNull ImageView warningIconIv,
      @NonNull TextView warningTipTv, @NonNull TextView wordNumTv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentEtRoot = contentEtRoot;
    this.errorTipRoot = errorTipRoot;
    this.generateActionTv = generateActionTv;
    this.generateCountTipTv = generateCountTipTv;
    this.needTemplateCb = needTemplateCb;
    this.selectedIv = selectedIv;
    this.selectedRoot = selectedRoot;
    this.selectedTv = selectedTv;
    this.toneSelectRoot = toneSelectRoot;
    this.toneSelectTv = toneSelectTv;
    this.warningIconIv = warningIconIv;
    this.warningTipTv = warningTipTv;
    this.wordNumTv = wordNumTv;
  }

  /**
   * Typed as NestedScrollView rather than View, so scroll-specific methods are available without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityFreeReadingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflation with nothing attached. The root's layout_ attributes
    // then have no parent to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityFreeReadingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.su_activity_free_reading_edit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityFreeReadingEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id variable is set before each lookup, which is what lets the code after this block
    // report the right view. Reordering these steps changes only which view is named when more
    // than one is missing.
    missingId: {
      id = R.id.contentEt;
      // Returns null when no view beneath rootView carries this id, and the result is cast to the
      // declared type at the assignment.
      AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentEtRoot;
      ConstraintLayout contentEtRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentEtRoot == null) {
        break missingId;
      }

      id = R.id.errorTipRoot;
      LinearLayout errorTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorTipRoot == null) {
        break missingId;
      }

      id = R.id.generateActionTv;
      TextView generateActionTv = ViewBindings.findChildViewById(rootView, id);
      if (generateActionTv == null) {
        break missingId;
      }

      id = R.id.generateCountTipTv;
      TextView generateCountTipTv = ViewBindings.findChildViewById(rootView, id);
      if (generateCountTipTv == null) {
        break missingId;
      }

      id = R.id.needTemplateCb;
      AppCompatCheckBox needTemplateCb = ViewBindings.findChildViewById(rootView, id);
      if (needTemplateCb == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.selectedRoot;
      ConstraintLayout selectedRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoot == null) {
        break missingId;
      }

      id = R.id.selectedTv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      id = R.id.toneSelectRoot;
      LinearLayout toneSelectRoot = ViewBindings.findChildViewById(rootView, id);
      if (toneSelectRoot == null) {
        break missingId;
      }

      id = R.id.toneSelectTv;
      TextView toneSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (toneSelectTv == null) {
        break missingId;
      }

      id = R.id.warningIconIv;
      ImageView warningIconIv = ViewBindings.findChildViewById(rootView, id);
      if (warningIconIv == null) {
        break missingId;
      }

      id = R.id.warningTipTv;
      TextView warningTipTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTipTv == null) {
        break missingId;
      }

      id = R.id.wordNumTv;
      TextView wordNumTv = ViewBindings.findChildViewById(rootView, id);
      if (wordNumTv == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view. The cast fails with ClassCastException if
      // rootView is not a NestedScrollView.
      return new SuActivityFreeReadingEditBinding((NestedScrollView) rootView, contentEt,
          contentEtRoot, errorTipRoot, generateActionTv, generateCountTipTv, needTemplateCb,
          selectedIv, selectedRoot, selectedTv, toneSelectRoot, toneSelectTv, warningIconIv,
          warningTipTv, wordNumTv);
    }
    // getResourceName turns the stored numeric id into a package:id/entry string so the exception
    // text names the layout id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
