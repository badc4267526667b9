/*
 * Loads a speaking word list from the repository, filters and reorders it, and posts it to
 * _speakingWordList whether the request succeeded or failed. A given listType loads the whole plan
 * list sorted by word. A null listType loads the current task's list, using the view model's
 * planId and taskId, and may regroup it by practice status according to
 * practiceConfig.contentRandom.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.library_common.net.KResult

suspend fun SuWordStudyPlanViewModel.fetchWordStudySpeakingWordList(
    listType: Int? = null,
    onlyUnconfident: Boolean = false,
    dayList: Boolean = false,
) {
    if (listType != null) {
        val result = repository.fetchWordStudyPlanWordList(planId, listType)
        if (result is KResult.Success) {
            // When onlyUnconfident is set, only words with is_passed == -1 are kept. Sorting by
            // the lowercased name puts "apple" before "Banana".
            result.data.items = result.data.items
                .filter { if (onlyUnconfident) it.is_passed == -1 else true }
                .sortedBy { it.word_name.lowercase() }

        }
        _speakingWordList.postValue(result)
    } else {
        val result = repository.fetchWordStudyDailyWordList(planId, taskId)
        if (result is KResult.Success) {
            result.data.items = result.data.items
                .filter { if (onlyUnconfident) it.is_passed == -1 else true }

            // Reorder only when at least one word has not been practised yet
            if (!onlyUnconfident) {
                // The loop only checks whether any item has is_passed == 0; every branch breaks
                // at the first such item.
                for (word in result.data.items) {
                    if (word.is_passed != 0) {
                        continue
                    }
                    // Day lists keep the server order even when unpractised words are present.
                    if (dayList) {
                        break
                    } else {
                        // In fixed order, practised words come first and practice starts after them
                        val practisedWords = if (practiceConfig.contentRandom) {
                            // With random content the practised words are left out entirely, so
                            // only unpractised words remain and startIndex is not set here.
                            emptyList()
                        } else {
                            result.data.items.filter { it.is_passed != 0 }.apply {
                                // startIndex becomes the number of practised words, which is where
                                // the first unpractised word sits after merging. For example,
                                // statuses [1,0,-1,0] give [1,-1,0,0] with startIndex 2.
                                result.data.startIndex = size
                            }
                        }

                        val unpractisedWords = result.data.items.filter { it.is_passed == 0 }.toMutableList()
                        if (practiceConfig.contentRandom) {
                            unpractisedWords.shuffle()
                        }
                        // Unpractised words keep their server order unless they were shuffled just
                        // above.
                        result.data.items = practisedWords + unpractisedWords
                        break
                    }
                }
            }
        }
        _speakingWordList.postValue(result)
    }
}
