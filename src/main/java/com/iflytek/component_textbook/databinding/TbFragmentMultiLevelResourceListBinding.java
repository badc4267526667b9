/*
 * Wraps the tb_fragment_multi_level_resource_list layout, a NestedScrollView root that holds the
 * textbookSectionRv list. inflate builds the tree and hands it to bind, which looks up the list by
 * id and returns a binding only if it is found; otherwise a NullPointerException carries the
 * missing id's resource name.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_fragment_multi_level_resource_list
 */
public final class TbFragmentMultiLevelResourceListBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    /** 每层级目录 */
    @NonNull
    public final RecyclerView textbookSectionRv;

    private TbFragmentMultiLevelResourceListBinding(@NonNull NestedScrollView rootView,
        @NonNull RecyclerView textbookSectionRv) {
        this.rootView = rootView;
        this.textbookSectionRv = textbookSectionRv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TbFragmentMultiLevelResourceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbFragmentMultiLevelResourceListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the NestedScrollView root, not parent, which
        // only supplies layout params; addView attaches it on request and fails on a null parent.
        View root = inflater.inflate(R.layout.tb_fragment_multi_level_resource_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbFragmentMultiLevelResourceListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup so a break out of this block leaves it holding the id
        // reported below.
        missingId: {
            id = R.id.textbookSectionRv;
            RecyclerView textbookSectionRv = ViewBindings.findChildViewById(rootView, id);
            if (textbookSectionRv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView.
            return new TbFragmentMultiLevelResourceListBinding((NestedScrollView) rootView,
                    textbookSectionRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
