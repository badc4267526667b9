/*
 * Binds the bus_fragment_common_grallery layout: inflate builds the view tree from the layout
 * without attaching it, optionally adds it to a parent, then calls bind. bind resolves four
 * required children by id and passes them, with the ConstraintLayout root, to the private
 * constructor, which fixes them in final fields.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentCommonGralleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAudio;

  @NonNull
  public final AppCompatButton btnNextChapter;

  @NonNull
  public final RecyclerView busGalleryRv;

  @NonNull
  public final ConstraintLayout nextChapterLayout;

  private BusFragmentCommonGralleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAudio, @NonNull AppCompatButton btnNextChapter,
      @NonNull RecyclerView busGalleryRv, @NonNull ConstraintLayout nextChapterLayout) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnNextChapter = btnNextChapter;
    this.busGalleryRv = busGalleryRv;
    this.nextChapterLayout = nextChapterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonGralleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonGralleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root comes back for bind; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_common_grallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonGralleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Checks btnAudio, btnNextChapter, busGalleryRv, then nextChapterLayout, so if both buttons
    // are missing only btnAudio is named.
    missingId: {
      id = R.id.btnAudio;
      AppCompatButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnNextChapter;
      AppCompatButton btnNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnNextChapter == null) {
        break missingId;
      }

      id = R.id.busGalleryRv;
      RecyclerView busGalleryRv = ViewBindings.findChildViewById(rootView, id);
      if (busGalleryRv == null) {
        break missingId;
      }

      id = R.id.nextChapterLayout;
      ConstraintLayout nextChapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextChapterLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all four children were found.
      return new BusFragmentCommonGralleryBinding((ConstraintLayout) rootView, btnAudio,
          btnNextChapter, busGalleryRv, nextChapterLayout);
    }
    // Resolves the failing id to its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
