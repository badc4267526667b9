/*
 * Wraps the views of one row layout so callers reach them as typed fields instead of repeated id
 * lookups: a ConstraintLayout root holding a background view, a nested RecyclerView, a check box
 * and a text view. The inflate methods create the layout and hand its root to bind. bind resolves
 * each child by id in a fixed order and builds the instance only when all four are found. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * Instances come only through bind, and the private constructor is called only after every lookup
 * succeeded, so each field is non-null once a binding exists.
 */
public final class SuItemWordStudyConfigureTextbookSelectBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.view.View bgView;

    @androidx.annotation.NonNull
    public final RecyclerView partRv;

    @androidx.annotation.NonNull
    public final AppCompatCheckBox unitCheckBox;

    @androidx.annotation.NonNull
    public final TextView unitNameTv;

    private SuItemWordStudyConfigureTextbookSelectBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                                          @androidx.annotation.NonNull android.view.View bgView,
                                                          @androidx.annotation.NonNull RecyclerView partRv,
                                                          @androidx.annotation.NonNull AppCompatCheckBox unitCheckBox,
                                                          @androidx.annotation.NonNull TextView unitNameTv) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.partRv = partRv;
        this.unitCheckBox = unitCheckBox;
        this.unitNameTv = unitNameTv;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyConfigureTextbookSelectBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyConfigureTextbookSelectBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which is what bind needs; a given parent still supplies layout params for the root.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_configure_textbook_select, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyConfigureTextbookSelectBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Every failed lookup leaves the block with the id of the missing view.
        int id;
        // Lookups run in a fixed order and the first miss wins: if partRv and unitNameTv were both
        // absent, id would hold R.id.partRv and only that name would reach the message.
        missingId:
        {
            id = R.id.bgView;
            android.view.View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.partRv;
            RecyclerView partRv = ViewBindings.findChildViewById(rootView, id);
            if (partRv == null) {
                break missingId;
            }

            id = R.id.unitCheckBox;
            AppCompatCheckBox unitCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (unitCheckBox == null) {
                break missingId;
            }

            id = R.id.unitNameTv;
            TextView unitNameTv = ViewBindings.findChildViewById(rootView, id);
            if (unitNameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout,
            // even when all four children were found.
            return new SuItemWordStudyConfigureTextbookSelectBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bgView,
                    partRv, unitCheckBox, unitNameTv);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, so the
        // exception names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
