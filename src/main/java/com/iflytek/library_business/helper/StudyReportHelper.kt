/*
 * Builds study reports for reading evaluations and turns stored reports into display data.
 * studyReport flattens the words of all sentences and counts missed words (score near 0) and extra
 * words (score near −1). It derives words per minute from frame positions, collects low-scoring
 * and skipped words, and serialises everything with Gson into a JSON StudyReportInfoEntity. Other
 * public methods read that JSON or entity back to produce suggestion strings, radar chart values,
 * a pipe-joined error-word string, or list items for a multi-type adapter. Besides constants, the
 * only inputs outside the arguments are app configuration values read at call time.
 */
package com.iflytek.library_business.helper

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.iflytek.library_business.R
import com.iflytek.library_business.RadarData
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.widget.result.question_mixed.CommonResultBannerItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultErrorWordItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTextItem
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.XFSentence
import com.iflytek.library_common.evaluate.core.entity.XFWord
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseJson
import kotlin.math.abs

object StudyReportHelper {

    private const val TAG = "StudyReportHelper"

    /**
     * Lower bound for low-score words: scores below 0.5, including the missed 0 and the extra −1,
     * never pass the range check in getErrorWordsList.
     */
    private const val ERROR_WORDS_LOWER_SCORE = .5F

    fun studyReport(result: EvaluateResultEntity): String {
        // Only chapter and sentence reading produce a report. Every other category yields an empty
        // string, which generateRadarData and transform2CommonResult treat as no report.
        if (result.category != "read_chapter" && result.category != "read_sentence") {
            return ""
        }
        val words = getWords(result)
        // getErrorWordsList receives a copy because it trims trailing zero-score words in place;
        // the counts in the report still use the untrimmed list.
        return generateReadingStudyReport(
            result,
            words,
            getErrorWordsList(result, words.toMutableList())
        )
    }

    /**
     * 学习报告以 String 形式保存
     *
     * 此方法解析出其中的建议列表
     */
    fun parseStudyReportInfo(entity: StudyReportInfoEntity): List<String> {
        // A report without an info list yields an empty list rather than null.
        return entity.info ?: listOf()
    }

    private fun generateReadingStudyReport(
        completeEntity: EvaluateResultEntity,
        words: List<XFWord>,
        errorWords: List<String>
    ): String {
        // An empty word list returns an empty string before any counting or division by word
        // totals happens.
        if (words.isEmpty()) return ""
        val studyReportInfo: MutableList<String> = ArrayList<String>()
        var lessNum = 0
        var moreReadNum = 0
        words.forEach {
            // Scores within 0.05 of 0 count as missed and scores within 0.05 of −1 as extra, so a
            // single word can never be counted as both.
            if (abs(it.totalScore - 0.0) <= .05) {
                lessNum++
            }
            if (abs(it.totalScore + 1) <= .05) {
                moreReadNum++
            }
        }
        if (lessNum > 0) {
            studyReportInfo.add(
                String.format(
                    R.string.bus_str_read_words_miss.getString(),
                    lessNum
                )
            )
        }
        if (moreReadNum > 0) {
            studyReportInfo.add(
                String.format(
                    R.string.bus_str_read_words_repeat.getString(),
                    moreReadNum
                )
            )
        }

        // 计算语速
        val time =
            (completeEntity.endPosFrame * 10 - completeEntity.beginPosFrame * 10) / 1000.0 / 60 //单位：分钟
        // Frames are treated as 10 ms each, so time is in minutes. Example: frames 0 to 3000 give
        // 30000 ms = 0.5 min, and 50 correctly read words give 100 words per minute. Equal frames
        // make time 0, so the quotient is infinite or NaN before toInt.
        val readingSpeed = ((words.size - moreReadNum - lessNum) / time).toInt()
        // Speed advice is added only for accepted results with a nonzero total. Bands: above 120
        // is fast, below 80 is slow, otherwise average. The speed itself is stored in the JSON
        // either way.
        if (!completeEntity.isRejected && completeEntity.totalScore != 0.0) {
            val speedString: String
            speedString = if (readingSpeed > 120) {
                R.string.bus_str_read_speed_fast.getString()
            } else if (readingSpeed < 80) {
                R.string.bus_str_read_speed_slowly.getString()
            } else {
                R.string.bus_str_read_speed_average.getString()
            }
            studyReportInfo.add(
                String.format(speedString, readingSpeed)
            )
        }
        // Correctly read share of the non-extra words. Example: 40 words, 4 extra and 20 missed
        // give (36 − 20) / 36 × 100 = 44.4, which truncates to 44 and adds the less-than-half
        // message. If every word is extra, 0/0 gives NaN, toInt gives 0, and the message is added
        // too.
        val readingPercent =
            ((words.size - moreReadNum).toDouble() - lessNum) / (words.size - moreReadNum) * 100
        if (readingPercent.toInt() < 50) {
            studyReportInfo.add(R.string.bus_str_read_less_than_half.getString())
        }
        LogFactory.i(
            TAG,
            "wordSize =${words.size} readingWordNum =${(words.size - moreReadNum).toDouble()} moreReadCount =${moreReadNum} lessCount =${lessNum} readingPercent =${readingPercent.toInt()}"
        )
        // distinct keeps the first occurrence of each word in its original order.
        val filterErrorWords = errorWords.distinct()
        val info = StudyReportInfoEntity(
            moreReadNum,
            lessNum,
            readingSpeed.toDouble(),
            studyReportInfo,
            filterErrorWords
        )
        // This JSON string is the stored form that generateRadarData and transform2CommonResult
        // parse back.
        val report = Gson().toJson(info)
        LogFactory.i(TAG, "study report json:$report")
        return report
    }


    /**
     * Rebuilds the suggestion list from a stored entity using the same speed bands. Speed advice
     * depends only on percentScore being positive. Completeness uses the caller's wordCount, and
     * extra words are not removed from the denominator.
     */
    fun generateStudyReportFromEntity(
        entity: StudyReportInfoEntity,
        percentScore: Int,
        wordCount: Int
    ): List<String> {
        val list = mutableListOf<String>()
        if (entity.leak > 0) {
            list.add(
                String.format(
                    R.string.bus_str_read_words_miss.getString(),
                    entity.leak
                )
            )
        }
        if (entity.repeat > 0) {
            list.add(
                String.format(
                    R.string.bus_str_read_words_repeat.getString(),
                    entity.repeat
                )
            )
        }
        val speedString: Int =
            if (entity.speed > 120) {
                R.string.bus_str_read_speed_fast
            } else if (entity.speed < 80) {
                R.string.bus_str_read_speed_slowly
            } else {
                R.string.bus_str_read_speed_average
            }
        // Speed is truncated for display, so 99.7 is shown as 99.
        val speedInfo = String.format(speedString.getString(), entity.speed.toInt())
        if (percentScore > 0) {
            // 只有分数大于0，才添加 语速相关提示
            list.add(speedInfo)
        }

        // Example: wordCount 40 and leak 25 give 37.5, which adds the less-than-half message. A
        // wordCount of 0 yields NaN or −Infinity, both of which convert to values below 50, so the
        // message is added.
        val p = ((wordCount - entity.leak).toDouble() / wordCount) * 100
        if (p.toInt() < 50) {
            list.add(R.string.bus_str_read_less_than_half.getString())
        }
        return list
    }


    /**
     * 获取所有的词
     */
    private fun getWords(completeEntity: EvaluateResultEntity): MutableList<XFWord> {
        val sentences: List<XFSentence>? = completeEntity.sentences
        val readWords: MutableList<XFWord> = ArrayList()
        // A null or empty sentence list gives an empty result; a sentence missing either its
        // content or its word list contributes no words.
        if (sentences != null && sentences.isNotEmpty()) {
            for (s in sentences) {
                if (s.content == null || s.words == null) {
                    continue
                }
                s.words!!.forEach { readWords.add(it) }
            }
        }
        return readWords
    }

    /**
     * 计算单词数量
     */
    fun getWordsCount(result: EvaluateResultEntity): Int {
        // Counts every word, including missed and extra ones.
        return getWords(result).size
    }


    /**
     * 获取所有低分词
     */
    private fun getErrorWordsList(
        completeEntity: EvaluateResultEntity,
        allWords: MutableList<XFWord>
    ): List<String> {
        val errorWordsList: MutableList<String> = ArrayList()
        // A rejected result produces no error words at all.
        if (completeEntity.isRejected) {
            return errorWordsList
        }
        if (allWords.isNullOrEmpty()) {
            return errorWordsList
        }

        // 去掉末尾连续的 0 分词（首个词除外）
        var index = allWords.size - 1
        // Example: scores [3, 0, 2, 0, 0] become [3, 0, 2], and [0, 0] becomes [0]. The unread
        // tail is therefore not reported by the zero-score pass below.
        while (index > 0 && allWords[index].totalScore == 0.toDouble()) {
            allWords.removeAt(index)
            index--
        }

        // 不低于下限且低于标准值的词计为低分词
        allWords.indices.forEach { i ->
            val score = allWords[i].totalScore
            // With a standardScore of 60 the range is 0.5 ≤ score < 3. A word whose content is
            // null is added here as an empty string.
            if (score >= ERROR_WORDS_LOWER_SCORE && score < SharedPreferenceStorage.standardScore / 20) {
                errorWordsList.add(allWords[i].content ?: "")
            }
        }

        // Only zero-score words that start a run of zeros are added. Example: scores [0, 0, 4, 0,
        // 0, 5] add the first and fourth words, not the second or fifth. A −1 score counts as
        // nonzero, and blank content is skipped in this pass.
        var preWord: XFWord? = null
        for (word in allWords) {
            if (preWord == null) {
                if (word.totalScore == 0.toDouble()) {
                    val content = word.content
                    if (!content.isNullOrBlank()) {
                        errorWordsList.add(content)
                    }
                }
            } else {
                if (preWord.totalScore != 0.toDouble()) {
                    if (word.totalScore == 0.toDouble()) {
                        val content = word.content
                        if (!content.isNullOrBlank()) {
                            errorWordsList.add(content)
                        }
                    }
                }
            }
            preWord = word
        }
        // Filtering runs before case switching, so configured words are matched against the
        // evaluator's original spelling.
        return switchCase(filterWords(errorWordsList))
    }

    /**
     * 过滤部分单词
     */
    private fun filterWords(errorWordList: List<String>): MutableList<String> {
        // A null config list filters nothing; contains compares case-sensitively.
        val filterList: List<String> = AppConfigGetter.config.poorlyWordsList ?: listOf()
        return errorWordList.filter { !filterList.contains(it) }.toMutableList()
    }

    /**
     * 将与配置词表忽略大小写相同的单词替换为配置中的写法
     */
    private fun switchCase(errorWordsList: MutableList<String>): MutableList<String> {
        val unSwitchList: List<String> = AppConfigGetter.config.caseFilteringWordsList ?: listOf()
        if (unSwitchList.isNotEmpty()) {
            // Each match overwrites the entry, so if two config words are equal ignoring case, the
            // later one wins. The list passed in is changed in place and returned.
            for (i in errorWordsList.indices) {
                for (j in unSwitchList.indices) {
                    if (errorWordsList[i].equals(unSwitchList[j], ignoreCase = true)) {
                        errorWordsList[i] = unSwitchList[j]
                    }
                }
            }
        }
        return errorWordsList
    }

    /**
     * 将低分词用 | 符号拼接成字符串，拒识时返回空串
     */
    fun generateErrorWordsListStr(
        result: EvaluateResultEntity,
        errorWords: List<String>
    ): String {
        val sBuilder = StringBuilder()
        // Example: ["a", "b", "c"] gives "a|b|c", and an empty list gives an empty string.
        if (result.isRejected) {
            return ""
        }
        errorWords.forEachIndexed { index, s ->
            if (index == errorWords.size - 1) {
                sBuilder.append(s)
            } else {
                sBuilder.append(s).append("|")
            }
        }
        return sBuilder.toString()
    }

    /**
     * 生成语音教室详情相关建议
     */
    fun testSuggest(
        accuracyScorePercent: Int,
        scorePercent: Int,
        infoData: StudyReportInfoEntity
    ): String {
        // Each check that holds appends one bullet line followed by a blank line. The speed check
        // uses below 120 here, while the report's slow band is below 80.
        val speed: Double = infoData.speed //语速
        var suggestCount = 0
        //判断条件依次为：发音准确度 遗漏词数 多读词数 内容完整度 语速
        val suggestBuilder = StringBuilder()
        //发音准确度
        if (accuracyScorePercent < 60) {
            suggestBuilder.append("● ").append(R.string.bus_eiken_result_advice_accuracy.getString())
                .append("\n\n")
            suggestCount++
        }
        //漏读词数
        if (infoData.leak > 5) {
            suggestBuilder.append("● ").append(R.string.bus_eiken_result_advice_wordmiss.getString())
                .append("\n\n")
            suggestCount++
        }
        //多读词数
        if (infoData.repeat > 5) {
            suggestBuilder.append("● ").append(R.string.bus_eiken_result_advice_wordrepeat.getString())
                .append("\n\n")
            suggestCount++
        }
        //内容完整度
        if (scorePercent < 60) {
            suggestBuilder.append("● ").append(R.string.bus_eiken_result_advice_content.getString())
                .append("\n\n")
            suggestCount++
        }
        //语速建议
        if (speed < 120) {
            suggestBuilder.append("● ").append(R.string.bus_eiken_result_advice_speed.getString())
                .append("\n\n")
            suggestCount++
        }
        // When no check holds, the result is a single bullet with the empty-advice text and no
        // trailing newlines.
        return if (suggestCount >= 1) {
            suggestBuilder.toString()
        } else if (suggestCount == 0) {
            "● " + R.string.bus_eiken_result_advice_empty.getString()
        } else {
            ""
        }
    }


    fun generateRadarData(
        accuracyScorePercent: Int, fluencyScorePercent: Int,
        completionScorePercent: Int,
        speakingTotalScore: Int,
        studyReportJson: String
    ): List<RadarData>? {
        // An empty report returns null instead of a list.
        if (studyReportJson.isNotEmpty()) {
            val report: StudyReportInfoEntity =
                studyReportJson.parseJson<StudyReportInfoEntity>()
            val baseSpeed = 180.00
            val keep2Double = baseSpeed.keep2Decimals()
            // Speed is scaled against 180 words per minute and capped at 100. For example, 90
            // gives 50.0 and 200 gives 100.
            var speakingSpeed: Double = report.speed / keep2Double
            speakingSpeed = if (speakingSpeed >= 1) {
                100.0
            } else {
                speakingSpeed * 100
            }
            val radarData: MutableList<RadarData> = ArrayList()
            // Five axes in this order: content (from the total score), fluency, integrity, speed,
            // and precision (from the accuracy percent).
            radarData.add(RadarData(R.string.bus_result_tag_content.getString(), speakingTotalScore.toDouble()))
            radarData.add(
                RadarData(
                    R.string.bus_result_tag_fluency.getString(),
                    fluencyScorePercent.toDouble()
                )
            )
            radarData.add(
                RadarData(
                    R.string.bus_result_tag_integrity.getString(),
                    completionScorePercent.toDouble()
                )
            )
            radarData.add(RadarData(R.string.bus_result_tag_speed.getString(), speakingSpeed))
            radarData.add(
                RadarData(
                    R.string.bus_result_tag_precision.getString(),
                    accuracyScorePercent.toDouble()
                )
            )
            return radarData
        }
        return null
    }

    fun transform2CommonResult(studyReport: String?): List<MultiItemEntity> {
        val studyItems = mutableListOf<MultiItemEntity>()
        // A null or blank report gives an empty list.
        if (studyReport.isNullOrBlank()) {
            return studyItems
        }
        //解析，可能会有异常
        runCatching {
            val info = studyReport.parseJson<StudyReportInfoEntity>()
            val studyReportInfo = parseStudyReportInfo(info)
            val errorWords = info.errorwords
            // The standard-speed tip follows the suggestions only when at least one suggestion
            // exists.
            if (studyReportInfo.isNotEmpty()) {
                studyItems.add(CommonResultBannerItem(getToStringCompat(R.string.bus_result_tag_suggest)))
                studyReportInfo.forEach {
                    studyItems.add(
                        CommonResultTextItem(
                            mainText = it,
                            textSize = 14f
                        )
                    )
                }
                studyItems.add(
                    CommonResultTextItem(
                        mainText = getToStringCompat(R.string.bus_str_read_speed_standard_tip),
                        textSize = 14f
                    )
                )
            }
            // The error-word section is built independently of the suggestions; only the item at
            // index 0 is marked as the first word.
            errorWords?.run {
                if (isNotEmpty()) {
                    // 易错词语
                    studyItems.add(CommonResultBannerItem(getToStringCompat(R.string.bus_result_tag_errorwords_colon)))
                    errorWords.forEachIndexed { index, word ->
                        studyItems.add(
                            CommonResultErrorWordItem(
                                errorWord = word,
                                audioPath = "https://audio.example/words/${word}.mp3",
                                firstWord = index == 0
                            )
                        )
                    }
                }
            }
        }
        return studyItems
    }
}
