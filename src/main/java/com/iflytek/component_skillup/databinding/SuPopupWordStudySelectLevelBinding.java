/*
 * Binds the unit selection popup layout, whose FrameLayout root holds one required RecyclerView.
 * Both inflate overloads go through bind. bind returns the binding when the RecyclerView is found,
 * and otherwise throws an exception carrying the resource name of its id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuPopupWordStudySelectLevelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView selectUnitRv;

    private SuPopupWordStudySelectLevelBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView selectUnitRv) {
        this.rootView = rootView;
        this.selectUnitRv = selectUnitRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuPopupWordStudySelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuPopupWordStudySelectLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params. Attaching happens by hand below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.su_popup_word_study_select_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuPopupWordStudySelectLevelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Set before the lookup so the error path after the labeled block reports this id by
            // name.
            id = R.id.selectUnitRv;
            RecyclerView selectUnitRv = ViewBindings.findChildViewById(rootView, id);
            if (selectUnitRv == null) {
                break missingId;
            }

            // Because of the cast, bind must be given the layout's FrameLayout root, not another
            // view.
            return new SuPopupWordStudySelectLevelBinding((FrameLayout) rootView, selectUnitRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
