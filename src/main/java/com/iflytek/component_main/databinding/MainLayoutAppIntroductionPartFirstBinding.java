/*
 * Binds a scrolling page whose root is a ScrollView. The inflate overloads lead to bind, which
 * resolves sixteen child views and passes them with the root to the private constructor. These are
 * a header image plus five groups, each made of a Guideline, a marker View and a title TextView.
 * Lookups run in a fixed order and stop at the first absent ID, which is turned into a resource
 * name for the exception text. Every public field is non-null once an instance exists.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainLayoutAppIntroductionPartFirstBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than as
   * a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Guideline comes from ConstraintLayout, yet bind requires each of the five like any other
   * child, so a layout without one of the divider IDs cannot bind at all.
   */
  @NonNull
  public final Guideline cjDivider;

  @NonNull
  public final View cjMark;

  @NonNull
  public final TextView cjTitle;

  @NonNull
  public final Guideline eikenDivider;

  @NonNull
  public final View eikenMark;

  @NonNull
  public final TextView eikenTitle;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final Guideline hwDivider;

  @NonNull
  public final View hwMark;

  @NonNull
  public final TextView hwTitle;

  @NonNull
  public final Guideline suDivider;

  @NonNull
  public final View suMark;

  @NonNull
  public final TextView suTitle;

  @NonNull
  public final Guideline tbDivider;

  @NonNull
  public final View tbMark;

  @NonNull
  public final TextView tbTitle;

  private MainLayoutAppIntroductionPartFirstBinding(@NonNull ScrollView rootView,
      @NonNull Guideline cjDivider, @NonNull View cjMark, @NonNull TextView cjTitle,
      @NonNull Guideline eikenDivider, @NonNull View eikenMark, @NonNull TextView eikenTitle,
      @NonNull ImageView headerIv, @NonNull Guideline hwDivider, @NonNull View hwMark,
      @NonNull TextView hwTitle, @NonNull Guideline suDivider, @NonNull View suMark,
      @NonNull TextView suTitle, @NonNull Guideline tbDivider, @NonNull View tbMark,
      @NonNull TextView tbTitle) {
    this.rootView = rootView;
    this.cjDivider = cjDivider;
    this.cjMark = cjMark;
    this.cjTitle = cjTitle;
    this.eikenDivider = eikenDivider;
    this.eikenMark = eikenMark;
    this.eikenTitle = eikenTitle;
    this.headerIv = headerIv;
    this.hwDivider = hwDivider;
    this.hwMark = hwMark;
    this.hwTitle = hwTitle;
    this.suDivider = suDivider;
    this.suMark = suMark;
    this.suTitle = suTitle;
    this.tbDivider = tbDivider;
    this.tbMark = tbMark;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutAppIntroductionPartFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only lends layout params here. When
    // attachToParent is true, addView attaches the root, and a null parent then fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_layout_app_introduction_part_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutAppIntroductionPartFirstBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so a break hands the first missing one to the error
    // path below. For example, if headerIv and tbTitle are both absent, the exception names
    // headerIv, because it is checked seventh and tbTitle last.
    int id;
    missingId: {
      id = R.id.cjDivider;
      Guideline cjDivider = ViewBindings.findChildViewById(rootView, id);
      if (cjDivider == null) {
        break missingId;
      }

      id = R.id.cjMark;
      View cjMark = ViewBindings.findChildViewById(rootView, id);
      if (cjMark == null) {
        break missingId;
      }

      id = R.id.cjTitle;
      TextView cjTitle = ViewBindings.findChildViewById(rootView, id);
      if (cjTitle == null) {
        break missingId;
      }

      id = R.id.eikenDivider;
      Guideline eikenDivider = ViewBindings.findChildViewById(rootView, id);
      if (eikenDivider == null) {
        break missingId;
      }

      id = R.id.eikenMark;
      View eikenMark = ViewBindings.findChildViewById(rootView, id);
      if (eikenMark == null) {
        break missingId;
      }

      id = R.id.eikenTitle;
      TextView eikenTitle = ViewBindings.findChildViewById(rootView, id);
      if (eikenTitle == null) {
        break missingId;
      }

      id = R.id.headerIv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.hwDivider;
      Guideline hwDivider = ViewBindings.findChildViewById(rootView, id);
      if (hwDivider == null) {
        break missingId;
      }

      id = R.id.hwMark;
      View hwMark = ViewBindings.findChildViewById(rootView, id);
      if (hwMark == null) {
        break missingId;
      }

      id = R.id.hwTitle;
      TextView hwTitle = ViewBindings.findChildViewById(rootView, id);
      if (hwTitle == null) {
        break missingId;
      }

      id = R.id.suDivider;
      Guideline suDivider = ViewBindings.findChildViewById(rootView, id);
      if (suDivider == null) {
        break missingId;
      }

      id = R.id.suMark;
      View suMark = ViewBindings.findChildViewById(rootView, id);
      if (suMark == null) {
        break missingId;
      }

      id = R.id.suTitle;
      TextView suTitle = ViewBindings.findChildViewById(rootView, id);
      if (suTitle == null) {
        break missingId;
      }

      id = R.id.tbDivider;
      Guideline tbDivider = ViewBindings.findChildViewById(rootView, id);
      if (tbDivider == null) {
        break missingId;
      }

      id = R.id.tbMark;
      View tbMark = ViewBindings.findChildViewById(rootView, id);
      if (tbMark == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      TextView tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The cast throws ClassCastException
      // if the layout's root is not a ScrollView.
      return new MainLayoutAppIntroductionPartFirstBinding((ScrollView) rootView, cjDivider, cjMark,
          cjTitle, eikenDivider, eikenMark, eikenTitle, headerIv, hwDivider, hwMark, hwTitle,
          suDivider, suMark, suTitle, tbDivider, tbMark, tbTitle);
    }
    // getResourceName returns the full "package:type/entry" form, so the message ends in something
    // like id/cjDivider rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
