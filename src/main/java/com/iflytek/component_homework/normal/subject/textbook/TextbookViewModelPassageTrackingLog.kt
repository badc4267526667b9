/*
 * Builds the tracking list for a passage. It fetches the tracking log with listType 2, loads the
 * local passage_tracking JSON and checks that both have the same number of items. It then pairs
 * log and resource items by index into CommonSpeakingTrackingEntity objects. These are wrapped
 * with the guid, a zero-based current index and an overall completion flag. Each call emits at
 * most one SentenceTrackingData.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

internal suspend fun TextbookViewModel.passageTrackingLogBlock(
    scope: LiveDataScope<SentenceTrackingData>,
    topicId: Int
) {

    //1.请求服务器数据，获取答题情况
    val logResult = repository.fetchSentenceTrackingLog(
        resourceId = mResourceId,
        homeworkId = mHomeworkId,
        topicId = topicId,
        listType = 2
    )
    // Only Success continues. Error emits its message; any other result returns silently.
    when (logResult) {
        is KResult.Error -> {
            scope.emit(SentenceTrackingData(error = logResult.errorMsg))
            return
        }

        is KResult.Success -> {}

        else -> return
    }

    //2.请求本地课本资源数据
    val resourceBaseDir = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
        "passage_tracking",
        mResourceCode
    )
    val resourceFileHandle = File(
        "$resourceBaseDir/${mResourceCode}.json"
    )
    val log = logResult.data
    val resourceResult =
        resourceParser.resourceParse(resourceFileHandle, PassagePracticeTrackingJsonEntity::class.java)
    // 本地资源无效
    if (!resourceResult.valid || resourceResult.data == null) {
        scope.emit(SentenceTrackingData(error = "Resource file not exists!"))
        return
    }
    // Non-null here, because the check above returns whenever data is null.
    val resource = resourceResult.data!!

    // 服务器数据和本地资源条目不一致
    if (resource.items.isEmpty() || resource.items.size != log.items.size) {
        scope.emit(SentenceTrackingData(error = "Resource list index is not equals to log data!"))
        return
    }
    //3.拼装所有的数据，构造模板数据
    val mSourceList = MutableList(log.items.size) { index ->
        val itemLog = log.items[index]
        val itemResource = resource.items[index]
        // Text, audio and limits come from the resource item, while scores, recording and counts
        // come from the log item. isPracticed per item is fixed to false; completion is carried by
        // the wrapper instead.
        CommonSpeakingTrackingEntity(
            id = itemLog.question_id,
            displayContent = itemResource.screen_en_text,
            displayContentJp = itemResource.screen_jp_text,
            originRenderContent = itemResource.screen_en_text,
            contentAudioPath = "$resourceBaseDir/${itemResource.audio_file}",
            originalEvaluatingText = itemResource.evaluate_text,
            category = itemResource.evaluate_type,
            limitTime = itemResource.record_max_time.protectLimitTime(itemResource.evaluate_type),
            accuracyScore = itemLog.accuracy_score,
            fluencyScore = itemLog.fluency_score,
            integrityScore = itemLog.integrity_score,
            totalScore = itemLog.total_score,
            recordAudioPath = itemLog.sound_file,
            "",
            isPracticed = false,
            practiceCount = itemLog.learn_count,
            bestScore = itemLog.best_score,
            false,
            "",
            questionDesc = resource.question_description.orEmpty()
        )
    }

    //3.转换数据，拼装数据到阅读轨迹中
    val taskIsOver = log.items.all { it.practiced == 1 }
    val wrapperEntity = CommonSpeakingTrackingEntityWrapper(
        guid = log.guid.checkGUID(),
        currentIndex = log.current_index - 1,
        resourceCode = mResourceCode,
        isPracticed = taskIsOver,
        entity = mSourceList
    )
    val successResult = SentenceTrackingData(success = wrapperEntity)
    scope.emit(successResult)
}
