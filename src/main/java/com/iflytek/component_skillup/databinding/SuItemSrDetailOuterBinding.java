/*
 * Binds su_item_sr_detail_outer, a row holding a title, a left marker view, a delete icon and a
 * nested RecyclerView under a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind finds each child by ID in a fixed order and constructs the binding only after all
 * four are found; otherwise it throws, naming the first missing ID.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * View binding for the su_item_sr_detail_outer layout.
 */
public final class SuItemSrDetailOuterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final View srIconLeftMark;

    /**
     * The nested list inside each outer row. This binding only locates it; no adapter or layout
     * manager is attached here.
     */
    @NonNull
    public final RecyclerView srOuterRv;

    @NonNull
    public final TextView srTitle;

    private SuItemSrDetailOuterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteIv, @NonNull View srIconLeftMark, @NonNull RecyclerView srOuterRv,
            @NonNull TextView srTitle) {
        this.rootView = rootView;
        this.deleteIv = deleteIv;
        this.srIconLeftMark = srIconLeftMark;
        this.srOuterRv = srOuterRv;
        this.srTitle = srTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemSrDetailOuterBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not resolved against a container at
        // inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemSrDetailOuterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added only on request; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.su_item_sr_detail_outer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemSrDetailOuterBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out of this block with id set to that view. Only a full
        // pass reaches the constructor call.
        missingId: {
            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.srIconLeftMark;
            View srIconLeftMark = ViewBindings.findChildViewById(rootView, id);
            if (srIconLeftMark == null) {
                break missingId;
            }

            id = R.id.srOuterRv;
            // The generic return of findChildViewById is inferred as RecyclerView here. A view of
            // another type with this ID would fail with ClassCastException at this assignment.
            RecyclerView srOuterRv = ViewBindings.findChildViewById(rootView, id);
            if (srOuterRv == null) {
                break missingId;
            }

            id = R.id.srTitle;
            TextView srTitle = ViewBindings.findChildViewById(rootView, id);
            if (srTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new SuItemSrDetailOuterBinding((ConstraintLayout) rootView, deleteIv,
                    srIconLeftMark, srOuterRv, srTitle);
        }
        // Builds the error text from the ID left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
