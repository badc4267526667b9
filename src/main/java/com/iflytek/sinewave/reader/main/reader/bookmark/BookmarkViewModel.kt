/*
 * Each action starts a coroutine on the IO dispatcher in viewModelScope, calls the shared
 * repository and posts the KResult into a private MutableLiveData that observers read through its
 * read-only LiveData; loading, removing and adding bookmarks each report on their own stream.
 */
package com.iflytek.sinewave.reader.main.reader.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.Bookmarks
import com.iflytek.sinewave.reader.main.ReaderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文件：BookmarkViewModel
 * 描述: 书签 ViewModel
 */
class BookmarkViewModel : EventViewModel() {

    /**
     * The singleton is fetched on first use, when an action first runs.
     */
    private val repository by lazy { ReaderRepository.getInstance() }

    private val _bookmarks = MutableLiveData<KResult<Bookmarks>>()
    val bookmarks: LiveData<KResult<Bookmarks>>
        get() = _bookmarks

    /**
     * 获取书签列表
     */
    fun getBookmarks(bookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread; posts that arrive before
            // the main thread dispatches collapse into the latest one.
            _bookmarks.postValue(repository.getBookMarks(bookId))
        }
    }

    private val _removeResult = MutableLiveData<KResult<String>>()
    val removeResult: LiveData<KResult<String>>
        get() = _removeResult

    /**
     * 移除书签
     */
    fun removeBookmarks(vararg ids: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // All ids go as one comma-joined string, e.g. ids 3 and 7 become "3,7".
            _removeResult.postValue(repository.removeBookMark(ids.joinToString(",")))
        }
    }

    private val _addResult = MutableLiveData<KResult<String>>()
    val addResult: LiveData<KResult<String>>
        get() = _addResult

    /**
     * 添加书签
     */
    fun addBookMark(bookId: Int, chapter: String, content: String, offset: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _addResult.postValue(repository.addBookMark(bookId, chapter, content, offset))
        }
    }
}
