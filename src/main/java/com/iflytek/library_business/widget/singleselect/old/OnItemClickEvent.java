/*
 * Carries one option tap from the single-choice views to the subscribers of the
 * "event_single_select" LiveEventBus channel. It holds the question position, the chosen option
 * index, whether that choice is correct, the source type and the tapped option bean. Every field
 * can be changed after posting except the bean.
 */
package com.iflytek.library_business.widget.singleselect.old;

public class OnItemClickEvent {
    private int questionIndex;
    private int selectIndex;
    private int resourceType;

    /**
     * The sender fills this with whether the chosen index equals the right-answer index, not with
     * whether grading should run. For example, right 2 and chosen 2 gives true.
     */
    private boolean checkAnswer;
    private final SingleChoiceBean singleChoiceBean;

    public OnItemClickEvent(int resourceType, int questionIndex, int selectIndex, boolean checkAnswer, SingleChoiceBean singleChoiceBean) {
        this.questionIndex = questionIndex;
        this.selectIndex = selectIndex;
        this.checkAnswer = checkAnswer;
        this.singleChoiceBean = singleChoiceBean;
        this.resourceType = resourceType;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public SingleChoiceBean getSingleChoiceBean() {
        return singleChoiceBean;
    }

    public boolean isCheckAnswer() {
        return checkAnswer;
    }

    public void setCheckAnswer(boolean checkAnswer) {
        this.checkAnswer = checkAnswer;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
