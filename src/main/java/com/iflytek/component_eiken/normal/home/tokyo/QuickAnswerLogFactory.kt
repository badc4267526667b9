/*
 * Holds a function value that, for a given resCode, returns a new LiveData. When that LiveData
 * runs its builder, it reads the quick-answer resource JSON on the IO dispatcher, converts each
 * item and its progress steps into quick-answer entities, and emits a single
 * QuickAnswerStatusData. A missing file or an empty item list emits a status with null data and a
 * message instead. Each call of the function builds a separate LiveData, so the file is read again
 * for every call.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.QuickAnswerFileJsonEntity
import com.iflytek.component_eiken.normal.subject.QuickAnswerStatusData
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.utils.parseJson
import java.io.File
import kotlinx.coroutines.Dispatchers

internal val QuickAnswerLogFactory: (resCode: String) -> LiveData<QuickAnswerStatusData> =
    { resCode ->
        liveData(context = Dispatchers.IO) {
            // All relative asset paths of the items, the screen images and the step audio, are
            // joined to this folder.
            val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("quick_answer", resCode)
            val jsonFile = File("$path/${resCode}.json")
            if (!jsonFile.ableToGet()) {
                emit(
                    QuickAnswerStatusData(
                        null,
                        "Resource file not exists!"
                    )
                )
                // Ends the builder block after the single error emission, so no further value
                // follows.
                return@liveData
            }
            val resourceJson =
                jsonFile.readText().parseJson(QuickAnswerFileJsonEntity::class.java)
            if (resourceJson.items.isEmpty()) {
                emit(
                    QuickAnswerStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return@liveData
            }
            val responseList = arrayListOf<CommonQuickAnswerEntity>()
            resourceJson.items.forEach { item ->
                val responseProgressList = arrayListOf<CommonQuickAnswerEntity.StepProgress>()
                // index1 restarts at 0 for each item, so an item with two steps numbers them 0 and
                // 1 whatever came before. getOrNull(0) turns a null or empty answer list into ""
                // instead of throwing. An empty audio_path stays "" rather than becoming the bare
                // folder path.
                item.progress.forEachIndexed { index1, progress ->
                    responseProgressList.add(
                        CommonQuickAnswerEntity.StepProgress(
                            index1,
                            progress.type,
                            progress.subtitle_en ?: "",
                            progress.subtitle_jp ?: "",
                            progress.answer?.getOrNull(0)?.sample_answer ?: "",
                            progress.answer?.getOrNull(0)?.translation ?: "",
                            progress.res_id ?: "",
                            progress.category ?: "",
                            progress.max_record_time ?: 0,
                            if (progress.audio_path.isNullOrEmpty()) ""
                            else "$path/${progress.audio_path}",
                            progress.time ?: 0
                        )
                    )
                }
                // The file-level question_description is copied into every item, and item order
                // follows the JSON.
                responseList.add(
                    CommonQuickAnswerEntity(
                        item.question_id,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        "",
                        "$path/${item.screen_image}",
                        false,
                        resourceJson.question_description,
                        item.screen_en_text,
                        item.screen_jp_text,
                        true,
                        responseProgressList
                    )
                )
            }
            // The wrapper carries the resCode and the item list in file order.
            val wrapper =
                CommonQuickAnswerEntityWrapper(
                    "",
                    0,
                    resCode,
                    false,
                    responseList
                )
            // This is the only emission on the success path.
            emit(
                QuickAnswerStatusData(
                    wrapper
                )
            )
        }
    }
