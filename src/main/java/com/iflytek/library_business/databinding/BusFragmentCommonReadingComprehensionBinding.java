/*
 * Holds typed references to the views of the bus_fragment_common_reading_comprehension layout, so
 * callers do not repeat lookups. Both inflate methods load the layout from R.layout and hand its
 * root to bind. bind looks up each required child by id in a fixed order and builds an instance
 * only when every one is found. All fields are final and set once in the private constructor, so
 * instances come only from inflate or bind. A missing child stops bind with a NullPointerException
 * that names that id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;

public final class BusFragmentCommonReadingComprehensionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires. bind casts its argument
     * to ConstraintLayout, so a root of any other class throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout answerRoot;

    @NonNull
    public final ImageView answerStatusIv;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final ImageView arrowUpIcon;

    @NonNull
    public final ConstraintLayout bottomRoot;

    /**
     * Typed ViewPager2 despite its name. The result of findChildViewById is cast to this type on
     * assignment in bind, so a view of another class under this id throws ClassCastException
     * there.
     */
    @NonNull
    public final ViewPager2 contentRv;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvMoveNext;

    /**
     * Private so that instances come only from bind, which confirms every argument is non-null
     * before calling it.
     */
    private BusFragmentCommonReadingComprehensionBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull ConstraintLayout answerRoot, @NonNull ImageView answerStatusIv, @NonNull TextView answerText,
                                                         @NonNull ImageView arrowUpIcon, @NonNull ConstraintLayout bottomRoot, @NonNull ViewPager2 contentRv,
                                                         @NonNull ProgressBar loadingPb, @NonNull TextView tvIndex, @NonNull TextView tvMoveNext) {
        this.rootView = rootView;
        this.answerRoot = answerRoot;
        this.answerStatusIv = answerStatusIv;
        this.answerText = answerText;
        this.arrowUpIcon = arrowUpIcon;
        this.bottomRoot = bottomRoot;
        this.contentRv = contentRv;
        this.loadingPb = loadingPb;
        this.tvIndex = tvIndex;
        this.tvMoveNext = tvMoveNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusFragmentCommonReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is returned detached and the caller must add
        // it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout parameters suited to it, while the false flag
     * keeps it from attaching; the view is added by hand below. attachToParent true needs a
     * non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static BusFragmentCommonReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_fragment_common_reading_comprehension, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusFragmentCommonReadingComprehensionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup breaks out of this labelled block on the first null, which skips the
        // constructor and falls through to the throw. id always holds the id last tried, so the
        // message names the first missing view. For example, if answerRoot is found but
        // answerStatusIv is not, id equals R.id.answerStatusIv when the block is left.
        missingId:
        {
            id = R.id.answerRoot;
            ConstraintLayout answerRoot = ViewBindings.findChildViewById(rootView, id);
            if (answerRoot == null) {
                break missingId;
            }

            id = R.id.answerStatusIv;
            ImageView answerStatusIv = ViewBindings.findChildViewById(rootView, id);
            if (answerStatusIv == null) {
                break missingId;
            }

            id = R.id.answerText;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.arrowUpIcon;
            ImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowUpIcon == null) {
                break missingId;
            }

            id = R.id.bottomRoot;
            ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (bottomRoot == null) {
                break missingId;
            }

            id = R.id.contentRv;
            ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
            if (contentRv == null) {
                break missingId;
            }

            id = R.id.loadingPb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvMoveNext;
            TextView tvMoveNext = ViewBindings.findChildViewById(rootView, id);
            if (tvMoveNext == null) {
                break missingId;
            }

            return new BusFragmentCommonReadingComprehensionBinding((ConstraintLayout) rootView, answerRoot,
                    answerStatusIv, answerText, arrowUpIcon, bottomRoot, contentRv, loadingPb, tvIndex,
                    tvMoveNext);
        }
        // getResourceName gives the id's full name in package:type/entry form, which reads more
        // clearly in a crash log than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
