/*
 * Defines the relative endpoint paths that ReaderApiService passes to its Retrofit @GET and @POST
 * annotations, and each call resolves its path against the Retrofit base URL. They must stay const
 * val, because annotation arguments have to be compile-time constants. The paths have no leading
 * slash, so Retrofit resolves them under the base URL's own path rather than the host root. Most
 * endpoints sit under v3/ebook, while the free-choose and stage book list paths use
 * v3/homework-for-student.
 */
package com.iflytek.sinewave.reader.api

/**
 * 接口相关
 */

// 书籍详情接口
const val GET_BOOK_DETAIL_INFO = "v3/ebook/get-ebook"
// 书籍练习列表数据接口
const val GET_BOOK_EXERCISE_INFO = "v3/ebook/exercise-resources"
// 发布读后感
const val URL_POST_READ_IMPRESSION = "v3/ebook/add-impression"
// 获取读后感
const val URL_GET_READ_IMPRESSION = "v3/ebook/get-impression"
// 获取最后一次阅读所在位置
const val URL_GET_LAST_READ_LOCATION = "v3/ebook/last-read-loc"
// 上报完成阅读
const val URL_POST_READ_FINISH = "v3/ebook/finish-read"
// 书架书籍列表
const val URL_GET_BOOK_LIST = "v3/ebook/book-list"
// 将书籍添加到书架
const val URL_POST_ADD_BOOK = "v3/ebook/add-shelf"
// 从书架移除指定书籍
const val URL_POST_REMOVE_BOOK = "v3/ebook/shelf-remove"
// 书籍添加笔记
const val URL_POST_ADD_BOOKMARK = "v3/ebook/add-mark"
// 获取书籍笔记列表
const val URL_GET_BOOKMARKS = "v3/ebook/mark-list"
// 删除书籍笔记
const val URL_POST_REMOVE_BOOKMARK = "v3/ebook/remove-mark"
// 上报阅读进度
const val URL_POST_READ_LOG = "v3/ebook/read-log"
// 阅读后是否提交读后感弹框
const val URL_POST_IMPRESSION_POP = "v3/ebook/impression-pop"
// 搜索解释单词
const val URL_GET_SEARCH_WORD = "v3/ebook/search-word"
// 阅读记录
const val URL_GET_READ_RECORD = "v3/ebook/get-read-record"
// 提交阶段测试结果
const val URL_POST_STAGE_TEST = "v3/ebook/submit-stage-test-record"
// 音频播放进度
const val URL_POST_AUDIO_LOG = "v3/ebook/audio-log"
/**
 * This is the read side of the audio-log pair: fetchAudioSeconds uses this path, while
 * postAudioSeconds sends through URL_POST_AUDIO_LOG.
 */
const val URL_GET_AUDIO_LOG = "v3/ebook/get-audio-log"

//远程书架
// 分级阅读推荐书籍上传
const val URL_POST_SELECT_BOOK = "v3/homework-for-student/ebook-free-choose"
// 指定学段书籍列表
const val URL_GET_SPEC_STAGE_BOOK_LIST = "v3/homework-for-student/ebook-list"
// 书架学段列表
const val URL_GET_BOOK_STAGE_LIST = "v3/ebook/stage-list"

//阅读电子书口语上传
const val URL_POST_READER_UPLOAD_PRACTICE_LOG = "v3/ebook/add-exercise-log"
//口语提交日志获取
const val URL_GET_READER_GET_PRACTICE_LOG = "v3/ebook/get-exercise-log"

//我的书架书籍列表
const val URL_GET_CHECK_BOOKCASE = "v3/ebook/my-shelf"
