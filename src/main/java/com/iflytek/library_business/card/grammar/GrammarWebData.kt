/*
 * Holds grammar web page data and is Serializable, so it can travel in Bundle or Intent extras.
 */
package com.iflytek.library_business.card.grammar

import java.io.Serializable

data class GrammarWebData(
    val path: String,
    var picture: List<String>?,
    val tab_name: String,
    val training_type: String,
    val type: String
) : Serializable
