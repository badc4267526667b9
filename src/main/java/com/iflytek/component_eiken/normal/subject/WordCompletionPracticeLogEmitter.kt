/*
 * Loads a saved word-completion practice log and combines it with the exercise's local JSON
 * resource into one WordCompletionStatusData, which is emitted into a LiveData scope. The log is
 * fetched through the view model's repository first. Only on success is the resource file parsed
 * and both item lists checked before page data is built. Every path emits exactly one value: the
 * filled wrapper or an error status.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 喇叭填空-解析做题日志数据
 */
internal suspend fun LiveDataScope<WordCompletionStatusData>.emitWordCompletionPracticeLog(
    viewModel: SubjectViewModel,
    resId: Int
) {
    // Suspends on the repository call, using the view model's mType; the resource file is read
    // only in the success branch, so a failed fetch never touches the disk.
    when (val result = viewModel.repository.fetchEikenPracticeLogByEikenType(
        resId,
        viewModel.mType
    )) {
        is KResult.Success -> {

            // The path is the module's word_completion resource directory for this resource code,
            // followed by a file named after the same code with a .json suffix.
            val resFile = File(
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_completion", viewModel.mResourceCode)
                        + "/" + viewModel.mResourceCode + ".json"
            )

            val logEntity = result.data
            val resEntity = viewModel.resourceParser.resourceParse(
                resFile,
                EikenWordCompletionItemEntity::class.java
            )

            val resWordCompletionItemEntity =
                resEntity.data
            val logItemList = logEntity.items

            // 验证资源列表结构
            if (resEntity.valid && resWordCompletionItemEntity != null && logItemList != null) {
                // Item lists must be non-empty and equal in length, else an error is emitted;
                // currentIndex turns the log's current_index into a zero-based position, e.g. 3
                // becomes 2.
                val resItemList = resWordCompletionItemEntity.items

                // 数据数量一致性校验
                if (resItemList.isNotEmpty()
                    && resItemList.size == logItemList.size
                ) {

                    // 填充页面数据
                    val wordCompletionStatusData =
                        WordCompletionStatusData(
                            CommonWordCompletionItemEntityWrapper(
                                guid = logEntity.guid.checkGUID(),
                                currentIndex = logEntity.current_index - 1,
                                resourceCode = viewModel.mResourceCode,
                                isPracticed = logEntity.is_completed == 1,
                                entity = resItemList.map {
                                    // Every display field comes from the resource file; the log
                                    // items are only counted against it, while the log supplies
                                    // the guid, position and completion flag.
                                    CommonWordCompletionItemEntity(
                                        index = it.index,
                                        subtitle = it.screen_jp,
                                        content = it.screen_text,
                                        description = resWordCompletionItemEntity.question_description.toString(),
                                        answers = it.answers,
                                        picture = it.screen_pic,
                                        explanation = it.explanation.orEmpty()
                                    )
                                }
                            )
                        )
                    // This is the only place a non-error status is emitted, so observers get page
                    // data only after both lists pass the checks.
                    emit(wordCompletionStatusData)
                } else {
                    emit(
                        WordCompletionStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                // Reached when parsing reports invalid, when the parsed data is null, or when the
                // log has no item list, so this message also covers a log without items.
                emit(WordCompletionStatusData(error = "Resource file not exists!"))
            }
        }

        is KResult.Error -> {
            // Passes the repository's error message through unchanged.
            emit(WordCompletionStatusData(error = result.errorMsg))
        }
    }
}
