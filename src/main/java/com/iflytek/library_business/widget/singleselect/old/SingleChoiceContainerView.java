/*
 * Shows the text options of one single-choice question as a vertical list. addView builds a
 * SingleChoiceView for each bean and records the bean in mList, so child i displays mList.get(i);
 * the tap handler, showChoice and checkAnswer all depend on that pairing. A tap posts an
 * OnItemClickEvent, then either grades at once and locks the list, or highlights the choice and
 * leaves clicks open according to repeatClick. setmRightAnswerIndex must be called before any tap
 * or grading, or correctness is judged against the default.
 */
package com.iflytek.library_business.widget.singleselect.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选题选项容器
 */
public class SingleChoiceContainerView extends LinearLayout {
    private static final String TAG = SingleChoiceContainerView.class.getName();

    /**
     * Until set, this stays at the int default of 0, so option index 0 counts as right.
     */
    private int mRightAnswerIndex;//正确答案

    /**
     * -1 means nothing chosen; showChoice and checkAnswer return early for any value of -1 or
     * less.
     */
    private int mChoiceAnswerIndex = -1;//选择答案
    /**
     * This gates the whole tap handler. Grading sets it to false, and setCanChoice can reopen it.
     */
    private boolean clickable = true;
    private final List<SingleChoiceBean> mList = new ArrayList<>();

    public SingleChoiceContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SingleChoiceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SingleChoiceContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 增加子view
     *
     * @param context           上下文
     * @param index             坐标
     * @param questionIndex     问题在试题篮中的坐标
     * @param checkAnswer       点击该view之后是否立即批改
     * @param repeatClick       批改之后是否能二次点击
     * @param resourceType      试题卡片或者是试题篮的来源
     * @param singleChoiceBean
     */
    public void addView(Context context, int index, final int questionIndex, boolean checkAnswer, SingleChoiceBean singleChoiceBean, boolean repeatClick, int resourceType) {
        final SingleChoiceView singleChoiceView = new SingleChoiceView(context);
        mList.add(singleChoiceBean);
        // The child is inserted at index but the bean is appended to mList, so callers must add
        // options in order, with index equal to the current child count, to keep child i matched
        // with mList.get(i).
        addView(singleChoiceView, index);
        singleChoiceView.setOnChoiceClickLisntener(view -> {
            if (clickable) {
                // The loop maps the tapped view back to its position and bean; only one child can
                // match, so one event is posted per tap.
                for (int i = 0; i < getChildCount(); i++) {
                    if (singleChoiceView == getChildAt(i)) {
                        mChoiceAnswerIndex = mList.get(i).getIndex();

                        Observable<OnItemClickEvent> observable = LiveEventBus.get("event_single_select");
                        OnItemClickEvent onItemClickEvent = new OnItemClickEvent(resourceType,questionIndex, mChoiceAnswerIndex, mChoiceAnswerIndex == mRightAnswerIndex, mList.get(i));
                        observable.post(onItemClickEvent);
                    }
                }
                // With immediate grading the list locks after one tap; otherwise repeatClick
                // decides whether the user may change the choice.
                if (checkAnswer) {
                    checkAnswer();
                    clickable = false;
                } else {
                    clickable = repeatClick;
                    showChoice(mChoiceAnswerIndex);
                }
            }
        });
        singleChoiceView.setContent(singleChoiceBean.getContent());
        // This resets the stored choice to -1 and returns before touching any child, so the new
        // option keeps its default look.
        showChoice(-1);
        invalidate();
    }


    /**
     * Children and beans are cleared together so the pairing holds for the next set of options;
     * the right index and the clickable flag are kept.
     */
    public void clearView() {
        this.removeAllViews();
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setmRightAnswerIndex(int rightAnswerIndex) {
        mRightAnswerIndex = rightAnswerIndex;
    }

    /**
     * Grading runs only for values above 0; 0 and negative values are just stored.
     */
    public void setmChoiceAnswerIndex(int choiceAnswerIndex) {
        mChoiceAnswerIndex = choiceAnswerIndex;
        if (choiceAnswerIndex > 0) {
            checkAnswer();
        }
    }

    /**
     * Marks the option whose bean index matches as selected and resets all the others. With no
     * choice or no options, the children are left as they were.
     */
    public void showChoice(int mChoiceAnswerIndex) {
        this.mChoiceAnswerIndex = mChoiceAnswerIndex;
        if (mChoiceAnswerIndex <= -1) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        // Every child is cast to SingleChoiceView, so no other kind of child may be added to this
        // container.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIndex() == mChoiceAnswerIndex) {
                ((SingleChoiceView) getChildAt(i)).showChoice();
            } else {
                ((SingleChoiceView) getChildAt(i)).showNormalAnswer();
            }
        }
    }

    /**
     * 批改并显示作答结果
     */
    public void checkAnswer() {
        if (mChoiceAnswerIndex <= -1) {
            return;
        }
        if (mList == null || mList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mRightAnswerIndex == mChoiceAnswerIndex) {
                if (mRightAnswerIndex == mList.get(i).getIndex()) {
                    ((SingleChoiceView) getChildAt(i)).showRightAnswer();
                } else {
                    ((SingleChoiceView) getChildAt(i)).showNormalAnswer();
                }
            } else {
                if (mList.get(i).getIndex() == mChoiceAnswerIndex) {
                    ((SingleChoiceView) getChildAt(i)).showWrongAnswer();
                } else if (mList.get(i).getIndex() == mRightAnswerIndex) {
                    ((SingleChoiceView) getChildAt(i)).showRightAnswer();
                } else {
                    ((SingleChoiceView) getChildAt(i)).showNormalAnswer();
                }
            }

        }
    }

    public int getmChoiceAnswerIndex() {
        return mChoiceAnswerIndex;
    }

    /**
     * Lets the caller lock or unlock taps, for example after restoring an answer that has already
     * been graded.
     */
    public void setCanChoice(boolean canChoice) {
        this.clickable = canChoice;
    }
}
