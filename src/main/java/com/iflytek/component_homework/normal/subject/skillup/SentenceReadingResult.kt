/*
 * Builds the summary shown after sentence-reading practice for a topic. It fetches the practice
 * log, parses the same resource JSON as the practice flow, and zips both lists by index into
 * result items. Along the way it posts the log's attempt-limit settings to a separate LiveData on
 * the view model. It also accumulates each item's total score and percentage. The emitted result
 * holds the per-item list plus averages over the log items; fetch errors and bad resource data
 * emit a null result with a message instead.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSentenceResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonSentenceFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * @title 句子跟读朗读结果
 */
internal suspend fun LiveDataScope<WordSentenceResultStatusData>.sentenceReadingResult(
    viewModel: SkillUpViewModel,
    mTopicId: Int
) {
    // The log is requested with 1 as the second argument, whereas the practice flow uses 2. A
    // result that is neither Success nor Error emits nothing.
    val response = viewModel.repository.fetchSuSentenceReadingPracticeLog(mTopicId, 1)

    when (response) {
        is KResult.Success -> {
            // 获取资源文件数据
            val resourceType = "sentence_reading"
            val resDir = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(resourceType, viewModel.mResourceCode)
            // The path follows the same rule as the practice flow: resDir plus the resource code
            // as the JSON file name. resDir is also used below to resolve item images and audio.
            val resPath = "$resDir/${viewModel.mResourceCode}.json"

            // 解析文件数据
            val resourceResponse: ResourceEntityWrapper<CommonSentenceFileEntity> =
                viewModel.resourceParser.resourceParse(File(resPath), CommonSentenceFileEntity::class.java)
            val rData = resourceResponse.data
            if (!resourceResponse.valid || rData == null) {
                emit(WordSentenceResultStatusData(null, "Resource file not exists!"))
                return
            }

            val sData = response.data
            val itemResList = rData.items
            val itemSuList = sData.items
            // The lists are paired by position, so both must be non-empty and of equal size before
            // any item or limit information is produced.
            val itemSize = rData.items.size
            // 进行数据的质检
            if (itemResList.isNullOrEmpty() || itemSuList.isNullOrEmpty() || itemSize != itemSuList.size) {
                emit(WordSentenceResultStatusData(null, "Resource list index is not equals to log data!"))
                return
            }

            // 限次信息
            val limitNumEntity = HwLimitNumberEntity(sData.has_limit.orZero(), sData.limit_number.orZero())
            // The limit info is posted before the item list is built, and it is never posted when
            // the checks above fail. postValue delivers asynchronously, so observers of the limit
            // LiveData may receive it separately from the emitted result.
            viewModel._hwLimitNumberResult.postValue(limitNumEntity)

            // Both accumulators start at zero and gain one term per log item: the raw total_score
            // goes into the Double sum, and its converted percentage into the Int sum.
            var totalScore = 0.0
            var totalPercent = 0

            val itemEntityList = arrayListOf<CommonWordSentenceItemEntity>()
            itemSuList?.forEachIndexed { index, commonSentencePracticeLogItemParentEntity ->
                val itemRes = itemResList.getOrNull(index)
                // Unlike the practice flow, resource fields are read through getOrNull with
                // empty-string defaults, so a missing resource item still yields a result row.
                val evaluateText = itemRes?.evaluate_text ?: ""
                val category = itemRes?.category ?: ""
                val mean = itemRes?.mean ?: ""
                val screenText = itemRes?.screen_text ?: ""
                val recordPath = commonSentencePracticeLogItemParentEntity.record_file ?: ""
                // A missing resource item gives a null record_max_time, which is still passed to
                // protectLimitTime along with the empty category.
                val limitTimeProtected = itemRes?.record_max_time.protectLimitTime(category)
                val evaluateHtml = commonSentencePracticeLogItemParentEntity.evaluate_html

                // 资源路径拼接
                val imagePath = resDir.splice(itemRes?.screen_pic)
                // 拼接音频路径
                val audioPath = resDir.splice(itemRes?.audio_file)

                // showCollectionIcon is false here, while the practice list sets it to true.
                val entity = CommonWordSentenceItemEntity(
                    originRenderContent = screenText,
                    translation = mean,
                    contentAudioPath = audioPath,
                    recordAudioPath = recordPath,
                    originalEvaluatingText = evaluateText,
                    category = category,
                    accuracyScore = commonSentencePracticeLogItemParentEntity.accuracy_score.orZero(),
                    fluencyScore = commonSentencePracticeLogItemParentEntity.fluency_score.orZero(),
                    integrityScore = commonSentencePracticeLogItemParentEntity.integrity_score.orZero(),
                    totalScore = commonSentencePracticeLogItemParentEntity.total_score.orZero(),
                    limitTime = limitTimeProtected,
                    isPracticed = commonSentencePracticeLogItemParentEntity.practiced == 1,
                    id = commonSentencePracticeLogItemParentEntity.question_id.orZero(),
                    displayContent = if (evaluateHtml.isNullOrBlank()) itemRes?.screen_text ?: "" else evaluateHtml, // 如果评测结果html为空，则用评测句子代替
                    showCollectionIcon = false,
                    itemPicPath = imagePath // 屏显图
                )

                totalScore += commonSentencePracticeLogItemParentEntity.total_score.orZero()
                // Each item's percentage is converted from that item's own score. The final
                // percent is therefore an average of converted values, not a conversion of the
                // average score.
                totalPercent += commonSentencePracticeLogItemParentEntity.total_score.percentageConverterV2()

                itemEntityList.add(entity)
            }

            // After the size check, the divisor equals the item count; coerceAtLeast(1) ensures it
            // is never zero.
            val divisor = itemSuList.size.orZero().coerceAtLeast(1)
            // totalScore is averaged as a Double, while totalPercent is integer-divided and
            // truncated. For example, percentages 80 and 85 sum to 165, and 165 / 2 gives 82.
            val collectData = CommonWordSentenceResultEntity(
                totalScore = totalScore / divisor,
                totalScorePercent = totalPercent / divisor,
                entity = itemEntityList
            )

            // Success emits exactly one value. The error branch below forwards the server's
            // errorMsg with null data.
            emit(WordSentenceResultStatusData(collectData))
        }

        is KResult.Error -> {
            emit(WordSentenceResultStatusData(null, response.errorMsg))
        }

        else -> {}
    }
}
