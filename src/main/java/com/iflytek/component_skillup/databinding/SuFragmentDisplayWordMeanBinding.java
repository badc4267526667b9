/*
 * Wraps the su_fragment_display_word_mean layout, whose root is a NestedScrollView, in an object
 * with one public final field per required view, ten in all. These mix platform widgets with
 * EnhancedWrapContentViewPager, PickWordTextView and EasyPopImageView from this project. inflate
 * builds the tree and passes it to bind. bind looks up every id below the root in field order and
 * returns a filled binding or throws, naming the first missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.skillup.dictionary.EnhancedWrapContentViewPager;
import com.iflytek.component_skillup.widget.wordpicker.PickWordTextView;
import com.iflytek.library_business.widget.EasyPopImageView;

public final class SuFragmentDisplayWordMeanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView audioPlayIv;

  /**
   * A container found by id below the root. Views placed inside it are still reached by bind,
   * because ViewBindings.findChildViewById searches at any depth below the root, skipping only the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout audioRecordRoot;

  @NonNull
  public final TextView meaningTagTv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final ImageView recordPlayIv;

  @NonNull
  public final TabLayout tabLt;

  @NonNull
  public final TextView totalScoreTv;

  @NonNull
  public final EnhancedWrapContentViewPager viewpager;

  @NonNull
  public final PickWordTextView wordAndPhonogramTv;

  @NonNull
  public final EasyPopImageView wordSceneIv;

  /**
   * Private; bind calls it only after all ten lookups have returned non-null views.
   */
  private SuFragmentDisplayWordMeanBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView audioPlayIv, @NonNull ConstraintLayout audioRecordRoot,
      @NonNull TextView meaningTagTv, @NonNull ImageView recordIv, @NonNull ImageView recordPlayIv,
      @NonNull TabLayout tabLt, @NonNull TextView totalScoreTv,
      @NonNull EnhancedWrapContentViewPager viewpager, @NonNull PickWordTextView wordAndPhonogramTv,
      @NonNull EasyPopImageView wordSceneIv) {
    this.rootView = rootView;
    this.audioPlayIv = audioPlayIv;
    this.audioRecordRoot = audioRecordRoot;
    this.meaningTagTv = meaningTagTv;
    this.recordIv = recordIv;
    this.recordPlayIv = recordPlayIv;
    this.tabLt = tabLt;
    this.totalScoreTv = totalScoreTv;
    this.viewpager = viewpager;
    this.wordAndPhonogramTv = wordAndPhonogramTv;
    this.wordSceneIv = wordSceneIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentDisplayWordMeanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentDisplayWordMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so parent only supplies layout params. The addView below
    // performs the attachment and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_display_word_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentDisplayWordMeanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With ten lookups in sequence, a layout lacking both recordIv and viewpager reports only
    // recordIv. The block exits there with id set to R.id.recordIv, and tabLt onward are never
    // searched.
    missingId: {
      id = R.id.audioPlayIv;
      ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.audioRecordRoot;
      ConstraintLayout audioRecordRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordRoot == null) {
        break missingId;
      }

      id = R.id.meaningTagTv;
      TextView meaningTagTv = ViewBindings.findChildViewById(rootView, id);
      if (meaningTagTv == null) {
        break missingId;
      }

      id = R.id.recordIv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.recordPlayIv;
      ImageView recordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayIv == null) {
        break missingId;
      }

      id = R.id.tabLt;
      TabLayout tabLt = ViewBindings.findChildViewById(rootView, id);
      if (tabLt == null) {
        break missingId;
      }

      id = R.id.totalScoreTv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The generic lookup is assigned to this project's pager type. A view with this id of any
      // other class fails the assignment with ClassCastException.
      EnhancedWrapContentViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wordAndPhonogramTv;
      PickWordTextView wordAndPhonogramTv = ViewBindings.findChildViewById(rootView, id);
      if (wordAndPhonogramTv == null) {
        break missingId;
      }

      id = R.id.wordSceneIv;
      EasyPopImageView wordSceneIv = ViewBindings.findChildViewById(rootView, id);
      if (wordSceneIv == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new SuFragmentDisplayWordMeanBinding((NestedScrollView) rootView, audioPlayIv,
          audioRecordRoot, meaningTagTv, recordIv, recordPlayIv, tabLt, totalScoreTv, viewpager,
          wordAndPhonogramTv, wordSceneIv);
    }
    // getResourceName converts the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
