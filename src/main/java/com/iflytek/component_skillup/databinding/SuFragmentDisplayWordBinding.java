/*
 * Wraps the su_fragment_display_word layout in an object with one public final field per view. Its
 * FrameLayout root holds a favourite check box, an empty-list tip, a tab strip, a ViewPager2, a
 * card and a PickWordTextView. inflate builds the tree and passes it to bind, which requires all
 * six ids under the root and throws on the first one it cannot find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.wordpicker.PickWordTextView;

public final class SuFragmentDisplayWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox checkFavourite;

  @NonNull
  public final TextView emptyWordsTips;

  @NonNull
  public final TabLayout tabLt;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final MaterialCardView wordCardRoot;

  @NonNull
  public final PickWordTextView wordTv;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private SuFragmentDisplayWordBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox checkFavourite, @NonNull TextView emptyWordsTips,
      @NonNull TabLayout tabLt, @NonNull ViewPager2 viewpager2,
      @NonNull MaterialCardView wordCardRoot, @NonNull PickWordTextView wordTv) {
    this.rootView = rootView;
    this.checkFavourite = checkFavourite;
    this.emptyWordsTips = emptyWordsTips;
    this.tabLt = tabLt;
    this.viewpager2 = viewpager2;
    this.wordCardRoot = wordCardRoot;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentDisplayWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentDisplayWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If parent is given, it only shapes layout params, and the
    // explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.su_fragment_display_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentDisplayWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for error reporting. With tabLt and wordTv both absent, the block exits at
    // tabLt, so the message names tabLt and the later ids go unchecked.
    missingId: {
      id = R.id.checkFavourite;
      MaterialCheckBox checkFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkFavourite == null) {
        break missingId;
      }

      id = R.id.emptyWordsTips;
      TextView emptyWordsTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordsTips == null) {
        break missingId;
      }

      id = R.id.tabLt;
      TabLayout tabLt = ViewBindings.findChildViewById(rootView, id);
      if (tabLt == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      id = R.id.wordCardRoot;
      MaterialCardView wordCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (wordCardRoot == null) {
        break missingId;
      }

      id = R.id.wordTv;
      PickWordTextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new SuFragmentDisplayWordBinding((FrameLayout) rootView, checkFavourite,
          emptyWordsTips, tabLt, viewpager2, wordCardRoot, wordTv);
    }
    // getResourceName maps the int id back to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
