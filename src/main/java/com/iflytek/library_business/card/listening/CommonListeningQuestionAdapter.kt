/*
 * Binds each listening question as an image-choice or text-choice row. The layout is chosen by the
 * item type registered in init, and the row is filled with a single-choice view of its options,
 * restoring whether they are selected, submitted or checked. Flags fixed at construction decide
 * the question numbering, immediate checking and repeat clicks. Payload rebinds only lock the
 * choice view. setCheckAnswer marks questions submitted and rebinds every row, so the handlers
 * show the chosen answer locked. setShowJapanese changes only the flag; rows change on their next
 * bind.
 */
package com.iflytek.library_business.card.listening

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceBean
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceContainerView
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceGridView
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

/**
 * 听力小题适配器
 */
class CommonListeningQuestionAdapter(
    private var version: Int,
    private var showJapanese: Boolean,
    private val isNeedCheckAnswerNow: Boolean,
    private val isCanRepeatClick: Boolean,
    private val questionNumber: Int
) : BaseMultiItemQuickAdapter<CommonListeningCardEntity.ListeningQuestionBean, BaseViewHolder>(null) {
    init {
        // Both layouts use the id single_choice_answer, but with different view classes, so each
        // branch below must cast to the class matching its view type.
        addItemType(ListeningEntity.QUESTION_TYPE_IMAGE, R.layout.bus_adapter_listening_question_image)
        addItemType(ListeningEntity.QUESTION_TYPE_TEXT, R.layout.bus_adapter_listening_question_text)
    }
    override fun convert(
        holder: BaseViewHolder, item: CommonListeningCardEntity.ListeningQuestionBean,
        payloads: List<Any>
    ) {
        // This bind leaves the content as it is and only stops further choosing; it runs when the
        // card adapter forwards its payload.
        when (holder.itemViewType) {
            ListeningEntity.QUESTION_TYPE_IMAGE -> {
                holder.getView<SingleChoiceGridView>(R.id.single_choice_answer).setCanChoice(false)
            }
            ListeningEntity.QUESTION_TYPE_TEXT -> {
                holder.getView<SingleChoiceContainerView>(R.id.single_choice_answer)
                    .setCanChoice(false)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommonListeningCardEntity.ListeningQuestionBean) {
        when (holder.itemViewType) {
            ListeningEntity.QUESTION_TYPE_IMAGE -> {
                handleQuestionImageType(holder, item, holder.getView(R.id.single_choice_answer))
            }
            ListeningEntity.QUESTION_TYPE_TEXT -> {
                handleQuestionTextType(holder, item, holder.getView(R.id.single_choice_answer))
                val image = holder.getView<ImageView>(R.id.itemPic)
                // A text question may carry an extra local picture; a null or blank path hides it,
                // and a tap opens the same path in a popup.
                if (item.itemPic.isNullOrBlank()) {
                    holder.setGone(R.id.itemPic, true)
                } else {
                    holder.setGone(R.id.itemPic, false)
                    loadImageWithFile(context, File(item.itemPic ?: ""), image)
                    image.setOnClickListener {
                        item.itemPic?.let { path -> image.easyPop(context, path) }
                    }
                }
            }
        }
        //多个小题且不立即校验时显示题号
        val questionNo =
            if (isNeedCheckAnswerNow || questionNumber == 1) {
                "Q:"
            } else {
                "Q${item.qIndex}:"
            }
        // With immediate checking or a single question the label is plain "Q:"; otherwise it is
        // numbered, for example qIndex 2 gives "Q2:".
        holder.setText(R.id.questionNum, questionNo)
        if (showJapanese) {
            // The question text is hidden only on single-question cards whose text is blank; with
            // several questions the row stays visible even when blank.
            holder.setGone(R.id.tv_question, questionNumber == 1 && item.screenTextJp.isBlank())
            holder.setText(R.id.tv_question, item.screenTextJp.parseStrHtmlOrNormal())
        } else {
            holder.setGone(R.id.tv_question, questionNumber == 1 && item.screenText.isBlank())
            holder.setText(R.id.tv_question, item.screenText.parseStrHtmlOrNormal())
        }
    }

    /**
     * 图片选项
     */
    private fun handleQuestionImageType(
        holder: BaseViewHolder, item: CommonListeningCardEntity.ListeningQuestionBean,
        singleChoiceGridView: SingleChoiceGridView
    ) {
        val choiceList = item.answers
        // Recycled views still hold the previous question's options, so they are cleared before
        // this question's options are added.
        singleChoiceGridView.clearView()
        // pos is the option's place within this question and adapterPosition is the question's
        // row; the bean carries the option's own index and the question's index.
        choiceList.forEachIndexed { pos, question ->
            singleChoiceGridView.addImageView(
                context, pos, holder.adapterPosition,
                version,
                isNeedCheckAnswerNow, SingleChoiceBean(question.index, question.content, item.index),
                isCanRepeatClick,1
            )
            if (question.correct) {
                singleChoiceGridView.setmRightAnswerIndex(question.index)
            }
        }
        // A selectIndex of 1 or more counts as a choice made. If it is submitted, it is shown as
        // the chosen answer and locked; if not, it is highlighted and can still be changed. A
        // refresh shows selectIndex whatever its value, and otherwise nothing is preselected and
        // choosing is open.
        if (item.selectIndex >= 1 && !item.isRefresh) {
            if (item.isSubmit) {
                singleChoiceGridView.setmChoiceAnswerIndex(item.selectIndex)
                singleChoiceGridView.setCanChoice(false)
            } else {
                singleChoiceGridView.showChoice(item.selectIndex)
                singleChoiceGridView.setCanChoice(true)
            }
        } else if (item.isRefresh) {
            singleChoiceGridView.showChoice(item.selectIndex)
            singleChoiceGridView.setCanChoice(true)
        } else {
            singleChoiceGridView.setCanChoice(true)
        }
        // This runs last, so checking overrides every branch above and always leaves the view
        // locked.
        if (item.checkAnswer) {
            singleChoiceGridView.checkAnswer()
            singleChoiceGridView.setCanChoice(false)
        }
    }

    /**
     * 文字选项
     */
    private fun handleQuestionTextType(
        holder: BaseViewHolder, item: CommonListeningCardEntity.ListeningQuestionBean,
        singleChoiceGridView: SingleChoiceContainerView
    ) {
        val choiceList = item.answers
        singleChoiceGridView.clearView()
        // The handling mirrors the image handler, except that the text view's addView takes no
        // version.
        choiceList.forEachIndexed { pos, question ->
            singleChoiceGridView.addView(
                context, pos, holder.adapterPosition,
                isNeedCheckAnswerNow, SingleChoiceBean(question.index, question.content, item.index),
                isCanRepeatClick,1
            )
            if (question.correct) {
                singleChoiceGridView.setmRightAnswerIndex(question.index)
            }
        }
        // The restore rules are the same as for image options: selected and submitted locks,
        // selected and unsubmitted stays open, refresh shows selectIndex.
        if (item.selectIndex >= 1 && !item.isRefresh) {
            if (item.isSubmit) {
                singleChoiceGridView.setmChoiceAnswerIndex(item.selectIndex)
                singleChoiceGridView.setCanChoice(false)
            } else {
                singleChoiceGridView.showChoice(item.selectIndex)
                singleChoiceGridView.setCanChoice(true)
            }
        } else if (item.isRefresh) {
            singleChoiceGridView.showChoice(item.selectIndex)
            singleChoiceGridView.setCanChoice(true)
        } else {
            singleChoiceGridView.setCanChoice(true)
        }
        // Checking comes after the restore, so it always wins and locks the options.
        if (item.checkAnswer) {
            singleChoiceGridView.checkAnswer()
            singleChoiceGridView.setCanChoice(false)
        }
    }

    /**
     * The change shows only if these are the beans this adapter holds, because the full rebind
     * reads isSubmit from its own data.
     */
    fun setCheckAnswer(list: List<CommonListeningCardEntity.ListeningQuestionBean>) {
        list.forEach {
            it.isSubmit = true
        }
        notifyDataSetChanged()
    }

    /**
     * The flag is read only during convert, so the caller has to trigger a rebind for visible rows
     * to change.
     */
    fun setShowJapanese(showJapanese: Boolean) {
        this.showJapanese = showJapanese
    }
}
