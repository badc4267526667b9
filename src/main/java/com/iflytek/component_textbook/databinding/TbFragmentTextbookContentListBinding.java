/*
 * Wraps the tb_fragment_textbook_content_list layout, a FrameLayout root holding the contentRv
 * list. inflate creates the tree and passes it to bind, which finds contentRv by id and either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_fragment_textbook_content_list
 */
public final class TbFragmentTextbookContentListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /** 课本目录列表 */
    @NonNull
    public final RecyclerView contentRv;

    private TbFragmentTextbookContentListBinding(@NonNull FrameLayout rootView,
        @NonNull RecyclerView contentRv) {
        this.rootView = rootView;
        this.contentRv = contentRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbFragmentTextbookContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbFragmentTextbookContentListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the FrameLayout root instead of parent;
        // parent only provides layout params, and addView below attaches on request, needing a
        // non-null parent.
        View root = inflater.inflate(R.layout.tb_fragment_textbook_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbFragmentTextbookContentListBinding bind(@NonNull View rootView) {
        int id;
        // Because id is set before searching, breaking out here leaves it on R.id.contentRv, which
        // getResourceName below turns into a readable name.
        missingId: {
            id = R.id.contentRv;
            RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
            if (contentRv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new TbFragmentTextbookContentListBinding((FrameLayout) rootView, contentRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
