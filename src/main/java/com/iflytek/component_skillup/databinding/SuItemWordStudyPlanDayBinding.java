/*
 * Binds a day row: a ConstraintLayout root with day name, today label and title texts, three word
 * texts, a completed image, a FrameLayout child and a Guideline. inflate builds the layout and
 * passes its root to bind. bind looks up nine children by id in a fixed order, takes the root
 * itself as itemRoot, and constructs the binding only when every lookup succeeds. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyPlanDayBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView completedLabelIv;

    @androidx.annotation.NonNull
    public final TextView dayNameTv;

    @androidx.annotation.NonNull
    public final TextView emendTitleTv;

    /**
     * Although a Guideline is only a layout helper, bind treats it as required, so removing it
     * from the layout makes bind throw.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideLine1;

    /**
     * A FrameLayout child found by id, distinct from itemRoot, which is the root itself.
     */
    @androidx.annotation.NonNull
    public final FrameLayout itemLockedRoot;

    /**
     * The same object as rootView and getRoot(), filled in bind by a cast rather than a lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemRoot;

    @androidx.annotation.NonNull
    public final TextView todayLabelTv;

    @androidx.annotation.NonNull
    public final TextView wordBookTv;

    @androidx.annotation.NonNull
    public final TextView wordSelectTv;

    @androidx.annotation.NonNull
    public final TextView wordSpellTv;

    /**
     * Reached only from bind after all nine lookups and the root cast succeeded, which keeps every
     * NonNull field set.
     */
    private SuItemWordStudyPlanDayBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                          @androidx.annotation.NonNull ImageView completedLabelIv,
                                          @androidx.annotation.NonNull TextView dayNameTv,
                                          @androidx.annotation.NonNull TextView emendTitleTv,
                                          @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideLine1,
                                          @androidx.annotation.NonNull FrameLayout itemLockedRoot,
                                          @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout itemRoot,
                                          @androidx.annotation.NonNull TextView todayLabelTv, @androidx.annotation.NonNull TextView wordBookTv,
                                          @androidx.annotation.NonNull TextView wordSelectTv, @androidx.annotation.NonNull TextView wordSpellTv) {
        this.rootView = rootView;
        this.completedLabelIv = completedLabelIv;
        this.dayNameTv = dayNameTv;
        this.emendTitleTv = emendTitleTv;
        this.guideLine1 = guideLine1;
        this.itemLockedRoot = itemLockedRoot;
        this.itemRoot = itemRoot;
        this.todayLabelTv = todayLabelTv;
        this.wordBookTv = wordBookTv;
        this.wordSelectTv = wordSelectTv;
        this.wordSpellTv = wordSpellTv;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanDayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanDayBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row's own root, which bind needs; a given parent still
        // supplies layout params.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_plan_day, parent, false);
        // A true flag requires a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanDayBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // The first miss wins: with both dayNameTv and wordSpellTv absent, id holds R.id.dayNameTv
        // and only that name appears in the message.
        missingId:
        {
            id = R.id.completedLabelIv;
            ImageView completedLabelIv = ViewBindings.findChildViewById(rootView, id);
            if (completedLabelIv == null) {
                break missingId;
            }

            id = R.id.dayNameTv;
            TextView dayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (dayNameTv == null) {
                break missingId;
            }

            id = R.id.emendTitleTv;
            TextView emendTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (emendTitleTv == null) {
                break missingId;
            }

            // The Guideline is looked up like any other child, and a missing one fails the same
            // way.
            id = R.id.guideLine1;
            androidx.constraintlayout.widget.Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine1 == null) {
                break missingId;
            }

            id = R.id.itemLockedRoot;
            FrameLayout itemLockedRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemLockedRoot == null) {
                break missingId;
            }

            // The cast comes after the first five lookups: a root of another type throws
            // ClassCastException here, and todayLabelTv and the three word texts are never
            // checked.
            androidx.constraintlayout.widget.ConstraintLayout itemRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.todayLabelTv;
            TextView todayLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (todayLabelTv == null) {
                break missingId;
            }

            id = R.id.wordBookTv;
            TextView wordBookTv = ViewBindings.findChildViewById(rootView, id);
            if (wordBookTv == null) {
                break missingId;
            }

            id = R.id.wordSelectTv;
            TextView wordSelectTv = ViewBindings.findChildViewById(rootView, id);
            if (wordSelectTv == null) {
                break missingId;
            }

            id = R.id.wordSpellTv;
            TextView wordSpellTv = ViewBindings.findChildViewById(rootView, id);
            if (wordSpellTv == null) {
                break missingId;
            }

            // rootView and itemRoot receive the same cast root, so both fields point at one view.
            return new SuItemWordStudyPlanDayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, completedLabelIv,
                    dayNameTv, emendTitleTv, guideLine1, itemLockedRoot, itemRoot, todayLabelTv,
                    wordBookTv, wordSelectTv, wordSpellTv);
        }
        // getResourceName turns the int id into package:id/entry form for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
