/*
 * Turns a word-dictation resource, named by its resource code, into a LiveData that emits one
 * DictationPracticeStatusData. Calling the object like a function builds the path <res
 * dir>/<resCode>.json under the word_dictation module folder. On the IO dispatcher it parses that
 * file as EikenDictationFileJsonEntity and maps each item, in file order, into a
 * CommonDictationItemEntity that carries the file-level question description. The list is wrapped
 * with the resource code and emitted; a file that ableToGet rejects, or one with no items, yields
 * a null payload with an error message instead.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.subject.DictationPracticeStatusData
import com.iflytek.component_eiken.normal.subject.EikenDictationFileJsonEntity
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.utils.parseJson
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 *  听写模块的[LiveData]数据状态提供方
 */
internal object DictationPracticeLogProvider : (String) -> LiveData<DictationPracticeStatusData> {

    override fun invoke(
        resCode: String
    ): LiveData<DictationPracticeStatusData> {
        // The block runs once the returned LiveData has an active observer, which keeps file
        // reading and JSON parsing off the main thread; each path through it ends in exactly one
        // emit.
        return liveData(Dispatchers.IO) {
            // 资源根目录绝对路径
            val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "word_dictation", resCode
            )

            // 资源文件绝对路径
            val resFilePath = "$resPath/$resCode.json"

            // 资源文件
            val resFile = File(resFilePath)

            // 资源文件信息解析与数据封装
            if (resFile.ableToGet()) {
                // 资源文件实体
                val resEntity = resFile.readText().parseJson<EikenDictationFileJsonEntity>()

                // An empty item list is reported as an error rather than emitted as an empty
                // wrapper, so observers never get a success that holds no questions.
                if (resEntity.items.isNotEmpty()) {
                    // 题目数据源
                    val items = ArrayList<CommonDictationItemEntity>().apply {
                        resEntity.items.forEach {
                            this.add(
                                CommonDictationItemEntity(
                                    index = it.index,
                                    description = resEntity.question_description,
                                    contentAudioPath = resPath.splice(it.audio_file),
                                    content = it.screen_text ?: "",
                                    subtitle = if (it.subtitle_original.isNullOrBlank()) {
                                        // A missing or blank original subtitle falls back to the
                                        // answer text. For example, subtitle_original "  " with
                                        // answers "cat" gives the subtitle "cat"; if both are
                                        // missing, the subtitle is an empty string.
                                        it.answers ?: ""
                                    } else {
                                        it.subtitle_original!!
                                    },
                                    picture = resPath.splice(it.screen_pic),
                                    answer = it.answers ?: "",
                                    explanation = it.explanation,
                                    keyboardType = it.keyboard ?: 0
                                )
                            )
                        }
                    }

                    // 题目实体载体数据源
                    val itemWrapper = CommonDictationItemEntityWrapper(
                        resourceCode = resCode,
                        entity = items
                    )

                    emit(DictationPracticeStatusData(itemWrapper))
                } else {
                    emit(
                        DictationPracticeStatusData(
                            null,
                            "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                emit(DictationPracticeStatusData(null, "Resource file not exists!"))
            }
        }
    }
}
