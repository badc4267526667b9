/*
 * Holds the reader screens' state as LiveData and fills it from ReaderRepository calls. Most
 * methods launch one coroutine in viewModelScope, await a repository call and write the outcome to
 * their own private MutableLiveData, which the screen observes through a read-only getter.
 * Bookcase and stage replies are mapped into UI entities first. The two stage fetches share one
 * detail list, so whichever finishes last is what observers see. Edit mode and select-all are
 * plain flags set by the screen, and read logs are sent with no result published.
 */
package com.iflytek.sinewave.reader.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.AddToBookcaseEntity
import com.iflytek.sinewave.reader.BookStageListEntity
import com.iflytek.sinewave.reader.BookType
import com.iflytek.sinewave.reader.ReaderBookEntity
import com.iflytek.sinewave.reader.ReaderBookListEntity
import com.iflytek.sinewave.reader.WordSearchEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderViewModel : ViewModel() {

    /**
     * Obtained lazily, so ReaderRepository.getInstance() runs only when the first
     * repository-backed method is called, not when the view model is created.
     */
    private val repository: ReaderRepository by lazy {
        ReaderRepository.getInstance()
    }

    private val _editMode = MutableLiveData(false)
    val editMode: LiveData<Boolean>
        get() = _editMode

    fun setEditMode(edit: Boolean) {
        // Assigning value rather than using postValue requires the main thread, so callers must be
        // on the UI thread; observers are notified synchronously.
        _editMode.value = edit
    }

    private val _selectedAll = MutableLiveData(false)
    val selectedAll: LiveData<Boolean>
        get() {
            return _selectedAll
        }

    /**
     * Like setEditMode, this sets the value synchronously on the main thread; the flag starts
     * false.
     */
    fun setSelectedAll(selectedAll: Boolean) {
        _selectedAll.value = selectedAll
    }

    private val _bookcaseList = MutableLiveData<BookcaseListWrapper>()
    val bookcaseList: LiveData<BookcaseListWrapper>
        get() {
            return _bookcaseList
        }

    /**
     * Any result other than KResult.Success yields a wrapper with a null list and "Net error". A
     * successful reply with no items yields an empty list instead, so observers tell failure from
     * an empty bookcase by the null list.
     */
    fun checkBookcase() {
        viewModelScope.launch {
            val netResult = repository.checkBookcase()
            if (netResult !is KResult.Success) {
                _bookcaseList.value = BookcaseListWrapper(null, "Net error")
                return@launch
            }
            // Map the bookcase items off the main thread
            val readerBookList = withContext(Dispatchers.Default) {
                val list = arrayListOf<ReaderBookEntity>()
                // Each item becomes one entry typed BookType.Book with both boolean flags false,
                // in reply order, so three items give a three-element list.
                netResult.data.items.forEach {
                    list.add(
                        ReaderBookEntity(
                            it.ebook_title,
                            it.ebook_pic,
                            it.ebook_progress,
                            BookType.Book,
                            false,
                            false,
                            it.ebook_id
                        )
                    )
                }
                return@withContext list
            }
            // After withContext returns, the coroutine is back on viewModelScope's main
            // dispatcher, so value can be assigned directly.
            _bookcaseList.value = BookcaseListWrapper(readerBookList)
        }
    }

    private val _wordSearchResult = MutableLiveData<KResult<WordSearchEntity>>()
    val wordSearchResult: LiveData<KResult<WordSearchEntity>>
        get() {
            return _wordSearchResult
        }

    fun searchWord(word: String) {
        viewModelScope.launch {
            val netResult = repository.wordSearch(word)
            // The KResult is passed through unchanged, failures included, so the observer must
            // check for KResult.Success itself; results are written in the order the calls
            // complete.
            _wordSearchResult.value = netResult
        }
    }

    private val _stageTabsResult = MutableLiveData<KResult<BookStageListEntity>>()
    val stageTabsResult: LiveData<KResult<BookStageListEntity>>
        get() {
            return _stageTabsResult
        }

    fun fetchStageTabs() {
        viewModelScope.launch {
            val netResult = repository.checkBookStageList()
            _stageTabsResult.value = netResult
        }
    }

    /**
     * Shared by fetchBookStageDetail and fetchSpecStageBookList, so observers cannot tell which
     * call produced a value.
     */
    private val _bookStageDetailList = MutableLiveData<BookStageDetailWrapper>()

    val bookStageDetailList: LiveData<BookStageDetailWrapper>
        get() {
            return _bookStageDetailList
        }

    fun fetchBookStageDetail(stageId: Int) {
        viewModelScope.launch {
            val netResult = repository.checkBookStageDetail(stageId)
            if (netResult is KResult.Success) {
                val detailList = arrayListOf<ReaderBookListEntity>()
                netResult.data.items.forEach {
                    detailList.add(
                        ReaderBookListEntity(
                            it.ebook_id,
                            it.ebook_title,
                            it.ebook_pic ?: "",
                            it.stage,
                            it.stage_color,
                            it.is_added == 1
                        )
                    )
                }
                _bookStageDetailList.value = BookStageDetailWrapper(detailList)
            } else {
                // Any non-success result gives a null list with the "Error" message.
                _bookStageDetailList.value = BookStageDetailWrapper(null, "Error")
            }
        }
    }

    private val _addToBookcaseResult = MutableLiveData<KResult<AddToBookcaseEntity>>()
    val addToBookcaseResult: LiveData<KResult<AddToBookcaseEntity>>
        get() {
            return _addToBookcaseResult
        }

    fun addToBookcase(bookId: Int) {
        viewModelScope.launch {
            val result = repository.addToBookcase(bookId)
            // Published unchanged; success or failure is decided by the observer.
            _addToBookcaseResult.value = result
        }
    }

    private val _removeFromBookcaseResult = MutableLiveData<KResult<String>>()
    val removeFromBookcaseResult: LiveData<KResult<String>>
        get() {
            return _removeFromBookcaseResult
        }

    fun removeFromBookcase(bookIds: String) {
        viewModelScope.launch {
            // bookIds is forwarded as one string without parsing.
            val netResult = repository.removeFromBookcase(bookIds)
            _removeFromBookcaseResult.value = netResult
        }
    }

    fun postReadLog(
        bookId: Int,
        chapter: String,
        start: Int,
        end: Int,
        words: Int,
        duration: Int
    ) {
        // Runs on Dispatchers.IO and discards the repository's return value, so nothing is
        // published and the caller gets no signal of success or failure. The coroutine is still
        // cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.postReadLog(
                bookId,
                chapter,
                start,
                end,
                words,
                duration
            )
        }
    }

    fun fetchSpecStageBookList(stageId: Int) {
        viewModelScope.launch {
            val netResult = repository.fetchSpecStageBookList(stageId)
            if (netResult is KResult.Success) {
                val detailList = arrayListOf<ReaderBookListEntity>()
                netResult.data.items.forEach {
                    detailList.add(
                        ReaderBookListEntity(
                            it.ebook_id,
                            it.ebook_title,
                            it.ebook_pic ?: "",
                            it.stage,
                            it.stage_color,
                            it.is_added == 1,
                            true
                        )
                    )
                }
                _bookStageDetailList.value = BookStageDetailWrapper(detailList)
            } else {
                _bookStageDetailList.value = BookStageDetailWrapper(null, "Error")
            }
        }
    }

    private val _uploadSelectBookResult = MutableLiveData<KResult<String>>()
    val uploadSelectBookResult: LiveData<KResult<String>>
        get() {
            return _uploadSelectBookResult
        }

    fun uploadSelectBook(topicId: Int, ebookId: Int) {
        viewModelScope.launch {
            val uploadSelectBookResult = repository.uploadSelectBook(topicId, ebookId)
            // Published unchanged, like the other pass-through results.
            _uploadSelectBookResult.value = uploadSelectBookResult
        }
    }

    fun routeToSpecificModule(moduleCode: String) {
        // In the application's scope: the book selection finishes its screen as it calls this,
        // which cancelled the view model's scope before the book opened.
        BaseApplication.mainScope.launch {
            // Runs in the same coroutine before routeToSpecific, so the module is recorded before
            // routing starts.
            ModuleRouteTools.recordLastModule(moduleCode)
            ModuleRouteTools.routeToSpecific(moduleCode)
        }
    }
}
