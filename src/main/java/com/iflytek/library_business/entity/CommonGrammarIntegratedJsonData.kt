/*
 * Titled list of grammar entries; Java serialization needs each GrammarWebData to be Serializable
 * too.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.card.grammar.GrammarWebData
import java.io.Serializable

data class CommonGrammarIntegratedJsonData(
    val items: List<GrammarWebData>,
    val title : String
):Serializable
