/*
 * Loads the answer log for one picture-reading topic and builds one speaking card per logged item
 * for the LiveData scope. The log is fetched first, and the local resource index JSON is parsed
 * only after that fetch succeeds. The resource and log item lists must be non-empty and equal in
 * length. Each card then pairs a log item's record file and scores with the resource item at the
 * same position: its text, evaluation text and type, audio, picture and time limit. The cards are
 * wrapped with the checked guid and the resource code, plus a progress index one below the log's
 * current_index (current_index 3 gives 2). The wrapper also carries a completed flag that is true
 * only when is_completed equals 1. Every failure path emits a WordPracticeStatusData with null
 * data and an error message.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.PicReadingFileJsonEntity
import com.iflytek.component_homework.normal.subject.textbook.WordPracticeStatusData
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.getToStringCompat
import java.io.File

/**
 * 看图朗读专项训练作答记录
 */
suspend fun LiveDataScope<WordPracticeStatusData>.picReadingPracticeLog(
    viewModel: EikenRwlViewModel,
    topicId: Int
) {
    // The with scope supplies repository, mResourceCode and resourceParser from the view model
    // without qualification.
    with(viewModel) {
        // This uses the same repository call as the passage log but passes 2 instead of 1 as the
        // second argument.
        val resultWrapper =
            repository.fetchPracticeLog(topicId, 2)

        //作答记录获取成功后再校验资源文件
        if (resultWrapper is KResult.Success) {
            //构建一个空的Result对象
            var cardEntityWrapper: CommonSpeakingCardEntityWrapper? = null
            val resourcePath =
                HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "pic_reading",
                    mResourceCode
                )
            // The index file is named after the resource code inside its folder, and the same
            // resourcePath prefixes every audio and picture path below.
            val resourcePathFile = File("$resourcePath/$mResourceCode.json")

            val result = resultWrapper.data

            with(resourceParser) {
                //开始校验原始的资源索引文件是否可用
                val resourceFileWrapper =
                    this.resourceParse(
                        resourcePathFile,
                        PicReadingFileJsonEntity::class.java
                    )

                val resourceFileEntity = resourceFileWrapper.data

                // Both the valid flag and non-null data are required; a parse that reports valid
                // but yields null data is still treated as a missing file.
                if (!resourceFileWrapper.valid || resourceFileEntity == null) {
                    //原始的资源索引文件不可用,直接返回错误
                    emit(
                        WordPracticeStatusData(
                            null,
                            "Resource file not exists!"
                        )
                    )

                } else {
                    //原始的资源索引文件可用, 开始校验作答到结果的资源文件是否有效
                    if (resourceFileEntity.items.isEmpty() || resourceFileEntity.items.size != result.items.size) {
                        // Equal sizes are what make resourceFileEntity.items[index] safe in the
                        // loop below, because the loop index runs over the log items.
                        emit(
                            WordPracticeStatusData(
                                null,
                                "Resource list index is not equals to log data!"
                            )
                        )
                        // This leaves the inner with block; nothing follows it in the function, so
                        // the call ends without a success emit.
                        return@with
                    }

                    //开始具体的映射作答到结果的逻辑
                    //映射返回参数--是否完成状态
                    val completedStatus = result.is_completed == 1
                    //映射返回参数--完成进度
                    val completedIndex = resultWrapper.data.current_index - 1

                    //数据集合
                    val listEntity = arrayListOf<CommonSpeakingCardEntity>()

                    // The card order follows the log item order, and each log item is matched to a
                    // resource item by position only, not by any id.
                    for ((index, data) in resultWrapper.data.items.withIndex()) {
                        // Arguments are positional, so inserting or reordering a constructor
                        // parameter silently shifts every value after it. The time limit passes
                        // record_max_time through protectLimitTime, keyed by evaluate_type. The
                        // short-sentence flag is true only when short_phrase equals 1. The
                        // description text is read from the bus_pic_reading_desc string resource.
                        listEntity.add(
                            CommonSpeakingCardEntity(
                                //正文
                                resourceFileEntity.items[index].screen_en_text,

                                "",

                                //音频本地路径
                                "$resourcePath/${resourceFileEntity.items[index].audio_file}",

                                //录音本地路径
                                data.record_file,

                                "",

                                "",

                                //评测文本
                                resourceFileEntity.items[index].evaluate_text,

                                //评测句子类型
                                resourceFileEntity.items[index].evaluate_type,

                                //准确度分数
                                data.accuracy_score,

                                //流畅度分数
                                data.fluency_score,

                                //完整度分数
                                data.integrity_score,

                                //整体分数
                                data.total_score,

                                //最大限制时间
                                (resourceFileEntity.items[index].record_max_time).protectLimitTime(resourceFileEntity.items[index].evaluate_type),

                                false,

                                false,

                                false,

                                "",

                                resourceFileEntity.items[index].index,

                                "",

                                false,

                                false,

                                false,

                                "",

                                0,

                                0,

                                0.0,

                                getToStringCompat(
                                    R.string.bus_pic_reading_desc
                                ),

                                null,

                                //图片路径
                                "$resourcePath/${resourceFileEntity.items[index].picture}",

                                "",

                                0,

                                null,

                                //是否短句
                                resourceFileEntity.items[index].short_phrase == 1,
                                LowScoreTipType.None
                            )
                        )
                    }

                    //经过以上Check，可确认外壳文件可用，开始组装
                    cardEntityWrapper = CommonSpeakingCardEntityWrapper(
                        result.guid.checkGUID(),
                        completedIndex,
                        mResourceCode,
                        completedStatus,
                        listEntity
                    )

                    //拼装结果数据
                    emit(WordPracticeStatusData(cardEntityWrapper))

                }

            }

        } else if (resultWrapper is KResult.Error) {
            // The failed fetch surfaces its own message, and the resource file is never read in
            // this case.
            emit(WordPracticeStatusData(null, resultWrapper.errorMsg))
        }

    }
}
