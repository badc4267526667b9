/*
 * Runs a speaking card. Its parts are queued in a CommonInnerFlow, and each one is drawn into the
 * content image, question text, subtitle view and sample-answer view, while toolbar toggles from
 * the host fragment switch language or pop up the subtitle and answer tips. Calls go in this
 * order: perform() shows the description, sets the toolbar and draws the first part; next() draws
 * each following part; end() turns toggle handling off. The renderer and onTranslateCheck share
 * currentFlow and showEn, so a language switch redraws the current part and carries over to the
 * next ones.
 */
package com.iflytek.library_business.card.flow

import android.view.View
import androidx.core.view.isVisible
import com.iflytek.library_business.card.CommonFlowCardEntity.CommonFlowPart
import com.iflytek.library_business.card.CommonFlowCardEntity.SpeakingFlow
import com.iflytek.library_business.databinding.BusFragmentCommonFlowSpeakingBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class SpeakingFlowPlugin(
    private val binding: BusFragmentCommonFlowSpeakingBinding,
    val data: SpeakingFlow,
    private val performer: FlowPluginPerformer,
    private val base: AbsFlowFragment,
    private val needToolBar: Boolean = true
) : IFlowPlugin {

    override val innerFlow: CommonInnerFlow = CommonInnerFlow(base)

    private var currentFlow: CommonFlowPart? = null

    /**
     * Language of drawn texts: true uses the En fields and false the Jp fields; only the translate
     * toggle changes it.
     */
    private var showEn: Boolean = true
    /**
     * Gate for the toolbar callbacks; it is true only between perform() and end().
     */
    private var isOnScreen: Boolean = false

    init {
        innerFlow.addFlows(data.flows)
        // Control goes to performer.nextFlow() through the callback registered here.
        innerFlow.setReachEndCallback {
            performer.nextFlow()
        }
    }

    /**
     * Passed to innerFlow.next for each part. It stores the part for later redraws, hides
     * contentImage when screenImage is blank, and picks English or Japanese text by showEn.
     * Because it is declared below init, it is still null while init runs and must not be used
     * there.
     */
    private val action: (CommonFlowPart) -> Unit = {
        currentFlow = it
        binding.contentImage.isVisible = it.screenImage.isNotBlank()
        if(it.screenImage.isNotBlank()) {
            binding.contentImage.setFilePath(it.screenImage)
        }
        if (showEn) {
            binding.busQAContentTv.text = it.screenTextEn.parseStrHtmlOrNormal()
            binding.busQACommonSubtitlesView.setContent(it.subtitleEn.parseStrHtmlOrNormal())
            // Only the first answer is used; a null or empty list shows "".
            binding.busQACommonSampleAnswerView.setContent(
                currentFlow?.answer?.getOrNull(
                    0
                )?.answerEn ?: ""
            )
        } else {
            binding.busQAContentTv.text = it.screenTextJp.parseStrHtmlOrNormal()
            binding.busQACommonSubtitlesView.setContent(it.subtitleJp.parseStrHtmlOrNormal())
            binding.busQACommonSampleAnswerView.setContent(
                currentFlow?.answer?.getOrNull(
                    0
                )?.answerJp ?: ""
            )
        }
    }


    override fun provideFlowView(): View = binding.root

    override fun perform() {
        isOnScreen = true
        binding.tvDescription.text = data.description.parseStrHtmlOrNormal()
        // With needToolBar false the fragment's toolbar flags are left untouched.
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
                    // 260 is 256 with the translate bit 4 added, and the subtitle and answer bits
                    // are then or-ed in. For example, with no translation and subtitle pop only,
                    // the flag is 256 or 0x20 = 288.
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
                    // 356 equals 256 or 4 or 0x20 or 0x40, so every toggle is offered.
                    356
                }
            )
            // 设置工具的选中状态
            checkTranslate(isChecked = false)
            checkSubtitle(isChecked = false)
            checkAnswer(isChecked = false)
        }
    }

    override fun onTipsCheck(isCollapse: Boolean) {
        super.onTipsCheck(isCollapse)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        // Keeping the choice in showEn makes later parts drawn by action follow it; checked
        // selects Japanese.
        showEn = !isChecked
        val flow = currentFlow
        // Redraws only the part already shown. If none is shown yet, currentFlow is null, the text
        // fields receive a null receiver and the answer becomes "".
        if (isChecked) {
            binding.busQACommonSubtitlesView.setContent(flow?.subtitleJp.parseStrHtmlOrNormal())
            binding.busQACommonSampleAnswerView.setContent(
                flow?.answer?.getOrNull(
                    0
                )?.answerJp ?: ""
            )
            binding.busQAContentTv.text = flow?.screenTextJp.parseStrHtmlOrNormal()
        } else {
            binding.busQACommonSubtitlesView.setContent(flow?.subtitleEn.parseStrHtmlOrNormal())
            binding.busQACommonSampleAnswerView.setContent(
                flow?.answer?.getOrNull(
                    0
                )?.answerEn ?: ""
            )
            binding.busQAContentTv.text = flow?.screenTextEn.parseStrHtmlOrNormal()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        if (isChecked) {
            binding.busQACommonSubtitlesView.popUpQuestionTips()
        } else {
            binding.busQACommonSubtitlesView.collapseQuestionTips()
        }
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if (!isOnScreen) {return }
        if (isChecked) {
            binding.busQACommonSampleAnswerView.popUpQuestionTips()
        } else {
            binding.busQACommonSampleAnswerView.collapseQuestionTips()
        }
    }

    override fun end() {
        // From here, toolbar toggles do nothing until perform() is called again.
        isOnScreen = false
    }

}
