/*
 * Gives typed, null-checked access to the views of the bus_fragment_common_listening layout.
 * inflate creates the tree from the layout, adds it to a parent only when asked, and hands its
 * root to bind. bind looks up the ten required children in a fixed order and stops at the first
 * one absent. When all are present, it builds the binding whose final fields and getRoot expose
 * those views for the binding's lifetime.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

public final class BusFragmentCommonListeningBinding implements ViewBinding {
  /**
   * Stays private, so callers reach the root only through getRoot, typed here as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CommonSubtitlesPopup busLSSubtitlesView;

  @NonNull
  public final ViewPager2 contentRv;

  @NonNull
  public final TextView instructionsTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final StatusSingleButton stateSingleBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  /**
   * Private so that bind is the only way in, guaranteeing every argument was found before the
   * object exists.
   */
  private BusFragmentCommonListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSubtitlesPopup busLSSubtitlesView, @NonNull ViewPager2 contentRv,
      @NonNull TextView instructionsTv, @NonNull ProgressBar loadingPb,
      @NonNull TextView moveNextTv, @NonNull StatusSingleButton stateSingleBtn,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busLSSubtitlesView = busLSSubtitlesView;
    this.contentRv = contentRv;
    this.instructionsTv = instructionsTv;
    this.loadingPb = loadingPb;
    this.moveNextTv = moveNextTv;
    this.stateSingleBtn = stateSingleBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching; the returned root has
   * no container layout params until the caller adds it.
   */
  @NonNull
  public static BusFragmentCommonListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from returning the parent; attaching is done by hand so
    // bind always receives the layout's root.
    View root = inflater.inflate(R.layout.bus_fragment_common_listening, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided it holds every id below and its root is a
   * ConstraintLayout, as the final cast requires.
   */
  @NonNull
  public static BusFragmentCommonListeningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // Order matters only for the error: if loadingPb and tvJump are both missing, id is
      // R.id.loadingPb when the block is left, so loadingPb is the view reported.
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

      id = R.id.busLSSubtitlesView;
      CommonSubtitlesPopup busLSSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busLSSubtitlesView == null) {
        break missingId;
      }

      id = R.id.contentRv;
      ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.instructionsTv;
      TextView instructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTv == null) {
        break missingId;
      }

      id = R.id.loadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.moveNextTv;
      TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
      if (moveNextTv == null) {
        break missingId;
      }

      id = R.id.stateSingleBtn;
      StatusSingleButton stateSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateSingleBtn == null) {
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

      // Runs only after all ten lookups succeed, so no argument can be null.
      return new BusFragmentCommonListeningBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busLSSubtitlesView, contentRv, instructionsTv, loadingPb, moveNextTv,
          stateSingleBtn, superscriptTv, tvJump);
    }
    // Turns the int id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
