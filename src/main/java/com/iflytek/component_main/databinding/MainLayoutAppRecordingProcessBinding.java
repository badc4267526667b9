/*
 * Binds the recording-process layout to typed fields. The inflate methods build the view tree from
 * R.layout.main_layout_app_recording_process and hand its root to bind. bind looks up fourteen
 * child ids in a fixed order and calls the private constructor only when every one is found. A
 * missing id stops the lookup with a NullPointerException that names it, so a built instance never
 * holds a null reference. Callers reach the top view through getRoot and the children through the
 * final public fields, which are set once.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * App 录音过程 视图
 */
public final class MainLayoutAppRecordingProcessBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final LinearLayout audioButtonContainer;

  @NonNull
  public final View bottomDivider;

  /**
   * Guidelines are looked up and checked like every other child, so a layout without this id fails
   * bind just as a missing button would.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final LinearLayout middleRoot;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final LinearLayout recordButtonContainer;

  @NonNull
  public final TextView recordContent;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final ImageView recordPlayButton;

  @NonNull
  public final LinearLayout recordPlayButtonContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check; the
   * parameter order must match the argument order in bind's constructor call.
   */
  private MainLayoutAppRecordingProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioButton, @NonNull LinearLayout audioButtonContainer,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline, @NonNull TextView bottomTips,
      @NonNull LinearLayout middleRoot, @NonNull ImageView recordButton,
      @NonNull LinearLayout recordButtonContainer, @NonNull TextView recordContent,
      @NonNull View recordDivider, @NonNull ImageView recordPlayButton,
      @NonNull LinearLayout recordPlayButtonContainer, @NonNull View topDivider,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.audioButtonContainer = audioButtonContainer;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.bottomTips = bottomTips;
    this.middleRoot = middleRoot;
    this.recordButton = recordButton;
    this.recordButtonContainer = recordButtonContainer;
    this.recordContent = recordContent;
    this.recordDivider = recordDivider;
    this.recordPlayButton = recordPlayButton;
    this.recordPlayButtonContainer = recordPlayButtonContainer;
    this.topDivider = topDivider;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater creates no layout params for the root from a container and
   * attaches nothing; the caller places the returned root itself.
   */
  @NonNull
  public static MainLayoutAppRecordingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater build layout params for the
   * root from that parent. attachToParent true needs a non-null parent because addView is called
   * on it.
   */
  @NonNull
  public static MainLayoutAppRecordingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so the returned view
    // is the layout's own root; with true, inflate would return parent and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.main_layout_app_recording_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top view. Another view type can pass the lookups if it holds
   * the same ids, but it then fails the ConstraintLayout cast with a ClassCastException.
   */
  @NonNull
  public static MainLayoutAppRecordingProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audioButton;
      ImageView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audioButtonContainer;
      LinearLayout audioButtonContainer = ViewBindings.findChildViewById(rootView, id);
      // Example: if audioButton is found but audioButtonContainer is not, id still holds
      // R.id.audioButtonContainer when this break runs, and the exception message names that id.
      if (audioButtonContainer == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.bottomTips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.middleRoot;
      LinearLayout middleRoot = ViewBindings.findChildViewById(rootView, id);
      if (middleRoot == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordButtonContainer;
      LinearLayout recordButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonContainer == null) {
        break missingId;
      }

      id = R.id.recordContent;
      TextView recordContent = ViewBindings.findChildViewById(rootView, id);
      if (recordContent == null) {
        break missingId;
      }

      id = R.id.recordDivider;
      View recordDivider = ViewBindings.findChildViewById(rootView, id);
      if (recordDivider == null) {
        break missingId;
      }

      id = R.id.recordPlayButton;
      ImageView recordPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayButton == null) {
        break missingId;
      }

      id = R.id.recordPlayButtonContainer;
      LinearLayout recordPlayButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayButtonContainer == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views, so the constructor never
      // receives null.
      return new MainLayoutAppRecordingProcessBinding((ConstraintLayout) rootView, audioButton,
          audioButtonContainer, bottomDivider, bottomGuideline, bottomTips, middleRoot,
          recordButton, recordButtonContainer, recordContent, recordDivider, recordPlayButton,
          recordPlayButtonContainer, topDivider, topGuideline);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
