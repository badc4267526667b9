/*
 * Loads the data for the challenge home screen. The challenge type list and the user's level info
 * are requested in parallel on the IO dispatcher and merged into one PKHomeModel. Callers call
 * fetchPKHomeAllData and observe pkHome, and each completed call posts either a Success or an
 * Error. If either request fails, one generic error is posted and the other request's data is
 * dropped.
 */
package com.iflytek.component_skillup.skillup.pk.home

import com.iflytek.component_skillup.skillup.pk.entity.PKType.Companion.toPKType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.pk.PKRepository
import com.iflytek.component_skillup.skillup.pk.entity.PKHomeModel
import com.iflytek.component_skillup.skillup.pk.entity.PKType
import com.iflytek.component_skillup.skillup.pk.entity.PKUserInfo
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PKHomeViewModel : ViewModel() {

    private val repository by lazy { PKRepository.getInstance() }

    private val _pkHome = MutableLiveData<KResult<PKHomeModel>>()
    val pkHome: LiveData<KResult<PKHomeModel>>
        get() = _pkHome


    fun fetchPKHomeAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both requests start before either is awaited, so they run concurrently and the wait
            // is roughly that of the slower one.
            val fetchPKTypeListJob = async { repository.fetchPKTypeList() }
            val fetchPKUserLevelJob = async { repository.fetchPKUserLevelInfo() }
            val pkTypeListResult = fetchPKTypeListJob.await()
            val pkUserLevelInfoResult = fetchPKUserLevelJob.await()
            if (pkTypeListResult is KResult.Success && pkUserLevelInfoResult is KResult.Success) {
                val pkType = pkTypeListResult.data
                val pkUserInfo = pkUserLevelInfoResult.data
                // A null item list gives an empty list. A null item or a missing type_id becomes
                // 0, and a missing title becomes an empty string, before toPKType maps it.
                val typeList = pkType.items?.map {
                    it?.type_id.orZero().toPKType(it?.title ?: "")
                } ?: emptyList()
                // Each null user field becomes an empty string or zero on its own, so a missing
                // value does not fail the whole model.
                val userInfo = PKUserInfo(
                    pkUserInfo.avatar ?: "",
                    pkUserInfo.nickname ?: "",
                    pkUserInfo.level_id.orZero(),
                    pkUserInfo.level_name ?: "",
                    pkUserInfo.total_score.orZero(),
                    pkUserInfo.next_level_score.orZero(),
                    pkUserInfo.school_ranking.orZero(),
                    pkUserInfo.school_ranking_total.orZero(),
                    pkUserInfo.wrong_question_count.orZero()
                )
                val model = PKHomeModel(typeList, userInfo)
                // postValue is needed because this runs on a background thread rather than the
                // main thread.
                _pkHome.postValue(KResult.Success(model))
            } else {
                _pkHome.postValue(KResult.Error(errorMsg = "Net Error"))
            }
        }
    }

}
