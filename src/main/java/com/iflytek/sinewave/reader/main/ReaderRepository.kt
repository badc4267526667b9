/*
 * Exposes the reader's server calls as suspend functions behind one shared instance. Each method
 * asks RetrofitManager for a ReaderApiService proxy, calls the matching endpoint with its
 * arguments, passes the response to carryOutResponse, and runs all of that inside callSafety from
 * BaseRepository, so callers receive a KResult rather than handling the raw call. Apart from the
 * service class, this class keeps no state between calls, so it imposes no call order. Obtain the
 * repository through getInstance, because the constructor is private.
 */
package com.iflytek.sinewave.reader.main

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.sinewave.reader.AddToBookcaseEntity
import com.iflytek.sinewave.reader.AfterReadingContent
import com.iflytek.sinewave.reader.AudioProgressEntity
import com.iflytek.sinewave.reader.BookDetailEntity
import com.iflytek.sinewave.reader.BookStageDetailEntity
import com.iflytek.sinewave.reader.BookStageListEntity
import com.iflytek.sinewave.reader.BookcaseListEntity
import com.iflytek.sinewave.reader.Bookmarks
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.LastReadLoc
import com.iflytek.sinewave.reader.ReaderRecordsEntity
import com.iflytek.sinewave.reader.StageTestResponse
import com.iflytek.sinewave.reader.WordSearchEntity
import com.iflytek.sinewave.reader.api.ReaderApiService

/**
 * The private constructor makes the companion's getInstance the only way to create the repository;
 * callSafety and carryOutResponse are inherited from BaseRepository.
 */
class ReaderRepository private constructor() : BaseRepository() {

    /**
     * Every method passes this service interface to RetrofitManager.service, and the proxy is
     * requested again on each call rather than stored here.
     */
    private val apiClazz: Class<ReaderApiService> = ReaderApiService::class.java

    companion object {
        /**
         * Holds the single repository once it is created; lateinit lets isInitialized serve as the
         * created flag in place of a nullable field.
         */
        private lateinit var instance: ReaderRepository

        // Lazily created singleton with double-checked locking on the companion
        fun getInstance(): ReaderRepository {
            // The outer check skips the lock once the instance exists, so later calls cost only a
            // field read.
            if (!::instance.isInitialized) {
                synchronized(this) {
                    // This is re-checked under the lock because two threads can both pass the
                    // outer check; without it, the second thread would build and store a second
                    // repository.
                    if (!::instance.isInitialized) {
                        instance = ReaderRepository()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Every endpoint wrapper below has this shape: the service call runs inside the callSafety
     * block, its response goes through carryOutResponse, and the outcome comes back as a KResult
     * of that endpoint's entity type.
     */
    suspend fun fetchBookDetail(id: Int): KResult<BookDetailEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchBookDetail(id)
            )
        }
    }

    suspend fun fetchBookExercises(id: Int): KResult<EbookExerciseEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchBookExercises(id)
            )
        }
    }

    suspend fun fetchReadRecords(): KResult<ReaderRecordsEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchReadRecords()
            )
        }
    }

    suspend fun checkBookcase(): KResult<BookcaseListEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).checkBookcase()
            )
        }
    }

    suspend fun wordSearch(word: String): KResult<WordSearchEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).searchWord(word)
            )
        }
    }

    suspend fun checkBookStageList(): KResult<BookStageListEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).checkBookStageList()
            )
        }
    }

    suspend fun checkBookStageDetail(stageId: Int): KResult<BookStageDetailEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).checkBookStageDetail(stageId)
            )
        }
    }

    suspend fun addToBookcase(bookId: Int): KResult<AddToBookcaseEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).addToBookcase(bookId)
            )
        }
    }

    /**
     * The ids arrive as one string and are forwarded unchanged; no splitting or formatting is done
     * here, so the caller must supply the string in whatever form the service expects.
     */
    suspend fun removeFromBookcase(bookIds: String): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).removeFromBookcase(bookIds)
            )
        }
    }

    /**
     * Endpoints that return no entity payload are typed KResult<String>, as here and in most of
     * the submitting calls below.
     */
    suspend fun readFinish(bookId: Int): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).readFinish(bookId)
            )
        }
    }

    suspend fun popImpressionPop(bookId: Int): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).popImpressionPop(bookId)
            )
        }
    }

    suspend fun fetchAfterReadingContent(bookId: Int): KResult<AfterReadingContent> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchAfterReadingContent(bookId)
            )
        }
    }

    suspend fun fetchLastReadPosition(bookId: Int): KResult<LastReadLoc> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchLastReadPosition(bookId)
            )
        }
    }

    suspend fun afterReading(bookId: Int, content: String): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).afterReading(bookId, content)
            )
        }
    }

    /**
     * The six values are forwarded in the same order the service method takes them, with nothing
     * checked or converted here, so a swapped pair such as start and end reaches the service
     * exactly as given.
     */
    suspend fun postReadLog(
        bookId: Int, chapter: String, start: Int, end: Int,
        words: Int, duration: Int
    ): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).postReadLog(
                    bookId, chapter, start, end,
                    words, duration
                )
            )
        }
    }

    /**
     * This returns the same BookStageDetailEntity type as checkBookStageDetail, so one handler can
     * serve both results.
     */
    suspend fun fetchSpecStageBookList(stageId: Int): KResult<BookStageDetailEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchSpecStageBookList(stageId)
            )
        }
    }

    suspend fun uploadSelectBook(topicId: Int, ebookId: Int): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadSelectBook(topicId, ebookId)
            )
        }
    }

    suspend fun getBookMarks(bookId: Int): KResult<Bookmarks> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).getBookmarks(bookId)
            )
        }
    }

    suspend fun addBookMark(
        bookId: Int,
        chapter: String,
        content: String,
        offset: Int
    ): KResult<String> {
        return callSafety {
            // The fifth argument is the fixed string android, so callers supply only the bookmark
            // data and cannot change that value.
            carryOutResponse(
                RetrofitManager.service(apiClazz).addBookmark(
                    bookId, chapter, content, offset, "android"
                )
            )
        }
    }

    /**
     * The book id, file and seconds are forwarded unchanged; fetchAudioSeconds below reads an
     * AudioProgressEntity for a book id.
     */
    suspend fun postAudioSeconds(
        bookId: Int,
        file: String,
        seconds: Int
    ): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).postAudioSeconds(
                    bookId, file, seconds
                )
            )
        }
    }

    suspend fun fetchAudioSeconds(bookId: Int): KResult<AudioProgressEntity> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchAudioSeconds(
                    bookId
                )
            )
        }
    }

    /**
     * As with removeFromBookcase, the ids come as one string and are passed through without
     * parsing.
     */
    suspend fun removeBookMark(ids: String): KResult<String> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).removeBookmark(
                    ids
                )
            )
        }
    }

    /**
     * Unlike most submitting calls here, which return KResult<String>, this one returns a
     * StageTestResponse entity, so the caller gets data back for the submitted answer.
     */
    suspend fun postStageTestResult(questionId: Int, answer: Int): KResult<StageTestResponse> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).postStageTestResult(
                    questionId, answer
                )
            )
        }
    }
}
