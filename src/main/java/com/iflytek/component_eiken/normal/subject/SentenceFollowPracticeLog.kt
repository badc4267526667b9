/*
 * Builds the sentence-following practice state from the user's log and the local resource config.
 * After the log is fetched and the JSON config under the module's resource path is parsed, each
 * config item becomes one entity. That entity carries the item's text, audio path and evaluation
 * settings, plus the matching log statistics. The entities are then wrapped with the log's session
 * fields. Every path emits exactly one value: the wrapper, or a null wrapper with an error
 * message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun SubjectViewModel.sentenceFollowPracticeLogFlow(
    scope: LiveDataScope<SentenceFollowStatusData>,
    resId: Int
) {
    // The log is looked up by resId and mType. On failure nothing is read from disk, and the
    // repository's errorMsg is emitted instead.
    when (val logResult = repository.fetchEikenPracticeLogByEikenType(resId, mType)) {
        is KResult.Success -> {

            val logData = logResult.data

            // Audio files named in the config are resolved against this same directory with
            // splice.
            val resPath =
                "${EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_following", mResourceCode)}"
            val configPath = "$resPath/$mResourceCode.json"
            val configFile = File(configPath)

            val resourceParseResult = resourceParser.resourceParse(
                configFile,
                CommonSentenceFollowingFileEntity::class.java
            )

            val fileBean = resourceParseResult.data
            val result = logData.items
            // A bad parse, a null parsed entity and a log without items all emit this one message.
            if (!resourceParseResult.valid || fileBean == null || result == null) {
                scope.emit(
                    SentenceFollowStatusData(
                        null,
                        "Resource file not exists!"
                    )
                )
                return
            }

            // An empty item list is an error, so an emitted wrapper always has a non-empty
            // entities.
            if (fileBean.items.isNotEmpty()) {
                // Entities are added in config order, so an entity's position matches both its
                // file item position and its log entry position.
                val data = mutableListOf<CommonSentenceFollowingEntity>()
                // Log entries are paired with file items by list position, not by item.index; a file
                // item with no log entry counts as unpracticed. best_score is divided by
                // 20.0, so a stored 80 becomes 4.0. sentenceSpecialTreat is true only when short_phrase is
                // 1.
                fileBean.items.forEachIndexed { index, item ->
                    val log = result.getOrNull(index)
                    // displayContent and originRenderContent are both set from screen_text. Every
                    // entity gets the same question_description, or an empty string when it is
                    // absent.
                    data.add(
                        CommonSentenceFollowingEntity(
                            index = item.index,
                            displayContent = item.screen_text,
                            displayContentJp = item.screen_text_jp,
                            originRenderContent = item.screen_text,
                            contentAudioPath = resPath.splice(item.audio_file),
                            originalEvaluatingText = item.evaluate_text,
                            category = item.evaluate_type,
                            limitTime = item.record_max_time,
                            desc = fileBean.question_description.orEmpty(),
                            practiceCount = log?.learn_count ?: 0,
                            bestScore = log?.let { it.best_score / 20.0 } ?: 0.0,
                            sentenceSpecialTreat = item.short_phrase == 1
                        )
                    )
                }
                // current_index is shifted down by one, so a logged 1 becomes position 0.
                // isPracticed is true only when is_completed is 1.
                scope.emit(
                    SentenceFollowStatusData(
                        CommonSentenceFollowingEntityWrapper(
                            guid = logData.guid.checkGUID(),
                            currentIndex = logData.current_index - 1,
                            resourceCode = mResourceCode,
                            isPracticed = logData.is_completed == 1,
                            entities = data
                        )
                    )
                )
            } else {
                // Reached when the parsed config has zero items, so the caller gets a message that
                // differs from the missing-file case above.
                scope.emit(
                    SentenceFollowStatusData(
                        null,
                        "Resource json file error"
                    )
                )
            }
        }

        is KResult.Error -> {
            // Fetch failures pass the repository message through unchanged, with no entity.
            scope.emit(
                SentenceFollowStatusData(
                    null,
                    logResult.errorMsg
                )
            )
        }
    }

}
