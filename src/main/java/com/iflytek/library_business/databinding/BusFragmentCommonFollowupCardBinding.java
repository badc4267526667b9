/*
 * Binds the bus_fragment_common_followup_card layout to nine required child fields under a
 * ConstraintLayout root. These include a RecyclerView, two status buttons from the question-set
 * component and a nested binding for an included audio progress bar layout. inflate builds the
 * tree and calls bind, which resolves the children in field order and throws a
 * NullPointerException naming the first missing id. Callers reach the included layout's views
 * through the nested binding rather than through a raw View.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusMultiButton;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonFollowupCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view; its root is the view found under R.id.audioProgressRoot.
   */
  @NonNull
  public final BusLayoutAudioProgressBarBinding audioProgressRoot;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final StatusMultiButton stateBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  /**
   * Private, so instances exist only after bind has found every child and built the nested
   * binding.
   */
  private BusFragmentCommonFollowupCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BusLayoutAudioProgressBarBinding audioProgressRoot,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull RecyclerView contentRv, @NonNull TextView moveNextTv,
      @NonNull StatusSingleButton singleStateBtn, @NonNull StatusMultiButton stateBtn,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioProgressRoot = audioProgressRoot;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.contentRv = contentRv;
    this.moveNextTv = moveNextTv;
    this.singleStateBtn = singleStateBtn;
    this.stateBtn = stateBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFollowupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFollowupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout params. The view is
    // then added explicitly, and a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.bus_fragment_common_followup_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFollowupCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each check stores its id before the lookup, so a break leaves id on the first absent view.
    // For example, if moveNextTv and tvJump are both missing, moveNextTv (fifth of nine) is
    // reported.
    missingId: {
      id = R.id.audioProgressRoot;
      // The included layout is found as a plain View because only its root id is known here; the
      // typed children come from the nested binding.
      View audioProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressRoot == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so any exception that
      // BusLayoutAudioProgressBarBinding.bind raises comes ahead of the checks on audioSpeedRateIv
      // and the views after it.
      BusLayoutAudioProgressBarBinding binding_audioProgressRoot = BusLayoutAudioProgressBarBinding.bind(audioProgressRoot);

      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.moveNextTv;
      TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
      if (moveNextTv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.stateBtn;
      StatusMultiButton stateBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new BusFragmentCommonFollowupCardBinding((ConstraintLayout) rootView,
          binding_audioProgressRoot, audioSpeedRateIv, bottomRoot, contentRv, moveNextTv,
          singleStateBtn, stateBtn, superscriptTv, tvJump);
    }
    // getResourceName converts the failing id to its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
