/*
 * Shows one narration section. perform() fills the bound views from the section data, optionally
 * sets up the toolbar, then starts the inner flow, whose parts record, wait or play audio through
 * the host fragment. When the inner flow passes its last part, the performer moves to the next
 * plugin. Each part passes through action, which keeps the current part and shows its English or
 * Japanese subtitle and first sample answer according to showEn. The toolbar check handlers
 * respond only between perform() and end().
 */
package com.iflytek.library_business.card.flow

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.iflytek.library_business.card.CommonFlowCardEntity.CommonFlowPart
import com.iflytek.library_business.card.CommonFlowCardEntity.NarrationFlow
import com.iflytek.library_business.databinding.BusFragmentCommonFlowNarrationBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 对话流插件
 */
class NarrationFlowPlugin(
    private val binding: BusFragmentCommonFlowNarrationBinding,
    val data: NarrationFlow,
    private val performer: FlowPluginPerformer,
    private val base: AbsFlowFragment,
    private val needToolBar: Boolean = true
) : IFlowPlugin {

    /**
     * Set by perform() and cleared by end(); while it is false, every check handler returns at
     * once, so a plugin that is not showing ignores toolbar changes.
     */
    private var isOnScreen = false

    //对话的核心是内部流程
    override val innerFlow = CommonInnerFlow(base)

    //默认展示英文的
    private var showEn = true

    //当前执行的Flow
    private var currentFlow: CommonFlowPart? = null

    init {
        innerFlow.addFlows(data.flows)
        // Ties the end of this section to the performer, so finishing the last inner part performs
        // the next plugin.
        innerFlow.setReachEndCallback { performer.nextFlow() }
    }

    override fun provideFlowView(): View {
        return binding.root
    }

    override fun perform() {
        isOnScreen = true
        binding.busNarrationDescription.text = data.description.parseStrHtmlOrNormal()
        //说明图
        binding.contentImage.visibility = if (data.screenImage.isBlank()) GONE else VISIBLE
        // The image path is set only when present; a blank path just hides the view.
        if (data.screenImage.isNotBlank()) {
            binding.contentImage.setFilePath(data.screenImage)
        }
        //内容title
        binding.busNaTitleTv.visibility = if (data.title.isNotBlank()) VISIBLE else GONE
        if (data.title.isNotBlank()) {
            binding.busNaTitleTv.text = data.title
        }
        //任务描述
        binding.busNaInstruction.text = data.instruction.parseStrHtmlOrNormal()
        //提示
        binding.busNaContentTv.text = data.hint.parseStrHtmlOrNormal()
        if (needToolBar) {
            configToolBar()
        }
        // Starts the inner flow from its current index, which is part 0 on a fresh or reset flow.
        innerFlow.next(action)
    }

    override fun next() {
        // Advances to the next inner part; the performer's next() reaches this plugin through
        // here.
        innerFlow.next(action)
    }

    override fun configToolBar() {
        base.removeAllResourceBarFlag()
        //若果是外层的配置
        val errorFlag = if (base.useOuterToolbarConfig) {
            var flag = if (base.showToolbarTranslation) {
                0x100 or 0x04
            } else {
                0x100
            }
            if (base.showToolbarSubtitlePop) {
                flag = flag or 0x20
            }
            if (base.showToolbarAnswerPop) {
                flag = flag or 0x40
            }
            if (base.showToolbarHint) {
                flag = flag or 0x80
            }
            flag
        } else {
            0x100 or 0x80 or 0x40 or 0x20 or 0x04
        }
        base.addResourceBarFlag(errorFlag)
        //选中对应的
        base.checkTranslate(false)
        base.checkSubtitle(false)
        base.checkAnswer(false)
        base.checkTips(true)
    }

    /**
     * Called by the inner flow for each part before its type is handled. The sample answer falls
     * back to an empty string when the part has no answers.
     */
    private val action: (CommonFlowPart) -> Unit = {
        currentFlow = it
        if (showEn) {
            binding.busNaCommonSubtitlesView.setContent(it.subtitleEn.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(currentFlow?.answer?.getOrNull(0)?.answerEn.orEmpty())
        } else {
            binding.busNaCommonSubtitlesView.setContent(it.subtitleJp.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(currentFlow?.answer?.getOrNull(0)?.answerJp.orEmpty())
        }
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        if (!isOnScreen) return
        // Checked means Japanese. showEn is kept so that later parts shown through action use the
        // same language.
        showEn = !isChecked
        if (isChecked) {
            binding.busNaCommonSubtitlesView.setContent(currentFlow?.subtitleJp.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(currentFlow?.answer?.getOrNull(0)?.answerJp.orEmpty())
            // Unlike action, a translation toggle also swaps the section's instruction and hint
            // text.
            binding.busNaInstruction.text = data.instructionJp.parseStrHtmlOrNormal()
            binding.busNaContentTv.text = data.hintJp.parseStrHtmlOrNormal()
        } else {
            binding.busNaCommonSubtitlesView.setContent(currentFlow?.subtitleEn.parseStrHtmlOrNormal())
            binding.busNaCommonSampleAnswerView.setContent(currentFlow?.answer?.getOrNull(0)?.answerEn.orEmpty())
            binding.busNaInstruction.text = data.instruction.parseStrHtmlOrNormal()
            binding.busNaContentTv.text = data.hint.parseStrHtmlOrNormal()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (!isOnScreen) return
        if (isChecked) {
            binding.busNaCommonSubtitlesView.popUpQuestionTips()
        } else {
            binding.busNaCommonSubtitlesView.collapseQuestionTips()
        }
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if (!isOnScreen) return
        if (isChecked) {
            binding.busNaCommonSampleAnswerView.popUpQuestionTips()
        } else {
            binding.busNaCommonSampleAnswerView.collapseQuestionTips()
        }
    }

    override fun onTipsCheck(isChecked: Boolean) {
        if (!isOnScreen) return
        // Hides the hint instead of clearing it, so the same text comes back when the option is
        // checked again.
        binding.busNaContentTv.visibility = if (isChecked) VISIBLE else GONE
    }

    override fun end() {
        // Only the handlers stop here; the inner flow's index and the last shown part are left as
        // they are.
        isOnScreen = false
    }
}
