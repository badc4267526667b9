/*
 * Renders the opening screen of a flow. perform marks the screen as shown, sets up the toolbar
 * when needToolBar is true, and displays the English text. Translation toggles swap in the
 * Japanese text, but only while the screen is shown; end clears that state. next hands control to
 * the performer.
 */
package com.iflytek.library_business.card.flow

import android.view.View
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.databinding.BusFragmentCommonFlowInitBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 开场渲染插件
 * @param base 容器Fragment，用于使用顶部Toolbar组件
 * @param needToolBar 是否需要使用顶部Toolbar，默认使用
 */
class StartupFlowPlugin(
    private val binding: BusFragmentCommonFlowInitBinding,
    private val data: CommonFlowCardEntity.InitFlow,
    private val performer: FlowPluginPerformer,
    private val base: AbsFlowFragment,
    private val needToolBar: Boolean = true
) : IFlowPlugin {

    /**
     * Set by perform and cleared by end, so translation toggles that arrive before or after this
     * screen leave its text alone.
     */
    private var isOnScreen = false
    override val innerFlow = CommonInnerFlow(base)

    override fun provideFlowView(): View {
        return binding.root
    }

    override fun perform() {
        isOnScreen = true
        if (needToolBar) {
            configToolBar()
        }
        binding.busInitContentTv.setText(data.screenTextEn.parseStrHtmlOrNormal())
    }

    override fun next() {
        performer.nextFlow()
    }

    override fun configToolBar() {
        // Clearing first makes the single flag added next replace flags left by an earlier screen
        // instead of adding to them.
        base.removeAllResourceBarFlag()
        base.addResourceBarFlag(
            if (base.useOuterToolbarConfig && !base.showToolbarTranslation) {
                256
            } else {
                260
            }
        )
        // Starts unchecked, which matches the English text that perform shows.
        base.checkTranslate(false)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        if (!isOnScreen) return
        binding.busInitContentTv.setText(
            if (isChecked)
                data.screenTextJp.parseStrHtmlOrNormal()
            else
                data.screenTextEn.parseStrHtmlOrNormal()
        )
    }

    override fun end() {
        isOnScreen = false
    }
}
