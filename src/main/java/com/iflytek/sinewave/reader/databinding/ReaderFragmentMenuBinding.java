/*
 * Binds an inflated reader_fragment_menu layout whose root is a FrameLayout, exposing twelve child
 * views by id: five containers, a RadioGroup, four CommonToggleRadioButtons, a PhotoView and a
 * plain View. Both inflate overloads produce the tree and call bind. bind resolves all twelve in a
 * fixed order and constructs the instance only if each is found; otherwise it throws a
 * NullPointerException naming the first absent id. The root is kept private and returned by
 * getRoot, while the children are public final fields that never change after construction.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.widget.CommonToggleRadioButton;
import com.iflytek.sinewave.reader.R;
import com.lxj.xpopup.photoview.PhotoView;

public final class ReaderFragmentMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat addBookmark;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RadioGroup bottomNav;

  /**
   * Declared as View, so the lookup succeeds for any view type carrying this id.
   */
  @NonNull
  public final View emptyLayout;

  @NonNull
  public final PhotoView photoContainer;

  /**
   * returnRoot and tabLayout are FrameLayouts found among the root's descendants, held separately
   * from rootView.
   */
  @NonNull
  public final FrameLayout returnRoot;

  @NonNull
  public final CommonToggleRadioButton tabAudio;

  @NonNull
  public final CommonToggleRadioButton tabBookmark;

  @NonNull
  public final CommonToggleRadioButton tabFont;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final CommonToggleRadioButton tabToc;

  @NonNull
  public final ConstraintLayout toolbar;

  private ReaderFragmentMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat addBookmark, @NonNull ConstraintLayout bottomLayout,
      @NonNull RadioGroup bottomNav, @NonNull View emptyLayout, @NonNull PhotoView photoContainer,
      @NonNull FrameLayout returnRoot, @NonNull CommonToggleRadioButton tabAudio,
      @NonNull CommonToggleRadioButton tabBookmark, @NonNull CommonToggleRadioButton tabFont,
      @NonNull FrameLayout tabLayout, @NonNull CommonToggleRadioButton tabToc,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.addBookmark = addBookmark;
    this.bottomLayout = bottomLayout;
    this.bottomNav = bottomNav;
    this.emptyLayout = emptyLayout;
    this.photoContainer = photoContainer;
    this.returnRoot = returnRoot;
    this.tabAudio = tabAudio;
    this.tabBookmark = tabBookmark;
    this.tabFont = tabFont;
    this.tabLayout = tabLayout;
    this.tabToc = tabToc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false yields layout params suited to the parent's
   * type. addView then attaches the root only on request, and attachToParent true with a null
   * parent fails at that call.
   */
  @NonNull
  public static ReaderFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root for the final cast; a root of another type passes all twelve lookups
   * and then throws ClassCastException.
   */
  @NonNull
  public static ReaderFragmentMenuBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Twelve lookups run from addBookmark to toolbar. For example, if tabFont and toolbar are
      // both missing, the first eight succeed, the break happens at tabFont with id still
      // R.id.tabFont, and toolbar is never searched.
      id = R.id.addBookmark;
      LinearLayoutCompat addBookmark = ViewBindings.findChildViewById(rootView, id);
      if (addBookmark == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      RadioGroup bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      PhotoView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.returnRoot;
      FrameLayout returnRoot = ViewBindings.findChildViewById(rootView, id);
      if (returnRoot == null) {
        break missingId;
      }

      id = R.id.tabAudio;
      CommonToggleRadioButton tabAudio = ViewBindings.findChildViewById(rootView, id);
      if (tabAudio == null) {
        break missingId;
      }

      id = R.id.tabBookmark;
      CommonToggleRadioButton tabBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tabBookmark == null) {
        break missingId;
      }

      id = R.id.tabFont;
      CommonToggleRadioButton tabFont = ViewBindings.findChildViewById(rootView, id);
      if (tabFont == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabToc;
      CommonToggleRadioButton tabToc = ViewBindings.findChildViewById(rootView, id);
      if (tabToc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReaderFragmentMenuBinding((FrameLayout) rootView, addBookmark, bottomLayout,
          bottomNav, emptyLayout, photoContainer, returnRoot, tabAudio, tabBookmark, tabFont,
          tabLayout, tabToc, toolbar);
    }
    // Reached only through a break, so id is the first unresolved lookup; getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
