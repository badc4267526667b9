/*
 * Holds one option: index is the value compared with the right and chosen answer indexes, and
 * content is the option text, or an image file path in the grid. questionIndex ties the option to
 * its question.
 */
package com.iflytek.library_business.widget.singleselect.old;

public class SingleChoiceBean {
    private final int index;
    private final String content;
    private final int questionIndex;

    public SingleChoiceBean(int index, String content, int questionIndex) {
        this.index = index;
        this.content = content;
        this.questionIndex = questionIndex;
    }

    public String getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }
}
