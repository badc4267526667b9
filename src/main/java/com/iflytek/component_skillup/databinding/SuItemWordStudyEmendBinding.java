/*
 * Binds the views of a card item whose root is a MaterialCardView holding a status image, a title
 * text and an inner ConstraintLayout. inflate builds the layout and passes the root to bind. bind
 * checks three children by id and throws NullPointerException naming the first one missing. The
 * root is exposed twice, through getRoot and through the itemRoot field, and both refer to the
 * same card.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyEmendBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final com.google.android.material.card.MaterialCardView rootView;

    @androidx.annotation.NonNull
    public final ImageView emendStatusIv;

    @androidx.annotation.NonNull
    public final TextView emendTitleTv;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView itemRoot;

    private SuItemWordStudyEmendBinding(@androidx.annotation.NonNull com.google.android.material.card.MaterialCardView rootView,
                                        @androidx.annotation.NonNull ImageView emendStatusIv,
                                        @androidx.annotation.NonNull TextView emendTitleTv,
                                        @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout itemContainer,
                                        @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView itemRoot) {
        this.rootView = rootView;
        this.emendStatusIv = emendStatusIv;
        this.emendTitleTv = emendTitleTv;
        this.itemContainer = itemContainer;
        this.itemRoot = itemRoot;
    }

    @androidx.annotation.NonNull
    @Override
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyEmendBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyEmendBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the card itself; a given parent only supplies layout
        // params at this step.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_emend, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyEmendBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // The order is emendStatusIv, emendTitleTv, itemContainer; if the title and the container
        // were both missing, the message would name only emendTitleTv.
        missingId:
        {
            id = R.id.emendStatusIv;
            ImageView emendStatusIv = ViewBindings.findChildViewById(rootView, id);
            if (emendStatusIv == null) {
                break missingId;
            }

            id = R.id.emendTitleTv;
            TextView emendTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (emendTitleTv == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            androidx.constraintlayout.widget.ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            // No id is assigned before this step because the root is taken as is; a root of
            // another type throws ClassCastException here, after all three lookups have passed.
            com.google.android.material.card.MaterialCardView itemRoot = (com.google.android.material.card.MaterialCardView) rootView;

            // The rootView and itemRoot arguments are the same card object.
            return new SuItemWordStudyEmendBinding((com.google.android.material.card.MaterialCardView) rootView, emendStatusIv,
                    emendTitleTv, itemContainer, itemRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
