/*
 * Binds one inflated result-item layout to typed references. inflate builds the tree from
 * R.layout.bus_item_common_pas_result_main_content without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind finds thirteen required descendants by id, wraps the
 * translationRoot view in its own BusLayoutCommonTranslationBinding, and hands everything to the
 * private constructor, so every public field of a returned instance is non-null. If any id is
 * absent, bind stops at the first gap and throws rather than returning a partial binding. After
 * construction the object holds only final references and does no further work.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemCommonPasResultMainContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it receives to
     * ConstraintLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accuracyText;

    @NonNull
    public final TextView busPaResultEnglishContent;

    @NonNull
    public final TextView busPaResultItemQuestionScore;

    @NonNull
    public final TextView busPaResultPassageTitle;

    @NonNull
    public final CommonResultSpeaker busPaResultSpeaker;

    @NonNull
    public final TextView busPaResultTitleReading;

    @NonNull
    public final TextView busPaResultTranslationText;

    @NonNull
    public final TextView completionText;

    @NonNull
    public final LinearLayout dimensionScoreColorRoot;

    @NonNull
    public final LinearLayout dimensionScoreRoot;

    /**
     * Held as a plain View, so callers reach only View members on it without a cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView fluencyText;

    /**
     * A nested binding rather than a view, built by passing the view found at R.id.translationRoot
     * to BusLayoutCommonTranslationBinding.bind; the raw view itself is not kept.
     */
    @NonNull
    public final BusLayoutCommonTranslationBinding translationRoot;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null;
     * the constructor just stores them.
     */
    private BusItemCommonPasResultMainContentBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull TextView accuracyText, @NonNull TextView busPaResultEnglishContent,
                                                     @NonNull TextView busPaResultItemQuestionScore,
                                                     @NonNull TextView busPaResultPassageTitle,
                                                     @NonNull CommonResultSpeaker busPaResultSpeaker,
                                                     @NonNull TextView busPaResultTitleReading,
                                                     @NonNull TextView busPaResultTranslationText,
                                                     @NonNull TextView completionText,
                                                     @NonNull LinearLayout dimensionScoreColorRoot,
                                                     @NonNull LinearLayout dimensionScoreRoot, @NonNull View dividerLine,
                                                     @NonNull TextView fluencyText,
                                                     @NonNull BusLayoutCommonTranslationBinding translationRoot) {
        this.rootView = rootView;
        this.accuracyText = accuracyText;
        this.busPaResultEnglishContent = busPaResultEnglishContent;
        this.busPaResultItemQuestionScore = busPaResultItemQuestionScore;
        this.busPaResultPassageTitle = busPaResultPassageTitle;
        this.busPaResultSpeaker = busPaResultSpeaker;
        this.busPaResultTitleReading = busPaResultTitleReading;
        this.busPaResultTranslationText = busPaResultTranslationText;
        this.completionText = completionText;
        this.dimensionScoreColorRoot = dimensionScoreColorRoot;
        this.dimensionScoreRoot = dimensionScoreRoot;
        this.dividerLine = dividerLine;
        this.fluencyText = fluencyText;
        this.translationRoot = translationRoot;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
     * layout-specific API without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static BusItemCommonPasResultMainContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, so LayoutInflater returns the new
     * root itself rather than the parent. parent is still passed so the root receives layout
     * params generated by it. Attaching is then done by hand with addView, which makes parent
     * required whenever attachToParent is true; a null parent there throws NullPointerException.
     */
    @NonNull
    public static BusItemCommonPasResultMainContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_item_common_pas_result_main_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so if bind throws, the root stays attached to parent.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not just one from inflate, as long as it is a
     * ConstraintLayout holding all thirteen ids somewhere beneath it.
     */
    @NonNull
    public static BusItemCommonPasResultMainContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported below.
        int id;
        // Labeled block: each failed lookup breaks out to the code after the block, with id still
        // holding the id just tried. For example, if accuracyText is found but
        // busPaResultEnglishContent is not, id equals R.id.busPaResultEnglishContent at the break,
        // and only that name appears in the exception; later ids are never checked.
        missingId: {
            id = R.id.accuracyText;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, and returns null when nothing matches. The result is assigned
            // straight to the declared type, so a match of another type throws ClassCastException
            // here.
            TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
            if (accuracyText == null) {
                break missingId;
            }

            id = R.id.busPaResultEnglishContent;
            TextView busPaResultEnglishContent = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultEnglishContent == null) {
                break missingId;
            }

            id = R.id.busPaResultItemQuestionScore;
            TextView busPaResultItemQuestionScore = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultItemQuestionScore == null) {
                break missingId;
            }

            id = R.id.busPaResultPassageTitle;
            TextView busPaResultPassageTitle = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultPassageTitle == null) {
                break missingId;
            }

            id = R.id.busPaResultSpeaker;
            CommonResultSpeaker busPaResultSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultSpeaker == null) {
                break missingId;
            }

            id = R.id.busPaResultTitleReading;
            TextView busPaResultTitleReading = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultTitleReading == null) {
                break missingId;
            }

            id = R.id.busPaResultTranslationText;
            TextView busPaResultTranslationText = ViewBindings.findChildViewById(rootView, id);
            if (busPaResultTranslationText == null) {
                break missingId;
            }

            id = R.id.completionText;
            TextView completionText = ViewBindings.findChildViewById(rootView, id);
            if (completionText == null) {
                break missingId;
            }

            id = R.id.dimensionScoreColorRoot;
            LinearLayout dimensionScoreColorRoot = ViewBindings.findChildViewById(rootView, id);
            if (dimensionScoreColorRoot == null) {
                break missingId;
            }

            id = R.id.dimensionScoreRoot;
            LinearLayout dimensionScoreRoot = ViewBindings.findChildViewById(rootView, id);
            if (dimensionScoreRoot == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.fluencyText;
            TextView fluencyText = ViewBindings.findChildViewById(rootView, id);
            if (fluencyText == null) {
                break missingId;
            }

            id = R.id.translationRoot;
            // Looked up as a plain View because only the nested binding built from it is stored.
            View translationRoot = ViewBindings.findChildViewById(rootView, id);
            if (translationRoot == null) {
                break missingId;
            }
            // Runs only after every other lookup has succeeded; anything
            // BusLayoutCommonTranslationBinding.bind throws propagates unchanged out of this
            // method.
            BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

            // Reached only when every lookup returned non-null; the root cast is done here, after
            // the lookups.
            return new BusItemCommonPasResultMainContentBinding((ConstraintLayout) rootView, accuracyText,
                    busPaResultEnglishContent, busPaResultItemQuestionScore, busPaResultPassageTitle,
                    busPaResultSpeaker, busPaResultTitleReading, busPaResultTranslationText, completionText,
                    dimensionScoreColorRoot, dimensionScoreRoot, dividerLine, fluencyText, binding_translationRoot);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name so the message is readable; for an id with no resource name it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
