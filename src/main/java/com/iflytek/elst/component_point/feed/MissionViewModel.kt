/*
 * Gives the task feed screen its data as LiveData. Two builders wrap repository calls: one for the
 * main feed and one for the task items of typeId. The refresh and submit calls post repository
 * results into private MutableLiveData, which observers read through read-only getters. Raw item
 * status codes become MissionItemStatus before they are emitted. Module routing requests go to
 * ModuleRouteTools.
 */
package com.iflytek.elst.component_point.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.component_point.api.MissionGetResultEntity
import com.iflytek.elst.component_point.api.MissionMainFeedEntity
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MissionViewModel : EventViewModel() {

    /**
     * Read inside the missionItemData builder when its block runs, so it must be set before that
     * LiveData starts producing.
     */
    var typeId: Int = 0

    //数据仓库初始化
    private val repository: MissionRepository = MissionRepository.getInstance()

    val mainFeedData =  launch { liveData {
        emit(repository.fetchMissionMain())
    } }

    // 任务子项数据
    val missionItemData = launch {
        // The builder block runs on Dispatchers.IO, so the item fetch and mapping stay off the
        // main thread.
        liveData(Dispatchers.IO) {
            val result = repository.fetchMissionItem(typeId)
            if (result is KResult.Success) {
                val kitems = mutableListOf<MissionItemEntity>()
                result.data.items.let { list ->
                    if (!list.isNullOrEmpty()) {
                        for (item in list) {
                            kitems.add(
                                MissionItemEntity(
                                    item.mission_id,
                                    item.title,
                                    when(item.status) {
                                        0 -> MissionItemStatus.BUDDING
                                        10 -> MissionItemStatus.GROWING
                                        20 -> MissionItemStatus.BLOSSOMING
                                        30 -> MissionItemStatus.PICKED
                                        else -> {MissionItemStatus.BUDDING}
                                    },
                                    item.btn_text,
                                    item.profit,
                                    MissionModule.from(item.module)
                                )
                            )
                        }
                        // Success is emitted only when the list has at least one item.
                        emit(KResult.Success(kitems))
                    } else {
                        // A null or empty item list is reported as an error even though the
                        // request itself succeeded.
                        emit(KResult.Error(errorMsg = "items NULL"))
                    }
                }
            } else {
                emit(KResult.Error(errorMsg = result.tryToGetErrorMsg()))
            }
        }
    }

    private val _updateMissionPoint = MutableLiveData<KResult<MissionMainFeedEntity>>()
    val updateMissionPoint: LiveData<KResult<MissionMainFeedEntity>>
        get() = _updateMissionPoint

    private val _submitMissionResult = MutableLiveData<KResult<MissionGetResultEntity>>()
    val submitMissionResult: LiveData<KResult<MissionGetResultEntity>>
        get() = _submitMissionResult

    fun updateMissionPoint() {
        viewModelScope.launch {
            // postValue delivers on the main thread; if two refreshes finish before delivery,
            // observers see only the later result.
            _updateMissionPoint.postValue(
                repository.fetchMissionMain()
            )
        }
    }

    fun submitMissionGet(missionId: Int) {
        viewModelScope.launch {
            _submitMissionResult.postValue(
                repository.submitMissionGet(missionId)
            )
        }
    }

    /**
     * 跳转到指定的module
     */
    fun routeToSpecificModule(moduleCode: String?) {
        viewModelScope.launch {
            // A null or empty code returns early, so nothing is recorded and no route is taken.
            if (moduleCode.isNullOrEmpty()) return@launch
            ModuleRouteTools.recordLastModule(moduleCode)
            ModuleRouteTools.routeToSpecific(moduleCode)
        }
    }
}
