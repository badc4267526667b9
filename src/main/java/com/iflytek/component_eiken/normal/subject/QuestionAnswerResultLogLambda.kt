/*
 * Loads the question-answer result page by pairing a practice log fetched through the repository
 * with the local JSON resource for the same resource code, then emits one
 * QuestionAnswerResultStatusData. Progress entries of type "record" are matched by position with
 * the log items, so both must list questions in the same order. Scores and the user's recording
 * come from the log, while texts, sample answers, audio and image paths come from the resource.
 * Each failure branch emits an error message instead of a result.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 问答结果页面，本地数据以及接口日志日志获取Lambda
 */
class QuestionAnswerResultLogLambda(private val model: SubjectViewModel, private val resId: Int) :

    suspend (LiveDataScope<QuestionAnswerResultStatusData>) -> Unit {

    /**
     * Suspends on the repository fetch and reads the local file only after a successful response;
     * each branch below ends in exactly one emit on the given scope.
     */
    override suspend operator fun invoke(scope: LiveDataScope<QuestionAnswerResultStatusData>) {
        // The log is looked up by the constructor's resId and the view model's mType; an error
        // result forwards its errorMsg unchanged.
        when (val dataSource =
            model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
            is KResult.Success -> {
                // 获取本地存储资源路径下的JSOn文件
                val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    type = "qa",
                    resCode = model.mResourceCode
                )
                // The JSON file sits directly in the resource folder and is named after
                // mResourceCode, e.g. code ABC reads ABC.json there.
                val resFile = File("$resPath/${model.mResourceCode}.json")

                // ① 解析接口返回参数，解析本地资源
                val logData: EikenRWLPracticeLogApiEntity = dataSource.data
                // An invalid parse, null data or a null log item list all end in the same
                // "Resource file not exists!" error below.
                val jsonParser =
                    model.resourceParser.resourceParse(resFile, QuestionAnswerFileJsonEntity::class.java)
                val jsonData: QuestionAnswerFileJsonEntity? = jsonParser.data
                // The size of this nullable list fixes how many record entries the resource must
                // hold, since record entry n reads logList[n].
                val logList = logData.items

                // ② 判断资源文件是否存在，且解析是否成功
                if (jsonParser.valid && jsonData != null && logList != null) {
                    // ③ 如果本地资源进度数据字段不为空，且record类型数量与接口数据数量相等
                    if (jsonData.progress.isNotEmpty() && jsonData.progress.filter { it.type == "record" }.size == logList.size) {
                        // Cards follow the order of the record entries, so card n carries the
                        // score and recording of log item n.
                        val cardList: MutableList<CommonQuestionAnswerCardQuestionEntity> =
                            mutableListOf()

                        // ④ 设置列表基本总分属性
                        var baseTotalScore = 0.0
                        // An integer sum, so totalScorePercent truncates. For example, percent scores
                        // 80 and 75 give 155 / 2 = 77.
                        var baseTotalPercentScore = 0

                        // ⑤ 遍历问答数据进度本地数据，生成页面列表常用数据
                        jsonData.progress.filter { it.type == "record" }
                            .forEachIndexed { index, progressDataFileItem ->
                                val answersList: MutableList<CommonQuestionAnswerCardAnswerEntity> =
                                    mutableListOf()

                                // 判断record类型进度数据中是否含有选项信息，有则添加
                                if (!progressDataFileItem.answer.isNullOrEmpty()) {
                                    // This index shadows the outer one and counts options within
                                    // one record entry, so numbering restarts at 1 for each
                                    // question: options Yes and No become "1.Yes" and "2.No".
                                    progressDataFileItem.answer.forEachIndexed { index, option ->
                                        answersList.add(
                                            CommonQuestionAnswerCardAnswerEntity(
                                                sampleAnswer = "${index + 1}." + option.sample_answer,
                                                sampleAnswerTranslation = option.translation,
                                                sampleAnswerAudioPath = resPath.splice(option.audio_path),
                                            )
                                        )
                                    }
                                }

                                // 封装问题信息
                                val item = CommonQuestionAnswerCardQuestionEntity(
                                    questionIndexStr = progressDataFileItem.question_number ?: "",
                                    score = logList[index].total_score,
                                    question = progressDataFileItem.content_en ?: "",
                                    questionTranslation = progressDataFileItem.content_jp ?: "",
                                    questionAudioPath = resPath.splice(progressDataFileItem.content_audio),
                                    userRecordUrl = logList[index].sound_file,
                                    sampleAnswers = answersList,
                                    imagePath = resPath.splice(progressDataFileItem.picture),
                                    explanation = progressDataFileItem.explanation ?: ""
                                )

                                // Raw scores are summed into a Double and divided by the log size
                                // afterwards, so scores 3.0 and 4.0 give a totalScore of 3.5.
                                baseTotalScore += logList[index].total_score
                                baseTotalPercentScore += logList[index].percent_score
                                // The two sums and cardList grow together, once per record entry,
                                // so both averages cover exactly the questions the page lists.
                                cardList.add(item)

                            }

                        // 封装页面使用的常用数据
                        val resultEntity = CommonQuestionAnswerResultEntity(
                            totalScore = baseTotalScore / logList.size,
                            originRenderContent = jsonData.content_en,
                            originRenderContentTranslation = jsonData.content_jp,
                            originRenderContentAudioPath = resPath.splice(jsonData.audioPath),
                            questionItems = cardList,
                            totalScorePercent = baseTotalPercentScore / logList.size
                        )
                        // 准备进行UI操作
                        scope.emit(QuestionAnswerResultStatusData(success = resultEntity))

                    } else {
                        // ④ 数据不相等，请求失败
                        scope.emit(QuestionAnswerResultStatusData(error = "Resource list index is not equals to log data!"))
                    }
                } else {
                    // ⑤ 本地资源文件不存在
                    scope.emit(QuestionAnswerResultStatusData(error = "Resource file not exists!"))
                }

            }
            is KResult.Error -> {
                // 接口请求错误
                scope.emit(QuestionAnswerResultStatusData(error = dataSource.errorMsg))
            }
        }
    }
}
