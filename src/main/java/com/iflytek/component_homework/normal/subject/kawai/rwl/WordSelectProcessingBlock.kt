/*
 * Builds the word-choice practice cards for the current resource by pairing each entry of the
 * practice log with the resource item at the same position. It fetches the log from the repository
 * with log type 2, then parses the word_choose JSON file for mResourceCode into a
 * CommonWordFileEntity. Both lists must be non-empty and the same length. Each item's options go
 * through makeShuffle, and the cards are wrapped with the log's progress and emitted into the
 * LiveDataScope. Network, file and count failures each emit a WordSelectStatusData carrying only
 * an error string, and any other KResult emits nothing.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.textbook.WordSelectStatusData
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import java.io.File
import java.util.ArrayList

/**
 * Describe:处理区数据获取
 */
internal suspend inline fun EikenRwlViewModel.wordSelectProcessingBlock(scope: LiveDataScope<WordSelectStatusData>, topicId: Int) {
    //网络请求获取进度日志
    val kResult = repository.fetchPracticeLog(topicId, 2)
    if (kResult is KResult.Success) {
        val entity = kResult.data as RWLPracticeLogApiEntity    //进度日志实体
        // The question file is always the module resource directory for "word_choose" plus
        // "<mResourceCode>.json".
        val resourcePath = "${HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_choose", mResourceCode)}/${mResourceCode}.json"
        val qFile = File(resourcePath)
        // 解析题目文件
        val qFileWrapper = resourceParser.resourceParse(qFile, CommonWordFileEntity::class.java)
        val qFileEntity = qFileWrapper.data
        // A parse marked invalid and a null payload both report "Resource file not exists!", even
        // when the file is present but could not be parsed.
        if (qFileWrapper.valid && qFileEntity != null) {
            // Cards are paired by index, so log item i takes its text and options from resource
            // item i. A count mismatch or an empty resource list therefore stops here.
            if (qFileEntity.items.isNotEmpty() && qFileEntity.items.size == entity.items.size) {
                val cardDataList = ArrayList<CommonSelectCardEntity>()
                // Only the index of each log item is used; all card content comes from the
                // resource file.
                kResult.data.items.forEachIndexed { index, _ ->
                    //造数据
                    //每题选项
                    val optionList = ArrayList<CommonSingleSelectEntity>()
                    //遍历答案区
                    qFileEntity.items[index].answers.forEach {
                        optionList.add(CommonSingleSelectEntity(content = it.content, isRightAns = it.correct))
                    }
                    //洗牌
                    optionList.makeShuffle(qFileEntity.option_random)
                    cardDataList.add(
                        CommonSelectCardEntity(
                            option_random = qFileEntity.option_random,
                            wordId = qFileEntity.items[index].index,
                            wordContent = qFileEntity.items[index].screen_text,
                            wordPh = qFileEntity.items[index].ipa,
                            wordDescription = qFileEntity.items[index].question_description,
                            answers = optionList
                        )
                    )
                }
                val wrapper = CommonSelectCardEntityWrapper(
                    guid = entity.guid,
                    currentIndex = kResult.data.current_index - 1,
                    resourceCode = mResourceCode,
                    isPracticed = entity.is_completed == 1,
                    entity = cardDataList
                )
                scope.emit(WordSelectStatusData(success = wrapper))
            } else {
                scope.emit(WordSelectStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            scope.emit(WordSelectStatusData(error = "Resource file not exists!"))
        }
    } else if (kResult is KResult.Error) {
        scope.emit(WordSelectStatusData(error = kResult.errorMsg))
    }
}
