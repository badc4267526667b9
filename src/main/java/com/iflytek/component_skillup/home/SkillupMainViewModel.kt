/*
 * Holds the skill-up home screen's state as LiveData fields that observers read. Most fields are
 * filled by a single repository call run on the IO dispatcher and published with postValue. The
 * skill-up type list is also rebuilt locally when a favorite toggle succeeds, so it must be loaded
 * before toggling has any visible effect. A debounced StateFlow, started in init, calls load()
 * once a true value has held steady for a second.
 */
package com.iflytek.component_skillup.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.api.HomeBannerData
import com.iflytek.component_skillup.api.SkillUpTypeListEntity
import com.iflytek.component_skillup.api.SkillUpTypeListModel
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.HomeFuncAuthorizeData
import com.iflytek.library_business.entity.HomeUnclaimedMissionNumData
import com.iflytek.library_business.entity.HomeUnreadMsgNumData
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.entity.WordSearchType
import com.iflytek.library_business.entity.WordStudyUnfinishedData
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SkillupMainViewModel : EventViewModel() {
    /**
     * Each of these KResult holders is written only from IO coroutines via postValue, so observers
     * get values on the main thread, and several quick posts may arrive as one latest value.
     */
    val bannerData = MutableLiveData<KResult<List<HomeBannerData>>>()
    val unReadMsgNum = MutableLiveData<KResult<HomeUnreadMsgNumData>>()
    val unclaimedCountData = MutableLiveData<KResult<HomeUnclaimedMissionNumData>>()
    val wordStudyUnfinishedData = MutableLiveData<KResult<WordStudyUnfinishedData>>()
    val wordSearchType = MutableLiveData<KResult<WordSearchType>>()
    val wordBattleInviteInfo = MutableLiveData<KResult<WordBattleInviteInfo>>()

    /**
     * Starts false, so the collector in init does nothing until something sets it to true.
     */
    private val showEventFlow = MutableStateFlow(false)
    /**
     * Lazy, so the repository instance is obtained on first use rather than at construction.
     */
    private val repository: SkillupMainRepository by lazy {
        SkillupMainRepository.getInstance()
    }

    init {
        // Reload (debounced) whenever showEventFlow becomes true
        viewModelScope.launch {
            // Only values that stay unchanged for 1000 ms pass. For example, true followed by
            // false 500 ms later emits only false, which the filter then drops, so load() is not
            // called.
            showEventFlow.debounce(1000)
                .filter { it }
                .collect {
                    load()
                }
        }

    }

    val authorizeData: LiveData<KResult<HomeFuncAuthorizeData>> = launch {
        liveData {
            emit(repository.fetchFuncAuthorizeList())
        }
    }

    private val _skillupTypeList = MutableLiveData<SkillUpTypeListModel>()
    val skillupTypeList: LiveData<SkillUpTypeListModel>
        get() = _skillupTypeList

    fun loadUnReadMsgNum() {
        viewModelScope.launch(Dispatchers.IO) {
            unReadMsgNum.postValue(repository.fetchUnreadMsg())

        }
    }

    fun loadUnclaimedCount() {
        viewModelScope.launch(Dispatchers.IO) {
            unclaimedCountData.postValue(repository.fetchTotalUnclaimedMission())
        }
    }

    fun loadBannerData() {
        viewModelScope.launch(Dispatchers.IO) {
            bannerData.postValue(repository.fetchBannerData())
        }
    }

    fun loadWordStudyData() {
        viewModelScope.launch(Dispatchers.IO) {
            wordStudyUnfinishedData.postValue(repository.fetchWordStudyUnfinishedData())
        }
    }

    fun loadWordSearchType() {
        viewModelScope.launch(Dispatchers.IO) {
            wordSearchType.postValue(repository.fetchWordSearchType())
        }
    }

    fun fetchWordBattleInviteInfo(inviteCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            wordBattleInviteInfo.postValue(repository.fetchWordBattlePlayerInfo(inviteCode))
        }
    }

    /**
     * Turns the repository entity into the UI model. A failed result or null items both post an
     * empty list, so observers cannot tell a failure from an empty result.
     */
    fun fetchSkillUpTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = repository.fetchSkillUpTypeList()
            val resultList = arrayListOf<SkillUpTypeListModel.SkillUpType>()

            if (data.isSuccess) {
                resultList.addAll(
                    (data as KResult.Success<SkillUpTypeListEntity>).data.items?.map {
                        // Null fields fall back to 0, "" or false. The module code is derived from
                        // the type id, so a missing id maps to the code for type 0.
                        SkillUpTypeListModel.SkillUpType(
                            typeId = it.type_id.orZero(),
                            typeName = it.type_name.orEmpty(),
                            typeIcon = it.image.orEmpty(),
                            typeDesc = it.intro.orEmpty(),
                            isFavorite = it.is_collected.orFalse(),
                            canBeFavorite = it.can_collected.orFalse(),
                            moduleCode = Module.SkillUp.toSkillUpType(it.type_id.orZero()).moduleCode
                        )

                    } ?: emptyList()
                )
            }
            _skillupTypeList.postValue(SkillUpTypeListModel(resultList))
        }
    }

    fun routeToSpecificModule(moduleCode: String) {
        // Records the module as the last one used before routing to it, so the record is kept even
        // if routing leaves the screen.
        viewModelScope.launch {
            ModuleRouteTools.recordLastModule(moduleCode)
            ModuleRouteTools.routeToSpecific(moduleCode)
        }
    }

    /**
     * isFavorite is the item's current state: false means favorite it, true means unfavorite it.
     */
    fun toggleFavoriteModuleStatus(isFavorite: Boolean, moduleCode: String) {
        viewModelScope.launch {
            val result =
                when (isFavorite) {
                    false -> {
                        ModuleRouteTools.favorite(moduleCode)
                    }
                    else -> {
                        ModuleRouteTools.unfavorite(moduleCode)
                    }
                }

            // The local list changes only when the remote call reports success. It is copied first
            // so the LiveData's current list is never mutated in place.
            if (result) {
                // If no list has been loaded yet, or no item has this module code, nothing is
                // posted. Only the first matching item is changed.
                _skillupTypeList.value?.itemList.orEmpty().toMutableList().also { list ->
                    list.indexOfFirst { it.moduleCode == moduleCode }
                        .takeIf { it != -1 }
                        ?.let {
                            // copy keeps every other field and only flips the flag, e.g. an item
                            // with isFavorite=false becomes true after a successful favorite call.
                            list[it] = list[it].copy(isFavorite = isFavorite.not())
                            _skillupTypeList.postValue(SkillUpTypeListModel(list))
                        }
                }
            }
        }
    }
}
