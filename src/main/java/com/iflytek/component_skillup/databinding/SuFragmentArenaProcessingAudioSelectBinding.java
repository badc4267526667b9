/*
 * Binds the su_fragment_arena_processing_audio_select layout, whose root is a ConstraintLayout, to
 * three children: a GifImageButton from the pl.droidsonroids.gif library, a RecyclerView and a
 * TextView. Callers get an instance from inflate or bind. Both paths end in bind, which refuses to
 * build the binding unless all three ids resolve. The object keeps only final references and does
 * no other work.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

import pl.droidsonroids.gif.GifImageButton;

public final class SuFragmentArenaProcessingAudioSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageButton audioStatusButton;

  @NonNull
  public final RecyclerView selectItemRv;

  @NonNull
  public final TextView title;

  private SuFragmentArenaProcessingAudioSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageButton audioStatusButton, @NonNull RecyclerView selectItemRv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.audioStatusButton = audioStatusButton;
    this.selectItemRv = selectItemRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and the root is returned
   * detached.
   */
  @NonNull
  public static SuFragmentArenaProcessingAudioSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater and attaches manually afterwards. This keeps the
   * returned root the layout's own view rather than the parent, whatever attachToParent is.
   */
  @NonNull
  public static SuFragmentArenaProcessingAudioSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_arena_processing_audio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up audioStatusButton, then selectItemRv, then title, and throws for the first one
   * absent. For example, a layout lacking only title still passes the first two checks before
   * failing on title.
   */
  @NonNull
  public static SuFragmentArenaProcessingAudioSelectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.audioStatusButton;
      GifImageButton audioStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusButton == null) {
        break missingId;
      }

      id = R.id.selectItemRv;
      RecyclerView selectItemRv = ViewBindings.findChildViewById(rootView, id);
      if (selectItemRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new SuFragmentArenaProcessingAudioSelectBinding((ConstraintLayout) rootView,
          audioStatusButton, selectItemRv, title);
    }
    // The message carries the resource name of the missing id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
