/*
 * Finds words the learner read poorly in a speech-evaluation result, then either uploads them or
 * returns them as one string. Both public methods collect words the same way. For word reading,
 * the whole result is checked. For sentence and chapter reading, each word is checked against the
 * standard score, and then the runs of zero-scored words are scanned. The collected list then goes
 * through filterWords, which removes configured words and fixes letter case in place. Next,
 * delimiter joins the list with |. Uploads run on the application's default coroutine scope and go
 * through the shared ErrorWordsRepository.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.XFWord
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.percentageConverter
import kotlinx.coroutines.launch

/**
 * 发现错误词的帮助类
 */
object ErrorWordsHelper {

    private const val TAG = "ErrorWordsHelper"

    /* 标准分 */
    private val standardScore: Int = AppConfigGetter.config.standardScore

    /**
     * The repository is created on first use, so calling getErrorWords alone never creates it.
     */
    private val repository: ErrorWordsRepository by lazy { ErrorWordsRepository.getInstance() }

    /**
     * 获取低于标准分的词
     * 上传到服务器
     */
    fun uploadErrorWords(result: EvaluateResultEntity) {
        // Rejected results produce no words and start no coroutine.
        if (result.isRejected) {
            return
        }
        // Collection and upload run asynchronously. This method returns before anything is sent
        // and gives the caller no result.
        BaseApplication.defaultScope.launch {
            val errorWordList = mutableListOf<String>()
            // Any other category leaves the list empty, so nothing is uploaded.
            when (result.category) {
                "read_word" -> {
                    // The converted score must be at least 10 and below standardScore.
                    // standardScore is read from the config once, when this object is first
                    // initialised. With a standard of 60, scores 9 and 60 are skipped, and scores
                    // 10 to 59 are collected.
                    val code = result.totalScore.percentageConverter()
                    /* 总分低于标准分 */
                    if (code in 10 until standardScore) {
                        errorWordList.add(result.content)
                    }
                }

                "read_sentence", "read_chapter" -> {
                    // With no sentences, the coroutine ends without uploading.
                    if (result.sentences.isNullOrEmpty()) {
                        return@launch
                    }
                    // 总词列表
                    val allWordList = mutableListOf<XFWord>()
                    // Every sentence's words go into allWordList, including words with blank
                    // content, so the zero-score pass below sees the full reading order.
                    result.sentences!!.forEach { sentence ->
                        // 某个句子中的词列表
                        val tempWordList = sentence.words
                        if (!tempWordList.isNullOrEmpty()) {
                            tempWordList.forEachIndexed { index, word ->
                                allWordList.add(word)
                                val content = word.content
                                /* 内容不能为 null 或者空串 */
                                if (content.isNullOrBlank()) {
                                    return@forEachIndexed
                                }
                                val code = word.totalScore.percentageConverter()
                                /* 总分低于标准分 */
                                if (code in 10 until standardScore) {
                                    errorWordList.add(content)
                                }
                            }
                        }
                    }

                    // Second pass: a word is collected when its own score is exactly 0.0 and it is
                    // either the first word or follows a word with a non-zero score. Only the
                    // first zero of each run is taken. For example, scores 80, 0, 0, 70, 0 collect
                    // the second and fifth words. Duplicates across the two passes are never
                    // removed.
                    var lastXFWord: XFWord? = null
                    allWordList.forEach { word ->
                        if (null == lastXFWord) {
                            /*查找到第一个词,当得分为0时，收集*/
                            val currentScore = word.totalScore
                            if (currentScore == 0.0) {
                                val currentContent = word.content
                                if (!currentContent.isNullOrBlank()) {
                                    /*该词没有被收集*/
                                    errorWordList.add(currentContent)
                                }
                            }
                        } else {
                            //观察者：lastXFWord   subject：word
                            /**
                             * 当上一个词的得分不为0时，于此同时遍历到的当前词的得分为0，收集当前词
                             */
                            val lastScore = lastXFWord!!.totalScore
                            val currentScore = word.totalScore
                            if (lastScore != 0.0 && currentScore == 0.0) {
                                val currentContent = word.content
                                if (!currentContent.isNullOrBlank()) {
                                    /*该词没有被收集*/
                                    errorWordList.add(currentContent)
                                }
                            }
                        }
                        // lastXFWord is updated even for words with blank content. So a zero that
                        // follows a blank word with a non-zero score still starts a new run.
                        lastXFWord = word
                    }
                }
            }
            if (errorWordList.isNotEmpty()) {
                // filterWords changes errorWordList in place, so the log below prints the filtered
                // list, not the raw one.
                val filterWords = filterWords(errorWordList)
                val formatWords = delimiter(filterWords)
                LogFactory.i(TAG, "uploadErrorWords errorWordList=$errorWordList \nformatWords=$formatWords")
                // A non-empty list can still join to blank text, for example a read_word result
                // whose content is blank. This check stops such text from being uploaded.
                if (formatWords.isBlank()) {
                    return@launch
                }
                repository.upload(formatWords)
            }

        }
    }

    /**
     * 返回低于标准分的词
     */
    fun getErrorWords(result: EvaluateResultEntity): String {
        // A rejected result returns an empty string, the same as when no word is found.
        if (result.isRejected) {
            return ""
        }
        val errorWordList = mutableListOf<String>()
        when (result.category) {
            "read_word" -> {
                val code = result.totalScore.percentageConverter()
                /* 总分低于标准分 */
                if (code in 10 until standardScore) {
                    errorWordList.add(result.content)
                }
            }
            "read_sentence", "read_chapter" -> {
                // This is the same collection as in uploadErrorWords, but it runs synchronously.
                // Without sentences, the method falls through and returns an empty string.
                if (!result.sentences.isNullOrEmpty()) {
                    // 总词列表
                    val allWordList = mutableListOf<XFWord>()
                    result.sentences!!.forEach { sentence ->
                        // 某个句子中的词列表
                        val tempWordList = sentence.words
                        if (!tempWordList.isNullOrEmpty()) {
                            tempWordList.forEachIndexed { index, word ->
                                allWordList.add(word)
                                val content = word.content
                                /* 内容不能为 null 或者空串 */
                                if (content.isNullOrBlank()) {
                                    return@forEachIndexed
                                }
                                val code = word.totalScore.percentageConverter()
                                /* 总分低于标准分 */
                                if (code in 10 until standardScore) {
                                    errorWordList.add(content)
                                }
                            }
                        }
                    }

                    var lastXFWord: XFWord? = null
                    allWordList.forEach { word ->
                        if (null == lastXFWord) {
                            /*查找到第一个词,当得分为0时，收集*/
                            val currentScore = word.totalScore
                            if (currentScore == 0.0) {
                                val currentContent = word.content
                                if (!currentContent.isNullOrBlank()) {
                                    /*该词没有被收集*/
                                    errorWordList.add(currentContent)
                                }
                            }
                        } else {
                            //观察者：lastXFWord   subject：word
                            /**
                             * 当上一个词的得分不为0时，于此同时遍历到的当前词的得分为0，收集当前词
                             */
                            val lastScore = lastXFWord!!.totalScore
                            val currentScore = word.totalScore
                            if (lastScore != 0.0 && currentScore == 0.0) {
                                val currentContent = word.content
                                if (!currentContent.isNullOrBlank()) {
                                    /*该词没有被收集*/
                                    errorWordList.add(currentContent)
                                }
                            }
                        }
                        lastXFWord = word
                    }
                }
            }
        }
        val filterWords = filterWords(errorWordList)
        val formatWords = delimiter(filterWords)
        LogFactory.i(TAG, "errorWordList = $errorWordList formatWords = $formatWords")
        return formatWords
    }

    /**
     * 会移除某些词，如
     * 统一大小写
     */
    private fun filterWords(words: MutableList<String>): List<String> {
        // 移除词
        val poorWordsList = AppConfigGetter.config.poorlyWordsList ?: listOf()
        // Removal matches exact strings only. A configured word in a different case is kept here
        // and may then be normalised below.
        if (poorWordsList.isNotEmpty()) {
            val it = words.iterator()
            while (it.hasNext()) {
                if (poorWordsList.contains(it.next())) {
                    it.remove()
                }
            }
        }
        /**
         * 需要进行统一大小写处理的词
         * 忽略大小写相同时，统一为配置中的写法
         */
        val sameWordList = AppConfigGetter.config.caseFilteringWordsList ?: listOf()
        if (sameWordList.isNotEmpty()) {
            for (i in words.indices) {
                for (j in 0 until sameWordList.size) {
                    // Each word is compared, ignoring case, with every configured entry. If
                    // several entries match, the last one in the list wins. For example, "apple"
                    // becomes "Apple" when the config holds "Apple".
                    if (words[i].equals(sameWordList[j], true)) {
                        words[i] = sameWordList[j]
                    }
                }
            }
        }
        // The same list that was passed in is returned, now modified.
        return words
    }

    /**
     * 给词添加|
     */
    private fun delimiter(words: List<String>): String {
        // 该list最后一个元素不能为 |
        // 给词添加 |
        val sb = StringBuilder()
        // Words are joined with | and no trailing separator. For example, ["cat", "dog"] gives
        // "cat|dog", and a single word gives just that word.
        words.forEachIndexed { index, word ->
            if (index == words.size - 1) {
                sb.append(word)
            } else {
                sb.append(word).append("|")
            }
        }
        return sb.toString()
    }

}
