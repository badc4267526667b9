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
     * Each result sets exactly one of success or error.
     */
    override fun invoke(item: HwProcessLogApiEntity.Item): SentencePracticeStatusData {
        //获取题型数据根目录
        val rootPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
            "sentence_reading",
            item.resource_code
        )
        //获取资源文件
        val resourceFilePath = "$rootPath/${item.resource_code}.json"
        // For resource_code "abc" this is "<rootPath>/abc.json".
        val resourceFile = File(resourceFilePath)
        // A resource file that cannot be read becomes an error result instead of an exception.
        return if (resourceFile.ableToGet()) {
            val fileResources = resourceFile.readText()
                .parseJson<EikenSentenceFileJsonEntity>()
            if (fileResources.items.isNotEmpty()) {
                val resultList = ArrayList<CommonSpeakingCardEntity>()
                var index = 0
                // Both the loop and the counter start at 0 and advance together, so current is
                // always the item of this pass and cards keep the file's order.
                fileResources.items.forEach { _ ->
                    val current = fileResources.items[index]
                    //每个资源条目转换为一张朗读卡片
                    resultList.add(
                        CommonSpeakingCardEntity(
                            itemTitle = current.screen_text,
                            recordFilePath = "",
                            mean = current.mean,
                            originFilePath = rootPath + "/" + current.audio_file,
                            refText = current.evaluate_text,
                            evSentType = current.category,
                            scoringPropValues = current.record_max_time.protectLimitTime(current.category),
                            screenPicPath = if (current.screen_pic.isNullOrEmpty().not()) {
                                // A null or empty screen_pic yields "" instead of rootPath + "/",
                                // which would name the directory.
                                rootPath + "/" + current.screen_pic
                            } else {
                                ""
                            },
                            index = current.index,
                            screenText = current.screen_text,
                            hasSyn = false,
                            hasEvaluate = true,
                            question_description = current.question_description,
                            isShortPhrase = current.short_phrase == 1
                        )
                    )
                    index++
                }
                return SentencePracticeStatusData(
                    CommonSpeakingCardEntityWrapper(
                        testUUID = item.resource_code,
                        fulltextIsPublish = false,
                        items = resultList
                    )
                )
            } else {
                // An empty items list gives an error result rather than a wrapper with no cards.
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
