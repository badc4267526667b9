/*
 * Supplies the Eiken screens with server data as LiveData, fetched through a lazily created
 * repository. Most streams are switchMaps over a trigger. Those keyed on loadTrigger start when
 * first observed and rerun on each load(). commonTabList and rwlList wait until eikenType is set,
 * and wordMapRes waits on loadMap(). Per-item lookups return a new liveData per call, while Tokyo
 * practice resources and the region upload run on the IO dispatcher and post into shared private
 * holders read through getters. Favorite status is checked by a liveData block whose results go to
 * an observer bound to the calling activity.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_eiken.normal.api.EikenCommonTabList
import com.iflytek.component_eiken.normal.api.EikenCommonUnitList
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.component_eiken.normal.api.EikenWordMapResourceApiEntity
import com.iflytek.component_eiken.normal.api.NationalRegionList
import com.iflytek.component_eiken.normal.api.RegionCheckedResponse
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResourceList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTabList
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutines started with viewModelScope here stop when the ViewModel is cleared.
 */
class EikenCommonViewModel : ViewModel() {

    /** 仓库 */
    internal val repository: EikenCommonRepository by lazy { EikenCommonRepositoryProvider() }

    /** 页面第一次加载 */
    private val loadTrigger: MutableLiveData<Unit> = MutableLiveData(Unit)

    /**
     * 首页数据
     */
    val homeList: LiveData<EikenMainStatusData> = loadTrigger.switchMap { liveData { HomeListEmitter(this@EikenCommonViewModel) } }

    /** 获取到的eiken级别ID */
    private val levelMapId = MutableLiveData<Int>()
    /**
     * Has no initial value, so commonTabList and rwlList emit nothing until a caller sets it; each
     * set refetches both.
     */
    val eikenType = MutableLiveData<Int>()

    /** 获取TabLayout分类 */
    val commonTabList: LiveData<KResult<EikenCommonTabList>> = eikenType.switchMap {
        liveData { commonTabList(it, this@EikenCommonViewModel) }
    }



    /**
     * Rwl相关
     */
    val rwlList: LiveData<KResult<EikenRWLListApiEntity>> = eikenType.switchMap { liveData { emitRwlList(it, this@EikenCommonViewModel) } }
    val rwlLevelResult = MutableLiveData<List<EikenRWLListApiEntity.Item>>()
    val rwlLevelRefreshResult = MutableLiveData<List<EikenRWLListApiEntity.Item>>()
    /**
     * Each loadMap call refetches, even with the same id, because switchMap reacts to every
     * setValue rather than comparing values.
     */
    val wordMapRes: LiveData<KResult<List<EikenWordMapResourceApiEntity>>> =
        levelMapId.switchMap { liveData { emitWordMapRes(this@EikenCommonViewModel, it) } }

    /**
     * 听说读写列表
     */
    val kawaiLevelListData: LiveData<KResult<List<KawaiLevelData>>> =
        loadTrigger.switchMap { liveData { KawaiLevelListEmitter(this@EikenCommonViewModel) } }

    /**
     * 东京的tab数据
     */
    val tokyoTabData: LiveData<KResult<TokyoTabList>> = loadTrigger.switchMap { liveData { emitTokyoTabData(this@EikenCommonViewModel) } }

    /**
     * Shared by every fetchTokyoPracticeResourceList call, so a later result replaces an earlier
     * one; postValue may skip a value if two arrive before the main thread runs.
     */
    private val _practiceResourceList = MutableLiveData<KResult<TokyoPracticeResourceList>>()
    fun getPracticeResourceList(): LiveData<KResult<TokyoPracticeResourceList>> {
        return _practiceResourceList
    }

    /**
     * 获取全国大赛的区域列表
     */
    val nationRegionList: LiveData<KResult<NationalRegionList>> =
        loadTrigger.switchMap { liveData { NationRegionListEmitter(this@EikenCommonViewModel) } }

    /**
     * 全国大赛TABS
     */
    val nationTabList: LiveData<KResult<EikenRWLListApiEntity>> =
        nationRegionList.switchMap { liveData { NationTabListEmitter(this@EikenCommonViewModel) } }

    /**
     * Holds the latest result of uploadNationalCheckedRegion, exposed read-only by the getter
     * below.
     */
    private val _nationalRegionList = MutableLiveData<KResult<RegionCheckedResponse>>()
    fun getNationalRegionList(): LiveData<KResult<RegionCheckedResponse>> {
        return _nationalRegionList
    }

    /**
     * 准备数据
     */
    val eikenTrainingTabData: LiveData<KResult<EikenTrainingTabEntity>> =
        loadTrigger.switchMap { liveData { eikenTrainingTabData(this@EikenCommonViewModel) } }

    /**
     * 获取数据
     */
    fun load() {
        // setValue must run on the main thread. Re-emitting Unit reruns every loadTrigger
        // switchMap, and nationTabList reruns whenever nationRegionList then emits.
        loadTrigger.value = Unit
    }

    /**
     * 获取思维导图数据
     */
    fun loadMap(levelId: Int) {
        // Uses setValue, so call this on the main thread.
        levelMapId.value = levelId
    }

    /**
     * 获取每个eiken下总的复习计划列表数据
     */
    fun getReviewResourceData(
        eikenId: Int,
        type: Int
    ): MutableLiveData<EikenReviewResourceStatusData> {

        // A fresh holder per call, so each caller observes only its own request.
        val reviewResourceData =
            MutableLiveData<EikenReviewResourceStatusData>()
        /**
         * 类型10为全国大赛
         */
        when (type) {
            // Both branches launch without waiting, so the holder is returned empty and filled
            // later through postValue.
            10 -> viewModelScope.launch {
                when (val result = repository.getNationalReviewResourceData(eikenId)) {
                    is KResult.Success -> {
                        reviewResourceData.postValue(EikenReviewResourceStatusData(result.data))
                    }
                    else -> {
                        // Any KResult other than Success maps to null data with a fixed message.
                        reviewResourceData.postValue(EikenReviewResourceStatusData(null, "network error"))
                    }
                }
            }
            else -> viewModelScope.launch {
                // Any type other than 10, e.g. 0, reaches this Eiken endpoint.
                when (val result = repository.getEikenReviewResourceData(eikenId)) {
                    is KResult.Success -> {
                        reviewResourceData.postValue(EikenReviewResourceStatusData(result.data))
                    }
                    else -> {
                        reviewResourceData.postValue(EikenReviewResourceStatusData(null, "network error"))
                    }
                }
            }
        }

        return reviewResourceData
    }


    /**
     * 获取东京某个class下的unit列表
     */
    fun fetchTokyoTrainingUnitList(dirId: Int) = liveData {
        // Runs when the returned LiveData first gets an active observer and emits the single
        // repository result; each call builds a new LiveData, so repeated calls refetch.
        emit(repository.fetchTokyoTrainingUnitList(dirId))
    }

    /**
     * 获取东京某个unit下的资源列表
     */
    fun fetchTokyoTrainingResourceList(unitId: Int) = liveData {
        emit(repository.fetchTokyoTrainingResourceList(unitId))
    }

    /**
     * 获取教学的某个class下的unit列表
     */
    fun fetchTokyoPracticeUnitList(dirId: Int) = liveData {
        emit(repository.fetchTokyoPracticeUnitList(dirId))
    }

    /**
     * 获取教学的某个unit下的资源列表
     */
    fun fetchTokyoPracticeResourceList(unitId: Int) = viewModelScope.launch(Dispatchers.IO) {
        // Runs on Dispatchers.IO, hence postValue; the returned Job lets a caller cancel the
        // request.
        _practiceResourceList.postValue(
            repository.fetchTokyoPracticeResourceList(unitId)
        )
    }

    /**
     * 上传选中的全国大赛区域
     */
    fun uploadNationalCheckedRegion(regionId: Int) = viewModelScope.launch(Dispatchers.IO) {
        // The result goes to _nationalRegionList and is read through getNationalRegionList().
        _nationalRegionList.postValue(repository.uploadNationalCheckedRegion(regionId))
    }


    /**
     * 长训计划
     */
    fun fetchEikenTrainingResList(classId: Int) = liveData {
        emit(repository.fetchEikenTrainingResList(classId))
    }

    /**
     * 按类型获取某个class下的unit列表
     */
    fun fetchCommonUnitList(type: Int, classId: Int): LiveData<KResult<EikenCommonUnitList>> = liveData {
        // Three arguments with the ViewModel in the middle do not match this two-argument member,
        // so a different function is called; this block emits nothing itself.
        fetchCommonUnitList(type, this@EikenCommonViewModel, classId)
    }

    /**
     * 根据传入的模块code导航到对应模块
     */
    fun routeToSpecificModule(moduleCode: String) {
        // viewModelScope runs on the main dispatcher and drops the navigation if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            RouteToSpecificModule(moduleCode)
        }
    }

    /**
     * 每个写，听，说，读模块的收藏功能
     */

    fun commonFavoriteAction(activity: BaseActivity, currentModule: Module) {

        /**
         * 页面刚加载,检查模块收藏状态
         */
        val checkStatus = checkModuleFavoriteStatus(currentModule.moduleCode)

        // The handler gets the activity, this ViewModel and the module, and is invoked with each
        // Pair the status check emits.
        val resultBlock: (Pair<Boolean, Boolean>) -> Unit =
            CommonFavoriteActionStatusHandler(activity, this, currentModule)

        // Bound to the activity lifecycle, so delivery stops once it is destroyed; each call to
        // this method adds another check and observer.
        checkStatus.observe(activity, resultBlock)


    }

    /**
     * 检查这个模块的收藏状态
     */
    private fun checkModuleFavoriteStatus(
        moduleCode: String
    ): LiveData<Pair<Boolean, Boolean>> = liveData {
        // Nothing here emits directly, so the LiveData gets a value only if the called code emits
        // into this builder scope.
        checkModuleFavoriteStatus(moduleCode)
    }

    /**
     * 执行收藏或取消收藏，返回执行后的结果，成功或者失败
     */
    internal fun toggleModuleFavoriteStatus(isFavorite: Boolean, moduleCode: String): LiveData<Boolean> = liveData {
        // Likewise, the Boolean result arrives only through what emitToggledFavorite emits.
        emitToggledFavorite(isFavorite, moduleCode)
    }
}
