/*
 * Builds sentence-reading card data for one process-log item from a JSON resource file in the
 * item's local resource folder. The object is itself a function from item to
 * SentencePracticeStatusData, so it can be passed wherever such a mapper is expected. Each result
 * carries either a card wrapper or an error message, never both.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.utils.parseJson
import java.io.File

/**
 * @desp  句子朗读数据映射器
 */
internal object SentenceReadingPracticeLogMapper : (HwProcessLogApiEntity.Item) -> SentencePracticeStatusData {
    /**
     * The folder comes from the module name "sentence_reading" plus item.resource_code, and the
     * file inside it has the same name. For example, resource_code "A1" gives rootPath/A1.json.
     */
    override fun invoke(item: HwProcessLogApiEntity.Item): SentencePracticeStatusData {
        //获取题型数据根目录
        val rootPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "sentence_reading",
            item.resource_code
        )
        //获取资源文件
        val resourceFilePath = "$rootPath/${item.resource_code}.json"
        val resourceFile = File(resourceFilePath)
        // The file is read and parsed only if this check passes; otherwise an error result is
        // returned.
        return if (resourceFile.ableToGet()) {
            val fileResources = resourceFile.readText()
                .parseJson<EikenSentenceFileJsonEntity>()
            // An empty item list gives an error result instead of a wrapper with no cards.
            if (fileResources.items.isNotEmpty()) {
                val resultList = ArrayList<CommonSpeakingCardEntity>()
                // The counter advances in step with forEach, so the cards keep the file's order.
                var index = 0
                fileResources.items.forEach { _ ->
                    val current = fileResources.items[index]
                    //每个资源条目转换为一张朗读卡片
                    resultList.add(
                        CommonSpeakingCardEntity(
                            originRenderContent = current.screen_text,
                            recordAudioPath = "",
                            translation = current.mean,
                            contentAudioPath = rootPath + "/" + current.audio_file,
                            originalEvaluatingText = current.evaluate_text,
                            category = current.category,
                            limitTime = current.record_max_time.protectLimitTime(current.category),
                            picture = if (current.screen_pic.isNullOrEmpty().not()) {
                                // Audio and picture names in the JSON are relative to rootPath. A
                                // null or empty screen_pic gives an empty picture path.
                                rootPath + "/" + current.screen_pic
                            } else {
                                ""
                            },
                            id = current.index,
                            displayContent = current.screen_text,
                            isPracticed = false,
                            showEnglish = true,
                            question_description = current.question_description,
                            sentenceSpecialTreat = current.short_phrase == 1
                        )
                    )
                    index++
                }
                // The cards start unpracticed with no recording, and the wrapper is tied to the
                // item's resource_code.
                return SentencePracticeStatusData(
                    CommonSpeakingCardEntityWrapper(
                        resourceCode = item.resource_code,
                        isPracticed = false,
                        entity = resultList
                    )
                )
            } else {
                SentencePracticeStatusData(
                    error = "Resource list index is not equals to log data!"
                )
            }
        } else {
            SentencePracticeStatusData(
                error = "Resource file not exists!"
            )
        }
    }
}
