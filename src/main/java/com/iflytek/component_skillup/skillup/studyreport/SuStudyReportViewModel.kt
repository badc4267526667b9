/*
 * Loads study-report data from SuResRepository and exposes it to the UI as LiveData. The base info
 * loads through a liveData builder. Month data, the per-item detail and both audio deletions start
 * from explicit calls that launch in viewModelScope and post into private MutableLiveData fields.
 * One date string set through setDate feeds a single source that both day-log streams switchMap
 * on, so one call refreshes the exercise and homework logs wherever they are observed. Detail
 * lists are mapped into StudyReportDetailCommonInnerEntity rows headed by a blank itemType 1 row,
 * and their timestamps are cut to hour and minute by getHourAndMinute.
 */
package com.iflytek.component_skillup.skillup.studyreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_business.utils.zeroPrefixConvert
import com.iflytek.library_common.net.KResult
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is the only data source here. Every result arrives as KResult Success or Error,
 * and each branch is either wrapped in a status object or posted as it is.
 */
class SuStudyReportViewModel(private val repository: SuResRepository) : ViewModel() {

    // 获取用户学习报告基础信息
    val baseInfo: LiveData<KResult<StudyReportUserEntityV2>> = liveData {
        // The builder runs when baseInfo first gets an active observer and emits one result; no
        // method in this class triggers it again.
        emit(repository.fetchSRBaseData())
    }

    // 月度情况数据
    private val _monthInfo = MutableLiveData<SpecificMonthDataStatus>()
    val monthInfo: LiveData<SpecificMonthDataStatus>
        get() = _monthInfo

    // 获取月度数据
    fun fetchSpecificMonthInfo(pYear: Int, pMonth: Int) {
        // Runs on Dispatchers.IO, which is why results go through postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchSRMonthData(pYear, pMonth)
            when (result) {
                is KResult.Success -> {
                    val dataSet = arrayListOf<StudyReportSpecificMonthEntity>()
                    // Only days with at least one exercise or homework count are kept; for
                    // example, days with counts (0,0), (2,0) and (0,1) keep the last two.
                    val dayEntities = result.data.days.filter {
                        it.exercise_count > 0 || it.homework_count > 0
                    }
                    // An empty filtered month still yields one row with -1 as the day and zero
                    // counts, so a success always delivers a non-empty list.
                    if (dayEntities.isEmpty()) {
                        // 该月没有数据，创建一个无数据的占位条目
                        dataSet.add(
                            StudyReportSpecificMonthEntity(
                                pYear, pMonth, -1, 0, 0
                            )
                        )
                    } else {
                        dayEntities.forEach {
                            if (it.exercise_count > 0 || it.homework_count > 0) {
                                dataSet.add(
                                    StudyReportSpecificMonthEntity(
                                        pYear, pMonth, it.day_of_month, it.exercise_count, it.homework_count
                                    )
                                )
                            }
                        }
                    }
                    _monthInfo.postValue(SpecificMonthDataStatus(dataSet))
                }
                is KResult.Error -> {
                    // On error the list is null and errorMsg carries the reason.
                    _monthInfo.postValue(SpecificMonthDataStatus(null, result.errorMsg))
                }
            }
        }
    }

    // 练习当日详情日历
    private val date = MutableLiveData<String>()
    /**
     * switchMap starts a new liveData block for each posted date string and drops the previous
     * one, so only the latest date's log is emitted. Nothing loads until setDate is called and
     * this stream is observed.
     */
    val exeDetailDayLog: LiveData<SRExerciseDetailDataStatus> = date.switchMap { dateStr ->
        liveData {
            when (val result = repository.fetchSRExeDayLog(dateStr)) {
                is KResult.Success -> {
                    // Row 0 is a blank entry with itemType 1, so real items start at index 1.
                    val dataSet = arrayListOf<StudyReportDetailCommonInnerEntity>()
                    // 首位添加一个补位条目
                    dataSet.add(
                        StudyReportDetailCommonInnerEntity(
                            "", "", "", 0,
                            0, "", "", 0,
                            "", false, false, itemType = 1
                        )
                    )
                    // Each item becomes one row: its time comes from getHourAndMinute, the topic
                    // id is fixed at 0, and each flag is true only when can_expand or
                    // audio_existed equals 1.
                    result.data.items.mapTo(dataSet) {
                        StudyReportDetailCommonInnerEntity(
                            getHourAndMinute(it.date, dateFormatter),
                            it.type, it.guid,
                            0, it.resource_id, it.resource_title,
                            it.score, it.record_id, it.sound_file,
                            hasChild = it.can_expand == 1,
                            audioExisted = it.audio_existed == 1
                        )
                    }
                    emit(SRExerciseDetailDataStatus(dataSet))
                }
                is KResult.Error -> {
                    emit(SRExerciseDetailDataStatus(null, result.errorMsg))
                }
            }
        }
    }
    // 设置查询日期，触发当日详情加载
    fun setDate(pDate: String) {
        // Assigning value must happen on the main thread. One call refreshes both exeDetailDayLog
        // and hwDetailDayLog because both switchMap on this field.
        date.value = pDate
    }

    // 作业当日详情日历
    val hwDetailDayLog: LiveData<SRHomeworkDetailDataStatus> = date.switchMap { dateStr ->
        liveData {
            when (val result = repository.fetchSRHomeworkDayLog(dateStr)) {
                is KResult.Success -> {
                    val dataSet = arrayListOf<StudyReportDetailCommonEntity>()
                    // 外层列表不添加补位条目
                    result.data.items.mapTo(dataSet) {
                        // Each homework gets its own inner list, which starts with the same blank
                        // itemType 1 row as the exercise log.
                        val innerOrderedList = arrayListOf<StudyReportDetailCommonInnerEntity>()
                        // 首位添加一个补位条目
                        innerOrderedList.add(
                            StudyReportDetailCommonInnerEntity(
                                "", "", "", 0,
                                0, "", "", 0, "",
                                hasChild = false,
                                audioExisted = false,
                                itemType = 1
                            )
                        )
                        // Topic rows carry topic_id but leave type and guid empty and pass no
                        // record id or sound file, unlike exercise rows.
                        it.homework_topics.mapTo(innerOrderedList) {
                            StudyReportDetailCommonInnerEntity(
                                getHourAndMinute(it.date, dateFormatter),
                                "", "", it.topic_id,
                                it.resource_id, it.resource_title,
                                it.score, hasChild = it.can_expand == 1
                            )
                        }
                        // The outer entry pairs the homework title and id with the constant 1 and
                        // its inner rows; audio_existed is taken per homework, not per topic.
                        StudyReportDetailCommonEntity(
                            it.homework_title, 1, it.homework_id,
                            innerOrderedList, it.audio_existed == 1
                        )
                    }
                    emit(SRHomeworkDetailDataStatus(dataSet))
                }
                is KResult.Error -> {
                    emit(SRHomeworkDetailDataStatus(null, result.errorMsg))
                }
            }
        }
    }

    // 获取指定作业或练习资源的详情数据
    private val _innerDetail = MutableLiveData<SRDetailInnerDataStatus>()
    val innerDetail: LiveData<SRDetailInnerDataStatus>
        get() = _innerDetail

    fun fetchDesignatedDetailData(pType: String, id: Int, date: String) {
        // Launched without a dispatcher, so this coroutine starts on viewModelScope's main
        // dispatcher.
        viewModelScope.launch {
            // A non-blank pType selects the exercise path with (pType, date, id), while a blank
            // pType selects the homework path with (id, date); note the different argument order.
            val result = if (pType.isNotBlank()) {
                repository.fetchSRExeDetailDailyData(pType, date, id)
            } else {
                repository.fetchSRHwDetailDailyData(id, date)
            }
            when (result) {
                is KResult.Success -> {
                    val dataSet = arrayListOf<StudyReportDetailCommonInnerEntity>()

                    dataSet.add(
                        StudyReportDetailCommonInnerEntity(
                            "", "", "", 0,
                            0, "", "", 0,
                            "", hasChild = false,
                            audioExisted = false,
                            itemType = 1
                        )
                    )

                    // Question rows put question_id and question_title in the resource slots and
                    // pass no hasChild value.
                    result.data.list.mapTo(dataSet) {
                        StudyReportDetailCommonInnerEntity(
                            getHourAndMinute(it.date, dateFormatter),
                            "", "", 0,
                            it.question_id, it.question_title,
                            it.score, it.record_id,
                            it.sound_file, audioExisted = it.audio_existed == 1
                        )
                    }
                    _innerDetail.postValue(SRDetailInnerDataStatus(dataSet))
                }
                is KResult.Error -> {
                    _innerDetail.postValue(SRDetailInnerDataStatus(null, result.errorMsg))
                }
            }
        }
    }

    // 删除指定录音
    private val _deleteAudioResult = MutableLiveData<KResult<String>>()
    val deleteAudioResult: LiveData<KResult<String>>
        get() = _deleteAudioResult

    fun deleteAudio(type: String, recordId: Int, guid: String) {
        viewModelScope.launch {
            // The raw KResult is posted unchanged, so observers handle both Success and Error
            // themselves.
            _deleteAudioResult.postValue(repository.deleteStudyReportAudio(type, recordId, guid))
        }
    }

    // 删除作业评测录音
    private val _deleteHomeworkAudioResult = MutableLiveData<KResult<String>>()
    val deleteHomeworkAudioResult: LiveData<KResult<String>>
        get() = _deleteHomeworkAudioResult

    fun deleteHomeworkAudioResult(data: String, homeworkId: Int) {
        viewModelScope.launch {
            _deleteHomeworkAudioResult.postValue(repository.deleteStudyReportHomeworkAudio(data, homeworkId))
        }
    }

    // 练习日历头部数据
    val exeCountStr = MutableLiveData<String>()
    /**
     * These four header fields are public MutableLiveData, and nothing in this class writes them,
     * so their values come from whoever holds the ViewModel.
     */
    val exeRootVisible = MutableLiveData<Boolean>()
    // 作业日历头部数据
    val hwCountStr = MutableLiveData<String>()
    val hwRootVisible = MutableLiveData<Boolean>()

    /**
     * Created on first use. The pattern requires a full year-month-day hour:minute:second
     * timestamp with fixed digit counts, and Locale.ROOT keeps parsing independent of the device
     * locale.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ROOT
        )
    }

    // 截取时间戳字符串中的时分
    private fun getHourAndMinute(
        timeStampStr: String,
        formatter: DateTimeFormatter
    ): String {
        // Any parse failure, such as a timestamp with no seconds part, returns an empty string
        // instead of throwing, so one bad timestamp only blanks the time on its own row.
        return try {
            // For a time part of 09:05:30, hour 9 and minute 5 each pass through zeroPrefixConvert
            // and are joined with a colon; the seconds are dropped.
            val dateTime = LocalDateTime.parse(timeStampStr, formatter)
            "${dateTime.hour.zeroPrefixConvert()}:${dateTime.minute.zeroPrefixConvert()}"
        } catch (_: Exception) {
            ""
        }
    }
}
