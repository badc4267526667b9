/*
 * Binds a layout whose ConstraintLayout root holds a single image view, guidanceIv. inflate
 * creates the layout and passes its root to bind. bind looks the image up by id and either wraps
 * both views or throws NullPointerException naming the missing id.
 */
package com.iflytek.component_skillup.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyGuidanceBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView guidanceIv;

    private SuItemWordStudyGuidanceBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                           @androidx.annotation.NonNull ImageView guidanceIv) {
        this.rootView = rootView;
        this.guidanceIv = guidanceIv;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyGuidanceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyGuidanceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which bind expects; attaching
        // happens afterwards through addView, so parent must be non-null when attachToParent is
        // true.
        android.view.View root = inflater.inflate(R.layout.su_item_word_study_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SuItemWordStudyGuidanceBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId:
        {
            id = R.id.guidanceIv;
            ImageView guidanceIv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a ConstraintLayout,
            // even though the image was found.
            return new SuItemWordStudyGuidanceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, guidanceIv);
        }
        // Reached only when guidanceIv is absent, so id here always holds R.id.guidanceIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
