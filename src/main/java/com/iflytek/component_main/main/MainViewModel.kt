/*
 * Exposes main-screen data to the UI as LiveData, each value coming from a suspend call on a
 * lazily obtained MainRepository singleton. The liveData blocks run when first observed, the
 * dashboard reruns each time loadDashboardTrigger sets its trigger, and avatar uploads post into a
 * private MutableLiveData read through getAvatarResult.
 */
package com.iflytek.component_main.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.iflytek.component_main.api.AvatarApiEntity
import com.iflytek.library_common.net.KResult

import kotlinx.coroutines.launch

class MainViewModel  : ViewModel() {

    private val repository by lazy { MainRepository.getInstance() }

    /**
     * 评测配置
     */
    val evaluateAddress = liveData {
        emit(repository.fetchEvaluateAddress())
    }

    /**
     * 头像
     */
    private val _avatarResult = MutableLiveData<KResult<AvatarApiEntity>>()

    /**
     * Starts holding Unit, so the dashboard loads as soon as it is first observed.
     */
    private val loadDashboardTrigger = MutableLiveData(Unit)

    /**
     * 仪表盘数据
     */
    val dashboard = loadDashboardTrigger.switchMap { liveData {  emit(repository.fetchUserDashboard()) }}

    /**
     * 用户基本信息
     */
    val userInfo = liveData {
        emit(repository.fetchUserBaseInfo())
    }

    /**
     * 显示评价弹窗
     */
    val showRateDialog = liveData {
        emit(repository.fetchShowRatingDialog())
    }

    fun getAvatarResult(): LiveData<KResult<AvatarApiEntity>> {
        return _avatarResult
    }

    fun uploadAvatar(path: String) {
        viewModelScope.launch {
            _avatarResult.postValue(repository.uploadAvatar(path))
        }
    }


    fun uploadFCMToken(token: String) {
        viewModelScope.launch {
            repository.uploadFCMToken(token)
        }
    }

    fun logout() = liveData {
        emit(repository.logout())
    }

    fun uploadDeviceInfo() {
        viewModelScope.launch {
            repository.uploadDeviceInfo()
        }
    }

    /**
     * Each call returns a new LiveData whose request runs only once it is observed.
     */
    fun activeCard(cardId: Int) = liveData {
        emit(repository.activeCard(cardId))
    }

    fun loadDashboardTrigger() {
        // Each assignment, even of the same Unit, makes switchMap build a fresh liveData and
        // refetch; as a direct set, it needs the main thread.
        loadDashboardTrigger.value = Unit
    }
}
