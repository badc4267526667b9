/*
 * Loads the result-detail screen's data from the repository and turns result parts into an
 * expandable list of nodes. The resultData and reportData streams read resultEntity only when
 * their liveData blocks run, so it must be assigned before they are observed or triggered. Each
 * loadTrigger emission re-selects the endpoint from resultEntity.fromType. transformData takes the
 * parts a result request returns, reads each part's local JSON resource by resource code, and
 * matches its question items to the result items. It returns one collapsed parent node per usable
 * part, each holding typed child nodes.
 */
package com.iflytek.component_aicourse.activity.result_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillSentenceEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillWordEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLGrammarSelectEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLLevelParentEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordCompletionEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordReadingEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.ConsolidationResult
import com.iflytek.component_aicourse.api.LessonDetailEntity
import com.iflytek.component_aicourse.api.PointIntroduction
import com.iflytek.component_aicourse.api.RecommendResponse
import com.iflytek.component_aicourse.api.RecommendResult
import com.iflytek.component_aicourse.api.ReportPaperResponse
import com.iflytek.component_aicourse.api.ResultItem
import com.iflytek.component_aicourse.api.TestResult
import com.iflytek.component_aicourse.fragment.entity.AiCourseResourceEntity
import com.iflytek.component_aicourse.fragment.entity.FillSentenceItem
import com.iflytek.component_aicourse.fragment.entity.FillWordItem
import com.iflytek.component_aicourse.fragment.entity.GrammarItem
import com.iflytek.component_aicourse.fragment.entity.WordCompletionItem
import com.iflytek.component_aicourse.fragment.entity.WordItem
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getString
import java.io.File

/**
 * All network data comes from the injected repository; the ViewModel itself keeps only
 * resultEntity and a Gson instance.
 */
class ResultDetailViewModel(val repository: AiCourseRepository) : EventViewModel() {

    companion object {
        private const val TAG = "ResultDetailViewModel"
    }

    /**
     * Selects both the endpoint and its arguments for resultData and reportData; while it is null
     * both blocks finish without emitting, so observers receive nothing.
     */
    var resultEntity: AcResultEntity? = null

    /**
     * Builds a new LiveData on every call; the repository request runs once that LiveData becomes
     * active and emits a single KResult.
     */
    fun getLessonDetail(id: Int): LiveData<KResult<LessonDetailEntity>> {
        return liveData {
            emit(repository.getLessonData(id))
        }
    }

    /**
     * switchMap builds a fresh liveData block per trigger emission and drops the previous source,
     * so a new trigger restarts the request. "video" and "consolidation" use the same endpoint
     * with lessonId, differing only in the guid ("" versus it.guid). "recommend" uses courseId
     * instead. Any other fromType emits nothing.
     */
    val resultData: LiveData<KResult<Any?>> = loadTrigger.switchMap {
        liveData {
            resultEntity?.let {
                LogFactory.i(TAG, "resultData from ${it.fromType}")
                when (it.fromType) {
                    "video" -> {
                        emit(repository.getConsolidationResult(it.lessonId, ""))
                    }
                    "consolidation" -> {
                        emit(repository.getConsolidationResult(it.lessonId, it.guid))
                    }
                    "recommend" -> {
                        emit(repository.getRecommendResult(it.courseId, it.guid))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Unlike resultData, this ignores fromType and always asks for the report paper by courseId
     * and guid, again only when resultEntity is non-null at the time the block runs.
     */
    val reportData: LiveData<KResult<ReportPaperResponse>> = launch {
        liveData {
            resultEntity?.let {
                LogFactory.i(TAG, "reportData from ${it.fromType}")
                emit(repository.getReportPaper(it.courseId, it.guid))
            }
        }
    }

    /**
     * Created with the ViewModel and fetched when first observed; it takes no arguments, so it
     * does not depend on resultEntity.
     */
    val explanationUrls = liveData {
        emit(repository.getExplanationsData())
    }

    /**
     * Like getLessonDetail, every call creates an independent LiveData and a separate request.
     */
    fun getAiRecommendTest(courseId: Int): LiveData<KResult<RecommendResponse>> {
        return liveData { emit(repository.getAiRecommendTest(courseId)) }
    }

    /**
     * One Gson instance is shared by every parse in transformData.
     */
    private val mGson = Gson()
    /**
     * Accepts parts of type ConsolidationResult, TestResult or RecommendResult. A null input
     * returns null. If any part has null or empty result items, the whole call returns null and
     * discards nodes already built for earlier parts. A part whose JSON file fails the ableToGet
     * check is skipped without a node. Parse failures and non-integer question ids throw out of
     * this method.
     */
    fun transformData(result: List<*>?): MutableList<BaseNode>? {

        if (result == null) return null
        val data = ArrayList<BaseNode>()

        result.forEach {
            val children = ArrayList<BaseNode>()
            // results, percentScore, partTitle, resourceCode and resourceType are set in every
            // branch of the when below. practiced, starSum and introductions keep their defaults
            // except for TestResult. questionIds stays null for consolidation parts.
            val results: List<Any>?
            val percentScore: Int //结果概览 分项题型分数 百分制
            var partTitle: String//结果概览 分项题型标题名称
            var resourceCode: String //结果概览 分项题型 资源code
            var resourceType: Int //结果概览 分项题型 资源种类
            var practiced: Int = 0 //结果概览 是否通过
            var starSum: Double = 0.0 //总星星数
            var introductions: List<PointIntroduction>? = null
            var questionIds: List<Int>? = null
            // The branch is chosen by the runtime type of each element. The list is typed List<*>,
            // so any other element lands in else.
            when (it) {
                is ConsolidationResult -> {
                    it.let { partResult ->
                        results = partResult.part_results.items
                        percentScore = partResult.part_score
                        resourceCode = partResult.part_results.resource_code
                        resourceType = partResult.part_results.resource_type
                        partTitle = partResult.part_title
                    }
                }
                is TestResult -> {
                    it.let { partResult ->
                        percentScore = 0
                        results = partResult.result_items
                        resourceCode = partResult.resource_code
                        resourceType = partResult.resource_type
                        practiced = partResult.is_pass
                        introductions = partResult.point_introduction
                        partTitle = partResult.point_title
                        // Halves the star count, so testing_star 7 gives 3.5 stars.
                        starSum = partResult.testing_star / 2.0
                        // Spaces are stripped before splitting, so " 3, 5,7" becomes [3, 5, 7],
                        // and an empty string gives no ids. Any other token that is not a plain integer makes toInt throw
                        // NumberFormatException, which escapes transformData.
                        questionIds = partResult.question_ids.replace(" ", "").split(",")
                            .filter { item -> item.isNotEmpty() }.map { item -> item.toInt() }
                    }
                }
                is RecommendResult -> {
                    // Recommend parts carry a real percent_score, but practiced, starSum and
                    // introductions stay at their defaults.
                    it.let { partResult ->
                        percentScore = partResult.percent_score
                        results = partResult.result_items
                        resourceCode = partResult.resource_code
                        resourceType = partResult.resource_type
                        partTitle = partResult.point_title
                        // Parsed exactly as in the TestResult branch, so an empty question_ids
                        // string gives an empty list, which later keeps all items.
                        questionIds = partResult.question_ids.replace(" ", "").split(",")
                            .filter { item -> item.isNotEmpty() }.map { item -> item.toInt() }
                    }
                }
                else -> {
                    // Unknown part types set results to null, which makes the check below return
                    // null for the whole call.
                    partTitle = ""
                    results = null
                    percentScore = 0
                    resourceCode = ""
                    resourceType = -1
                }
            }
            // This returns from transformData, not just from this part. For example, with parts [A
            // with 3 items, B with 0 items] the result is null rather than a list holding A.
            if (results == null || results.isEmpty()) return null
            // The resource directory and the JSON file name are both derived from resourceCode. A
            // part with resource code C is read from C.json inside the directory returned for C.
            val path =
                AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
            val jsonFile = File("$path/$resourceCode.json")
            // Only when this check passes is a parent node built; otherwise the part silently
            // contributes nothing.
            if (jsonFile.ableToGet()) {
                // resourceType 1 to 5 picks the item class used to parse the JSON and the child
                // entity class. Any other value still adds a parent node, with no children.
                when (resourceType) {
                    1 -> {
                        val jsonStr = jsonFile.readText()
                        // A null parse result throws an Exception whose message embeds the whole
                        // JSON text.
                        val entity =
                            mGson.fromJson<AiCourseResourceEntity<WordItem>?>(
                                jsonStr,
                                object :
                                    TypeToken<AiCourseResourceEntity<WordItem>?>() {}.type
                            ) ?: throw Exception(
                                "json:$jsonStr \n parse json failed"
                            )
                        // index is the position in results, not the question id. Items are matched
                        // by item.index == question_id, and the first match wins. Each element is
                        // cast to ResultItem, so any other element type throws ClassCastException.
                        // For example, with questionIds [3, 5] and result question ids 3, 4, 5,
                        // children are added for 3 and 5 with indices 0 and 2. Unmatched positions
                        // leave gaps.
                        results.forEachIndexed { index, resultItem0 ->
                            val resultItem = resultItem0 as ResultItem
                            val item =
                                entity.items.firstOrNull { it.index == resultItem.question_id }
                            if (item != null && (questionIds == null || questionIds!!.isEmpty() || questionIds!!.contains(
                                    item.index
                                ))
                            ) {
                                // The audio path is joined to the resource directory, while
                                // sound_file comes from the result as is; percent_score is passed
                                // as a String.
                                children.add(
                                    AcRWLWordReadingEntity(
                                        index,
                                        resultItem.question_id,
                                        resultItem.practiced,
                                        resultItem.percent_score.toString(),
                                        "$path/${item.audio_file}",
                                        resultItem.sound_file,
                                        item.mean,
                                        resultItem.evaluate_html,
                                    )
                                )
                            }

                        }
                    }
                    // Word-completion parts use the same lookup and question-id filter as type 1.
                    2 -> {
                        val jsonStr = jsonFile.readText()
                        val entity =
                            mGson.fromJson<AiCourseResourceEntity<WordCompletionItem>?>(
                                jsonStr,
                                object :
                                    TypeToken<AiCourseResourceEntity<WordCompletionItem>>() {}.type
                            ) ?: throw Exception(
                                "json:$jsonStr \n parse json failed"
                            )
                        results.forEachIndexed { index, resultItem0 ->
                            val resultItem = resultItem0 as ResultItem
                            val item =
                                entity.items.firstOrNull { it.index == resultItem.question_id }
                            if (item != null && (questionIds == null || questionIds!!.isEmpty() || questionIds!!.contains(
                                    item.index
                                ))
                            ) {
                                // This overwrites answer_result on the input ResultItem itself, so
                                // the caller's list keeps the localized skipped text after this
                                // method returns. The same handling appears in types 3 to 5.
                                if (resultItem.is_skipped == 1) {
                                    resultItem.answer_result =
                                        R.string.ac_test_skipped_answer.getString()
                                }
                                children.add(
                                    AcRWLWordCompletionEntity(
                                        index,
                                        resultItem.question_id,
                                        resultItem.practiced,
                                        resultItem.percent_score.toString(),
                                        item.screen_jp,
                                        item.screen_text,
                                        item.screen_pic,
                                        item.answers,
                                        resultItem.answer_result
                                    )
                                )
                            }

                        }
                    }
                    // Grammar parts use the same lookup and filter. A null explanation becomes an
                    // empty string before the entity is built.
                    3 -> {
                        val jsonStr = jsonFile.readText()
                        val entity =
                            mGson.fromJson<AiCourseResourceEntity<GrammarItem>?>(
                                jsonStr,
                                object : TypeToken<AiCourseResourceEntity<GrammarItem>>() {}.type
                            ) ?: throw Exception(
                                "json:$jsonStr \n parse json failed"
                            )
                        results.forEachIndexed { index, resultItem0 ->
                            val resultItem = resultItem0 as ResultItem
                            val item =
                                entity.items.firstOrNull { it.index == resultItem.question_id }
                            if (item != null && (questionIds == null || questionIds!!.isEmpty() || questionIds!!.contains(
                                    item.index
                                ))
                            ) {
                                if (resultItem.is_skipped == 1) {
                                    resultItem.answer_result =
                                        R.string.ac_test_skipped_answer.getString()
                                }
                                children.add(
                                    AcRWLGrammarSelectEntity(
                                        index,
                                        resultItem.question_id,
                                        resultItem.practiced,
                                        resultItem.percent_score.toString(),
                                        item.screen_jp,
                                        item.screen_text,
                                        item.explanation ?: "",
                                        questionDescription = item.item_description,
                                        answers = item.answers,
                                        answer_result = resultItem.answer_result
                                    )
                                )
                            }

                        }
                    }
                    // Fill-sentence parts use the same lookup, filter and skipped-answer
                    // replacement, with topic, question and answer from the resource item.
                    4 -> {
                        val jsonStr = jsonFile.readText()
                        val entity =
                            mGson.fromJson<AiCourseResourceEntity<FillSentenceItem>?>(
                                jsonStr,
                                object :
                                    TypeToken<AiCourseResourceEntity<FillSentenceItem>>() {}.type
                            )
                                ?: throw Exception(
                                    "json:$jsonStr \n parse json failed"
                                )
                        results.forEachIndexed { index, resultItem0 ->
                            val resultItem = resultItem0 as ResultItem
                            val item =
                                entity.items.firstOrNull { it.index == resultItem.question_id }
                            if (item != null && (questionIds == null || questionIds!!.isEmpty() || questionIds!!.contains(
                                    item.index
                                ))
                            ) {
                                if (resultItem.is_skipped == 1) {
                                    resultItem.answer_result =
                                        R.string.ac_test_skipped_answer.getString()
                                }
                                children.add(
                                    AcRWLFillSentenceEntity(
                                        index,
                                        resultItem.question_id,
                                        resultItem.practiced,
                                        resultItem.percent_score.toString(),
                                        item.topic,
                                        item.question,
                                        item.answer,
                                        resultItem.answer_result,
                                    )
                                )
                            }

                        }
                    }
                    // Fill-word parts use the same pattern, with the translation and answer from
                    // the resource item.
                    5 -> {
                        val jsonStr = jsonFile.readText()
                        val entity =
                            mGson.fromJson<AiCourseResourceEntity<FillWordItem>?>(
                                jsonStr,
                                object :
                                    TypeToken<AiCourseResourceEntity<FillWordItem>>() {}.type
                            ) ?: throw Exception(
                                "json:$jsonStr \n parse json failed"
                            )
                        results.forEachIndexed { index, resultItem0 ->
                            val resultItem = resultItem0 as ResultItem
                            val item =
                                entity.items.firstOrNull { it.index == resultItem.question_id }
                            if (item != null && (questionIds == null || questionIds!!.isEmpty() || questionIds!!.contains(
                                    item.index
                                ))
                            ) {
                                if (resultItem.is_skipped == 1) {
                                    resultItem.answer_result =
                                        R.string.ac_test_skipped_answer.getString()
                                }
                                children.add(
                                    AcRWLFillWordEntity(
                                        index,
                                        resultItem.question_id,
                                        resultItem.practiced,
                                        resultItem.percent_score.toString(),
                                        item.translation,
                                        item.answer,
                                        resultItem.answer_result
                                    )
                                )
                            }

                        }
                    }
                    else -> {
                    }
                }
                // The parent is built even when no child matched, for example when no questionIds
                // entry appears in the resource. percentScore is shown as text, so test parts
                // always show "0".
                val lvParent =
                    AcRWLLevelParentEntity(
                        partTitle,
                        percentScore.toString(),
                        starSum,
                        practiced,
                        introductions,
                        children
                    )
                // Every part node starts collapsed.
                lvParent.isExpanded = false
                data.add(lvParent)
            }
        }

        // Nodes appear in the order of the input parts. Parts skipped by the file check leave no
        // entry, so the list can be shorter than the input or empty.
        return data
    }
}
