/*
 * Displays one image option. It inflates the item layout, loads the picture from the local file at
 * url with the given version, and passes taps on the inflated root to the registered listener. The
 * show methods switch the frame background and the check-mark icon between the right, wrong,
 * default and selected states that the grid asks for.
 */
package com.iflytek.library_business.widget.singleselect.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.library_business.R;
import com.iflytek.library_common.utils.GlideUtilsKt;

import java.io.File;

/**
 * 图片选项view
 */
public class SingleChoiceImageView extends RelativeLayout {
    private final static String TAG = "SingleChoiceGridView";
    private RelativeLayout mRelativeLayout;
    private ImageView mIvChoices;
    private ImageView mIvChecked;
    private String url;

    private int version;

    private OnChoiceImageClickListener onChoiceImageClickListener;


    public interface OnChoiceImageClickListener {
        void onChoiceClick(View view);
    }

    /**
     * url and version are assigned before addImageView, because that method loads new File(url)
     * straight away.
     */
    public SingleChoiceImageView(Context context, String url,int version) {
        super(context);
        this.url = url;
        this.version = version;
        addImageView(context);
    }

    public SingleChoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addImageView(context);
    }

    public SingleChoiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addImageView(context);
    }

    /**
     * Each call inflates and adds another copy of the item, so the constructors call it once.
     */
    public void addImageView(Context context) {
        View viewItem = View.inflate(context, R.layout.bus_item_common_single_select_image, null);
        addView(viewItem);
        mRelativeLayout = viewItem.findViewById(R.id.rl_choices);
        mIvChoices = viewItem.findViewById(R.id.iv_choices);
        mIvChecked = viewItem.findViewById(R.id.iv_checked);
        GlideUtilsKt.loadImageWithFile(context,new File(url),mIvChoices,version);
        // The listener receives the inflated root, not this view. With no listener set, taps are
        // ignored.
        viewItem.setOnClickListener(view -> {
            if (onChoiceImageClickListener != null) {
                onChoiceImageClickListener.onChoiceClick(view);
            }
        });
    }


    public void showRightAnswer() {
        mIvChecked.setImageDrawable(getResources().getDrawable(R.drawable.bus_icon_select_right));
        mIvChoices.setBackground(getResources().getDrawable(R.drawable.bus_bg_single_select_image_right));
        mIvChecked.setVisibility(VISIBLE);
    }

    public void showWrongAnswer() {
        mIvChecked.setImageDrawable(getResources().getDrawable(R.drawable.bus_icon_select_wrong));
        mIvChoices.setBackground(getResources().getDrawable(R.drawable.bus_bg_single_select_image_wrong));
        mIvChecked.setVisibility(VISIBLE);
    }

    /**
     * Only this state also makes the inner layout visible and clears its background. The other
     * states leave the inner layout untouched.
     */
    public void showNormalAnswer() {
        mIvChecked.setVisibility(INVISIBLE);
        mIvChoices.setBackground(getResources().getDrawable(R.drawable.bus_bg_single_select_image_default));
        mRelativeLayout.setVisibility(VISIBLE);
        mRelativeLayout.setBackground(null);
    }

    /**
     * A selected but ungraded option hides the mark and shows the selected frame.
     */
    public void showChoice() {
        mIvChecked.setVisibility(INVISIBLE);
        mIvChoices.setBackground(getResources().getDrawable(R.drawable.bus_bg_single_select_image_selected));
    }

    public OnChoiceImageClickListener getOnChoiceImageClickListener() {
        return onChoiceImageClickListener;
    }

    public void setOnChoiceImageClickListener(OnChoiceImageClickListener onChoiceImageClickListener) {
        this.onChoiceImageClickListener = onChoiceImageClickListener;
    }
}
