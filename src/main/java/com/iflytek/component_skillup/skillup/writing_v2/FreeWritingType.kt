/*
 * Defines three fixed free-writing types, each with an id, a drawable, and a text and background
 * color as hex strings. Each type is a singleton object, so topTitle and introduction are shared
 * mutable state. generateFreeWritingType writes the title and intro into the matching object and
 * returns it, so every holder of that object sees the latest values.
 */
package com.iflytek.component_skillup.skillup.writing_v2

import com.iflytek.component_skillup.R

/**
 * 自由写作类型
 */
sealed class FreeWritingType private constructor(
    val typeId: Int,
    val typeIcon: Int,
    val textColor: String,
    val backgroundColor: String,
    var topTitle: String,
    var introduction: String
) {
    data object FreeComposition : FreeWritingType(
        1,
        R.drawable.su_icon_free_composition,
        "#377AB7",
        "#E0F2FD",
        "",
        ""
    )

    data object EikenComposition : FreeWritingType(
        2,
        R.drawable.su_icon_eiken_composition,
        "#2950BB",
        "#DAE6FA",
        "",
        ""
    )

    data object ExerciseComposition : FreeWritingType(
        3,
        R.drawable.su_icon_exercise_composition,
        "#4435A5",
        "#E7E5FA",
        "",
        ""
    )

    companion object {
        /**
         * Ids 1, 2 and 3 select their object and overwrite its texts. Any other id, such as 7,
         * returns FreeComposition with its previous title and intro unchanged.
         */
        fun generateFreeWritingType(typeId: Int, title: String, intro: String) =
            when (typeId) {
                FreeComposition.typeId -> {
                    FreeComposition.apply {
                        this.topTitle = title
                        this.introduction = intro
                    }
                }
                EikenComposition.typeId -> {
                    EikenComposition.apply {
                        this.topTitle = title
                        this.introduction = intro
                    }
                }
                ExerciseComposition.typeId -> {
                    ExerciseComposition.apply {
                        this.topTitle = title
                        this.introduction = intro
                    }
                }
                // 默认值
                else -> {
                    FreeComposition
                }
            }
    }
}
