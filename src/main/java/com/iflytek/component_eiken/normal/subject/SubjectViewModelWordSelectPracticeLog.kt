/*
 * Builds word-choice cards from a fetched practice log and the local resource JSON under the
 * word_choose directory. It emits one WordSelectStatusData into mDataHolder: either a card wrapper
 * or an error text. The flow matches the reading variant, with the same fetch, parse, validity and
 * equal-length checks. Here, though, every card field comes from the resource; the log items
 * supply only their count, and the log itself supplies guid, current_index and is_completed.
 * Options are rebuilt per item and may be shuffled.
 */
package com.iflytek.component_eiken.normal.subject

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

/**
 * Description : 题目模块 - 单词选择换日志处理
 */
suspend fun SubjectViewModel.emitWordSelectPracticeLog(mDataHolder: LiveDataScope<WordSelectStatusData>, resId: Int) {

    //尝试网络获取EikenRWLPracticeLogApiEntity
    val result = repository.fetchEikenPracticeLogByEikenType(resId, mType)
    // Any KResult other than Success or Error emits nothing, so the observer receives no value.
    if (result is KResult.Success) {

        //尝试解析资源列表 - 单词句子公用CommonWordFileEntity
        val resDir = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_choose", mResourceCode)
        // The resource JSON is named after mResourceCode inside resDir. resDir is also the prefix
        // for each item's audio file below.
        val resourceFile = File("$resDir/${mResourceCode}.json")

        //尝试获取日志数据
        val practiceLogEntity = result.data

        //尝试解析资源列表
        val parseWrapper = resourceParser.resourceParse(resourceFile, CommonWordFileEntity::class.java)
        // data is nullable, so validity needs the parser's valid flag, a non-null entity and
        // non-null log items together.
        val resourceEntity = parseWrapper.data

        //校验资源列表
        val resourceValid = parseWrapper.valid && resourceEntity != null && practiceLogEntity.items != null

        // Every validity failure, including null log items with a readable file, reports "Resource
        // file not exists!".
        if (resourceValid) {

            //如果列表不为空，才进行拼装，否则进行错误数据汇报
            if (resourceEntity!!.items.isNotEmpty() && resourceEntity.items.size == practiceLogEntity.items!!.size) {

                //拼装卡片列表
                val cards = arrayListOf<CommonSelectCardEntity>()
                // The loop runs over log indices, but each card reads only
                // resourceEntity.items[index]; the equal-size check keeps that index in range.
                for (index in practiceLogEntity.items!!.indices) {

                    //处理选项
                    val itemAnswers = arrayListOf<CommonSingleSelectEntity>()
                    // A fresh option list is built per item, in resource order, before any
                    // shuffle.
                    resourceEntity.items[index].answers.forEach {
                        // The resource's correct flag becomes isRightAns, so each option carries
                        // its own correctness.
                        itemAnswers.add(
                            CommonSingleSelectEntity(
                            content = it.content,
                            isRightAns = it.correct)
                        )
                    }
                    // Each option keeps its own isRightAns, so correctness survives any
                    // reordering makeShuffle does under option_random.
                    itemAnswers.makeShuffle(resourceEntity.option_random)

                    // wordDescription takes question_description and wordPh the raw ipa,
                    // unconverted, unlike the reading cards.
                    cards.add(CommonSelectCardEntity(
                        option_random = resourceEntity.option_random,
                        wordId = resourceEntity.items[index].index,
                        wordContent = resourceEntity.items[index].screen_text,
                        wordPh = resourceEntity.items[index].ipa,
                        wordDescription = resourceEntity.items[index].question_description,
                        answers = itemAnswers,
                        audioPath = "$resDir/${resourceEntity.items[index].audio_file}")
                    )
                }

                // currentIndex is current_index minus one, so 3 gives 2.
                mDataHolder.emit(
                    WordSelectStatusData(
                        success = CommonSelectCardEntityWrapper(
                        guid = practiceLogEntity.guid.checkGUID(),
                        currentIndex = practiceLogEntity.current_index - 1,
                        resourceCode = mResourceCode,
                        isPracticed = (practiceLogEntity.is_completed == 1),
                        entity = cards
                    )))

            } else {
                // Reached when the resource is empty or its item count differs from the log's. No
                // cards are emitted in that case.
                mDataHolder.emit(WordSelectStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            mDataHolder.emit(WordSelectStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        val msg = (result as? KResult.Error)?.errorMsg
        // A null errorMsg is passed through as a null error.
        mDataHolder.emit(WordSelectStatusData(error = msg))
    }
}
