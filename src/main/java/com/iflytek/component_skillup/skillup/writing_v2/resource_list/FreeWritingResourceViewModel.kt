/*
 * Exposes two LiveData streams, tabList and resourceList, each filled by its own repository call
 * for a class id. Every fetch launches a coroutine in viewModelScope on the IO dispatcher, so
 * requests are cancelled when the ViewModel is cleared. The repository's KResult is posted as it
 * is, and observers tell success from failure.
 */
package com.iflytek.component_skillup.skillup.writing_v2.resource_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.iflytek.component_skillup.api.FreeWritingTypeListEntity
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceListEntity
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自由写作资源内容分类viewModel
 */
class FreeWritingResourceViewModel : EventViewModel() {

    /**
     * 自由写作相关接口仓库
     */
    private val repository by lazy { FreeWritingRepository.getInstance() }

    /**
     * @see fetchFreeWritingTabList
     */
    private val _tabList = MutableLiveData<KResult<FreeWritingTypeListEntity>>()
    val tabList: LiveData<KResult<FreeWritingTypeListEntity>>
        get() = _tabList
    fun fetchFreeWritingTabList(classId: Int) {

        // postValue is used because this runs off the main thread. If two requests overlap, the
        // stream ends with whichever result is posted last.
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.fetchFreeWritingTypeList(classId = classId)

            _tabList.postValue(result)
        }
    }

    /**
     * @see fetchFreeWritingResourceList
     */
    private val _resourceList = MutableLiveData<KResult<FreeWritingResourceListEntity>>()
    val resourceList: LiveData<KResult<FreeWritingResourceListEntity>>
        get() = _resourceList
    fun fetchFreeWritingResourceList(classId: Int) {

        // The fragment calls this from lazyInit and from its retry action, so each call starts a
        // separate request.
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.fetchFreeWritingResourceList(classId = classId)

            _resourceList.postValue(result)
        }
    }
}
