/*
 * Sends the user's word practice settings to the service, turning the WordStudyPracticeConfig
 * booleans into the string and integer values the request fields take, then passes the call to
 * carryOutResponse.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

internal suspend fun SuWordStudyRepository.uploadWordStudyPracticeConfig(
    practiceConfig: WordStudyPracticeConfig
): KResult<String> {
    // englishFirst=true sends wordCardFront "en-jp"; false sends "jp-en".
    val languageDirection = if (practiceConfig.englishFirst) "en-jp" else "jp-en"
    // The service takes 1/0 flags, not booleans. For example, contentRandom=true and
    // selectedTip=false send word_card_shuffle=1 and meaning_audio_prompt=0.
    val randomOption = if (practiceConfig.contentRandom) 1 else 0
    // selectedTip feeds the meaning prompt and spellTip feeds the spelling prompt, so swapping
    // these two lines would swap the two settings on the server.
    val selectionTips = if (practiceConfig.selectedTip) 1 else 0
    val spellingTips = if (practiceConfig.spellTip) 1 else 0
    return carryOutResponse(
        RetrofitManager.service(apiClazz)
            .uploadWordStudyPracticeConfig(
                wordCardFront = languageDirection,
                wordCardShuffle = randomOption,
                meaningAudioPrompt = selectionTips,
                spellingAudioPrompt = spellingTips
            )
    )
}
