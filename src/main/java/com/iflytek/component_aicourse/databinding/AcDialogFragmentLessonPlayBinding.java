/*
 * Binds the ac_dialog_fragment_lesson_play layout, a LinearLayout root with a part title, a
 * content text, a keyword row, a player control and a container for the player view. bind resolves
 * five child ids in field order and takes llContain as the root itself. It throws a
 * NullPointerException for the first id it cannot find. inflate always routes through bind, so a
 * binding never holds partly bound views.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.exoplayer.ExtensionPlayerControl;

public final class AcDialogFragmentLessonPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acPartTitle;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView; both names point at the root.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final LinearLayout llKeywords;

  /**
   * The view found under playControl must be an ExtensionPlayerControl, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ExtensionPlayerControl playControl;

  @NonNull
  public final FrameLayout playerViewContainer;

  private AcDialogFragmentLessonPlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acPartTitle, @NonNull TextView content, @NonNull LinearLayout llContain,
      @NonNull LinearLayout llKeywords, @NonNull ExtensionPlayerControl playControl,
      @NonNull FrameLayout playerViewContainer) {
    this.rootView = rootView;
    this.acPartTitle = acPartTitle;
    this.content = content;
    this.llContain = llContain;
    this.llKeywords = llKeywords;
    this.playControl = playControl;
    this.playerViewContainer = playerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcDialogFragmentLessonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcDialogFragmentLessonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root. Attaching, if asked for,
    // is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_dialog_fragment_lesson_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcDialogFragmentLessonPlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ac_part_title;
      TextView acPartTitle = ViewBindings.findChildViewById(rootView, id);
      if (acPartTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // There is no lookup here because the root is this LinearLayout, and findChildViewById never
      // matches the view it starts from.
      LinearLayout llContain = (LinearLayout) rootView;

      id = R.id.ll_keywords;
      LinearLayout llKeywords = ViewBindings.findChildViewById(rootView, id);
      if (llKeywords == null) {
        break missingId;
      }

      id = R.id.playControl;
      ExtensionPlayerControl playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      return new AcDialogFragmentLessonPlayBinding((LinearLayout) rootView, acPartTitle, content,
          llContain, llKeywords, playControl, playerViewContainer);
    }
    // For example, with the title present but content absent, id still holds R.id.content, so the
    // message names content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
