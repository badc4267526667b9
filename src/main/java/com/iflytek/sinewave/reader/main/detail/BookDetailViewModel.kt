/*
 * Holds the state and requests for one book's detail screen, keyed by the id in bookId. Init
 * watches bookId, and each new positive id calls load() so the requests run again. Book detail,
 * exercises and last read position come back as LiveData read from the repository. The
 * reading-finished, after-reading and favorite actions run on coroutines or liveData builders; the
 * finish and after-reading actions use the current bookId value.
 */
package com.iflytek.sinewave.reader.main.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import com.iflytek.sinewave.reader.AfterReadingContent
import com.iflytek.sinewave.reader.BookDetailEntity
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.LastReadLoc
import com.iflytek.sinewave.reader.main.ReaderRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookDetailViewModel : EventViewModel() {

    private val repository by lazy { ReaderRepository.getInstance() }

    /**
     * Starts at -1, which the positive check in init rejects, so nothing loads until a real id is
     * set.
     */
    var bookId = MutableLiveData(-1)

    init {
        // Setting the same id twice in a row, for example 5 then 5, triggers only one load.
        val distinctBookId = this.bookId.distinctUntilChanged()
        // Only a valid (positive) book id triggers the sources
        addSource(distinctBookId) {
            // The !! throws if null is ever set on bookId.
            it!! > 0
        }
    }

    /**
     * Every value of source that accept takes starts the requests again (load()). source belongs
     * to this view model, so observing it forever keeps nothing else alive.
     */
    private fun <T> addSource(source: LiveData<T>, accept: (T) -> Boolean) {
        source.observeForever {
            if (accept(it)) load()
        }
    }

    /**
     * The id is read from bookId.value when the inner block runs, and 0 is sent when that value is
     * null.
     */
    var fetchBookDetail = launch {
        liveData {
            emit(repository.fetchBookDetail(bookId.value ?: 0))
        }
    }

    var fetchBookExercises = launch {
        liveData {
            emit(repository.fetchBookExercises(bookId.value ?: 0))
        }
    }

    /**
     * 读完一本书
     */
    fun readFinish() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.readFinish(bookId.value ?: 0)
            // Called only after repository.readFinish returns, so the reload comes after the
            // finish request.
            this@BookDetailViewModel.load()
        }
    }

    /**
     * 关闭弹窗
     */
    fun popImpression() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.popImpressionPop(bookId.value ?: 0)
        }
    }

    fun lastReadPosition(): LiveData<KResult<LastReadLoc>> {
        return liveData {
            emit(repository.fetchLastReadPosition(bookId.value ?: 0))
        }
    }

    private val _afterReadingContent = MutableLiveData<KResult<AfterReadingContent>?>()

    /**
     * Casts the nullable holder to the non-null type, and it holds no value until a fetch posts
     * one.
     */
    val afterReadingContent: LiveData<KResult<AfterReadingContent>>
        get() = _afterReadingContent as MutableLiveData<KResult<AfterReadingContent>>

    /**
     * 获取随堂练话题
     */
    fun fetchAfterReadingContent(bookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the bookId argument, not the bookId field, so a caller can ask about any book.
            _afterReadingContent.postValue(repository.fetchAfterReadingContent(bookId))
        }
    }

    private val _afterReading = MutableLiveData<KResult<String>?>()

    val afterReading: LiveData<KResult<String>>
        get() = _afterReading as MutableLiveData<KResult<String>>

    /**
     * 随堂练
     */
    fun afterReading(content: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            _afterReading.postValue(
                repository.afterReading(bookId.value ?: 0, content)
            )
        }
    }


    /**
     * 查询模块收藏状态
     *
     * @param moduleCode 模块码
     * @return Pair<Boolean, Boolean>标识收藏状态
     */
    fun checkModuleFavoriteStatus(moduleCode: String): LiveData<Pair<Boolean, Boolean>> {
        return liveData {
            emit(ModuleRouteTools.checkFavoriteStatus(moduleCode))
        }
    }

    /**
     * 收藏/取消收藏
     *
     * @param isFavorite boolean值，标识当前收藏还是取消收藏
     * @param moduleCode 模块码
     * @return boolean值，标识收藏/取消收藏状态
     */
    fun toggleModuleFavoriteStatus(
        isFavorite: Boolean,
        moduleCode: String
    ): LiveData<Boolean> {
        return liveData {
            // The favorite call is made only when the item is not yet a favorite, and the
            // unfavorite call only when it is.
            val result = if (!isFavorite) {
                ModuleRouteTools.favorite(moduleCode)
            } else {
                ModuleRouteTools.unfavorite(moduleCode)
            }
            // Flips the state only on success; for example, isFavorite false with a successful
            // favorite emits true, and a failed one emits false.
            val favoriteStatus = if (result) !isFavorite else isFavorite
            emit(favoriteStatus)
        }
    }
}
