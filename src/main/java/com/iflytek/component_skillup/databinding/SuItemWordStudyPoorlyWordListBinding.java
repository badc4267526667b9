/*
 * Binds a word row with a FrameLayout root holding a ConstraintLayout content area, a LinearLayout
 * swipeMenuRoot, two status texts, a Guideline, and word name and meaning texts. The root is also
 * exposed as itemRoot. inflate builds the layout and passes its root to bind. bind looks up seven
 * children by id in order, takes the root as itemRoot without a lookup, and throws
 * NullPointerException naming the first missing id. One instance holds final references into one
 * inflated row.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyPoorlyWordListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final TextView confidentTv;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideLine;

    /**
     * The same object as rootView and getRoot(); bind fills it by casting the root instead of
     * searching by id.
     */
    @androidx.annotation.NonNull
    public final FrameLayout itemRoot;

    /**
     * Found by id like the other children, so it must exist in the layout or bind throws.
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
     * Called only from bind once every lookup succeeded and the root cast passed, so all NonNull
     * fields hold real views.
     */
    private SuItemWordStudyPoorlyWordListBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
                                                 @androidx.annotation.NonNull TextView confidentTv,
                                                 @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentRoot,
                                                 @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideLine,
                                                 @androidx.annotation.NonNull FrameLayout itemRoot,
                                                 @androidx.annotation.NonNull LinearLayout swipeMenuRoot,
                                                 @androidx.annotation.NonNull TextView unconfidentTv,
                                                 @androidx.annotation.NonNull TextView wordMeaningTv,
                                                 @androidx.annotation.NonNull TextView wordNameTv) {
        this.rootView = rootView;
        this.confidentTv = confidentTv;
        this.contentRoot = contentRoot;
        this.guideLine = guideLine;
        this.itemRoot = itemRoot;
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
    public static SuItemWordStudyPoorlyWordListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPoorlyWordListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's FrameLayout root, which bind expects; a given
        // parent only supplies layout params here.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_poorly_word_list, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyPoorlyWordListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // The first miss wins: with contentRoot and wordMeaningTv both absent, id holds
        // R.id.contentRoot, and only that name is reported.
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

            // The cast sits after three lookups: a root that is not a FrameLayout throws
            // ClassCastException here before swipeMenuRoot and the later ids are checked. id keeps
            // R.id.guideLine, but that value is overwritten by the next lookup.
            android.widget.FrameLayout itemRoot = (android.widget.FrameLayout) rootView;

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

            // The same cast root is passed as both rootView and itemRoot, so the two fields share
            // one view.
            return new SuItemWordStudyPoorlyWordListBinding((android.widget.FrameLayout) rootView, confidentTv,
                    contentRoot, guideLine, itemRoot, swipeMenuRoot, unconfidentTv, wordMeaningTv,
                    wordNameTv);
        }
        // getResourceName converts the int id into package:id/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
