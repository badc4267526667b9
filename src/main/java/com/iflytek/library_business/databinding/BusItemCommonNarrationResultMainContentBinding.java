/*
 * Binds the narration result main content layout, with a ConstraintLayout root, to typed
 * references, among them a custom speaker widget and two separate translation sub-bindings.
 * Inflating goes through bind, which looks up ten children under the root in a fixed order. Each
 * translation include is wrapped in its own BusLayoutCommonTranslationBinding as soon as it is
 * found. The private constructor receives all of them only when every lookup succeeded; otherwise
 * bind throws a NullPointerException that names the first missing id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

/**
 * Final holder of one narration result view tree; no field changes after construction.
 */
public final class BusItemCommonNarrationResultMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CommonResultSpeaker widget; the lookup assignment enforces that type.
   */
  @NonNull
  public final CommonResultSpeaker busNaResultSpeaker;

  @NonNull
  public final TextView naMainContent;

  @NonNull
  public final TextView naMainContentTrans;

  @NonNull
  public final TextView naText;

  @NonNull
  public final TextView narrationText;

  @NonNull
  public final TextView sampleanswerMark;

  @NonNull
  public final TextView sampleanswerText;

  @NonNull
  public final TextView sampleanswerTrans;

  /**
   * First of two independent translation bindings; each wraps a different included layout found by
   * its own id.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  /**
   * Second translation binding, bound from R.id.translationRoot2, apart from translationRoot.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private BusItemCommonNarrationResultMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonResultSpeaker busNaResultSpeaker, @NonNull TextView naMainContent,
      @NonNull TextView naMainContentTrans, @NonNull TextView naText,
      @NonNull TextView narrationText, @NonNull TextView sampleanswerMark,
      @NonNull TextView sampleanswerText, @NonNull TextView sampleanswerTrans,
      @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.busNaResultSpeaker = busNaResultSpeaker;
    this.naMainContent = naMainContent;
    this.naMainContentTrans = naMainContentTrans;
    this.naText = naText;
    this.narrationText = narrationText;
    this.sampleanswerMark = sampleanswerMark;
    this.sampleanswerText = sampleanswerText;
    this.sampleanswerTrans = sampleanswerTrans;
    this.translationRoot = translationRoot;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation; layout params for the root come from the container it is later added to.
   */
  @NonNull
  public static BusItemCommonNarrationResultMainContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonNarrationResultMainContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView does that, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.bus_item_common_narration_result_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonNarrationResultMainContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks here with id set to the failing id. For example, a missing
    // sampleanswerText skips the last three lookups and reports R.id.sampleanswerText.
    missingId: {
      id = R.id.busNaResultSpeaker;
      // findChildViewById infers CommonResultSpeaker from this assignment, so a view of another
      // type with this id throws a ClassCastException, not the missing-view error.
      CommonResultSpeaker busNaResultSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busNaResultSpeaker == null) {
        break missingId;
      }

      id = R.id.naMainContent;
      TextView naMainContent = ViewBindings.findChildViewById(rootView, id);
      if (naMainContent == null) {
        break missingId;
      }

      id = R.id.naMainContentTrans;
      TextView naMainContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (naMainContentTrans == null) {
        break missingId;
      }

      id = R.id.naText;
      TextView naText = ViewBindings.findChildViewById(rootView, id);
      if (naText == null) {
        break missingId;
      }

      id = R.id.narrationText;
      TextView narrationText = ViewBindings.findChildViewById(rootView, id);
      if (narrationText == null) {
        break missingId;
      }

      id = R.id.sampleanswerMark;
      TextView sampleanswerMark = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerMark == null) {
        break missingId;
      }

      id = R.id.sampleanswerText;
      TextView sampleanswerText = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerText == null) {
        break missingId;
      }

      id = R.id.sampleanswerTrans;
      TextView sampleanswerTrans = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerTrans == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // Each include is found as a plain View and bound right away, so both translation bindings
      // exist before the constructor runs.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      // Reached only after all ten lookups; the root has to be a ConstraintLayout for the cast to
      // succeed.
      return new BusItemCommonNarrationResultMainContentBinding((ConstraintLayout) rootView,
          busNaResultSpeaker, naMainContent, naMainContentTrans, naText, narrationText,
          sampleanswerMark, sampleanswerText, sampleanswerTrans, binding_translationRoot,
          binding_translationRoot2);
    }
    // Maps the failing id to its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
