/*
 * Models a speaking-practice resource for Gson: the wrapper adds content, tips and an ordered list
 * of Progres entries to the fields CommonBaseResourceWrapper requires, and each Progres carries
 * media paths, sample answers and three objects holding a step number.
 */
package com.iflytek.library_business.card.eikenspeaking

import com.google.gson.annotations.SerializedName
import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * Only guid, currentIndex, isPracticed, title and the two translations have defaults, so code that
 * builds one must pass the rest.
 */
data class EikenSpeakingProcessingJsonEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override var resourceCode: String,
    override val isPracticed: Boolean = false,
    var category: String,
    var comment: String,
    var content: String,
    var id: String,
    var image: String,
    var progress: List<Progres>,
    var tips: Tips?,
    var title: String? = null,
    @SerializedName("title_translation")
    var titleTranslation: String? =null,
    @SerializedName("translation")
    var contentTranslation:String? =null,
) : CommonBaseResourceWrapper {
    data class Tips(
        var content: String,
        var tip: String
    )

    /**
     * Unannotated names such as content_translation are the JSON keys themselves, while audioPath
     * reads the key file.
     */
    data class Progres(
        var answer: List<Answer>?,
        var category: String? = null,
        var choose: String?,
        var content: String,
        var content_translation: String,
        @SerializedName("file")
        var audioPath: String,
        var id: Int,
        var image: String,
        var info: String,
        var no: No,
        var pardon: Pardon?,
        var question_id: Int,
        var question_number: String,
        var res_id: String,
        var step: Int,
        var subtitle: String,
        var subtitle_jp: String,
        var time: Int,
        var tip_audio: String,
        var type: String,
        var videoPath: String,
        var yes: Yes
    ) {
        /**
         * No, Pardon and Yes share one shape: a single step Int.
         */
        data class No(
            var step: Int
        )

        data class Pardon(
            var step: Int
        )

        data class Yes(
            var step: Int
        )

        /**
         * Progres.answer may be null rather than an empty list.
         */
        data class Answer(
            var sample_answer: String,
            var translation: String
        )
    }
}
