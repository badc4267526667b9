/*
 * Loads quick-answer practice data by pairing a practice log fetched through the repository with
 * the local JSON resource for the same resource code, then emits one QuickAnswerStatusData. Log
 * items and resource items are matched by position. Each resource item's progress steps become
 * StepProgress objects, while its log item supplies scores and the user's recording. The
 * per-question entities are then wrapped with the log's guid, resume position and completion flag,
 * and each failure branch emits an error message instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 快速回答活动，本地数据以及接口日志日志获取Lambda
 */
class QuickAnswerLogLambda(private val model: SubjectViewModel, private val resId: Int) :

    suspend (LiveDataScope<QuickAnswerStatusData>) -> Unit {

    /**
     * Follows the same order as the question-answer result loader: fetch, read the resource only
     * on success, validate, then emit exactly once per branch.
     */
    override suspend operator fun invoke(scope: LiveDataScope<QuickAnswerStatusData>) {
        // Same lookup key as the result loader, resId plus mType; a KResult.Error passes its
        // errorMsg straight to the emitted status.
        when (val dataSource =
            model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
            is KResult.Success -> {
                // 接口已成功返回数据
                // 获取本地存储资源路径下的JSOn文件
                val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    type = "quick_answer",
                    resCode = model.mResourceCode
                )
                // The JSON file lives in the quick_answer folder for mResourceCode and carries the
                // same name, e.g. code ABC reads ABC.json there.
                val resFile = File("$resPath/${model.mResourceCode}.json")

                // ① 解析接口返回参数，解析本地资源
                val logData: EikenRWLPracticeLogApiEntity = dataSource.data
                // An invalid parse, null data or null log items all lead to the "Resource file not
                // exists!" error below.
                val jsonParser =
                    model.resourceParser.resourceParse(resFile, QuickAnswerFileJsonEntity::class.java)
                // When present, data supplies question_description, which is copied into every
                // entity, and the items that give screen texts, image and steps.
                val jsonData: QuickAnswerFileJsonEntity? = jsonParser.data
                // The log also fills the wrapper: current_index minus 1 gives a zero-based start,
                // so 3 becomes 2. The wrapper's isPracticed is true only when is_completed equals
                // 1, while each entity starts with isPracticed false.
                val logList = logData.items

                // ② 判断资源文件是否存在，且解析是否成功
                if (jsonParser.valid && jsonData != null && logList != null) {
                    // ③ 如果本地资源数据字段不为空，且数量相等
                    if (jsonData.items.isNotEmpty() && jsonData.items.size == logList.size) {
                        // Every resource item counts here, not only "record" ones, and the size
                        // check lets entity n pair resource item n with log item n. totalScore is
                        // percent_score divided by 20.0, so 80 becomes 4.0.
                        val wrapperList: MutableList<CommonQuickAnswerEntity> = mutableListOf()

                        // ④ 遍历问答数据进度本地数据，生成页面列表常用数据
                        logList.forEachIndexed { index, item ->
                            val localItem = jsonData.items[index]
                            // Only the first answer of a step feeds the answer subtitles. Missing
                            // texts become empty strings and missing times become 0. The folder
                            // prefix is added to audio_path only when it is non-empty, so a step
                            // without audio keeps an empty path.
                            val stepList = mutableListOf<CommonQuickAnswerEntity.StepProgress>()

                            // 问题对应步骤数据集合
                            localItem.progress.forEachIndexed { index, progress ->
                                val step = CommonQuickAnswerEntity.StepProgress(
                                    id = index,
                                    type = progress.type,
                                    questionSubtitle = progress.subtitle_en ?: "",
                                    questionSubtitleJp = progress.subtitle_jp ?: "",
                                    answerSubtitle = progress.answer?.getOrNull(0)?.sample_answer ?: "",
                                    answerSubtitleJp = progress.answer?.getOrNull(0)?.translation
                                        ?: "",
                                    pprId = progress.res_id ?: "",
                                    category = progress.category ?: "",
                                    limitTime = progress.max_record_time ?: 0,
                                    audioPath = if (!progress.audio_path.isNullOrEmpty()) resPath + "/" + progress.audio_path else "",
                                    waitTime = progress.time ?: 0
                                )
                                // Steps keep resource order; each id is the step's position in
                                // this question's progress, starting at 0, so ids repeat across
                                // questions.
                                stepList.add(step)
                            }

                            // 常规问题，快速回答列表条目数据
                            val quickAnswerEntity = CommonQuickAnswerEntity(
                                id = localItem.question_id,
                                accuracyScore = logList[index].accuracy_score,
                                fluencyScore = logList[index].fluency_score,
                                integrityScore = logList[index].integrity_score,
                                totalScore = logList[index].percent_score / 20.0,
                                recordAudioPath = logList[index].sound_file,
                                imagePath = resPath + "/" + localItem.screen_image,
                                isPracticed = false,
                                questionDesc = jsonData.question_description,
                                screenTextEn = localItem.screen_en_text,
                                screenTextJp = localItem.screen_jp_text,
                                showEnglish = true,
                                progress = stepList
                            )

                            // 封装问题信息
                            wrapperList.add(quickAnswerEntity)
                        }

                        // 封装页面使用的常用数据
                        val wrapperEntity = CommonQuickAnswerEntityWrapper(
                            guid = logData.guid.checkGUID(),
                            currentIndex = logData.current_index - 1,
                            resourceCode = model.mResourceCode,
                            isPracticed = logData.is_completed == 1,
                            entities = wrapperList
                        )

                        // 准备进行UI操作
                        scope.emit(QuickAnswerStatusData(success = wrapperEntity))

                    } else {
                        // ④ 数据不相等，请求失败
                        scope.emit(QuickAnswerStatusData(error = "Resource list index is not equals to log data!"))
                    }
                } else {
                    // ⑤ 本地资源文件不存在
                    scope.emit(QuickAnswerStatusData(error = "Resource file not exists!"))
                }

            }
            is KResult.Error -> {
                // 接口请求错误
                scope.emit(QuickAnswerStatusData(error = dataSource.errorMsg))
            }
        }
    }
}
