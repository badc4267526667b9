/*
 * Drives a reading card: it loads the card's parts into a CommonInnerFlow, draws each part into
 * the binding's picture, text, subtitle and sample-answer views, and reacts to toolbar toggles
 * from the host fragment. perform() must run first, because it marks the plugin on screen, sets
 * the description, configures the toolbar and shows the first part. After that, next() advances
 * and end() stops toggle handling. The language choice in showEn and the shown part in currentFlow
 * are shared by the part renderer and onTranslateCheck, so a toggle and later parts agree.
 */
package com.iflytek.library_business.card.flow

import android.view.View
import androidx.core.view.isVisible
import com.iflytek.library_business.card.CommonFlowCardEntity.CommonFlowPart
import com.iflytek.library_business.card.CommonFlowCardEntity.ReadingFlow
import com.iflytek.library_business.databinding.BusFragmentCommonFlowReadingBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class ReadingFlowPlugin(
    private val binding: BusFragmentCommonFlowReadingBinding,
    val data: ReadingFlow,
    private val performer: FlowPluginPerformer,
    private val base: AbsFlowFragment,
    private val needToolBar: Boolean = true
) : IFlowPlugin {

    override val innerFlow: CommonInnerFlow = CommonInnerFlow(base)

    private var currentFlow: CommonFlowPart? = null

    /**
     * True shows the English fields and false the Japanese ones; only onTranslateCheck flips it.
     */
    private var showEn: Boolean = true
    /**
     * Set by perform() and cleared by end(); while it is false, every toolbar callback returns
     * early.
     */
    private var isOnScreen: Boolean = false

    init {
        innerFlow.addFlows(data.flows)
        // The callback registered here hands control back to performer.nextFlow().
        innerFlow.setReachEndCallback {
            performer.nextFlow()
        }
    }

    /**
     * Renderer handed to innerFlow.next. It records the part so onTranslateCheck can redraw it,
     * hides the picture when screenImage is blank, and fills the texts in the language chosen by
     * showEn. It is declared after init, so init must not use it, because it would still be null
     * there.
     */
    private val action: (it: CommonFlowPart) -> Unit = {
        currentFlow = it
        binding.busResultPicIv.isVisible = it.screenImage.isNotBlank()
        if (it.screenImage.isNotBlank()) {
            binding.busResultPicIv.setFilePath(it.screenImage)
        }
        if (showEn) {
            binding.busReadingContentTv.text = it.screenTextEn.parseStrHtmlOrNormal()
            binding.busNaCommonSubtitlesView.setContent(it.subtitleEn.parseStrHtmlOrNormal())
            // Only the first answer is shown; a null or empty answer list gives "".
            binding.busNaCommonSampleAnswerView.setContent(
                currentFlow?.answer?.getOrNull(
                    0
                )?.answerEn ?: ""
            )
        } else {
            binding.busReadingContentTv.text = it.screenTextJp.parseStrHtmlOrNormal()
            binding.busNaCommonSubtitlesView.setContent(it.subtitleJp.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(
                currentFlow?.answer?.getOrNull(
                    0
                )?.answerJp ?: ""
            )
        }
    }

    override fun provideFlowView(): View = binding.root

    override fun perform() {
        isOnScreen = true
        binding.desc.text = data.description.parseStrHtmlOrNormal()
        // When needToolBar is false this is skipped, and the fragment's current toolbar flags stay
        // as they are.
        if (needToolBar) configToolBar()
        innerFlow.next(action)
    }

    override fun next() {
        innerFlow.next(action)
    }

    override fun configToolBar() {
        base.apply {
            // 移除所有工具栏
            removeAllResourceBarFlag()
            // 设置工具栏（4：翻译开关，0x20：字幕弹窗，0x40：答案弹窗）
            addResourceBarFlag(
                if (useOuterToolbarConfig) {
                    // With translation the base is 260, which is 256 or the translate bit 4;
                    // otherwise it is 256. For example, translation plus answer pop gives 260 or
                    // 0x40 = 324.
                    var flag =
                        if (showToolbarTranslation)
                            260
                        else
                            256
                    if (showToolbarSubtitlePop) {
                        flag = flag or 0x20
                    }
                    if (showToolbarAnswerPop) {
                        flag = flag or 0x40
                    }
                    flag
                } else {
                    // 356 is 256 or 4 or 0x20 or 0x40, so all three toggles are set.
                    356
                }
            )
            // 设置工具的选中状态
            checkTranslate(false)
            checkSubtitle(isChecked = false)
            checkAnswer(isChecked = false)
        }
    }

    override fun onTipsCheck(isCollapse: Boolean) {
        super.onTipsCheck(isCollapse)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        // Checked means Japanese, and storing it makes parts drawn later by action use the same
        // language.
        showEn = !isChecked
        val flow = currentFlow
        // Redraws the part already on screen. Before any part is shown, currentFlow is null, so
        // the text fields get a null receiver and the answer falls back to "".
        if (isChecked) {
            binding.busNaCommonSubtitlesView.setContent(flow?.subtitleJp.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(flow?.answer?.getOrNull(0)?.answerJp ?: "")
            binding.busReadingContentTv.text = flow?.screenTextJp.parseStrHtmlOrNormal()
        } else {
            binding.busNaCommonSubtitlesView.setContent(flow?.subtitleEn.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(flow?.answer?.getOrNull(0)?.answerEn ?: "")
            binding.busReadingContentTv.text = flow?.screenTextEn.parseStrHtmlOrNormal()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        if (isChecked) {
            binding.busNaCommonSubtitlesView.popUpQuestionTips()
        } else {
            binding.busNaCommonSubtitlesView.collapseQuestionTips()
        }
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        if (isChecked) {
            binding.busNaCommonSampleAnswerView.popUpQuestionTips()
        } else {
            binding.busNaCommonSampleAnswerView.collapseQuestionTips()
        }
    }

    override fun end() {
        // Toolbar toggles are ignored from here until perform() runs again.
        isOnScreen = false
    }

}
