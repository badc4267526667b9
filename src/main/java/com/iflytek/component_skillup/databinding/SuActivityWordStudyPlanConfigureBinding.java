/*
 * Holds references to the views of the su_activity_word_study_plan_configure layout, so callers
 * can reach them without repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind resolves every required child by id, stops at the first one that is absent and
 * throws with its resource name; otherwise it builds one instance through the private constructor.
 * The root must be a NestedScrollView, and that same object is exposed both through getRoot and
 * through the contentRoot field. The emptyContainer child is exposed as the binding of its
 * included layout rather than as a raw view.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.library_base.databinding.BaseLayoutViewStatusEmptyBinding;

public final class SuActivityWordStudyPlanConfigureBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind fills it with the very object that
   * contentRoot also holds.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView calendarIconIv;

  @NonNull
  public final TextView configureTipTv;

  /**
   * Not a separate child: bind casts the root itself, so contentRoot and getRoot() are the same
   * object for every instance.
   */
  @NonNull
  public final NestedScrollView contentRoot;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView dateEndTv;

  @NonNull
  public final TextView dateStartTv;

  /**
   * Wraps the emptyContainer child rather than holding the view itself; the child's own views are
   * reached through this nested binding.
   */
  @NonNull
  public final BaseLayoutViewStatusEmptyBinding emptyContainer;

  @NonNull
  public final TextView extraTipTv;

  @NonNull
  public final ConstraintLayout homeworkDateRangeRoot;

  @NonNull
  public final RecyclerView homeworkRv;

  @NonNull
  public final AppCompatEditText planTitleEditText;

  @NonNull
  public final TextView planTitleTipTv;

  @NonNull
  public final TextView planTypeTv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView selectedTv;

  @NonNull
  public final TextView submitPlanBtn;

  @NonNull
  public final FrameLayout textbookUnitRoot;

  @NonNull
  public final RecyclerView textbookUnitRv;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up view for
   * null before calling it.
   */
  private SuActivityWordStudyPlanConfigureBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView calendarIconIv, @NonNull TextView configureTipTv,
      @NonNull NestedScrollView contentRoot, @NonNull View dateDivider,
      @NonNull TextView dateEndTv, @NonNull TextView dateStartTv,
      @NonNull BaseLayoutViewStatusEmptyBinding emptyContainer, @NonNull TextView extraTipTv,
      @NonNull ConstraintLayout homeworkDateRangeRoot, @NonNull RecyclerView homeworkRv,
      @NonNull AppCompatEditText planTitleEditText, @NonNull TextView planTitleTipTv,
      @NonNull TextView planTypeTv, @NonNull ImageView selectedIv, @NonNull TextView selectedTv,
      @NonNull TextView submitPlanBtn, @NonNull FrameLayout textbookUnitRoot,
      @NonNull RecyclerView textbookUnitRv) {
    this.rootView = rootView;
    this.calendarIconIv = calendarIconIv;
    this.configureTipTv = configureTipTv;
    this.contentRoot = contentRoot;
    this.dateDivider = dateDivider;
    this.dateEndTv = dateEndTv;
    this.dateStartTv = dateStartTv;
    this.emptyContainer = emptyContainer;
    this.extraTipTv = extraTipTv;
    this.homeworkDateRangeRoot = homeworkDateRangeRoot;
    this.homeworkRv = homeworkRv;
    this.planTitleEditText = planTitleEditText;
    this.planTitleTipTv = planTitleTipTv;
    this.planTypeTv = planTypeTv;
    this.selectedIv = selectedIv;
    this.selectedTv = selectedTv;
    this.submitPlanBtn = submitPlanBtn;
    this.textbookUnitRoot = textbookUnitRoot;
    this.textbookUnitRv = textbookUnitRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * attaches it.
   */
  @NonNull
  public static SuActivityWordStudyPlanConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater derive layout params, but attachment is always left to this
   * method: the view is added with addView only when attachToParent is true, so parent must then
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static SuActivityWordStudyPlanConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_activity_word_study_plan_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyPlanConfigureBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; if dateEndTv is absent, the three lookups before it succeed, id equals
    // R.id.dateEndTv, and no later view is checked.
    missingId: {
      id = R.id.calendarIconIv;
      // Each local's declared type is the cast target, so if the layout holds a different view
      // class under this id, the assignment throws ClassCastException instead of breaking out.
      ImageView calendarIconIv = ViewBindings.findChildViewById(rootView, id);
      if (calendarIconIv == null) {
        break missingId;
      }

      id = R.id.configureTipTv;
      TextView configureTipTv = ViewBindings.findChildViewById(rootView, id);
      if (configureTipTv == null) {
        break missingId;
      }

      // The root serves as contentRoot directly; if the inflated root is not a NestedScrollView,
      // this cast throws ClassCastException rather than the missing-view error.
      NestedScrollView contentRoot = (NestedScrollView) rootView;

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.dateEndTv;
      TextView dateEndTv = ViewBindings.findChildViewById(rootView, id);
      if (dateEndTv == null) {
        break missingId;
      }

      id = R.id.dateStartTv;
      TextView dateStartTv = ViewBindings.findChildViewById(rootView, id);
      if (dateStartTv == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The included layout's binding is built only after the null check, so its bind never
      // receives a null view.
      BaseLayoutViewStatusEmptyBinding binding_emptyContainer = BaseLayoutViewStatusEmptyBinding.bind(emptyContainer);

      id = R.id.extraTipTv;
      TextView extraTipTv = ViewBindings.findChildViewById(rootView, id);
      if (extraTipTv == null) {
        break missingId;
      }

      id = R.id.homeworkDateRangeRoot;
      ConstraintLayout homeworkDateRangeRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDateRangeRoot == null) {
        break missingId;
      }

      id = R.id.homeworkRv;
      RecyclerView homeworkRv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRv == null) {
        break missingId;
      }

      id = R.id.planTitleEditText;
      AppCompatEditText planTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (planTitleEditText == null) {
        break missingId;
      }

      id = R.id.planTitleTipTv;
      TextView planTitleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (planTitleTipTv == null) {
        break missingId;
      }

      id = R.id.planTypeTv;
      TextView planTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (planTypeTv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.selectedTv;
      TextView selectedTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTv == null) {
        break missingId;
      }

      id = R.id.submitPlanBtn;
      TextView submitPlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitPlanBtn == null) {
        break missingId;
      }

      id = R.id.textbookUnitRoot;
      FrameLayout textbookUnitRoot = ViewBindings.findChildViewById(rootView, id);
      if (textbookUnitRoot == null) {
        break missingId;
      }

      id = R.id.textbookUnitRv;
      RecyclerView textbookUnitRv = ViewBindings.findChildViewById(rootView, id);
      if (textbookUnitRv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root is cast again for the
      // rootView field, giving the same object as contentRoot.
      return new SuActivityWordStudyPlanConfigureBinding((NestedScrollView) rootView, calendarIconIv,
          configureTipTv, contentRoot, dateDivider, dateEndTv, dateStartTv, binding_emptyContainer,
          extraTipTv, homeworkDateRangeRoot, homeworkRv, planTitleEditText, planTitleTipTv,
          planTypeTv, selectedIv, selectedTv, submitPlanBtn, textbookUnitRoot, textbookUnitRv);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so the message
    // names the view, for example ending in id/dateEndTv, rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so a layout lacking any required id fails at bind time
    // instead of on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
