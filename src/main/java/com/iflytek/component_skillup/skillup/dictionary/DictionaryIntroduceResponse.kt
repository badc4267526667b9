/*
 * Plain mutable data holder with cover, release and source strings plus two string lists.
 */
package com.iflytek.component_skillup.skillup.dictionary

data class DictionaryIntroduceResponse(
    var dic_cover: String,

    var dic_intro1: List<String>,

    var dic_intro2: List<String>,

    var dic_release: String,

    var dic_source: String
)
