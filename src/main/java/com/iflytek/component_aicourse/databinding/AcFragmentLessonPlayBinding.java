/*
 * Binds the ac_fragment_lesson_play layout, a FrameLayout root with a part title, a content text,
 * two LinearLayouts, an ExtensionPlayerControl and a FrameLayout for the player view. bind
 * resolves all six child ids in field order, exposes the root a second time as rootLayout, and
 * throws a NullPointerException naming the first id it cannot find. Each field is final and set
 * only by the private constructor, so a binding exists only when every view was found.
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

public final class AcFragmentLessonPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView acPartTitle;

  @NonNull
  public final TextView content;

  /**
   * Found by its ll_contain id under the root, so here it is a child, not the root.
   */
  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final LinearLayout llKeywords;

  @NonNull
  public final ExtensionPlayerControl playControl;

  @NonNull
  public final FrameLayout playerViewContainer;

  /**
   * The same FrameLayout as rootView, under a second name.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private AcFragmentLessonPlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView acPartTitle, @NonNull TextView content, @NonNull LinearLayout llContain,
      @NonNull LinearLayout llKeywords, @NonNull ExtensionPlayerControl playControl,
      @NonNull FrameLayout playerViewContainer, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.acPartTitle = acPartTitle;
    this.content = content;
    this.llContain = llContain;
    this.llKeywords = llKeywords;
    this.playControl = playControl;
    this.playerViewContainer = playerViewContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFragmentLessonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcFragmentLessonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root that bind expects. parent
    // supplies only layout params unless attachToParent asks for the add, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ac_fragment_lesson_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFragmentLessonPlayBinding bind(@NonNull View rootView) {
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

      id = R.id.ll_contain;
      LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.ll_keywords;
      LinearLayout llKeywords = ViewBindings.findChildViewById(rootView, id);
      if (llKeywords == null) {
        break missingId;
      }

      id = R.id.playControl;
      // The assignment to ExtensionPlayerControl throws ClassCastException if the view with this
      // id is of another class.
      ExtensionPlayerControl playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      // findChildViewById starts from the root's children, so the root itself is obtained by a
      // cast instead.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new AcFragmentLessonPlayBinding((FrameLayout) rootView, acPartTitle, content,
          llContain, llKeywords, playControl, playerViewContainer, rootLayout);
    }
    // For example, if only llKeywords is missing, id holds R.id.ll_keywords at the break, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
