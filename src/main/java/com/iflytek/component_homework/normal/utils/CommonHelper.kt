/*
 * Applies a homework's HwSpecialConfig to an exercise fragment by removing the resource-bar
 * options that the config switches off. Each config field is checked on its own. A value of 0
 * removes the matching flag, and any other value leaves the fragment unchanged, because nothing
 * here adds flags back.
 */
package com.iflytek.component_homework.normal.utils

import com.iflytek.library_business.base.BaseExercisesFragment
import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.entity.HwSpecialConfig

object CommonHelper {
    fun <W : CommonBaseResourceWrapper, T> setCheckBox(baseFragment: BaseExercisesFragment<W, T>, config: HwSpecialConfig) {
        if (config.sample_answer == 0) {
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_ANSWER)
        }
        if (config.subtitle == 0) {
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_SUBTITLE)
        }
        // When translation is off, the translate, English and Japanese flags are all removed.
        // Speaking-card fragments also have translation disabled directly.
        if (config.translation == 0) {
            // 不显示翻译
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_TRANSLATE)
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_ENGLISH)
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_JAPANESE)
            if (baseFragment is AbsCommonSpeakingCardFragment) {
                baseFragment.disableTranslation()
            }
        }
        // Turning off answer tips both unchecks the tips and removes their bar flag.
        if (config.answer_tips == 0) {
            baseFragment.checkTips(false)
            baseFragment.removeResourceBarFlag(BaseExercisesFragment.RESOURCE_BAR_WITH_TIPS)
        }
    }

}
