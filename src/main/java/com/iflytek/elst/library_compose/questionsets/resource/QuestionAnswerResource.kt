/*
 * Models question-and-answer resources in two shapes: SkillUp, whose snake_case and mostly
 * nullable fields mirror a raw record, and Common, whose fields all have non-null values.
 * SkillUp.toCommon links them by turning each raw progress step into a Common.Progress. It reads
 * the step's type through ProgressType.from, fills only the parameter block that type uses, and
 * sends every path field through the given ResourcePath's splice. ProgressType and ScreenType turn
 * strings into fixed singletons and fall back to a default instead of failing, so an unknown value
 * never stops a conversion.
 */
package com.iflytek.elst.library_compose.questionsets.resource

object QuestionAnswerResource {

    /**
     * Normalized resource that the rest of the module reads, with the steps kept in progressList
     * in the order the source list gave them.
     */
    data class Common(
        var title: String = "",
        val resourceCode: String = "",
        var audioPath: String = "", // 串联在一起的地址
        var contentEn: String = "", // 英文描述
        var contentJp: String = "", // 日文描述
        val progressList: List<Progress> = listOf()
    ) : AbsResourceEntity() {

        /**
         * Both audioParams and recordParams always exist, and progressType decides which one holds
         * real data; for a Wait step both keep their defaults.
         */
        data class Progress(
            var progressIndex: Int, // 流程下标
            var progressType: ProgressType = ProgressType.Audio,// 流程类型
            var audioParams: AudioParams = AudioParams(), // progressType == ProgressType.Audio / ProgressType.Init 时使用
            var recordParams: RecordParams = RecordParams(), // progressType == ProgressType.Record 时使用
            var sampleAnswer: List<Answer> = emptyList()
        )

        data class AudioParams(
            var audioPath: String = "", // 串联在一起的地址
            var screenTextEn: String = "", // 英文屏幕显示的文字
            var screenTextJp: String = "", // 日文屏幕显示的文字
            var screenImage: String = "", // 屏幕显示的图片地址
            var screenType: ScreenType = ScreenType.Text, // 屏幕显示的类型，图片或者文字
            var subtitleEn: String = "", // 英文字幕
            var subtitleJp: String = ""// 日语字幕
        )

        data class Answer(
            var sampleAnswer: String, // 示例答案
            var answerTranslation: String // 示例答案译文
        )

        /**
         * When built by toCommon, a missing question_id becomes 0, so the default of -1 only shows
         * on instances made directly or on steps that are not Record.
         */
        data class RecordParams(
            var questionId: Int = -1,
            var questionNumber: String = "",
            var contentAudio: String = "",
            var contentEn: String = "",
            var contentJp: String = "",
            var evaluateCategory: String = "read_word", // 评测类型
            var pprId: String = "",
            var recordLimitTime: Int = 0
        )

        companion object {
            /**
             * One shared instance built from all defaults, for use where no resource is available.
             */
            val None = Common()
        }
    }

    /**
     * Step kinds as singleton objects, so a when over them can cover every case without an else
     * branch, as toCommon does.
     */
    sealed class ProgressType {
        object Audio : ProgressType()
        object Record : ProgressType()
        object Wait : ProgressType()
        object Init : ProgressType()
        companion object {
            /**
             * The match is exact and case-sensitive, so "Record" or an unknown string gives Audio,
             * and such a step is converted with audio parameters.
             */
            fun from(type: String): ProgressType {
                return when (type) {
                    "init" -> Init
                    "audio" -> Audio
                    "wait" -> Wait
                    "record" -> Record
                    else -> Audio
                }
            }
        }
    }

    sealed class ScreenType {
        object Text : ScreenType() // 展示文字
        object Image : ScreenType() // 展示图片
        companion object {
            /**
             * Null, blank or unknown values all give Text, so only the exact string "image"
             * selects Image.
             */
            fun from(type: String?): ScreenType {
                return when (type) {
                    "text" -> Text
                    "image" -> Image
                    else -> Text
                }
            }
        }
    }

    /**
     * Raw resource shape with a single progress class carrying the fields of every step type, most
     * of them nullable because each type fills only some.
     */
    data class SkillUp(
        var audioPath: String,
        var code: String,
        var content_en: String,
        var content_jp: String,
        var progress: List<Progress>,
        var title: String
    ) {
        data class Progress(
            var answer: List<Answer>?,
            var audioPath: String?,
            var category: String?,
            var content_audio: String?,
            var content_en: String?,
            var content_jp: String?,
            var index: Int,
            var info: String?,
            var question_id: Int?,
            var question_number: String?,
            var res_id: String?,
            var screen_en_text: String?,
            var screen_image: String?,
            var picture: String?,
            var screen_jp_text: String?,
            var screen_type: String?,
            var subtitle_en: String?,
            var subtitle_jp: String?,
            var time: Int?,
            var type: String
        ) {
            data class Answer(
                var sample_answer: String,
                var translation: String
            )
        }

        companion object {
            /**
             * Builds a Common from this raw record; every audio or image path, including those of
             * each step, goes through path.splice.
             */
            fun SkillUp.toCommon(path: ResourcePath): Common {
                return Common(
                    title = title,
                    resourceCode = code,
                    audioPath = path.splice(audioPath),
                    contentEn = content_en,
                    contentJp = content_jp,
                    progressList = progress.map {
                        // Parsed once per step and reused both to choose the branch and to store
                        // as progressType.
                        val type = ProgressType.from(it.type)
                        val progress = when (type) {
                            // Init shares the audio mapping. For example, a step with screen_type
                            // null and subtitle_en null gives screenType Text and subtitleEn as an
                            // empty string.
                            ProgressType.Audio, ProgressType.Init -> Common.Progress(
                                progressIndex = it.index,
                                progressType = type,
                                audioParams = Common.AudioParams(
                                    audioPath = path.splice(it.audioPath),
                                    screenTextEn = it.screen_en_text ?: "",
                                    screenTextJp = it.screen_jp_text ?: "",
                                    screenType = ScreenType.from(it.screen_type),
                                    screenImage = path.splice(it.screen_image),
                                    subtitleEn = it.subtitle_en ?: "",
                                    subtitleJp = it.subtitle_jp ?: ""
                                )
                            )
                            // Record steps keep their sample answers. A null answer list gives an
                            // empty list, a null time gives recordLimitTime 0, and a null category
                            // gives "read_word", which is the same as the field default.
                            ProgressType.Record -> Common.Progress(
                                progressIndex = it.index,
                                progressType = type,
                                sampleAnswer = it.answer?.map { ai ->
                                    Common.Answer(
                                        sampleAnswer = ai.sample_answer,
                                        answerTranslation = ai.translation
                                    )
                                } ?: emptyList(),
                                recordParams = Common.RecordParams(
                                    questionId = it.question_id ?: 0,
                                    questionNumber = it.question_number ?: "",
                                    contentAudio = path.splice(it.content_audio),
                                    contentJp = it.content_jp ?: "",
                                    contentEn = it.content_en ?: "",
                                    evaluateCategory = it.category ?: "read_word",
                                    pprId = it.res_id ?: "",
                                    recordLimitTime = it.time ?: 0
                                )
                            )
                            // Wait steps carry only their index and type; all other fields of the
                            // raw step are ignored.
                            ProgressType.Wait -> Common.Progress(progressIndex = it.index, progressType = type)
                        }
                        return@map progress
                    }
                ).apply {
                    // Marks the converted entity as valid through the flag inherited from
                    // AbsResourceEntity.
                    valid = true
                }
            }
        }
    }
}
