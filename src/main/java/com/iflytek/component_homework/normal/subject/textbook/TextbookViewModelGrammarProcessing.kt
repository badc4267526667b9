/*
 * Builds the data for a grammar selection card by pairing the server's practice log for a topic
 * with the local training.json resource. The log is fetched with a final argument of 2, and the
 * file is parsed from the grammar resource folder. The two item lists are matched by position, and
 * each item's answer options go through makeShuffle. Exactly one GrammarSelectStatusData is
 * emitted per call: either an error string with null data, or the finished wrapper with a null
 * error.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.skillup.GrammarSelectStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

/**
 * grammar选择类卡片，获取做题记录
 *
 * @param topicId Int
 * @param scope LiveDataScope<GrammarSelectStatusData>
 */
suspend fun TextbookViewModel.grammarProcessing(
    topicId: Int,
    scope: LiveDataScope<GrammarSelectStatusData>
) {
    //匹配逻辑
    //1.获取网络数据
    val grammarPracticeResult = repository.fetchGrammarPracticeLog(mResourceId, mHomeworkId, topicId, 2)
    // Any non-Success result stops here, before the resource file is touched.
    if (grammarPracticeResult !is KResult.Success) {
        scope.emit(GrammarSelectStatusData(null, "net error"))
        return
    }

    // The same folder is the prefix for screen_pic below, so picture paths resolve next to
    // training.json.
    val path = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
    val file = File(path + "/training.json")
    val grammarPracticeEntity = grammarPracticeResult.data as TbGrammarPracticeLogEntity
    //解析资源文件
    val resourceParseResult = resourceParser.resourceParse(file, TbGrammarFileJsonEntity::class.java)
    val grammarFileEntity = resourceParseResult.data
    // An invalid parse and a valid parse with null data are both reported as a missing file.
    if (!resourceParseResult.valid || grammarFileEntity == null) {
        scope.emit(GrammarSelectStatusData(null, "resourceFile not exist"))
        return
    }
    //两个 item size 要对应
    if (grammarFileEntity.items.size != grammarPracticeEntity.items.size) {
        // Items are paired by list position rather than by their index field. For example, 5 file
        // items against 4 log items would reach items[4], so the counts must match.
        scope.emit(GrammarSelectStatusData(null, "match index error"))
        return
    }

    val items = arrayListOf<CommonGrammarSelectEntity>()
    // The practice record at the same position supplies the practiced flag (1 means true), the
    // score as a Double, and answer_result.
    grammarFileEntity.items.forEachIndexed { index, itemsBean ->
        //原始题干中 answers
        val answers = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
        // Answers are copied into a new AnswersBean list before makeShuffle applies the file's
        // option_random setting to it.
        itemsBean.answers.forEach {
            answers.add(
                CommonGrammarSelectEntity.AnswersBean(
                    it.index,
                    it.content,
                    it.type,
                    it.correct
                )
            )
        }

        //按 option_random 配置乱序
        answers.makeShuffle(grammarFileEntity.option_random)

        // A null or empty screen_pic becomes "". Otherwise it becomes path/screen_pic.
        items.add(
            CommonGrammarSelectEntity(
                itemsBean.index,
                itemsBean.screen_text,
                itemsBean.screen_jp,
                grammarPracticeEntity.items[index].practiced == 1,
                grammarPracticeEntity.items[index].total_score.toDouble(),
                grammarPracticeEntity.items[index].answer_result,
                "",
                itemsBean.item_description,
                itemsBean.explanation ?: "",
                null,
                null,
                answers,
                grammarFileEntity.option_random,
                if (itemsBean.screen_pic.isNullOrEmpty()) "" else "$path/${itemsBean.screen_pic}"
            )
        )
    }

    // current_index is reduced by one, so a logged 3 becomes 2. is_completed equal to 1 maps to
    // true.
    val result = CommonGrammarSelectEntityWrapper(
        grammarPracticeEntity.guid.checkGUID(),
        grammarPracticeEntity.current_index - 1,
        mResourceCode,
        grammarPracticeEntity.is_completed == 1,
        null,
        mResourceId,
        items,
        true
    )
    scope.emit(GrammarSelectStatusData(result, null))
}
