/*
 * Holds a phonogram index JSON record as nested mutable data classes that Gson fills by property
 * name, except the top-level phonogram property, which is read from the JSON key "try".
 */
package com.iflytek.component_skillup.skillup.phonogram

import com.google.gson.annotations.SerializedName

/**
 * 音标知识json entity
 */
data class SuPhonogramIndexFileJsonEntity(
        var audio: String,
        var content: Content,
        var example: List<Example>,
        var name: String,
        var pronunciation: Pronunciation,
        @SerializedName("try")
        var phonogram: String
) {
    /**
     * Nested object under the top-level content key, with its own audio and image strings.
     */
    data class Content(
            var audio: String,
            var image: String,
            var name: String,
            var syllable: String,
            var translate: String
    )

    /**
     * One titled group of example words; items keep the JSON array order.
     */
    data class Example(
            var items: List<Item>,
            var title: String
    ) {
        data class Item(
                var audio: String,
                var name: String,
                var syllable: String
        )
    }

    data class Pronunciation(
            var animation: String,
            var content: String,
            var real: String
    )
}
