/*
 * Fetches a skill-up resource list for a type id from the repository singleton on the IO
 * dispatcher and publishes it through LiveData. setTypeId drives resResult through switchMap,
 * while fresh posts into its own freshResult holder.
 */
package com.iflytek.component_skillup.skillup.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_skillup.api.SkillUpResListEntity
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_common.net.KResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuTabViewModel : ViewModel() {

    val repository: SuResRepository by lazy { SuResRepository.getInstance() }
    private val inputTypeId = MutableLiveData<Int>()
    /**
     * Each new type id builds a new LiveData that stays empty until its fetch posts; switchMap
     * drops the previous holder, so a late result for an older id is not delivered.
     */
    val resResult: LiveData<KResult<SkillUpResListEntity>> = inputTypeId.switchMap { typeId ->
        val result = MutableLiveData<KResult<SkillUpResListEntity>>()
        viewModelScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.IO) {
                repository.fetchSkillUpResList(typeId)
            }
            result.postValue(res)
        }
        return@switchMap result
    }

    fun setTypeId(typeId: Int) {
        // Setting value directly means this must be called on the main thread.
        this.inputTypeId.value = typeId
    }

    private val _freshResult = MutableLiveData<KResult<SkillUpResListEntity>>()
    val freshResult: LiveData<KResult<SkillUpResListEntity>>
        get() = _freshResult

    /**
     * Every call posts to the same holder, so overlapping calls may finish in any order and the
     * last to post wins.
     */
    fun fresh(typeId: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.IO) {
                repository.fetchSkillUpResList(typeId)
            }
            _freshResult.postValue(res)
        }
    }

    val levelResult = MutableLiveData<SkillUpResListEntity>()
}
