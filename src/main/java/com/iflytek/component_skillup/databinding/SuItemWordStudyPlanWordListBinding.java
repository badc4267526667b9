/*
 * Binds a word row whose FrameLayout root holds a ConstraintLayout content area, a LinearLayout
 * swipeMenuRoot, two status texts, a Guideline, and word name and meaning texts. inflate creates
 * the layout and hands its root to bind. bind looks up seven children by id in a fixed order and
 * builds the binding only if all are present. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyPlanWordListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final TextView confidentTv;

    /**
     * A ConstraintLayout child found by id; it is not the FrameLayout root returned by getRoot().
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideLine;

    /**
     * A LinearLayout child found by id like the others, so a layout without it makes bind throw.
     */
    @androidx.annotation.NonNull
    public final LinearLayout swipeMenuRoot;

    @androidx.annotation.NonNull
    public final TextView unconfidentTv;

    @androidx.annotation.NonNull
    public final TextView wordMeaningTv;

    @androidx.annotation.NonNull
    public final TextView wordNameTv;

    /**
     * Only bind calls this, after each of the seven lookups returned non-null.
     */
    private SuItemWordStudyPlanWordListBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
                                               @androidx.annotation.NonNull TextView confidentTv,
                                               @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentRoot,
                                               @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideLine,
                                               @androidx.annotation.NonNull LinearLayout swipeMenuRoot,
                                               @androidx.annotation.NonNull TextView unconfidentTv,
                                               @androidx.annotation.NonNull TextView wordMeaningTv, @androidx.annotation.NonNull TextView wordNameTv) {
        this.rootView = rootView;
        this.confidentTv = confidentTv;
        this.contentRoot = contentRoot;
        this.guideLine = guideLine;
        this.swipeMenuRoot = swipeMenuRoot;
        this.unconfidentTv = unconfidentTv;
        this.wordMeaningTv = wordMeaningTv;
        this.wordNameTv = wordNameTv;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanWordListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanWordListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the FrameLayout root itself for bind; a given parent still
        // provides layout params.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_plan_word_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPlanWordListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // Order is confidentTv, contentRoot, guideLine, swipeMenuRoot, unconfidentTv,
        // wordMeaningTv, wordNameTv; if guideLine and wordNameTv were both missing, only guideLine
        // would be named.
        missingId:
        {
            id = R.id.confidentTv;
            TextView confidentTv = ViewBindings.findChildViewById(rootView, id);
            if (confidentTv == null) {
                break missingId;
            }

            id = R.id.contentRoot;
            androidx.constraintlayout.widget.ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.guideLine;
            androidx.constraintlayout.widget.Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.swipeMenuRoot;
            LinearLayout swipeMenuRoot = ViewBindings.findChildViewById(rootView, id);
            if (swipeMenuRoot == null) {
                break missingId;
            }

            id = R.id.unconfidentTv;
            TextView unconfidentTv = ViewBindings.findChildViewById(rootView, id);
            if (unconfidentTv == null) {
                break missingId;
            }

            id = R.id.wordMeaningTv;
            TextView wordMeaningTv = ViewBindings.findChildViewById(rootView, id);
            if (wordMeaningTv == null) {
                break missingId;
            }

            id = R.id.wordNameTv;
            TextView wordNameTv = ViewBindings.findChildViewById(rootView, id);
            if (wordNameTv == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups and throws ClassCastException if the root
            // is not a FrameLayout.
            return new SuItemWordStudyPlanWordListBinding((android.widget.FrameLayout) rootView, confidentTv,
                    contentRoot, guideLine, swipeMenuRoot, unconfidentTv, wordMeaningTv,
                    wordNameTv);
        }
        // getResourceName yields the package:id/entry name of the first missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
