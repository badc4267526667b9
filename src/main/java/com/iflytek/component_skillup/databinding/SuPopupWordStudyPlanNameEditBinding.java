/*
 * Inflates or wraps the plan-name edit popup layout and exposes its four required child views, two
 * buttons, a tip text and an edit field, as typed fields. Either inflate overload ends in bind.
 * bind looks each view up by id under the given root and builds the binding only when all four are
 * found; otherwise it throws, naming the first missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuPopupWordStudyPlanNameEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton cancelBtn;

    @NonNull
    public final TextView editTipTv;

    @NonNull
    public final AppCompatEditText planNameEt;

    @NonNull
    public final AppCompatButton saveBtn;

    /**
     * Private, so instances come only from bind after every child view has been found non-null.
     */
    private SuPopupWordStudyPlanNameEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton cancelBtn, @NonNull TextView editTipTv,
            @NonNull AppCompatEditText planNameEt, @NonNull AppCompatButton saveBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.editTipTv = editTipTv;
        this.planNameEt = planNameEt;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuPopupWordStudyPlanNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuPopupWordStudyPlanNameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the root is added by hand
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.su_popup_word_study_plan_name_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuPopupWordStudyPlanNameEditBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so after a break the variable still holds the
            // id that failed and the message below can name it.
            id = R.id.cancelBtn;
            AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.editTipTv;
            TextView editTipTv = ViewBindings.findChildViewById(rootView, id);
            if (editTipTv == null) {
                break missingId;
            }

            id = R.id.planNameEt;
            AppCompatEditText planNameEt = ViewBindings.findChildViewById(rootView, id);
            if (planNameEt == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects to be given the layout's root
            // view.
            return new SuPopupWordStudyPlanNameEditBinding((ConstraintLayout) rootView, cancelBtn,
                    editTipTv, planNameEt, saveBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
