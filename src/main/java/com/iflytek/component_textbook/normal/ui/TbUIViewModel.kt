/*
 * Backs the textbook screens: the main page (current book, recent books, section tree, favorite
 * state), the full book list, switching the current book, toggling favorite, and the multi-level
 * resource tabs and lists. Each public request launches a coroutine in viewModelScope, calls the
 * repository, maps nullable API entities into UI models with 0, "" and false as defaults, and
 * posts either KResult.Success or the failure result to one of four LiveData. Refresh paths read
 * the value already held in a LiveData and update those model objects in place, so the UI keeps
 * its expansion state. toggleFavorite and list-side setCurrentBook only act once the matching
 * LiveData already holds a Success.
 */
package com.iflytek.component_textbook.normal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.iflytek.component_textbook.normal.api.MultiLevelResourceListApiEntity
import com.iflytek.component_textbook.normal.api.TextbookSectionListApiEntity
import com.iflytek.component_textbook.normal.ui.main.BookMode.Companion.toBookMode
import com.iflytek.component_textbook.normal.ui.main.TextbookInfoModel
import com.iflytek.component_textbook.normal.ui.main.TextbookListModel
import com.iflytek.component_textbook.normal.ui.main.TextbookMainModel
import com.iflytek.component_textbook.normal.ui.main.TextbookModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelChildModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelParentModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelResourceListModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelTabListModel
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelTabModel
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.entity.MultiLevelJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.module.Module.SkillUp.Companion.isSkillUp
import com.iflytek.library_business.module.Module.Textbook.Companion.getBookId
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import kotlinx.coroutines.launch

class TbUIViewModel : EventViewModel() {

    /**
     * Resolved on first use, so the repository singleton is only looked up when the first request
     * runs.
     */
    private val repository by lazy {
        TbUIRepository.getInstance()
    }

    private val _textbookMainData = MutableLiveData<KResult<TextbookMainModel>>()
    // 教材主界面请求
    val textbookMainData: LiveData<KResult<TextbookMainModel>>
        get() = _textbookMainData
    /**
     * Two-stage load: the current-textbook request runs first, and only its success starts
     * getTextbookBasedData in a second coroutine; a failure here is posted directly and the
     * section list is never requested.
     */
    fun getTextbookMainData(isRefresh: Boolean = false) {
        viewModelScope.launch {
            val currentBookResp = repository.getCurrentTextbook()
            currentBookResp success { currentBookData ->
                val bookList = currentBookData.items?.map {
                    // Missing API fields fall back to id 0, empty name and cover, and isCurrent
                    // false.
                    TextbookModel(
                        bookId = it.book_id.orZero(),
                        bookName = it.book_name ?: "",
                        bookCoverUrl = it.book_image ?: "",
                        isCurrent = it.is_current.orFalse()
                    )
                }.orEmpty()
                // canCollected and isCollected are left at their defaults here;
                // getTextbookBasedData fills them from the favorite check before posting.
                val bookInfo = TextbookInfoModel(
                    bookId = currentBookData.book_id.orZero(),
                    bookName = currentBookData.book_name ?: "",
                    bookCoverUrl = currentBookData.book_image ?: "",
                    bookDesc = currentBookData.description_text ?: "",
                    isFirstStudy = currentBookData.first_study.orFalse(),
                    lastSectionId = currentBookData.section_id.orZero(),
                    lastSectionName = currentBookData.section_name ?: "",
                    canCreateWordPlan = currentBookData.allow_create_word_plan.orFalse()
                )

                // 教材基础信息接口成功，再请求教材相关数据
                getTextbookBasedData(bookList, bookInfo, isRefresh)
            }
            currentBookResp fail {
                _textbookMainData.postValue(it)
            }
        }
    }

    // 教材主界面请求：获取教材相关信息
    private fun getTextbookBasedData(recentBookList: List<TextbookModel>, bookInfo: TextbookInfoModel, isRefresh: Boolean) {
        // Order inside: favorite status is checked, then the section list is requested, then the
        // module is recorded as last viewed. The recording happens whether or not the section
        // request succeeds.
        viewModelScope.launch {
            // 拼接当前教材moduleCode
            val moduleCode = Module.Textbook.TextbookWithId(bookInfo.bookId).moduleCode

            // 先查询是否推荐和收藏
            val (isFavorite, isCollected) = ModuleRouteTools.checkFavoriteStatus(moduleCode)

            val textbookResp = repository.getTextbookSectionList(bookInfo.bookId)

            // 记录最近查看的模块
            ModuleRouteTools.recordLastModule(moduleCode)

            textbookResp success { textbookSectionListData ->
                val itemList = textbookSectionListData.items.orEmpty()
                // If the LiveData does not hold a Success, the base list is empty, and
                // generateOrUpdateSectionList builds a fresh list even when isRefresh is true.
                val currentSectionList = (_textbookMainData.value as? KResult.Success)?.data?.sectionList.orEmpty()
                // On refresh with an existing list, the old parent objects are updated and
                // returned. Sections that appear only in the new response are not added.
                val sectionList = generateOrUpdateSectionList(isRefresh, currentSectionList, generateTextbookMainResourceList(itemList))

                val newBookInfo = bookInfo.copy(canCollected = isFavorite, isCollected = isCollected)
                _textbookMainData.postValue(KResult.Success(
                    TextbookMainModel(
                        recentBookList = recentBookList,
                        currentBookInfo = newBookInfo,
                        sectionList = sectionList,
                        bookMode = textbookSectionListData.show_mode.orEmpty().toBookMode()
                    )
                ))
            }
            textbookResp fail {
                _textbookMainData.postValue(it)
            }
        }
    }

    /**
     * Children are stored as a mutable list, even an empty one when part_items is null, because
     * the refresh path replaces child elements by index.
     */
    private fun generateTextbookMainResourceList(itemList: List<TextbookSectionListApiEntity.Item>): List<MultiLevelParentModel> =
        buildList {
            itemList.forEach { section ->
                MultiLevelParentModel(
                    nodeId = section.section_id.orZero(),
                    nodeName = section.section_name ?: "",
                    isCompleted = section.is_completed.orFalse(),
                    completedRate = section.percent_rate.orZero(),
                    childNode = section.part_items?.map {
                        MultiLevelChildModel(
                            nodeId = it.section_id.orZero(),
                            nodeName = it.section_name ?: "",
                            isCompleted = it.is_completed.orFalse(),
                            completedRate = it.percent_rate.orZero()
                        )
                    }?.toMutableList() ?: mutableListOf()
                ).also {
                    add(it)
                }
            }
        }

    /**
     * Refresh mode (isRefresh and a non-empty current list): each current parent is looked up by
     * nodeId in the new list. On a match, its isCompleted and completedRate are overwritten, and
     * each child with a matching nodeId is replaced by an updated copy. Unmatched parents and
     * children keep their old values. Otherwise the new list is used, and exactly one parent at
     * most is expanded.
     */
    private fun generateOrUpdateSectionList(isRefresh: Boolean, currentSectionList: List<MultiLevelParentModel>, itemList: List<MultiLevelParentModel>) =
        if (isRefresh && currentSectionList.isNotEmpty()) {
            currentSectionList.forEach { currentSection ->
                val sectionIndex = itemList.indexOfFirst { it.nodeId == currentSection.nodeId }
                if (sectionIndex != -1) {
                    val updateSection = itemList[sectionIndex]
                    currentSection.run {
                        // These writes mutate the parent object already held by the LiveData, so
                        // the same instance, with its isExpanded flag, is returned and reposted.
                        isCompleted = updateSection.isCompleted.orFalse()
                        completedRate = updateSection.completedRate.orZero()
                        childNode?.forEachIndexed { index, temp ->
                            val target = temp as MultiLevelChildModel
                            val temIndex = updateSection.childNode?.indexOfFirst { item ->
                                (item as MultiLevelChildModel).nodeId == target.nodeId
                            } ?: -1
                            if (temIndex != -1) {
                                val updateChild = updateSection.childNode?.get(temIndex) as? MultiLevelChildModel
                                // Only isCompleted, completedRate and percentScore come from the
                                // new data; nodeName, resourceModel and the other fields are kept
                                // from the existing child.
                                val mNewTemItem =
                                    target.copy(isCompleted = updateChild?.isCompleted.orFalse(), completedRate = updateChild?.completedRate.orZero(), percentScore = updateChild?.percentScore.orZero())
                                // Replaces the element at the same index, so the list size is
                                // unchanged during the indexed iteration.
                                childNode?.set(index, mNewTemItem)
                            }
                        }
                    }
                }
            }
            currentSectionList
        } else {
            // Once set, every later parent is collapsed, so at most one parent starts expanded.
            var hasExpanded = false
            val finalList = mutableListOf<MultiLevelParentModel>()
            itemList.forEach { parent ->
                val childItems = parent.childNode
                // Expands the first parent that is incomplete and has children. Example: rates
                // 100, 40 (no children), 60 (3 children), 20 (2 children) expand only the 60%
                // parent, because the 40% parent has no children.
                if (!hasExpanded && parent.completedRate < 100 && !childItems.isNullOrEmpty()) {
                    parent.isExpanded = true
                    hasExpanded = true
                } else {
                    parent.isExpanded = false
                }
                finalList.add(parent)
            }
            finalList
        }

    /**
     * 教材主界面请求 End
     */

    private val _textbookListData = MutableLiveData<KResult<TextbookListModel>>()
    // 教材列表请求
    val textbookListData: LiveData<KResult<TextbookListModel>>
        get() = _textbookListData
    /**
     * Fills textbookListData independently of the main-page data; recent books on the main page
     * come from the current-textbook response instead.
     */
    fun getAllTextbookList() {
        viewModelScope.launch {
            val allBookResp = repository.fetchAllTextbookList()
            allBookResp success { data ->
                val bookList = data.items?.map {
                    TextbookModel(
                        bookId = it.book_id.orZero(),
                        bookName = it.book_name ?: "",
                        bookCoverUrl = it.book_image ?: "",
                        isCurrent = it.is_current.orFalse()
                    )
                }.orEmpty()

                _textbookListData.postValue(KResult.Success(TextbookListModel(bookList)))
            }
            allBookResp fail {
                _textbookListData.postValue(it)
            }
        }
    }

    /**
     * After a successful switch, fromMain reloads the whole main page with isRefresh false, so the
     * section list is rebuilt with default expansion. Otherwise the cached book list is updated
     * locally so that only the entry with this bookId has isCurrent true. Failures are posted to
     * textbookMainData in both modes.
     */
    fun setCurrentBook(bookId: Int, fromMain: Boolean = false) {
        viewModelScope.launch {
            val currentBookResp = repository.setCurrentTextbook(bookId)
            currentBookResp success {
                if (fromMain) {
                    getTextbookMainData()
                } else {
                    (_textbookListData.value as? KResult.Success)?.run {
                        val newBookList = data.bookList.map {
                            it.copy(isCurrent = it.bookId == bookId)
                        }
                        _textbookListData.postValue(KResult.Success(data.copy(bookList = newBookList)))
                    }
                }
            }
            currentBookResp fail {
                _textbookMainData.postValue(it)
            }
        }
    }

    /**
     * Does nothing unless main data holds a Success. The passed code is sent to favorite or
     * unfavorite according to the cached isCollected, and the flag is flipped and reposted only
     * when that call reports success. A false result leaves the state unchanged.
     */
    fun toggleFavorite(code: String) {
        viewModelScope.launch {
            val currentData = (_textbookMainData.value as? KResult.Success)?.data
            currentData?.let { model ->
                val currentBookInfo = model.currentBookInfo

                val isCollected = currentBookInfo.isCollected.orFalse()

                // 执行收藏
                val success = if (!isCollected) {
                    ModuleRouteTools.favorite(code)
                } else {
                    ModuleRouteTools.unfavorite(code)
                }

                if (success) {
                    val updatedInfo = currentBookInfo.copy(isCollected = !isCollected)
                    // Copies the whole main model, so the section list and book list keep their
                    // existing instances.
                    _textbookMainData.postValue(KResult.Success(model.copy(currentBookInfo = updatedInfo)))
                }
            }
        }
    }

    /**
     * 教材主界面请求 End
     */

    private val _resourceTabList = MutableLiveData<KResult<MultiLevelTabListModel>>()
    val resourceTabList: LiveData<KResult<MultiLevelTabListModel>>
        get() = _resourceTabList
    /**
     * The tab source is chosen by the module code. Non-skill-up codes load the book's category
     * list for partId. Skill-up codes load levels, and every level tab is marked isGrammar true.
     */
    fun getResourceTabList(jumpParams: MultiLevelJumpParams) {
        viewModelScope.launch {
            val resourceTabList = mutableListOf<MultiLevelTabModel>()
            if (jumpParams.moduleCode.isSkillUp().not()) {
                val bookId = jumpParams.moduleCode.getBookId()
                val tabList = repository.getTextbookCategoryList(bookId, jumpParams.partId)
                // A failed request or null items adds nothing, so the request error itself is
                // never posted.
                tabList success { categoryList ->
                    categoryList.items?.map {
                        MultiLevelTabModel(
                            tabId = it.category_id.orZero(),
                            tabName = it.category_name ?: "",
                            isGrammar = it.is_grammar.orFalse()
                        )
                    }?.also {
                        resourceTabList += it
                    }
                }
            } else {
                val tabList = repository.getSkillUpCategoryList(jumpParams.partId)
                tabList success { skillUpGrammarCategoryList ->
                    skillUpGrammarCategoryList.items?.map {
                        MultiLevelTabModel(
                            tabId = it.level_id.orZero(),
                            tabName = it.level_name ?: "",
                            isGrammar = true
                        )
                    }?.also {
                        resourceTabList += it
                    }
                }
            }

            // An empty tab list, from failure, null items or zero items, is reported as
            // KResult.Error with a fixed message.
            if (resourceTabList.isNotEmpty()) {
                _resourceTabList.postValue(KResult.Success(MultiLevelTabListModel(resourceTabList)))
            } else {
                _resourceTabList.postValue(KResult.Error(errorMsg = "TabList is empty"))
            }
        }
    }

    private val _resourceListData = MutableLiveData<KResult<MultiLevelResourceListModel>>()
    val resourceListData: LiveData<KResult<MultiLevelResourceListModel>>
        get() = _resourceListData
    fun getMultiLevelResourceList(jumpParams: MultiLevelJumpParams, isRefresh: Boolean = false) {
        viewModelScope.launch {
            // Only the endpoint path differs between skill-up and textbook codes; bookId, partId
            // and tabId are sent either way.
            val path = if (jumpParams.moduleCode.isSkillUp()) {
                "v3/skill-up/get-resource-list"
            } else {
                "v3/book/get-resource-list"
            }

            val bookId = jumpParams.moduleCode.getBookId()
            val resp = repository.getMultiLevelResourceList(path, bookId, jumpParams.partId, jumpParams.tabId)
            // Grammar tabs label every resource with the GrammarV2 module code instead of the
            // module code from the jump params.
            val fixedModuleCode = if (jumpParams.isGrammar) {
                Module.SkillUp.GrammarV2.moduleCode
            } else {
                jumpParams.moduleCode
            }

            resp success { resourceListData ->
                val currentResourceList = (_resourceListData.value as? KResult.Success)?.data?.resourceList.orEmpty()
                val sectionList = generateOrUpdateSectionList(isRefresh, currentResourceList, generateMultiLevelResourceList(fixedModuleCode, resourceListData))
                _resourceListData.postValue(KResult.Success(MultiLevelResourceListModel(sectionList)))
            }
            resp fail {
                _resourceListData.postValue(it)
            }
        }
    }

    /**
     * Builds one of two shapes. With has_part_list, each part becomes a parent whose children are
     * either its sub-parts (no resource model) or its resources (with resource model). Without it,
     * one placeholder parent with nodeId 0 wraps the top-level resources.
     */
    private fun generateMultiLevelResourceList(moduleCode: String, data: MultiLevelResourceListApiEntity) = buildList {
        if (data.has_part_list.orFalse()) {
            data.part_items?.map {
                MultiLevelParentModel(
                    nodeId = it.class_id.orZero(),
                    nodeName = it.class_name ?: "",
                    isCompleted = it.is_completed.orFalse(),
                    completedRate = it.percent_rate.orZero(),
                    childNode = if (it.has_part_list.orFalse()) {
                        // Sub-part children carry only id, name and progress; they have no
                        // resourceModel or percentScore.
                        it.part_items?.map { node ->
                            MultiLevelChildModel(
                                nodeId = node.class_id.orZero(),
                                nodeName = node.class_name ?: "",
                                isCompleted = node.is_completed.orFalse(),
                                completedRate = node.percent_rate.orZero()
                            )
                        }
                    } else {
                        // Each resource child gets a CommonResourceModel with defaults for missing
                        // fields: empty strings for code, icon, title and zip URL, and 0 for id,
                        // type and version.
                        it.resource_items?.map { node ->
                            MultiLevelChildModel(
                                nodeId = node.resource_id.orZero(),
                                nodeName = node.title ?: "",
                                isCompleted = node.is_completed.orFalse(),
                                completedRate = node.percent_rate.orZero(),
                                resourceModel = CommonResourceModel(
                                    moduleCode = moduleCode,
                                    resourceCode = node.code ?: "",
                                    resourceIconUrl = node.icon_url ?: "",
                                    resourceId = node.resource_id.orZero(),
                                    resourceTitle = node.title ?: "",
                                    resourceType = node.type_id.orZero(),
                                    resourceZipUrl = node.zip_file_url ?: "",
                                    resourceVersion = node.version.orZero()
                                ),
                                percentScore = node.percent_score.orZero()
                            )
                        }
                    }?.toMutableList() ?: mutableListOf()
                )

            }?.also {
                // When part_items is null, nothing is added and the result is an empty list.
                addAll(it)
            }
        } else {
            val resourceItems = data.resource_items?.map {
                MultiLevelChildModel(
                    nodeId = it.resource_id.orZero(),
                    nodeName = it.title ?: "",
                    isCompleted = it.is_completed.orFalse(),
                    completedRate = it.percent_rate.orZero(),
                    resourceModel = CommonResourceModel(
                        moduleCode = moduleCode,
                        resourceCode = it.code ?: "",
                        resourceIconUrl = it.icon_url ?: "",
                        resourceId = it.resource_id.orZero(),
                        resourceTitle = it.title ?: "",
                        resourceType = it.type_id.orZero(),
                        resourceZipUrl = it.zip_file_url ?: "",
                        resourceVersion = it.version.orZero()
                    ),
                    percentScore = it.percent_score.orZero()
                )
            }

            // The placeholder parent has completedRate 0. On a fresh build it is therefore
            // expanded whenever it has at least one resource, and on refresh it matches itself
            // through nodeId 0.
            MultiLevelParentModel(
                nodeId = 0,
                nodeName = "",
                isCompleted = false,
                completedRate = 0,
                childNode = resourceItems?.toMutableList() ?: mutableListOf()
            ).also {
                add(it)
            }
        }
    }
}
