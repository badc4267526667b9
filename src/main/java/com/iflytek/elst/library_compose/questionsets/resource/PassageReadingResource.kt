/*
 * Holds passage-reading question data in two shapes: a Common form whose fields all have defaults,
 * and a Skillup form with snake_case fields. Skillup's extension toCommon converts a Skillup into
 * a Common item by item. The conversion needs a ResourcePath to build each audio location, and it
 * marks the resulting Common valid.
 */
package com.iflytek.elst.library_compose.questionsets.resource

object PassageReadingResource {
    /**
     * 口语短文朗读
     * */
    data class Common(val items: List<Item> = listOf()) : AbsResourceEntity() {

        companion object {
            /**
             * Shared empty instance with no items; it is built directly rather than through
             * toCommon, so nothing here sets its valid flag.
             */
            val None: Common = Common()
        }

        data class Item(
            val title: String = "",
            val screenText: String = "",
            val translation: String = "",
            val contentAudio: String = "",
            val category: String = "",
            val evaluatePpr: String = "",
            val evaluateText: String = "",
            val desc: String = "",
            val record_max_time: Int = 0,
        )
    }

    data class Skillup(
        var code: String,
        var items: List<Item>
    ) {

        data class Item(
            var audio_file: String,
            var category: String,
            var evaluate_ppr: String,
            var evaluate_text: String,
            var index: Int,
            var mean: String,
            var screen_text: String,
            var title: String,
            var question_description: String? = null,
            var record_max_time: Int = 0
        )

        companion object {
            /**
             * mean becomes translation, and a null question_description becomes an empty string;
             * audio_file is joined onto the path, so "res" with "a.mp3" gives "res/a.mp3", while
             * an empty file name gives an empty contentAudio.
             */
            fun Skillup.toCommon(path: ResourcePath): Common {
                return Common(
                    items.map {
                        Common.Item(
                            title = it.title,
                            screenText = it.screen_text,
                            translation = it.mean,
                            contentAudio = path.splice(it.audio_file),
                            category = it.category,
                            evaluatePpr = it.evaluate_ppr,
                            evaluateText = it.evaluate_text,
                            desc = it.question_description ?: "",
                            record_max_time = it.record_max_time
                        )
                    }
                ).apply {
                    valid = true
                }
            }
        }
    }
}
