/*
 * Nested parameter model: a list of Types, each with text, a type string and its own list of
 * Levels.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyAddPlanParamsEntity(
    var types: MutableList<Type>
) {
    data class Type(
        var levels: MutableList<Level>,
        var text: String,
        var type: String
    ) {
        /**
         * A Level is only an integer id paired with a display name.
         */
        data class Level(
            var id: Int,
            var name: String
        )
    }
}
