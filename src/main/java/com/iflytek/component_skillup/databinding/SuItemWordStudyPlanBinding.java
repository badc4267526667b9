/*
 * Binds a plan row laid out in a ConstraintLayout: icon, title, subtitle, detail, word count and
 * end date texts, an edit image, a completed label image and a divider. inflate creates the layout
 * and hands its root to bind. bind looks up nine children by id in a fixed order, takes the root
 * itself as itemRoot, and builds the binding only if every lookup succeeds. A miss throws
 * NullPointerException carrying the resource name of the first missing id. The references are
 * final, so one instance belongs to one inflated row.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyPlanBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView completedLabelIv;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @androidx.annotation.NonNull
    public final android.view.View dividerLine;

    /**
     * The same object as rootView and getRoot(); bind fills it by a cast, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemRoot;

    @androidx.annotation.NonNull
    public final TextView planDetailTv;

    @androidx.annotation.NonNull
    public final ImageView planEditIv;

    @androidx.annotation.NonNull
    public final TextView planEndDateTv;

    @androidx.annotation.NonNull
    public final ImageView planIconIv;

    @androidx.annotation.NonNull
    public final TextView planSubtitleTv;

    @androidx.annotation.NonNull
    public final TextView planTitleTv;

    @androidx.annotation.NonNull
    public final TextView planWordCountTv;

    /**
     * Only bind calls this, and only after every argument has passed its null check, which keeps
     * the NonNull fields true.
     */
    private SuItemWordStudyPlanBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                       @androidx.annotation.NonNull ImageView completedLabelIv,
                                       @androidx.annotation.NonNull android.view.View dividerLine,
                                       @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout itemRoot,
                                       @androidx.annotation.NonNull TextView planDetailTv, @androidx.annotation.NonNull ImageView planEditIv,
                                       @androidx.annotation.NonNull TextView planEndDateTv,
                                       @androidx.annotation.NonNull ImageView planIconIv,
                                       @androidx.annotation.NonNull TextView planSubtitleTv,
                                       @androidx.annotation.NonNull TextView planTitleTv,
                                       @androidx.annotation.NonNull TextView planWordCountTv) {
        this.rootView = rootView;
        this.completedLabelIv = completedLabelIv;
        this.dividerLine = dividerLine;
        this.itemRoot = itemRoot;
        this.planDetailTv = planDetailTv;
        this.planEditIv = planEditIv;
        this.planEndDateTv = planEndDateTv;
        this.planIconIv = planIconIv;
        this.planSubtitleTv = planSubtitleTv;
        this.planTitleTv = planTitleTv;
        this.planWordCountTv = planWordCountTv;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row's own root for bind; a given parent still provides
        // layout params.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_plan, parent, false);
        // attachToParent true with a null parent fails here, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // Lookups follow the field order; if planEditIv and planTitleTv were both missing, the
        // block would leave at planEditIv and the message would name only that id.
        missingId:
        {
            id = R.id.completedLabelIv;
            ImageView completedLabelIv = ViewBindings.findChildViewById(rootView, id);
            if (completedLabelIv == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            android.view.View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // The cast sits between lookups: a root that is not a ConstraintLayout throws
            // ClassCastException here once completedLabelIv and dividerLine were found, before the
            // seven later ids are checked. id is not changed, so a later miss still reports that
            // later id.
            androidx.constraintlayout.widget.ConstraintLayout itemRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.planDetailTv;
            TextView planDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (planDetailTv == null) {
                break missingId;
            }

            id = R.id.planEditIv;
            ImageView planEditIv = ViewBindings.findChildViewById(rootView, id);
            if (planEditIv == null) {
                break missingId;
            }

            id = R.id.planEndDateTv;
            TextView planEndDateTv = ViewBindings.findChildViewById(rootView, id);
            if (planEndDateTv == null) {
                break missingId;
            }

            id = R.id.planIconIv;
            ImageView planIconIv = ViewBindings.findChildViewById(rootView, id);
            if (planIconIv == null) {
                break missingId;
            }

            id = R.id.planSubtitleTv;
            TextView planSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (planSubtitleTv == null) {
                break missingId;
            }

            id = R.id.planTitleTv;
            TextView planTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (planTitleTv == null) {
                break missingId;
            }

            id = R.id.planWordCountTv;
            TextView planWordCountTv = ViewBindings.findChildViewById(rootView, id);
            if (planWordCountTv == null) {
                break missingId;
            }

            // rootView gets the same cast as itemRoot, so both fields point at one view.
            return new SuItemWordStudyPlanBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, completedLabelIv,
                    dividerLine, itemRoot, planDetailTv, planEditIv, planEndDateTv, planIconIv,
                    planSubtitleTv, planTitleTv, planWordCountTv);
        }
        // getResourceName gives the readable package:id/entry form of the first missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
