/*
 * Loads home-page data from MainApiService and publishes it through LiveData. Every API call goes
 * through request, which wraps the service call in the base repository's handling and yields a
 * KResult. Each fetch launches in viewModelScope, and the two page fetches start their calls
 * together with async before awaiting them. The favorites list has its own LiveData, fed by
 * fetchUserFavoriteModule and updateFavoriteModuleData, apart from the favorites inside the main
 * data bundle.
 */
package com.iflytek.component_main.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.component_main.api.MainApiService
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.orTrue
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 首页及收藏列表的数据：轮播图、我的功能、收藏模块，以及角标、扫码权限、继续学习等功能性数据
 */
class MainHomeViewModel : ViewModel() {

    /**
     * An anonymous subclass, used only as the receiver that gives request access to callSafety and
     * carryOutResponse.
     */
    private val repository = object : BaseRepository() {}

    /**
     * call runs with the API service as receiver, so callers write request { fetchHomeBanner() }.
     * callSafety and carryOutResponse turn its BaseResponse into a KResult.
     */
    private suspend fun <T : Any> request(call: suspend MainApiService.() -> BaseResponse<T>): KResult<T> =
        with(repository) {
            callSafety { carryOutResponse(RetrofitManager.service(MainApiService::class.java).call()) }
        }

    /**
     * Holds either the first error or the assembled page, and observers tell them apart by KResult
     * type.
     */
    private val _homeMainData = MutableLiveData<KResult<HomeMainDataModel>>()
    val homeMainData: LiveData<KResult<HomeMainDataModel>> = _homeMainData

    /**
     * There is no error form here, because failed parts become defaults in the model.
     */
    private val _homeDetailedData = MutableLiveData<HomeDetailedDataModel>()
    val homeDetailedData: LiveData<HomeDetailedDataModel> = _homeDetailedData

    private val _wordBattleInviteInfo = MutableLiveData<KResult<WordBattleInviteInfo>>()
    val wordBattleInviteInfo: LiveData<KResult<WordBattleInviteInfo>> = _wordBattleInviteInfo

    private val _favoriteModuleData = MutableLiveData<List<FavoriteModuleData>>()
    val favoriteModuleData: LiveData<List<FavoriteModuleData>> = _favoriteModuleData

    /**
     * Banner, user functions and favorites load together; the page shows only when all three
     * succeed, otherwise the first failure is posted.
     */
    fun fetchHomeMainData() {
        viewModelScope.launch {
            // All three requests start before the first await, so they run at the same time.
            val banner = async { request { fetchHomeBanner() } }
            val function = async { request { fetchHomeUserFunction() } }
            val favorite = async { fetchFavoriteModuleList() }
            val bannerResult = banner.await()
            val functionResult = function.await()
            val favoriteResult = favorite.await()
            // The order of the checks sets priority: when banner and favorites both fail, the
            // banner's error is posted. By the else branch all three are Success, so the casts
            // hold.
            _homeMainData.value = when {
                bannerResult is KResult.Error -> bannerResult
                functionResult is KResult.Error -> functionResult
                favoriteResult is KResult.Error -> favoriteResult
                else -> KResult.Success(
                    HomeMainDataModel(
                        (bannerResult as KResult.Success).data.orEmpty().map {
                            // data.orEmpty() turns a null list into an empty one, and a null id
                            // becomes 0.
                            HomeMainDataModel.HomeBannerData(
                                it.id ?: 0, it.title.orEmpty(), it.pic1.orEmpty(), it.url.orEmpty()
                            )
                        },
                        (functionResult as KResult.Success).data.orEmpty().map {
                            HomeMainDataModel.UserFunctionData(
                                it.module.orEmpty(), it.name.orEmpty(), it.icon.orEmpty()
                            )
                        },
                        (favoriteResult as KResult.Success).data
                    )
                )
            }
        }
    }

    /**
     * Each part falls back to its default when its request fails, so one failure does not hide
     * the others.
     */
    fun fetchHomeDetailedData() {
        viewModelScope.launch {
            val authorize = async { request { fetchFuncAuthorizeList() } }
            val unreadMsg = async { request { fetchHomeUnreadMsgNum() } }
            val mission = async { request { fetchTotalUnclaimedMission() } }
            val wordStudy = async { request { fetchWordStudyUnfinishedData() } }
            val searchType = async { request { fetchWordSearchType() } }
            val lastModule = async { request { fetchUserLastModule() } }
            // A failed part falls back to its default: permission false, counts 0, tip false,
            // search type 1, last module empty. Permission needs word_battle_switch to be exactly
            // 1. An unfinished_count of 3 gives a tip, while 0 or a failed request gives none.
            _homeDetailedData.value = HomeDetailedDataModel(
                wordBattlePermission = authorize.await().dataOrNull()?.word_battle_switch == 1,
                unreadMsgNumber = unreadMsg.await().dataOrNull()?.new_msg_num ?: 0,
                unclaimedMissionNumber = mission.await().dataOrNull()?.unclaimed_count ?: 0,
                wordStudyUnfinishedTip = (wordStudy.await().dataOrNull()?.unfinished_count ?: 0) > 0,
                wordSearchType = searchType.await().dataOrNull()?.search_type ?: 1,
                pwdResetTip = SharedPreferenceStorage.showResetPwdTip.orTrue(),
                lastModuleCode = lastModule.await().dataOrNull()?.code.orEmpty(),
            )
        }
    }

    /**
     * Turns an Error into null so each field above can fall back with ?:.
     */
    private fun <T> KResult<T>.dataOrNull(): T? = (this as? KResult.Success)?.data

    fun fetchWordBattleInviteInfo(inviteCode: String) {
        viewModelScope.launch {
            _wordBattleInviteInfo.value = request { fetchWordBattlePlayerInfo(inviteCode) }
        }
    }

    /**
     * The module is recorded as the last used one before the jump, for "continue".
     */
    fun routeToSpecificModule(moduleCode: String) {
        viewModelScope.launch {
            ModuleRouteTools.recordLastModule(moduleCode)
            ModuleRouteTools.routeToSpecific(moduleCode)
        }
    }

    /**
     * Shared by fetchHomeMainData and fetchUserFavoriteModule. It maps response items to
     * FavoriteModuleData, with null items giving an empty list, a null id giving 0 and a null
     * is_recommend giving false, and passes an Error through unchanged.
     */
    private suspend fun fetchFavoriteModuleList(): KResult<List<FavoriteModuleData>> =
        when (val result = request { fetchUserFavoriteModule() }) {
            is KResult.Success -> KResult.Success(result.data.items.orEmpty().map {
                FavoriteModuleData(
                    it.id ?: 0, it.code.orEmpty(), it.image.orEmpty(), it.name.orEmpty(),
                    it.intro.orEmpty(), it.is_recommend ?: false
                )
            })
            is KResult.Error -> result
        }

    /**
     * A failure posts nothing, so the list keeps its last value.
     */
    fun fetchUserFavoriteModule() {
        viewModelScope.launch {
            val result = fetchFavoriteModuleList()
            if (result is KResult.Success) {
                _favoriteModuleData.value = result.data
            }
        }
    }

    /**
     * @param orderIds 例如 "3,7,1"
     */
    fun changeUserFavoriteModuleOrder(orderIds: String) = liveData {
        // Each call returns a new LiveData that runs the request once it has an active observer
        // and emits one KResult.
        emit(request { changeUserFavoriteModuleOrder(orderIds) })
    }

    fun updateFavoriteModuleData(data: List<FavoriteModuleData>) {
        // Sets the list locally, without any request to the server.
        _favoriteModuleData.value = data
    }
}
