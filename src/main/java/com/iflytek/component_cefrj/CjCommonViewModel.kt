/*
 * Holds the data for the CEFR screens. The level list is loaded through a liveData block, and the
 * student level is fetched again each time that list emits. The exam result and the map list are
 * fetched again whenever setLevelId or load pushes a new id into their trigger LiveData.
 * getCefrjExamResource needs the level list to have emitted already, because it reads that list's
 * current value to find the chosen level and its neighbours, then merges their exam items into
 * cefrExamResourceData. Module recording and favourite calls go through ModuleRouteTools.
 */
package com.iflytek.component_cefrj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_cefrj.api.CjCommonRepository
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.component_cefrj.normal.CjStudentExamResult
import com.iflytek.component_cefrj.normal.CjStudentLevelEntity
import com.iflytek.component_cefrj.ui.exam.CjExamResourceEntity
import com.iflytek.component_cefrj.ui.exam.CjExamResourceItem
import com.iflytek.component_cefrj.ui.practice.CjMapEntity
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CjCommonViewModel : EventViewModel() {

    /**
     * 请求Repository
     */
    internal val repository: CjCommonRepository by lazy {
        CjCommonRepository.getInstance()
    }

    /**
     * 每次发起学员等级请求
     */
    private val studentLevelId = MutableLiveData<Int>()
    /**
     * Trigger for cefrjMapList, set only by load.
     */
    private val levelMapId = MutableLiveData<Int>()

    /**
     * 试题资源数据
     */
    val cefrExamResourceData = MutableLiveData<KResult<CjExamResourceEntity>>()

    /**
     * 获取开启的CEFR等级列表数据
     */
    val cefrLevelListData = launch {
        // Emits the list on success and null on any other result, so observers and
        // getCefrjExamResource must handle a null list.
        liveData<List<CjLevelListData>?> {
            val result = repository.getCefrjLevelListData()
            if (result is KResult.Success) {
                emit(result.data)
            } else {
                emit(null)
            }
        }
    }

    /**
     * 获取CEFR等级信息
     */
    val cefrjStudentLevel: LiveData<KResult<CjStudentLevelEntity>> = cefrLevelListData.switchMap {
        liveData {
            emit(repository.getCEFRJStudentLevelData())
        }
    }

    /**
     * 获取学员考试结果
     */
    val cefrjHomeData: LiveData<KResult<CjStudentExamResult>> = studentLevelId.switchMap {
        liveData {
            emit(repository.getCefrStudentExamResult(it))
        }
    }

    val cefrjMapList = levelMapId.switchMap {
        liveData {
            emit(repository.getCEFRJMapListData(it))
        }
    }

    /**
     * Calls the base load before setting the id, which makes cefrjMapList fetch the map list for
     * levelId once it is observed.
     */
    fun load(levelId: Int) {
        super.load()
        levelMapId.value = levelId
    }

    fun setLevelId(levelId: Int) {
        this.studentLevelId.value = levelId
    }

    fun getCefrjExamResource(levelExamId: Int) {
        viewModelScope.launch {
            // Reads only a value already emitted; if the list has not loaded yet or failed, the
            // call posts nothing.
            val levelResponse = cefrLevelListData.value
            if (levelResponse == null) {
                return@launch
            }
            // Every entry whose level_id matches starts its own fetch and post, so a duplicated id
            // posts twice and no match posts nothing.
            levelResponse.forEachIndexed { index, cjLevelListData ->
                if (cjLevelListData.level_id == levelExamId) {
                    val list = ArrayList<CjExamResourceItem>()
                    val nowLevel = async {
                        return@async repository.getCjExamResourceData(levelExamId)
                    }
                    // Neighbours are chosen by position in the list but fetched by id ±1. For
                    // example, with ids [1,2,3] and levelExamId 2 at index 1, levels 1, 2 and 3
                    // are requested in parallel; at index 0 only the current and next levels are.
                    val lastLevel = if (index > 0) {
                        //有上一级科目
                        async {
                            return@async repository.getCjExamResourceData(levelExamId - 1)
                        }
                    } else {
                        null
                    }
                    val nextLevel = if (index < levelResponse.size - 1) {
                        //有下一级科目
                        async {
                            return@async repository.getCjExamResourceData(levelExamId + 1)
                        }
                    } else {
                        null
                    }
                    // The explanation comes only from the current level. Its items go first, then
                    // the previous level's items, then the next level's, each tagged with the id
                    // it was fetched for; failed requests are skipped.
                    var explain = ""
                    val nowLevelResponse = nowLevel.await()
                    if (nowLevelResponse is KResult.Success) {
                        explain = nowLevelResponse.data.test_explain ?: ""
                        nowLevelResponse.data.items?.let { itemList ->
                            itemList.forEach { item ->
                                item.level_id = levelExamId
                            }
                            list.addAll(itemList)
                        }
                    }
                    val lastLevelResponse = lastLevel?.await()
                    if (lastLevelResponse is KResult.Success) {
                        lastLevelResponse.data.items?.let { itemList ->
                            itemList.forEach {
                                it.level_id = levelExamId - 1
                            }
                            list.addAll(itemList)
                        }
                    }
                    val nextLevelResponse = nextLevel?.await()
                    if (nextLevelResponse is KResult.Success) {
                        nextLevelResponse.data.items?.let { itemList ->
                            itemList.forEach {
                                it.level_id = levelExamId + 1
                            }
                            list.addAll(itemList)
                        }
                    }
                    // Success is posted if any level yielded at least one item, otherwise error
                    // code 2.
                    if (list.size >= 1) {
                        cefrExamResourceData.postValue(KResult.Success(CjExamResourceEntity(explain, list)))
                    } else {
                        cefrExamResourceData.postValue(KResult.Error(2, "error message"))
                    }
                }
            }
        }
    }


    ///记录最近使用的模块
    fun recordLastModule(moduleCode: String) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            ModuleRouteTools.recordLastModule(moduleCode)
        }
    }

    /**
     * 判断收藏状态
     */
    fun checkModuleFavoriteStatus(moduleCode: String): LiveData<Pair<Boolean, Boolean>> {
        // Each call builds a new LiveData that queries when first observed.
        return liveData {
            emit(ModuleRouteTools.checkFavoriteStatus(moduleCode))
        }
    }

    fun toggleModuleFavoriteStatus(
        isFavorite: Boolean,
        moduleCode: String
    ): LiveData<Boolean> {
        // Emits the resulting favourite state: true after a successful favourite, false after a
        // successful unfavourite, and the unchanged isFavorite when the call returns false.
        return liveData {
            emit(
                if (!isFavorite) {
                    if (ModuleRouteTools.favorite(moduleCode)) true else isFavorite
                } else {
                    if (ModuleRouteTools.unfavorite(moduleCode)) false else isFavorite
                }
            )
        }
    }
}
