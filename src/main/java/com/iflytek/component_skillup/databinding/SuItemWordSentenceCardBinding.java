/*
 * Binds su_item_word_sentence_card, a LinearLayout whose content includes two layouts from the
 * library_business module. Plain views are stored directly. The views found at busDescriptionTv
 * and busScoreView are wrapped by those layouts' own binding classes, so callers reach their inner
 * views through nested bindings. bind resolves children in a fixed order and throws with the
 * resource name of the first missing ID; a returned binding holds all six members.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;
import com.iflytek.library_business.databinding.BusLayoutCardScoreBinding;
import com.iflytek.library_business.databinding.BusTextViewDescriptionBinding;

/**
 * View binding for the su_item_word_sentence_card layout.
 */
public final class SuItemWordSentenceCardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView busContentTv;

    /**
     * A nested binding, not a View. Its root is the view with ID busDescriptionTv, and its own
     * fields give access to the included layout's children.
     */
    @NonNull
    public final BusTextViewDescriptionBinding busDescriptionTv;

    @NonNull
    public final TextView busExplanationTv;

    @NonNull
    public final TextView busPhoneticTv;

    /**
     * Also a nested binding, rooted at the view with ID busScoreView.
     */
    @NonNull
    public final BusLayoutCardScoreBinding busScoreView;

    /**
     * A ConstraintLayout found under the LinearLayout root. It is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    private SuItemWordSentenceCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView busContentTv,
            @NonNull BusTextViewDescriptionBinding busDescriptionTv,
            @NonNull TextView busExplanationTv, @NonNull TextView busPhoneticTv,
            @NonNull BusLayoutCardScoreBinding busScoreView,
            @NonNull ConstraintLayout contentRoot) {
        this.rootView = rootView;
        this.busContentTv = busContentTv;
        this.busDescriptionTv = busDescriptionTv;
        this.busExplanationTv = busExplanationTv;
        this.busPhoneticTv = busPhoneticTv;
        this.busScoreView = busScoreView;
        this.contentRoot = contentRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemWordSentenceCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemWordSentenceCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. A true attachToParent adds the view afterwards and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.su_item_word_sentence_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemWordSentenceCardBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id set to it. The nested binds run in between, as
        // each included root is found.
        missingId: {
            id = R.id.busContentTv;
            TextView busContentTv = ViewBindings.findChildViewById(rootView, id);
            if (busContentTv == null) {
                break missingId;
            }

            id = R.id.busDescriptionTv;
            // Found as a plain View, because its binding class is what resolves the included
            // layout's contents.
            View busDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (busDescriptionTv == null) {
                break missingId;
            }
            // Bound immediately, before the remaining lookups. Any exception from this nested bind
            // leaves the method directly, without passing through the missingId reporting below.
            BusTextViewDescriptionBinding binding_busDescriptionTv = BusTextViewDescriptionBinding.bind(busDescriptionTv);

            id = R.id.busExplanationTv;
            TextView busExplanationTv = ViewBindings.findChildViewById(rootView, id);
            if (busExplanationTv == null) {
                break missingId;
            }

            id = R.id.busPhoneticTv;
            TextView busPhoneticTv = ViewBindings.findChildViewById(rootView, id);
            if (busPhoneticTv == null) {
                break missingId;
            }

            id = R.id.busScoreView;
            View busScoreView = ViewBindings.findChildViewById(rootView, id);
            if (busScoreView == null) {
                break missingId;
            }
            // Follows the same pattern as the description binding: the busScoreView root is handed
            // to BusLayoutCardScoreBinding.bind, so its children are resolved there.
            BusLayoutCardScoreBinding binding_busScoreView = BusLayoutCardScoreBinding.bind(busScoreView);

            id = R.id.contentRoot;
            ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. The two nested bindings are passed in place
            // of the raw views found above.
            return new SuItemWordSentenceCardBinding((LinearLayout) rootView, busContentTv,
                    binding_busDescriptionTv, busExplanationTv, busPhoneticTv, binding_busScoreView,
                    contentRoot);
        }
        // Names the ID left by the failed lookup in this method's own chain; nested binds report
        // their own failures.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
