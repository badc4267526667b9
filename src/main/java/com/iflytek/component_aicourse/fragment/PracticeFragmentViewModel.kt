/*
 * Holds the practice part that is currently shown and turns it into data the screens can use.
 * getCurPracticeFragment sets fragmentData and picks a fragment by part_type, or by resource_type
 * when the part is neither video nor explanation. Every mapped LiveData then recomputes from the
 * new value. Each mapping returns null unless its own type code matches; otherwise it reads the
 * local file for resource_code and builds a video entity, a page URL or a wrapper of card
 * entities. The upload methods run repository calls in viewModelScope and post their results to
 * LiveData that screens observe.
 */
package com.iflytek.component_aicourse.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.fragment.entity.AiCourseResourceEntity
import com.iflytek.component_aicourse.fragment.entity.FillSentenceItem
import com.iflytek.component_aicourse.fragment.entity.FillWordItem
import com.iflytek.component_aicourse.fragment.entity.GrammarItem
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.component_aicourse.fragment.entity.VideoEntity
import com.iflytek.component_aicourse.fragment.entity.WordCompletionItem
import com.iflytek.component_aicourse.fragment.entity.WordItem
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.card.CommonFillingSentenceItemEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntityWrapper
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_business.utils.ableToGet
import com.iflytek.library_business.utils.conversion
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.parseJson
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

class PracticeFragmentViewModel : ViewModel() {
    /**
     * Resolved on first use, so the repository singleton is only fetched when an upload or log
     * call actually runs.
     */
    private val repository by lazy { AiCourseRepository.getInstance() }
    private val mGson = Gson()

    /**
     * A weak reference, so the ViewModel does not keep a replaced fragment alive.
     * getCurPracticeFragment reads it to detach the old fragment's observer. It starts empty.
     */
    private var curFragment = WeakReference<BaseFragment>(null)

    // 资源数据
    val fragmentData = MutableLiveData<PracticeFragmentData>()

    // 环节完成状态
    val partFinished = MutableLiveData<Event<String>>()

    // 视频资源
    val videoEntity = fragmentData.map {
        // Only video parts produce an entity; for every other part observers receive null.
        if (it.part_type != "video") {
            return@map null
        }

        // The JSON for a part sits in the module resource directory of its code, for example code
        // X gives <module path for X>/X.json.
        val resourceCode = it.resource_code
        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")

        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            // A missing or unreadable file yields null instead of throwing, so the screen gets
            // nothing to play.
            return@map null
        }

        // 视频资源
        val videoEntity = resourceFile.readText().parseJson(VideoEntity::class.java)
        // 视频
        videoEntity.video_name = AcPathUtils.AC_AICOURSE_VIDEO_URI(videoEntity.video_name)
        // 英语字幕
        videoEntity.captions_en = "$resourcePath/${videoEntity.captions_en}"
        // 日语字幕
        videoEntity.captions_jp = "$resourcePath/${videoEntity.captions_jp}"
        // Picture URLs come from the part data, not from the JSON, and overwrite whatever the JSON
        // held.
        videoEntity.pad_pic_url = it.pad_pic_url
        videoEntity.pc_pic_url = it.pc_pic_url
        videoEntity.ph_pic_url = it.ph_pic_url
        return@map videoEntity
    }

    // 讲解资源
    val explanationHtml = fragmentData.map {
        // Only explanation parts produce a page; for every other part observers receive null.
        if (it.part_type != "explanation") {
            return@map null
        }

        val resourceCode = it.resource_code
        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        // Same directory rule as video, but the resource is an HTML file named after the code.
        val resourceFile = File("$resourcePath/$resourceCode.html")

        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        return@map "file:///${resourceFile.path}"
    }

    //字词跟读资源
    val wordReadingData = fragmentData.map {
        // The code is read before the type check, but it is only used once the check passes.
        val resourceCode = it.resource_code

        // Type 1 is word reading, matching the fragment chosen in getCurPracticeFragment and
        // isWordReading.
        if (it.resource_type != 1) {
            return@map null
        }

        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")
        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        val json = resourceFile.readText()
        // Uses the reified fromJson helper below, so the generic element type WordItem survives
        // parsing; a null parse result throws instead of returning null.
        val resource = mGson.fromJson<AiCourseResourceEntity<WordItem>>(json)

        val questionList = ArrayList<CommonSpeakingCardEntity>()

        //根据后台给的数据去显示
        val questionIds: List<Int>? =
            it.question_ids?.replace(" ", "")?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }

        // questionIds comes from a comma-separated string with spaces removed and empty entries
        // dropped, for example "3, 5,,7" gives [3, 5, 7]. A non-numeric entry makes toInt throw
        // NumberFormatException. A null or empty list keeps every item.
        if (resource.items.isNotEmpty()) {
            for (item in resource.items) {
                // Skips items whose own index is not in questionIds, so kept items stay in
                // resource order, not in the order the ids are listed.
                if (questionIds != null && questionIds.isNotEmpty() && !questionIds.contains(item.index)) {
                    continue
                }

                // In testing parts the translation is blanked so the meaning is not shown.
                val questionItem = CommonSpeakingCardEntity(
                    item.screen_text,
                    question_description = item.question_description,
                    page_title = it.part_title,
                    translation = if (it.part_type == "testing") "" else item.mean,
                    contentAudioPath = "$resourcePath/${item.audio_file}",
                    phonetic = item.ipa.conversion(),
                    originalEvaluatingText = item.evaluate_text,
                    category = item.category,
                    limitTime = item.record_max_time.protectLimitTime(item.category),
                    isPracticed = false,
                    id = item.index,
                    displayContent = item.screen_text,
                    sentenceSpecialTreat = item.short_phrase == 1
                )

                questionList.add(questionItem)
            }
        }

        // current_question_id is 1-based and becomes a 0-based position, for example 3 gives 2; a
        // value of 0 gives -1. isPracticed is true only when is_completed equals 1.
        return@map CommonSpeakingCardEntityWrapper(
            guid = it.current_guid.checkGUID(),
            currentIndex = it.current_question_id - 1,
            resourceCode = resourceCode,
            isPracticed = it.is_completed == 1,
            entity = questionList
        )
    }

    // 语法选择
    val grammarSelectData = fragmentData.map {
        val resourceCode = it.resource_code

        // Type 3 is grammar selection.
        if (it.resource_type != 3) {
            return@map null
        }

        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")
        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        val json = resourceFile.readText()
        val resource = mGson.fromJson<AiCourseResourceEntity<GrammarItem>>(json)

        val questionList = ArrayList<CommonGrammarSelectEntity>()

        //根据后台给的数据去显示
        val questionIds: List<Int>? =
            it.question_ids?.replace(" ", "")?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }

        if (resource.items.isNotEmpty()) {
            for (item in resource.items) {
                if (questionIds != null && questionIds.isNotEmpty() && !questionIds.contains(item.index)) {
                    continue
                }

                // Answers are shuffled every time this mapping runs, so setting fragmentData again
                // gives a new order. itemPic is an absolute path under the resource directory, or
                // empty when there is no picture.
                val questionItem = CommonGrammarSelectEntity(
                    item.index,
                    item.screen_text,
                    "",
                    page_title = it.part_title,
                    itemDescription = item.item_description,
                    explanation = item.explanation ?: "",
                    answers = item.answers.shuffled(),
                    itemPic = if (!item.screen_pic.isNullOrEmpty()) "$resourcePath/${item.screen_pic}" else ""
                )

                questionList.add(questionItem)
            }
        }

        // Of the wrappers built here, this is the only one that is given the part's resource_id.
        return@map CommonGrammarSelectEntityWrapper(
            guid = it.current_guid.checkGUID(),
            currentIndex = it.current_question_id - 1,
            resourceCode = resourceCode,
            isPracticed = it.is_completed == 1,
            resourceId = it.resource_id,
            entity = questionList,
        )
    }

    // 选择填空
    val fillSentenceSelectData = fragmentData.map {
        val resourceCode = it.resource_code

        // Type 4 is sentence filling.
        if (it.resource_type != 4) {
            return@map null
        }

        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")
        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        val json = resourceFile.readText()
        val resource = mGson.fromJson<AiCourseResourceEntity<FillSentenceItem>>(json)

        //  选择填空
        val questionList = ArrayList<CommonFillingSentenceItemEntity>()

        //根据后台给的数据去显示
        val questionIds: List<Int>? =
            it.question_ids?.replace(" ", "")?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }

        if (resource.items.isNotEmpty()) {
            // index counts only the items kept by the filter, so positions run 0..n-1 without
            // gaps. For example, items 1, 2, 3 with ids "1,3" give positions 0 and 1, with
            // question_id 1 and 3.
            var index = 0
            for (item in resource.items) {
                if (questionIds != null && questionIds.isNotEmpty() && !questionIds.contains(item.index)) {
                    continue
                }

                val questionItem = CommonFillingSentenceItemEntity(
                    index++,
                    question_id = item.index,
                    page_title = it.part_title,
                    topic = item.topic,
                    question = item.question,
                    explanation = item.explanation,
                    answers = item.answer.toMutableList()
                )

                questionList.add(questionItem)
            }
        }

        return@map CommonFillingSentenceItemEntityWrapper(
            guid = it.current_guid.checkGUID(),
            currentIndex = it.current_question_id - 1,
            resourceCode = resourceCode,
            isPracticed = it.is_completed == 1,
            entity = questionList,
        )
    }

    //word completion
    val wordCompletionData = fragmentData.map {
        val resourceCode = it.resource_code

        // Type 2 is word completion. Each entity keeps the item's own index, and its subtitle
        // comes from the resource-level question_description.
        if (it.resource_type != 2) {
            return@map null
        }

        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")
        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        val json = resourceFile.readText()
        val resource = mGson.fromJson<AiCourseResourceEntity<WordCompletionItem>>(json)

        // 字词补全
        val questionList = ArrayList<CommonWordCompletionItemEntity>()

        //根据后台给的数据去显示
        val questionIds: List<Int>? =
            it.question_ids?.replace(" ", "")?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }

        if (resource.items.isNotEmpty()) {
            for (item in resource.items) {
                if (questionIds != null && questionIds.isNotEmpty() && !questionIds.contains(item.index)) {
                    continue
                }

                val questionItem = CommonWordCompletionItemEntity(
                    index = item.index,
                    description = item.screen_jp,
                    page_title = it.part_title,
                    content = item.screen_text,
                    answers = item.answers,
                    subtitle = resource.question_description.toString(),
                    picture = item.screen_pic,
                    explanation = item.explanation ?: ""
                )

                questionList.add(questionItem)
            }
        }

        return@map CommonWordCompletionItemEntityWrapper(
            guid = it.current_guid.checkGUID(),
            currentIndex = it.current_question_id - 1,
            resourceCode = resourceCode,
            isPracticed = it.is_completed == 1,
            entity = questionList,
        )
    }

    //  选词填空
    val fillWordData = fragmentData.map {
        val resourceCode = it.resource_code

        // Type 5 is word filling.
        if (it.resource_type != 5) {
            return@map null
        }

        val resourcePath = AcPathUtils.AC_AICOURSE_MODULE_RES_PATH(resourceCode)
        val resourceFile = File("$resourcePath/$resourceCode.json")
        // 判断资源是否存在
        if (!resourceFile.ableToGet()) {
            return@map null
        }

        val json = resourceFile.readText()
        val resource = mGson.fromJson<AiCourseResourceEntity<FillWordItem>>(json)

        // 选词 填空
        val questionList = ArrayList<CommonWordFillingItemEntity>()

        //根据后台给的数据去显示
        val questionIds: List<Int>? =
            it.question_ids?.replace(" ", "")?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }

        if (resource.items.isNotEmpty()) {
            for (item in resource.items) {
                if (questionIds != null && questionIds.isNotEmpty() && !questionIds.contains(item.index)) {
                    continue
                }
                //sentence
                val entity = CommonFillingBlankQuestionEntity.run {
                    // Adds a space before each newline, then collapses runs of spaces into one,
                    // for example "A  B\nC" becomes "A B \nC". toBlankQuestionList is resolved in
                    // the receiver scope of CommonFillingBlankQuestionEntity and splits the text
                    // into blanks using item.answer.
                    item.screen_text.replace("\n", " \n").replace(" +".toRegex(), " ").toBlankQuestionList(
                    item.answer
                ) }

                // Gives each choice its position in item.choose order, starting again at 0 for
                // each item.
                var indexItem = 0
                val list = item.choose.map {
                    CommonFillingBlankAnswerEntity(
                        it.index,
                        it.content,
                        indexItem++,
                        isSelected = false,
                        correctPos = it.correct
                    )
                }
                // questionString keeps the raw screen_text; only the parsed question uses the
                // normalized text.
                val questionItem = CommonWordFillingItemEntity(
                    page_title = it.part_title,
                    index = item.index,
                    description = item.item_description,
                    topic = item.topic,
                    questionString = item.screen_text,
                    answerString = item.answer,
                    explanation = item.explanation,
                    question = entity,
                    answer = list
                )

                questionList.add(questionItem)
            }
        }

        return@map CommonWordFillingEntityWrapper(
            guid = it.current_guid.checkGUID(),
            currentIndex = it.current_question_id - 1,
            resourceCode = resourceCode,
            isPracticed = it.is_completed == 1,
            entities = questionList,
        )
    }

    /**
     * 是不是测评环节
     */
    fun isTesting(): Boolean {
        // Safe on an empty LiveData: with no value set, this and the other is-checks below return
        // false.
        return fragmentData.value?.part_type == "testing"
    }

    //初始化Fragment
    fun getCurPracticeFragment(resource: PracticeFragmentData): Fragment? {
        // Detaches the previous fragment's wordReadingData observers before the new value is set,
        // so that fragment is not sent the data mapped for the new part.
        curFragment.get()?.let { wordReadingData.removeObservers(it) }
        // Set before the fragment is created, so the new fragment receives this value as the
        // latest one when it starts observing. setValue requires the main thread.
        fragmentData.value = resource
        // part_type is checked first; resource_type only decides for part types other than video
        // and explanation. An unknown resource type returns null.
        val fragment = when (resource.part_type) {
            // 视频视频资源
            "video" -> {
                if (resource.isDialog.not()) {
                    AcLessonPlayFragment.newInstance()
                } else {
                    AcDialogPlayFragment.newInstance()
                }
            }
            // AI讲解
            "explanation" -> {
                if (resource.isDialog.not()) {
                    AcLessonExplanationFragment.newInstance()
                } else {
                    AcDialogExplanationFragment.newInstance()
                }
            }
            else -> {
                when (resource.resource_type) {
                    //字词跟读
                    1 -> {
                        AcWordReadingFragment.newInstance()
                    }
                    2 -> {
                        AcWordCompletionFragment.newInstance()
                    }
                    3 -> {
                        AcGrammarSelectFragment.newInstance()
                    }
                    4 -> {
                        AcFillingSentenceFragment.newInstance()
                    }
                    5 -> {
                        AcFillingWordFragment.newInstance()
                    }
                    else -> {
                        null
                    }
                }
            }
        }
        // If the result is null or not a BaseFragment, the reference is empty and the next call
        // detaches nothing.
        curFragment = WeakReference(fragment as? BaseFragment)
        return fragment
    }


    /**
     * Backing field for postVideo; only the ViewModel writes it, and screens read it through the
     * read-only property.
     */
    private val _postVideo = MutableLiveData<KResult<String>>()
    val postVideo: LiveData<KResult<String>> get() = _postVideo

    /**
     * Returns the launched Job. postValue hands the repository result to observers on the main
     * thread.
     */
    fun postVideoPartLog(resourceId: String) = viewModelScope.launch {
        _postVideo.postValue(repository.postVideoPartLog(resourceId))
    }

    /**
     * The repository result is not published anywhere.
     */
    fun postExplanationPartLog(resourceId: String) = viewModelScope.launch {
        repository.postExplanationPartLog(resourceId)
    }

    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>> get() = _uploadPracticeLogResult

    /**
     * percentScore defaults to 20 times totalScore, truncated, for example 4.3 gives 86 and 4.99
     * gives 99. A caller passing its own value overrides this.
     */
    fun uploadAiCoursePracticeLog(
        guid: String,
        courseId: Int,
        lessonId: Int,
        pointId: Int? = null,
        resourceId: Int,
        questionId: Int,
        evaluatedHtml: String? = null,
        recordTime: Int = 0,
        mp3File: File? = null,
        mp3Url: String? = null,
        xmlUrl: String? = null,
        evaluatedResult: String? = null,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        totalScore: Double, percentScore: Int = (20 * totalScore).toInt(), answerResult: String? = null, isSkipped: Int? = null,
        partType: String
    ) {
        viewModelScope.launch {
            // Maps the part name to the numeric part code sent to the server; any name not listed,
            // including video or explanation, becomes -1.
            val part = when (partType) {
                "testing" -> 2
                "review" -> 0
                "consolidation" -> 1
                "recommend" -> 3
                else -> -1
            }
            // Arguments are positional, so their order must stay in step with the repository
            // method's parameter list.
            val result = repository.uploadPracticeLog(
                part,
                guid,
                courseId,
                lessonId,
                pointId,
                resourceId,
                questionId,
                evaluatedHtml,
                recordTime,
                mp3File,
                mp3Url,
                xmlUrl,
                evaluatedResult,
                accuracyScore,
                fluencyScore,
                integrityScore,
                totalScore,
                percentScore,
                answerResult,
                isSkipped
            )
            // Each upload posts one result, so observers see every upload's outcome in completion
            // order.
            _uploadPracticeLogResult.postValue(result)
        }
    }

    /**
     * 是不是视频环节
     */
    fun isVideoPart(): Boolean {
        return fragmentData.value?.part_type == "video"
    }

    /**
     * 是不是讲解环节
     */
    fun isExplanationPart(): Boolean {
        return fragmentData.value?.part_type == "explanation"
    }

    /**
     * 是不是复习环节
     */
    fun isReviewPart(): Boolean {
        return fragmentData.value?.part_type == "review"
    }

    /**
     * 是不是巩固环节
     */
    fun isConsolidationPart(): Boolean {
        return fragmentData.value?.part_type == "consolidation"
    }

    /**
     * These type codes match the mapped LiveData and the fragment chosen for each resource_type.
     */
    fun isWordReading(): Boolean {
        return fragmentData.value?.resource_type == 1
    }

    fun isGrammarSelect(): Boolean {
        return fragmentData.value?.resource_type == 3
    }

    fun isWordCompletion(): Boolean {
        return fragmentData.value?.resource_type == 2
    }

    fun isFillSentence(): Boolean {
        return fragmentData.value?.resource_type == 4
    }

    fun isFillWord(): Boolean {
        return fragmentData.value?.resource_type == 5
    }
}

// 按泛型类型解析 json，解析结果为空时抛出异常
private inline fun <reified T> Gson.fromJson(json: String): T {
    // An anonymous TypeToken subclass with a reified T keeps the full generic type, such as
    // AiCourseResourceEntity<WordItem>, which a plain class reference would lose.
    val type = object : TypeToken<T>() {}.type
    // A null parse result becomes an exception whose message contains the whole JSON text.
    return fromJson<T>(json, type) ?: throw Exception("json:$json \n parse json failed")
}
