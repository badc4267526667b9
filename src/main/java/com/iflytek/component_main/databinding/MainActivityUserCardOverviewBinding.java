/*
 * Binds main_activity_user_card_overview, a ConstraintLayout root, to public final fields for
 * seventeen child views. They are ten TextViews, two ImageViews, a CircleImageView, an
 * AppCompatButton, an AppCompatTextView, a MaterialCardView and a plain View. Both inflate
 * overloads parse that layout and pass its root to bind. bind resolves the seventeen children in
 * alphabetical order of name and throws, naming the first ID not found. Only a complete set
 * reaches the private constructor, so every field is non-null once a binding exists.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户卡片概述
 */
public final class MainActivityUserCardOverviewBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; it is distinct from userCardRoot, which sits
     * below it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton collectionBtn;

    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView editPhotoTv;

    @NonNull
    public final TextView editTitleTv;

    @NonNull
    public final TextView firstTitleTv;

    @NonNull
    public final TextView jumpMissionTv;

    @NonNull
    public final TextView jumpRankingTv;

    @NonNull
    public final TextView missionTitleTv;

    @NonNull
    public final ImageView photoArrowIv;

    /**
     * The layout must declare this exact class or a subclass here, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final CircleImageView photoCircleIv;

    @NonNull
    public final TextView photoTitleTv;

    @NonNull
    public final TextView secondTitleTv;

    @NonNull
    public final ImageView titleArrowIv;

    @NonNull
    public final TextView titleTitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final AppCompatTextView userCardPreviewTv;

    /**
     * A MaterialCardView found below the root, not the root itself; getRoot returns rootView,
     * never this card.
     */
    @NonNull
    public final MaterialCardView userCardRoot;

    /**
     * The argument order must match the call in bind, because many parameters share the TextView
     * type and a swapped pair would still compile while binding the wrong views.
     */
    private MainActivityUserCardOverviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton collectionBtn, @NonNull View dividerLine,
            @NonNull TextView editPhotoTv, @NonNull TextView editTitleTv,
            @NonNull TextView firstTitleTv, @NonNull TextView jumpMissionTv,
            @NonNull TextView jumpRankingTv, @NonNull TextView missionTitleTv,
            @NonNull ImageView photoArrowIv, @NonNull CircleImageView photoCircleIv,
            @NonNull TextView photoTitleTv, @NonNull TextView secondTitleTv,
            @NonNull ImageView titleArrowIv, @NonNull TextView titleTitleTv,
            @NonNull TextView titleTv, @NonNull AppCompatTextView userCardPreviewTv,
            @NonNull MaterialCardView userCardRoot) {
        this.rootView = rootView;
        this.collectionBtn = collectionBtn;
        this.dividerLine = dividerLine;
        this.editPhotoTv = editPhotoTv;
        this.editTitleTv = editTitleTv;
        this.firstTitleTv = firstTitleTv;
        this.jumpMissionTv = jumpMissionTv;
        this.jumpRankingTv = jumpRankingTv;
        this.missionTitleTv = missionTitleTv;
        this.photoArrowIv = photoArrowIv;
        this.photoCircleIv = photoCircleIv;
        this.photoTitleTv = photoTitleTv;
        this.secondTitleTv = secondTitleTv;
        this.titleArrowIv = titleArrowIv;
        this.titleTitleTv = titleTitleTv;
        this.titleTv = titleTv;
        this.userCardPreviewTv = userCardPreviewTv;
        this.userCardRoot = userCardRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityUserCardOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityUserCardOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false; addView below attaches the root only when attachToParent is
        // true, and fails if parent is null in that case.
        View root = inflater.inflate(R.layout.main_activity_user_card_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityUserCardOverviewBinding bind(@NonNull View rootView) {
        int id;
        // Checks run alphabetically and stop at the first null. If both dividerLine and titleTv
        // are missing, only dividerLine is reported, because it comes second of the seventeen and
        // titleTv fifteenth; userCardRoot is reported only when all sixteen before it exist.
        missingId: {
            id = R.id.collectionBtn;
            AppCompatButton collectionBtn = ViewBindings.findChildViewById(rootView, id);
            if (collectionBtn == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            // Because the type is View, this check only confirms that something with the ID exists
            // below the root.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.editPhotoTv;
            TextView editPhotoTv = ViewBindings.findChildViewById(rootView, id);
            if (editPhotoTv == null) {
                break missingId;
            }

            id = R.id.editTitleTv;
            TextView editTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (editTitleTv == null) {
                break missingId;
            }

            id = R.id.firstTitleTv;
            TextView firstTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (firstTitleTv == null) {
                break missingId;
            }

            id = R.id.jumpMissionTv;
            TextView jumpMissionTv = ViewBindings.findChildViewById(rootView, id);
            if (jumpMissionTv == null) {
                break missingId;
            }

            id = R.id.jumpRankingTv;
            TextView jumpRankingTv = ViewBindings.findChildViewById(rootView, id);
            if (jumpRankingTv == null) {
                break missingId;
            }

            id = R.id.missionTitleTv;
            TextView missionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (missionTitleTv == null) {
                break missingId;
            }

            id = R.id.photoArrowIv;
            ImageView photoArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (photoArrowIv == null) {
                break missingId;
            }

            id = R.id.photoCircleIv;
            // The found view is cast to CircleImageView; a layout declaring a plain ImageView here
            // throws ClassCastException instead of breaking to the missing-ID path.
            CircleImageView photoCircleIv = ViewBindings.findChildViewById(rootView, id);
            if (photoCircleIv == null) {
                break missingId;
            }

            id = R.id.photoTitleTv;
            TextView photoTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (photoTitleTv == null) {
                break missingId;
            }

            id = R.id.secondTitleTv;
            TextView secondTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (secondTitleTv == null) {
                break missingId;
            }

            id = R.id.titleArrowIv;
            ImageView titleArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (titleArrowIv == null) {
                break missingId;
            }

            id = R.id.titleTitleTv;
            TextView titleTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTitleTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.userCardPreviewTv;
            AppCompatTextView userCardPreviewTv = ViewBindings.findChildViewById(rootView, id);
            if (userCardPreviewTv == null) {
                break missingId;
            }

            id = R.id.userCardRoot;
            MaterialCardView userCardRoot = ViewBindings.findChildViewById(rootView, id);
            if (userCardRoot == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the root cast requires a
            // ConstraintLayout.
            return new MainActivityUserCardOverviewBinding((ConstraintLayout) rootView,
                    collectionBtn, dividerLine, editPhotoTv, editTitleTv, firstTitleTv,
                    jumpMissionTv, jumpRankingTv, missionTitleTv, photoArrowIv, photoCircleIv,
                    photoTitleTv, secondTitleTv, titleArrowIv, titleTitleTv, titleTv,
                    userCardPreviewTv, userCardRoot);
        }
        // Turns the failing ID into its resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
