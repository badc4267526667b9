/*
 * Restores an in-progress word-selection exercise by fetching the saved practice log by id,
 * loading the local word_choose JSON resource for mResourceCode, and pairing each log item with
 * the resource item at the same position. Question text and options come from the resource file,
 * while the log supplies the item count, resume position, guid and completion flag. Each call
 * emits one WordSelectPracticeStatusData holding either the card wrapper or an error message,
 * except for a repository result that is neither Success nor Error, which emits nothing.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File
import java.util.ArrayList

/**
 * 加载指定记录的单词选择习题做题进度
 */
internal suspend fun EikenMapViewModel.loadWordSelectPracticeLog(scope: LiveDataScope<WordSelectPracticeStatusData>, logId: Int) {
    when (val response = repository.getEikenMapPracticeLog(logId)) {
        is KResult.Success -> {
            // 加载资源文件
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                type = "word_choose",
                resCode = mResourceCode
            ) + "/$mResourceCode.json"
            val jsonFile = File(resourcePath)

            val entity = response.data
            val resource = resourceParser.resourceParse(jsonFile, CommonWordFileEntity::class.java)
            if (resource.valid && resource.data != null) {
                val file = resource.data!!
                // Items are matched by index, so an empty resource or a count mismatch is reported
                // as an error instead of being built.
                if (file.items.isNotEmpty() && file.items.size == entity.items.size) {
                    val data = ArrayList<CommonSelectCardEntity>()
                    response.data.items.forEachIndexed { index, _ ->
                        val answers = ArrayList<CommonSingleSelectEntity>().also {
                            // Each option records its file position as index before the shuffle
                            // below, so index keeps that position after any reordering.
                            file.items[index].answers.forEachIndexed { answerIndex, answer ->
                                it.add(CommonSingleSelectEntity(content = answer.content, isRightAns = answer.correct, index = answerIndex))
                            }
                        }
                        answers.makeShuffle(file.option_random)
                        val fileItem = file.items[index]
                        data.add(CommonSelectCardEntity(file.option_random, fileItem.index, fileItem.screen_text, fileItem.ipa, fileItem.question_description, answers))
                    }
                    // The wrapper gets current_index minus one, so a stored 3 becomes 2, and only
                    // is_completed == 1 counts as completed.
                    val wrapper = CommonSelectCardEntityWrapper(entity.guid.checkGUID(), response.data.current_index - 1, mResourceCode, entity.is_completed == 1, data)
                    scope.emit(WordSelectPracticeStatusData(wrapper))
                } else {
                    scope.emit(WordSelectPracticeStatusData(error = "Resource list index is not equals to log data!"))
                }
            } else {
                scope.emit(WordSelectPracticeStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> scope.emit(WordSelectPracticeStatusData(error = response.errorMsg))
        else -> {}
    }
}
