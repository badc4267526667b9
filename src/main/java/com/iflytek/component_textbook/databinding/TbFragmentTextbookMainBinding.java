/*
 * Binds the views of the tb_fragment_textbook_main layout, whose root is a LinearLayout, to
 * twenty-one public final fields. inflate builds the tree from the layout and optionally adds it
 * to a parent, then hands the root to bind. bind fetches every required child in a fixed order and
 * creates the binding only once all of them are present. If any child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partial object.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_textbook.R;

public final class TbFragmentTextbookMainBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the layout root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final MaterialButton continueStudyBtn;

  @NonNull
  public final TextView createWordCardTv;

  @NonNull
  public final LinearLayout currentTextbookRoot;

  @NonNull
  public final ConstraintLayout cusToolBar;

  @NonNull
  public final ImageView favoriteIconIv;

  @NonNull
  public final ImageView jalHintIv;

  @NonNull
  public final TextView jalHintTv;

  @NonNull
  public final ConstraintLayout jalTextbookRoot;

  @NonNull
  public final View labelView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView openDrawIv;

  @NonNull
  public final ConstraintLayout recentTextbookRoot;

  @NonNull
  public final RecyclerView recentTextbookRv;

  @NonNull
  public final ImageView textbookCoverIv;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be an
   * AppCompatTextView or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textbookDescTv;

  @NonNull
  public final TextView textbookNameTv;

  @NonNull
  public final RecyclerView textbookSectionRv;

  @NonNull
  public final TextView textbookTitleTv;

  @NonNull
  public final View topDividerView;

  /**
   * Only bind calls this constructor, and only with views it found, so every field here is
   * non-null for the life of the binding.
   */
  private TbFragmentTextbookMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView changeIv,
      @NonNull TextView changeText, @NonNull MaterialButton continueStudyBtn,
      @NonNull TextView createWordCardTv, @NonNull LinearLayout currentTextbookRoot,
      @NonNull ConstraintLayout cusToolBar, @NonNull ImageView favoriteIconIv,
      @NonNull ImageView jalHintIv, @NonNull TextView jalHintTv,
      @NonNull ConstraintLayout jalTextbookRoot, @NonNull View labelView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView openDrawIv,
      @NonNull ConstraintLayout recentTextbookRoot, @NonNull RecyclerView recentTextbookRv,
      @NonNull ImageView textbookCoverIv, @NonNull AppCompatTextView textbookDescTv,
      @NonNull TextView textbookNameTv, @NonNull RecyclerView textbookSectionRv,
      @NonNull TextView textbookTitleTv, @NonNull View topDividerView) {
    this.rootView = rootView;
    this.changeIv = changeIv;
    this.changeText = changeText;
    this.continueStudyBtn = continueStudyBtn;
    this.createWordCardTv = createWordCardTv;
    this.currentTextbookRoot = currentTextbookRoot;
    this.cusToolBar = cusToolBar;
    this.favoriteIconIv = favoriteIconIv;
    this.jalHintIv = jalHintIv;
    this.jalHintTv = jalHintTv;
    this.jalTextbookRoot = jalTextbookRoot;
    this.labelView = labelView;
    this.nestedScrollView = nestedScrollView;
    this.openDrawIv = openDrawIv;
    this.recentTextbookRoot = recentTextbookRoot;
    this.recentTextbookRv = recentTextbookRv;
    this.textbookCoverIv = textbookCoverIv;
    this.textbookDescTv = textbookDescTv;
    this.textbookNameTv = textbookNameTv;
    this.textbookSectionRv = textbookSectionRv;
    this.textbookTitleTv = textbookTitleTv;
    this.topDividerView = topDividerView;
  }

  /**
   * Returns the same view object that bind received, now typed as the layout's root class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the returned root then
   * carries no LayoutParams from a parent.
   */
  @NonNull
  public static TbFragmentTextbookMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbFragmentTextbookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: with false it returns the layout root, which
    // bind needs, while the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.tb_fragment_textbook_main, parent, false);
    // attachToParent true with a null parent makes parent.addView throw a NullPointerException, so
    // a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not only one made by inflate. The labelled block
   * exits early through break with id naming the failed lookup.
   */
  @NonNull
  public static TbFragmentTextbookMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom, so when changeIv and topDividerView are both missing the
      // exception names changeIv, the earlier of the two.
      id = R.id.changeIv;
      // The generic lookup casts its result to the type of the local it is assigned to, so a
      // matching id on a view of the wrong class throws ClassCastException rather than taking the
      // missing-view path.
      ImageView changeIv = ViewBindings.findChildViewById(rootView, id);
      if (changeIv == null) {
        break missingId;
      }

      id = R.id.changeText;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.continueStudyBtn;
      MaterialButton continueStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueStudyBtn == null) {
        break missingId;
      }

      id = R.id.createWordCardTv;
      TextView createWordCardTv = ViewBindings.findChildViewById(rootView, id);
      if (createWordCardTv == null) {
        break missingId;
      }

      id = R.id.currentTextbookRoot;
      LinearLayout currentTextbookRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentTextbookRoot == null) {
        break missingId;
      }

      id = R.id.cusToolBar;
      ConstraintLayout cusToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cusToolBar == null) {
        break missingId;
      }

      id = R.id.favoriteIconIv;
      ImageView favoriteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconIv == null) {
        break missingId;
      }

      id = R.id.jalHintIv;
      ImageView jalHintIv = ViewBindings.findChildViewById(rootView, id);
      if (jalHintIv == null) {
        break missingId;
      }

      id = R.id.jalHintTv;
      TextView jalHintTv = ViewBindings.findChildViewById(rootView, id);
      if (jalHintTv == null) {
        break missingId;
      }

      id = R.id.jalTextbookRoot;
      ConstraintLayout jalTextbookRoot = ViewBindings.findChildViewById(rootView, id);
      if (jalTextbookRoot == null) {
        break missingId;
      }

      id = R.id.labelView;
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.openDrawIv;
      ImageView openDrawIv = ViewBindings.findChildViewById(rootView, id);
      if (openDrawIv == null) {
        break missingId;
      }

      id = R.id.recentTextbookRoot;
      ConstraintLayout recentTextbookRoot = ViewBindings.findChildViewById(rootView, id);
      if (recentTextbookRoot == null) {
        break missingId;
      }

      id = R.id.recentTextbookRv;
      RecyclerView recentTextbookRv = ViewBindings.findChildViewById(rootView, id);
      if (recentTextbookRv == null) {
        break missingId;
      }

      id = R.id.textbookCoverIv;
      ImageView textbookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (textbookCoverIv == null) {
        break missingId;
      }

      id = R.id.textbookDescTv;
      // A plain TextView found under this id would fail the cast to AppCompatTextView at this
      // assignment.
      AppCompatTextView textbookDescTv = ViewBindings.findChildViewById(rootView, id);
      if (textbookDescTv == null) {
        break missingId;
      }

      id = R.id.textbookNameTv;
      TextView textbookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (textbookNameTv == null) {
        break missingId;
      }

      id = R.id.textbookSectionRv;
      RecyclerView textbookSectionRv = ViewBindings.findChildViewById(rootView, id);
      if (textbookSectionRv == null) {
        break missingId;
      }

      id = R.id.textbookTitleTv;
      TextView textbookTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (textbookTitleTv == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // Runs only after all twenty-one views were found; a layout root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new TbFragmentTextbookMainBinding((LinearLayout) rootView, changeIv, changeText,
          continueStudyBtn, createWordCardTv, currentTextbookRoot, cusToolBar, favoriteIconIv,
          jalHintIv, jalHintTv, jalTextbookRoot, labelView, nestedScrollView, openDrawIv,
          recentTextbookRoot, recentTextbookRv, textbookCoverIv, textbookDescTv, textbookNameTv,
          textbookSectionRv, textbookTitleTv, topDividerView);
    }
    // The resource name comes back as package:id/entry, giving a message such as one ending in
    // :id/jalHintTv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the guarantee that every public field of a returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
