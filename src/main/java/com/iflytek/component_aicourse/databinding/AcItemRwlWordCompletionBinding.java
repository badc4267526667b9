/*
 * Gives typed, non-null access to the views of the ac_item_rwl_word_completion layout: eight plain
 * views plus a nested binding for the subtree with ID translationRoot2. The inflate overloads
 * create the layout and pass its root to bind. bind resolves every ID in a fixed order, wraps the
 * nested subtree through BusLayoutCommonTranslationBinding.bind, and only then calls the private
 * constructor. A missing view aborts with a NullPointerException naming that view's resource, so
 * no partly filled holder is returned.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class AcItemRwlWordCompletionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView acCorrectAnswerText;

    @NonNull
    public final TextView acCorrectAnswerTitle;

    @NonNull
    public final TextView acCorrectAnswerTransText;

    @NonNull
    public final TextView acQuestionContent;

    @NonNull
    public final TextView acResultItemIndex;

    @NonNull
    public final TextView acUserAnswerText;

    @NonNull
    public final TextView acUserAnswerTitle;

    @NonNull
    public final ImageView ivIsCorrect;

    /**
     * Holds a binding object, not a View, because the subtree found under translationRoot2 is
     * handed to BusLayoutCommonTranslationBinding.bind, and its children are reached through the
     * returned object.
     */
    @NonNull
    public final BusLayoutCommonTranslationBinding translationRoot2;

    private AcItemRwlWordCompletionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView acCorrectAnswerText, @NonNull TextView acCorrectAnswerTitle,
            @NonNull TextView acCorrectAnswerTransText, @NonNull TextView acQuestionContent,
            @NonNull TextView acResultItemIndex, @NonNull TextView acUserAnswerText,
            @NonNull TextView acUserAnswerTitle, @NonNull ImageView ivIsCorrect,
            @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
        this.rootView = rootView;
        this.acCorrectAnswerText = acCorrectAnswerText;
        this.acCorrectAnswerTitle = acCorrectAnswerTitle;
        this.acCorrectAnswerTransText = acCorrectAnswerTransText;
        this.acQuestionContent = acQuestionContent;
        this.acResultItemIndex = acResultItemIndex;
        this.acUserAnswerText = acUserAnswerText;
        this.acUserAnswerTitle = acUserAnswerTitle;
        this.ivIsCorrect = ivIsCorrect;
        this.translationRoot2 = translationRoot2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcItemRwlWordCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcItemRwlWordCompletionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout params and attaches separately; a true
        // attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.ac_item_rwl_word_completion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcItemRwlWordCompletionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block serves as a shared error exit: each null lookup breaks out with id
        // still set to the view it was looking for. For example, if acQuestionContent is absent,
        // checking stops at the fourth lookup and the message names that ID, even if later views
        // are missing too.
        missingId: {
            id = R.id.acCorrectAnswerText;
            TextView acCorrectAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (acCorrectAnswerText == null) {
                break missingId;
            }

            id = R.id.acCorrectAnswerTitle;
            TextView acCorrectAnswerTitle = ViewBindings.findChildViewById(rootView, id);
            if (acCorrectAnswerTitle == null) {
                break missingId;
            }

            id = R.id.acCorrectAnswerTransText;
            TextView acCorrectAnswerTransText = ViewBindings.findChildViewById(rootView, id);
            if (acCorrectAnswerTransText == null) {
                break missingId;
            }

            id = R.id.acQuestionContent;
            TextView acQuestionContent = ViewBindings.findChildViewById(rootView, id);
            if (acQuestionContent == null) {
                break missingId;
            }

            id = R.id.acResultItemIndex;
            TextView acResultItemIndex = ViewBindings.findChildViewById(rootView, id);
            if (acResultItemIndex == null) {
                break missingId;
            }

            id = R.id.acUserAnswerText;
            TextView acUserAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (acUserAnswerText == null) {
                break missingId;
            }

            id = R.id.acUserAnswerTitle;
            TextView acUserAnswerTitle = ViewBindings.findChildViewById(rootView, id);
            if (acUserAnswerTitle == null) {
                break missingId;
            }

            id = R.id.ivIsCorrect;
            ImageView ivIsCorrect = ViewBindings.findChildViewById(rootView, id);
            if (ivIsCorrect == null) {
                break missingId;
            }

            id = R.id.translationRoot2;
            // The subtree root is fetched as a plain View and checked for null here, so a missing
            // subtree produces this file's message; any failure inside the nested bind comes from
            // that class instead.
            View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
            if (translationRoot2 == null) {
                break missingId;
            }
            BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding
                    .bind(translationRoot2);

            // Reached only when all nine lookups succeeded; the cast requires the bound root to be
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new AcItemRwlWordCompletionBinding((ConstraintLayout) rootView,
                    acCorrectAnswerText,
                    acCorrectAnswerTitle, acCorrectAnswerTransText, acQuestionContent,
                    acResultItemIndex, acUserAnswerText, acUserAnswerTitle, ivIsCorrect,
                    binding_translationRoot2);
        }
        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
