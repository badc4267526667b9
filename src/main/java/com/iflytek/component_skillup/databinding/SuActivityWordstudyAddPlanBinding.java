/*
 * Gives typed access to the su_activity_wordstudy_add_plan layout: a ConstraintLayout root and
 * nine children, from a TabLayout and two MaterialButtons to a WheelView, a constraint Group, a
 * HorizontalScrollView and a RadioGroup. inflate builds the view tree and defers to bind. bind
 * resolves the nine ids in declaration order, and the private constructor stores them with the
 * root. Nothing is looked up lazily: after bind returns, each field refers to a view that was in
 * the tree at bind time.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_skillup.R;

public final class SuActivityWordstudyAddPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bookTypeTab;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton sureBtn;

  @NonNull
  public final MaterialCardView wheelRoot;

  @NonNull
  public final TextView wheelTitle;

  @NonNull
  public final WheelView wheelView;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id like the others. Rather than
   * holding children, it applies its visibility to the widgets it references by id.
   */
  @NonNull
  public final Group wsAddPlanGroup;

  @NonNull
  public final HorizontalScrollView wsHSV;

  /**
   * Only the RadioGroup is held; any buttons inside it have no fields here and must be reached
   * through this view.
   */
  @NonNull
  public final RadioGroup wsTagRoot;

  /**
   * Parameter order matches the call in bind. Two parameters are MaterialButtons, so swapping
   * deleteBtn and sureBtn there would compile and silently exchange the fields.
   */
  private SuActivityWordstudyAddPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bookTypeTab, @NonNull MaterialButton deleteBtn,
      @NonNull MaterialButton sureBtn, @NonNull MaterialCardView wheelRoot,
      @NonNull TextView wheelTitle, @NonNull WheelView wheelView, @NonNull Group wsAddPlanGroup,
      @NonNull HorizontalScrollView wsHSV, @NonNull RadioGroup wsTagRoot) {
    this.rootView = rootView;
    this.bookTypeTab = bookTypeTab;
    this.deleteBtn = deleteBtn;
    this.sureBtn = sureBtn;
    this.wheelRoot = wheelRoot;
    this.wheelTitle = wheelTitle;
    this.wheelView = wheelView;
    this.wsAddPlanGroup = wsAddPlanGroup;
    this.wsHSV = wsHSV;
    this.wsTagRoot = wsTagRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordstudyAddPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root with no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordstudyAddPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind casts; with true
    // the inflater would return parent.
    View root = inflater.inflate(R.layout.su_activity_wordstudy_add_plan, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordstudyAddPlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.bookTypeTab;
      TabLayout bookTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeTab == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      MaterialButton sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.wheelRoot;
      MaterialCardView wheelRoot = ViewBindings.findChildViewById(rootView, id);
      if (wheelRoot == null) {
        break missingId;
      }

      id = R.id.wheelTitle;
      TextView wheelTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      // The WheelView type is inferred from this variable; if the layout declares this id on
      // another view class, the assignment throws ClassCastException.
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.wsAddPlanGroup;
      // Group lookups work like any other view, since Group extends View.
      Group wsAddPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (wsAddPlanGroup == null) {
        break missingId;
      }

      id = R.id.wsHSV;
      HorizontalScrollView wsHSV = ViewBindings.findChildViewById(rootView, id);
      if (wsHSV == null) {
        break missingId;
      }

      id = R.id.wsTagRoot;
      RadioGroup wsTagRoot = ViewBindings.findChildViewById(rootView, id);
      if (wsTagRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the nine lookups before it do not check
      // the root's class.
      return new SuActivityWordstudyAddPlanBinding((ConstraintLayout) rootView, bookTypeTab,
          deleteBtn, sureBtn, wheelRoot, wheelTitle, wheelView, wsAddPlanGroup, wsHSV, wsTagRoot);
    }
    // Example: if the layout lacks wsHSV but has the seven views before it, id is R.id.wsHSV and
    // wsTagRoot is never checked. A second missing view only shows after the first one is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
