/*
 * Binds hw_tb_fragment_gram_introduce, whose root is a NestedScrollView containing a RecyclerView
 * and a CommonWebView. getRoot is typed as NestedScrollView, so callers receive the scroll
 * container type without casting. bind looks up grammarGalleryRv, then grammarIntroduceWv, and
 * builds the holder only when both exist. Otherwise it throws, naming the first id that was
 * absent.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class HwTbFragmentGramIntroduceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to this type only after both lookups, so a root of another
   * type throws ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView grammarGalleryRv;

  @NonNull
  public final CommonWebView grammarIntroduceWv;

  private HwTbFragmentGramIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView grammarGalleryRv, @NonNull CommonWebView grammarIntroduceWv) {
    this.rootView = rootView;
    this.grammarGalleryRv = grammarGalleryRv;
    this.grammarIntroduceWv = grammarIntroduceWv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwTbFragmentGramIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the scroll view root has no LayoutParams until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwTbFragmentGramIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and with a null parent
    // and attachToParent true it fails at addView.
    View root = inflater.inflate(R.layout.hw_tb_fragment_gram_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwTbFragmentGramIntroduceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.grammarGalleryRv;
      RecyclerView grammarGalleryRv = ViewBindings.findChildViewById(rootView, id);
      if (grammarGalleryRv == null) {
        break missingId;
      }

      // Checked second, so if both children are absent, the message names grammarGalleryRv, not
      // this one.
      id = R.id.grammarIntroduceWv;
      CommonWebView grammarIntroduceWv = ViewBindings.findChildViewById(rootView, id);
      if (grammarIntroduceWv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither field can be null.
      return new HwTbFragmentGramIntroduceBinding((NestedScrollView) rootView, grammarGalleryRv,
          grammarIntroduceWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
