/*
 * Holds the state shared by the stage-test screens. fragment tells the activity which screen to
 * show, and testResult carries each answer-submission response. postStageTestResult runs the
 * repository call in viewModelScope and posts the KResult it returns to testResult.
 */
package com.iflytek.sinewave.reader.main.stage_test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.StageTestResponse
import com.iflytek.sinewave.reader.main.ReaderRepository
import kotlinx.coroutines.launch

/**
 *@Desc 测试阅读阶段
 */

class TestStageViewModel : EventViewModel() {
    private val repository by lazy { ReaderRepository.getInstance() }
    companion object {
        const val TESTING_BEGIN = 100
        const val TESTING_PROCESS: Int = 110
    }
    val fragment = MutableLiveData<Int>()
    val testResult = MutableLiveData<KResult<StageTestResponse>>()
    fun postStageTestResult(questionId: Int, answer: Int) {
        viewModelScope.launch {
            // postValue is used because the coroutine may resume off the main thread. Observers
            // receive the value later on the main thread.
            testResult.postValue(repository.postStageTestResult(questionId, answer))
        }
    }
}
