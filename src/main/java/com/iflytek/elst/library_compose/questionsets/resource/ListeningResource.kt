/*
 * Holds the listening-exercise resource models: a skill-up shape with snake_case fields and a
 * common shape that screens can consume. The companion extension toCommon converts a SkillUp by
 * walking its items, their questions and their answers in order, and builds a matching Common
 * tree. It passes each audio name through the given ResourcePath. The resulting Common is marked
 * valid, while Common.None stands for an empty result.
 */
package com.iflytek.elst.library_compose.questionsets.resource

import androidx.compose.runtime.Stable

object ListeningResource {
    /**
     * Skill-up tree: items hold questions and questions hold answers, and each level has its own
     * index and screen text plus a Japanese-suffixed counterpart.
     */
    @Stable
    data class SkillUp(
        val code: String,
        val items: List<Item>
    ) {

        /**
         * audio_files is a single String, passed whole to splice for the item's audioPath.
         */
        @Stable
        data class Item(
            val audio_files: String,
            val index: Int,
            val question_description: String,
            val questions: List<Question>,
            val screen_jp: String,
            val screen_text: String,
            val title: String
        )

        @Stable
        data class Question(
            val answers: List<Answer>,
            val audio_file: String,
            val index: Int,
            val screen_jp: String,
            val screen_text: String,
            val type: String
        )

        @Stable
        data class Answer(
            val content: String,
            val content_jp: String,
            val correct: Boolean,
            val index: Int,
            val type: String
        )

        @Stable
        companion object {
            // Converts the skill-up resource into the common listening format, resolving audio paths against path.
            fun SkillUp.toCommon(path: ResourcePath): Common {
                // Each nested map is labelled so that its return leaves only that lambda, and run
                // hands the built Common back from toCommon.
                return run commonScope@{
                    return@commonScope Common(
                        items = items.map commonScope_itemsMap@{
                            // map keeps source order and copies indices unchanged, so two items
                            // with the same index both survive.
                            return@commonScope_itemsMap Common.Item(
                                index = it.index,
                                title = it.title,
                                audioPath = path.splice(it.audio_files),
                                questionDesc = it.question_description,
                                questionList = it.questions.map commonScope_itemsMap_questionListMap@{
                                    // Inside the answers lambda `it` is an Answer; once it closes,
                                    // `it` means the Question again, so audio_file and the screen
                                    // fields below come from the question, and the two fields
                                    // after this map come from the item.
                                    return@commonScope_itemsMap_questionListMap Common.Question(
                                        index = it.index,
                                        answerList = it.answers.map commonScope_itemsMap_questionListMap_answerListMap@{
                                            // content becomes contentOriginal and content_jp
                                            // becomes contentTranslation; correct is copied with
                                            // no check that exactly one answer is correct.
                                            return@commonScope_itemsMap_questionListMap_answerListMap Common.Answer(
                                                index = it.index,
                                                contentOriginal = it.content,
                                                contentTranslation = it.content_jp,
                                                correct = it.correct,
                                                type = it.type
                                            )
                                        },
                                        audioPath = path.splice(it.audio_file),
                                        screenOriginal = it.screen_text,
                                        screenTranslation = it.screen_jp,
                                        type = it.type
                                    )
                                },
                                screenOriginal = it.screen_text,
                                screenTranslation = it.screen_jp
                            )
                        }
                    ).apply { valid = true }
                }
            }
        }
    }

    /**
     * The shape that toCommon produces; items defaults to empty.
     */
    @Stable
    data class Common(val items: List<Item> = emptyList()) : AbsResourceEntity() {
        @Stable
        companion object {
            /**
             * Shared empty instance; this code never sets valid on it, unlike the result of
             * toCommon.
             */
            val None = Common()
        }

        /**
         * audioPath holds the value returned by splice, not the file name from the source.
         */
        @Stable
        data class Item(
            val index: Int,
            val title: String,
            val audioPath: String,
            val questionDesc: String,
            val questionList: List<Question>,
            val screenOriginal: String,
            val screenTranslation: String
        )

        @Stable
        data class Question(
            val index: Int,
            val answerList: List<Answer>,
            val audioPath: String,
            val screenOriginal: String,
            val screenTranslation: String,
            val type: String
        )

        /**
         * An answer keeps its own type, separate from the type of its Question.
         */
        @Stable
        data class Answer(
            val index: Int,
            val contentOriginal: String,
            val contentTranslation: String,
            val correct: Boolean,
            val type: String
        )
    }
}
