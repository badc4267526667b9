/*
 * Backs the PK arena screens: it loads the arena setup (levels, the user's rank, explanations of
 * the question type) in parallel, tracks which level is selected, requests an opponent for that
 * level and type, uploads per-question logs and the final result, and keeps a running answer state
 * for both players. The type id set through setPkTypeId feeds every fetch, so it should be set
 * before fetchPKArenaAllData and fetchPKMatchingRivalData. The matching request also reads the
 * selected level from pkArena, so it depends on a loaded arena. Practice-log updates build on a
 * synchronized field rather than on LiveData's value, so quick successive calls stack correctly.
 */
package com.iflytek.component_skillup.skillup.pk.arena

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.iflytek.component_skillup.skillup.pk.PKRepository
import com.iflytek.component_skillup.skillup.pk.entity.ArenaResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKArenaModel
import com.iflytek.component_skillup.skillup.pk.entity.PKEnglishLevel
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.component_skillup.skillup.pk.entity.PKPracticeLog
import com.iflytek.component_skillup.skillup.pk.entity.PKQuestionDetail
import com.iflytek.component_skillup.skillup.pk.entity.PKResultDetailEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeIntroduction
import com.iflytek.component_skillup.skillup.pk.entity.PKUserInfo
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * PK竞技场
 */
class ArenaViewModel : ViewModel(), PKWordFillingClickEvent {

    /**
     * Both repositories are fetched on first use only; pkRepository is internal so other code in
     * the module can reach the same instance.
     */
    private val repository by lazy { ArenaRepository.getInstance() }
    internal val pkRepository by lazy { PKRepository.getInstance() }

    //PK结束后排行榜数据
    val pkResultDetail = MutableLiveData<List<PKResultDetailEntity>>()

    //PK结束后用户的段位排名信息
    val pkRankInfo = MutableLiveData<PKUserInfo>()

    //填词项上移/下移事件
    private val _pkWordUpAction = MutableLiveData<Event<Int>>()
    val pkWordUpAction: LiveData<Event<Int>>
        get() = _pkWordUpAction

    private val _pkWordDownAction = MutableLiveData<Event<Int>>()
    val pkWordDownAction: LiveData<Event<Int>>
        get() = _pkWordDownAction

    //填词项上移
    override fun wordUpAction(downPos: Int) {
        // Assigning value must happen on the main thread; each move is wrapped in a new Event
        // carrying the position.
        _pkWordUpAction.value = Event(downPos)
    }

    //填词项下移
    override fun wordDownAction(downPos: Int) {
        _pkWordDownAction.value = Event(downPos)
    }

    /**
     * The upload and the rank refresh run one after the other inside the liveData block, and the
     * block emits exactly once.
     */
    fun uploadPKArenaFinalResult(
        isGrammar: Boolean,
        guid: String,
        resourceId: Int,
        opponentId: Int,
        opponentGuid: String,
        finalResult: String
    ): LiveData<KResult<ArenaResultEntity>> = liveData {
        //pk结束上传pk的结果，以及重新获取用户当前的段位排名信息
        val resultEntity = repository.uploadPKArenaFinalResult(
            isGrammar, guid, resourceId, opponentId, opponentGuid, finalResult
        )
        // This runs after the upload returns, whether or not the upload succeeded.
        val topicToLevel = pkRepository.fetchPKUserLevelInfo()
        if (topicToLevel is KResult.Success && resultEntity is KResult.Success) {
            val topicData = topicToLevel.data
            // The rank is posted before the result is emitted, so a pkRankInfo observer can
            // receive it before the result observer does.
            pkRankInfo.postValue(
                PKUserInfo(
                    topicData.avatar.orEmpty(),
                    topicData.nickname.orEmpty(),
                    topicData.level_id.orZero(),
                    topicData.level_name.orEmpty(),
                    topicData.total_score.orZero(),
                    topicData.next_level_score.orZero(),
                    topicData.school_ranking.orZero(),
                    topicData.school_ranking_total.orZero(),
                    topicData.wrong_question_count.orZero()
                )
            )
            emit(resultEntity)
        } else {
            // Any failure, including a failed rank fetch after a successful upload, collapses into
            // this one error with code 0, and pkRankInfo keeps its previous value.
            emit(KResult.Error(0, com.iflytek.component_skillup.R.string.common_str_check_net.getToStringCompat()))
        }
    }

    //当前PK题型id
    private val _pkTypeId = MutableLiveData<Int?>(0)
    /**
     * Starts at 0; readers turn a null id into 0 through orZero.
     */
    val pkTypeId: LiveData<Int?>
        get() = _pkTypeId

    fun setPkTypeId(typeId: Int) {
        _pkTypeId.value = typeId
    }


    //PK竞技场数据（实力级别、用户段位信息、题型说明）
    private val _pkArena = MutableLiveData<KResult<PKArenaModel>>()
    val pkArena: LiveData<KResult<PKArenaModel>>
        get() = _pkArena

    /**
     * 获取PK对战相关内容：实力级别，用户段位信息，题型介绍及题型说明
     */
    fun fetchPKArenaAllData() {
        // The three requests start concurrently on the IO dispatcher and are awaited together, so
        // the total wait is roughly that of the slowest one.
        viewModelScope.launch(Dispatchers.IO) {
            val topicLevelList = async { pkRepository.fetchPKCerfJLevelList(_pkTypeId.value.orZero()) }
            val typeIntroduction = async { pkRepository.fetchPKTypeIntroduction(_pkTypeId.value.orZero()) }
            val typeExplains = async { pkRepository.fetchPKTypeExplanation(_pkTypeId.value.orZero()) }
            val topicLevel = topicLevelList.await()
            val introduction = typeIntroduction.await()
            val explains = typeExplains.await()
            // If any one of the three fails, the whole arena is reported as a single generic
            // error, and the successful parts are discarded.
            if (topicLevel is KResult.Success && introduction is KResult.Success && explains is KResult.Success) {
                val topicData = topicLevel.data
                val intro = introduction.data
                val explain = explains.data
                // Example: defaults [false, true] keep the second level selected; defaults [false,
                // false] select the first. If several items are flagged default, all stay
                // selected, and matching later uses the first of them.
                val hasDefaultLevel = topicData.items?.any { it.is_default.orFalse() }.orFalse()

                //没有默认级别时选中第一个
                val pkTypes = topicData.items?.mapIndexed { index, item ->
                    PKEnglishLevel(
                        if (hasDefaultLevel.not() && index == 0) true else item.is_default.orFalse(),
                        item.level_id.orZero(),
                        item.level_name.orEmpty()
                    )
                }.orEmpty()

                // postValue is required here because this code runs off the main thread.
                _pkArena.postValue(
                    KResult.Success(
                        PKArenaModel(
                            pkTypes,
                            PKUserInfo(
                                intro.avatar.orEmpty(),
                                intro.nickname.orEmpty(),
                                intro.level_id.orZero(),
                                intro.level_name.orEmpty()
                            ),
                            explain.explain?.map {
                                PKTypeIntroduction(
                                    it.image.orEmpty(),
                                    it.content.orEmpty()
                                )
                            }.orEmpty(),
                            explain.question_format?.map {
                                PKQuestionDetail(
                                    it.title.orEmpty(),
                                    it.content.orEmpty()
                                )
                            }.orEmpty()
                        )
                    )
                )
            } else {
                _pkArena.postValue(KResult.Error(0, "Net Error"))
            }
        }
    }

    /**
     * pk对战实力级别选中更新
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun updateSelectedLevel(levelId: Int) {
        // Reads the current value, which may not yet include a postValue that is still pending;
        // when the arena is missing or an error, the call does nothing.
        if (_pkArena.value is KResult.Success) {
            val updateValue = _pkArena.value as KResult.Success
            // The flags are changed in place on the existing entries, so exactly the entry whose
            // levelId matches ends up selected, or none if no entry matches.
            updateValue.data.pkEnglishLevel.forEach { englishLevel ->
                englishLevel.isSelected = englishLevel.levelId == levelId
            }
            // Wrapping the same data in a new Success gives observers a fresh value to react to.
            _pkArena.postValue(KResult.Success(updateValue.data))
        }
    }

    //匹配对手信息
    fun fetchPKMatchingRivalData(): LiveData<KResult<PKMatchingData>> = liveData {
        // With no loaded arena or no selected level, level 0 is sent.
        val levelId = (_pkArena.value as? KResult.Success)?.data?.pkEnglishLevel?.firstOrNull { it.isSelected }?.levelId.orZero()
        emit(pkRepository.fetchPKMatchingRival(_pkTypeId.value.orZero(), levelId))
    }

    //上传单题作答记录
    fun uploadPKArenaPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        questionType: String,
        totalScore: Double,
        costTime: Double,
        answerResult: String
    ) {
        // Runs on the main dispatcher and ignores the repository's result, so a failed upload is
        // not reported anywhere.
        viewModelScope.launch {
            repository.uploadPKArenaPracticeLog(
                guid, resourceId, questionId, questionType, totalScore, costTime, answerResult
            )
        }
    }


    //实操部分状态
    private var latestPracticeLog = PKPracticeLog()
    /**
     * The initial value is the same empty log that latestPracticeLog holds.
     */
    private val _pkPracticeLog = MutableLiveData(latestPracticeLog)
    val pkPracticeLog: LiveData<PKPracticeLog>
        get() = _pkPracticeLog

    //为true时，未传入的作答结果默认保留上一次的值
    var first2AnswerMode = false

    //清除上一次状态
    @Synchronized
    fun clearPracticeLog() {
        // Answers, first flags and the timeout are reset, while the answer mode keeps the
        // current first2AnswerMode.
        latestPracticeLog = PKPracticeLog(first2AnswerMode = first2AnswerMode)
        _pkPracticeLog.postValue(latestPracticeLog)
    }

    /**
     * 更新双方的作答状态，超时后不再更新
     */
    @Synchronized
    fun emitAnswerStatus(
        userAnswer: PKPracticeLog.Answer? = null,
        rivalAnswer: PKPracticeLog.Answer? = null,
        isCovered: Boolean = first2AnswerMode.not(),
        isTimeOut: Boolean = false
    ) {
        // This reads the latest stored log, so a second call made before the post lands sees
        // the newest state.
        val log = latestPracticeLog
        // Once a timeout has been stored, every later call is ignored until clearPracticeLog.
        if (log.isTimeOut) return
        //不覆盖时，未传入的答案沿用之前的状态
        val newUserAnswer = if (isCovered || userAnswer != null) userAnswer else log.userAnswer
        val newRivalAnswer = if (isCovered || rivalAnswer != null) rivalAnswer else log.rivalAnswer
        //双方都已作答时保留先作答的标记，否则由已作答的一方标记为先作答
        val isBothUpload = newUserAnswer != null && newRivalAnswer != null
        // Example: the user answers first, so isUserFirst becomes true. When the rival answer
        // arrives with the user's answer kept, both are present and the earlier flags stay. In
        // covered mode a rival-only call clears the user's answer, so the rival becomes first.
        val isUserFirst = if (isBothUpload) log.isUserFirst else newUserAnswer != null
        val isRivalFirst = if (isBothUpload) log.isRivalFirst else newRivalAnswer != null
        // isTimeOut comes from the argument, so passing true freezes the state that is written
        // here.
        latestPracticeLog = log.copy(newUserAnswer, newRivalAnswer, isTimeOut, isUserFirst, isRivalFirst)
        _pkPracticeLog.postValue(latestPracticeLog)
    }

}
