/*
 * Copies the server's practice settings into the shared WordStudyPracticeConfig instance, turning
 * each field into a boolean. Card style "en-jp" sets englishFirst, and a value of 1 turns on
 * shuffling or an audio prompt; any other value turns it off.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPracticeConfigApiEntity

object PracticeConfigUpdater : Function1<WordStudyPracticeConfigApiEntity, Unit> {

    override fun invoke(apiEntity: WordStudyPracticeConfigApiEntity) {
        WordStudyPracticeConfig.instance.apply {
            englishFirst = apiEntity.word_card_style == "en-jp"
            contentRandom = apiEntity.word_card_shuffle == 1
            selectedTip = apiEntity.meaning_audio_prompt == 1
            spellTip = apiEntity.spelling_audio_prompt == 1
        }
    }
}
