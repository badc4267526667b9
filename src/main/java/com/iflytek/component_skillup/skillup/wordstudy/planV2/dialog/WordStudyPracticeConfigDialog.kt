/*
 * Lets the user toggle word-practice options held in the shared WordStudyPracticeConfig instance
 * and tells the caller once, on close, if any were changed. onResume copies the stored values into
 * the controls. Each toggle then writes its new value straight into the config and raises
 * configChanged. A tap on the panel and a cancel both end in the root's click handler, which
 * dismisses the dialog and runs the change callback.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.iflytek.component_skillup.databinding.SuDialogWordStudyPracticeConfigBinding
import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseDialogFragment

class WordStudyPracticeConfigDialog : BaseDialogFragment() {
    private var mBinding: SuDialogWordStudyPracticeConfigBinding? = null
    /**
     * Goes back to false only on close, so switching an option on and back off before closing
     * still counts as a change.
     */
    private var configChanged: Boolean = false
    private var configChangeAction: (() -> Unit)? = null
    private val practiceConfig: WordStudyPracticeConfig by lazy {
        WordStudyPracticeConfig.instance
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mBinding = SuDialogWordStudyPracticeConfigBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOutSideShadowPercent(0.5F)

        mBinding!!.apply {
            setContentCenter(dialogRoot)

            // Each listener writes only when the new state differs from the config, so the
            // setChecked calls in updateConfigUI, which match the stored values, leave
            // configChanged false.
            englishFirstBtn.setOnCheckedChangeListener { _, isChecked ->
                if (practiceConfig.englishFirst != isChecked) {
                    configChanged = true
                    practiceConfig.englishFirst = isChecked
                }
            }
            configWordRandomSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (practiceConfig.contentRandom != isChecked) {
                    configChanged = true
                    practiceConfig.contentRandom = isChecked
                }
            }
            configAudioTipSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (practiceConfig.selectedTip != isChecked) {
                    configChanged = true
                    practiceConfig.selectedTip = isChecked
                }
            }
            configLengthTipSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (practiceConfig.spellTip != isChecked) {
                    configChanged = true
                    practiceConfig.spellTip = isChecked
                }
            }
            dialogRoot.onClick {
                dismissAllowingStateLoss()
                // The flag is cleared before the callback runs, so a second pass through this
                // handler fires nothing unless another toggle happens in between.
                if (configChanged) {
                    configChanged = false
                    configChangeAction?.invoke()
                }
            }
        }
    }


    /**
     * The root is the panel itself, so the window takes the panel's height (centred, the screen dimmed around it) rather
     * than the whole screen; a tap on the dim then cancels the dialog, and closes it as a tap on the panel does.
     */
    override fun windowAdditionalSetting(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Sends a cancel through the same close path as a tap on the panel, so the change callback
        // still runs; the safe calls cover a binding that has not been set yet.
        mBinding?.dialogRoot?.performClick()
    }

    override fun onResume() {
        super.onResume()
        updateConfigUI()
    }

    private fun updateConfigUI() {
        mBinding?.apply {
            englishFirstBtn.setChecked(practiceConfig.englishFirst)
            // japaneseFirstBtn has no listener of its own, so the englishFirst setting follows
            // englishFirstBtn's checked state alone.
            japaneseFirstBtn.setChecked(!practiceConfig.englishFirst)
            configWordRandomSwitch.setChecked(practiceConfig.contentRandom)
            configAudioTipSwitch.setChecked(practiceConfig.selectedTip)
            configLengthTipSwitch.setChecked(practiceConfig.spellTip)
        }
    }

    fun setConfigChangeAction(action: (() -> Unit)?) {
        configChangeAction = action
    }


    // 调用这个方法显示弹框
    companion object {
        fun showDialog(fragmentManager: FragmentManager,
                       changeAction: (() -> Unit)? = null): WordStudyPracticeConfigDialog {
            // The callback is handed over before show, so it is in place by the time the user can
            // close the dialog.
            val tipDialog = WordStudyPracticeConfigDialog().apply {
                setConfigChangeAction(changeAction)
            }
            tipDialog.show(fragmentManager)
            return tipDialog
        }
    }
}
