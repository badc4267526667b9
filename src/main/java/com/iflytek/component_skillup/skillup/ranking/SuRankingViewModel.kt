/*
 * Turns skill-up ranking results from the repository into LiveData the screen can show. The four
 * leaderboard streams (exercise score, exercise count, recording time, points) all follow
 * chooseType. Each time chooseType is set, each observed stream fetches again for that value. It
 * then emits either a filled RankingCommonEntity or an error message inside SuRankingStatusData.
 * National ranking and user card data are fetched only through explicit method calls, which post
 * to private MutableLiveData from a coroutine. load() re-posts the current chooseType, so the four
 * streams refresh without a new selection.
 */
package com.iflytek.component_skillup.skillup.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.UserCardStudentFullInfo
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SuRankingViewModel(private val repository: SuResRepository):EventViewModel(){

    val currentPageUserRanking: MutableLiveData<SuRankingSchoolEntity> = MutableLiveData()

    val nationalInstruction: MutableLiveData<String> = MutableLiveData()

    val schoolInstruction: MutableLiveData<String> = MutableLiveData()

    /**
     * The selection key for the four derived streams. Its value goes unchanged to each repository
     * fetch, and setting it, even to the same value, makes switchMap build a fresh liveData block.
     */
    val chooseType: MutableLiveData<Int> = MutableLiveData()
    val schoolRankTab: MutableLiveData<Int> = MutableLiveData()

    /**
     * switchMap drops the previous block's source, so results of an earlier selection no longer
     * reach observers once a newer selection is made.
     */
    val rankingExeScore = chooseType.switchMap {
        liveData {
            val result = repository.fetchRankingExeScore(it)
            // A result that is neither Success nor Error emits nothing, so observers keep whatever
            // value they last had.
            if (result is KResult.Success) {
                val exeScore = result.data
                val ranking = exeScore.my_ranking.ranking
                val ranking_total = exeScore.my_ranking.ranking_total
                // The value is turned into a string so all four streams can share one row type.
                // For example, a score of 95 becomes "95".
                val userScore = exeScore.my_ranking.score.toString()
                // Rows keep the server's order and the server's ranking numbers; nothing is sorted
                // or renumbered here.
                val list = mutableListOf<RankingCommonItemEntity>().also { rows ->
                    exeScore.ranking_list.forEach {
                        rows.add(
                            RankingCommonItemEntity(
                                it.student_id, it.ranking, it.student_avatar, it.student_nickname, it.score.toString()
                            )
                        )
                    }
                }
                // Argument order is help tips, own rank, total ranked, own value, then rows, the
                // same in all four streams.
                val entity = RankingCommonEntity(
                    exeScore.help_tips, ranking, ranking_total, userScore, list
                )
                emit(SuRankingStatusData(entity))
            } else if (result is KResult.Error) {
                // Only the message is kept. The entity is left out, so the UI has to check for the
                // error first.
                emit(SuRankingStatusData(error = result.errorMsg))
            }
        }
    }

    /**
     * Same shape as rankingExeScore, but both the user's value and each row's value come from
     * exercise_count.
     */
    val rankingExeCount = chooseType.switchMap {
        liveData {
            val result = repository.fetchRankingExeCount(it)
            if (result is KResult.Success) {
                val exeCount = result.data
                val ranking = exeCount.my_ranking.ranking
                val ranking_total = exeCount.my_ranking.ranking_total
                val userScore = exeCount.my_ranking.exercise_count.toString()
                val list = mutableListOf<RankingCommonItemEntity>().also { rows ->
                    exeCount.ranking_list.forEach {
                        rows.add(
                            RankingCommonItemEntity(
                                it.student_id, it.ranking, it.student_avatar, it.student_nickname, it.exercise_count.toString()
                            )
                        )
                    }
                }
                val entity = RankingCommonEntity(
                    exeCount.help_tips, ranking, ranking_total, userScore, list
                )
                emit(SuRankingStatusData(entity))
            } else if (result is KResult.Error) {
                emit(SuRankingStatusData(error = result.errorMsg))
            }
        }
    }

    /**
     * record_duration_text is already a display string, so it is passed through as-is instead of
     * being converted from a number.
     */
    val rankingRecordTime = chooseType.switchMap {
        liveData {
            val result = repository.fetchRankingRecordingTime(it)
            if (result is KResult.Success) {
                val recordTime = result.data
                val ranking = recordTime.my_ranking.ranking
                val ranking_total = recordTime.my_ranking.ranking_total
                val userScore = recordTime.my_ranking.record_duration_text
                val list = mutableListOf<RankingCommonItemEntity>().also { rows ->
                    recordTime.ranking_list.forEach {
                        rows.add(
                            RankingCommonItemEntity(
                                it.student_id, it.ranking, it.student_avatar, it.student_nickname, it.record_duration_text
                            )
                        )
                    }
                }
                val entity = RankingCommonEntity(
                    recordTime.help_tips, ranking, ranking_total, userScore, list
                )
                emit(SuRankingStatusData(entity))
            } else if (result is KResult.Error) {
                emit(SuRankingStatusData(error = result.errorMsg))
            }
        }
    }

    /**
     * Same shape again, with integral as the value shown for the user and for each row.
     */
    val rankingPoint = chooseType.switchMap {
        liveData {
            val result = repository.fetchRankingPoint(it)
            if (result is KResult.Success) {
                val point = result.data
                val ranking = point.my_ranking.ranking
                val ranking_total = point.my_ranking.ranking_total
                val userScore = point.my_ranking.integral.toString()
                val list = mutableListOf<RankingCommonItemEntity>().also { rows ->
                    point.ranking_list.forEach {
                        rows.add(
                            RankingCommonItemEntity(
                                it.student_id, it.ranking, it.student_avatar, it.student_nickname, it.integral.toString()
                            )
                        )
                    }
                }
                val entity = RankingCommonEntity(
                    point.help_tips, ranking, ranking_total, userScore, list
                )
                emit(SuRankingStatusData(entity))
            } else if (result is KResult.Error) {
                emit(SuRankingStatusData(error = result.errorMsg))
            }
        }
    }

    /**
     * Both national fetch methods post here. Whichever request finishes last decides what
     * observers see.
     */
    private val _rankingNationalData = MutableLiveData<RankingNationalStatus>()
    val rankingNationalData: LiveData<RankingNationalStatus>
        get() = _rankingNationalData

    fun fetchRankingNationalAll() {
        // The block runs on the IO dispatcher, so it must use postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchRankingNationalAll()
            result.success {
                val list = it.ranking_list.map {
                    // isMine is true only for the row whose student_id equals the stored userCode.
                    // grade holds the rank as text, so rank 3 becomes "3".
                    RankingNationalEntity.Item(
                        avatarUrl = it.photo, grade = it.ranking.toString(),
                        isMine = it.student_id == SharedPreferenceStorage.userCode,
                        score = it.score, studentId = it.student_id, title1 = it.title1, title2 = it.title2
                    )
                }
                _rankingNationalData.postValue(
                    RankingNationalStatus(
                        RankingNationalEntity(
                            list, it.help_tips
                        )
                    )
                )
            }
            result.fail {
                _rankingNationalData.postValue(RankingNationalStatus(error = it.errorMsg))
            }
        }
    }

    /**
     * Builds a window around the user in this order: rows before them, then their own row, then
     * rows after them.
     */
    fun fetchRankingNationalMine() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchRankingNationalMine()
            result.success {
                val list = mutableListOf<RankingNationalEntity.Item>()
                // A null neighbour list adds nothing rather than failing.
                list.addAll(it.before_list?.map {
                    RankingNationalEntity.Item(
                        avatarUrl = it.photo, grade = it.grade,
                        isMine = false, score = it.score, studentId = it.student_id,
                        title1 = it.title1, title2 = it.title2
                    )
                } ?: emptyList())
                // The user's own row appears only when my_info is present and tips.my_display is
                // 1. Otherwise the list holds only neighbours. Here isMine comes from position,
                // not from comparing userCode.
                if (it.my_info != null && it.tips?.my_display == 1) {
                    list.add(
                        RankingNationalEntity.Item(
                            avatarUrl = it.my_info.photo, grade = it.my_info.grade,
                            isMine = true, score = it.my_info.score, studentId = it.my_info.student_id,
                            title1 = it.my_info.title1, title2 = it.my_info.title2
                        )
                    )
                }
                list.addAll(it.after_list?.map {
                    RankingNationalEntity.Item(
                        avatarUrl = it.photo, grade = it.grade,
                        isMine = false, score = it.score, studentId = it.student_id,
                        title1 = it.title1, title2 = it.title2
                    )
                } ?: emptyList())
                // The note is kept only when tips.is_tip is 1. A null tips or any other value
                // gives an empty string.
                val tipNote = if (it.tips?.is_tip == 1) {
                    it.tips.tip_note
                } else {
                    ""
                }
                _rankingNationalData.postValue(
                    RankingNationalStatus(
                        RankingNationalEntity(
                            list, it.help_tips, tipNote
                        )
                    )
                )
            }
            result.fail {
                _rankingNationalData.postValue(RankingNationalStatus(error = it.errorMsg))
            }

        }
    }

    /**
     * Each call returns a new LiveData that fetches when first observed and emits the raw KResult
     * unchanged. No second argument is passed, unlike the full-info fetch below.
     */
    fun fetchUserCardStudentInfo(studentId: Int) =
        liveData {
            emit(repository.fetchRankingStudentInfo(studentId))
        }

    /**
     * Receives null when either request fails, so observers must handle a null value.
     */
    private val _userCardFullInfo = MutableLiveData<UserCardStudentFullInfo>()

    val userCardFullInfo: LiveData<UserCardStudentFullInfo>
        get() = _userCardFullInfo

    fun fetchUserCardFullStudentInfo(studentId: Int) {
        viewModelScope.launch {
            // Both requests start at once: type 2 fills the month fields and type 1 fills the
            // total fields.
            val monthDeferred =
                async { repository.fetchRankingStudentInfo(studentId, 2) }
            val totalDeferred =
                async { repository.fetchRankingStudentInfo(studentId, 1) }
            // Both awaits finish before any decision, so the card is posted only after the two
            // requests have returned.
            val monthResult = monthDeferred.await()
            val totalResult = totalDeferred.await()

            val info = UserCardStudentFullInfo()
            // A single failure is enough to post null, and no partial card is built.
            if (monthResult is KResult.Error || totalResult is KResult.Error) {
                _userCardFullInfo.postValue(null)
            } else {
                val monthInfo = (monthResult as KResult.Success).data
                val totalInfo = (totalResult as KResult.Success).data

                // Identity and text fields come only from the month result. A missing photo, title
                // or help link becomes "".
                info.studentId = studentId
                info.grade = monthInfo!!.grade
                info.photo = monthInfo.photo ?: ""
                info.title1 = monthInfo.title1 ?: ""
                info.title2 = monthInfo.title2 ?: ""
                info.helpTip = monthInfo.help_url ?: ""

                // A missing count becomes "0". For example, exercise_count null gives "0" and 12
                // gives "12".
                info.monthExerciseCount = (monthInfo.exercise_count ?: 0).toString()
                info.monthIntegralNum = (monthInfo.integral_num ?: 0).toString()
                info.monthKeepStudyDays = (monthInfo.keep_study_days ?: 0).toString()
                info.monthRecordDuration = monthInfo.record_duration ?: ""
                // The total fields mirror the month fields but read from the type 1 result.
                info.totalExerciseCount = (totalInfo!!.exercise_count ?: 0).toString()
                info.totalIntegralNum = (totalInfo.integral_num ?: 0).toString()
                info.totalKeepStudyDays = (totalInfo.keep_study_days ?: 0).toString()
                info.totalRecordDuration = totalInfo.record_duration ?: ""
                _userCardFullInfo.postValue(info)
            }
        }
    }

    /**
     * Re-posting the current value restarts all four chooseType streams with the same selection,
     * which works as a refresh. postValue delivers the value later on the main thread.
     */
    override fun load() {
        chooseType.postValue(chooseType.value)
    }
}
