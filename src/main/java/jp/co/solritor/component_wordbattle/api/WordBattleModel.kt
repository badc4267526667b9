/*
 * Converts an integer sign code into a WordBattleSignStatus.
 */
package jp.co.solritor.component_wordbattle.api

fun Int.toWordBattleSignStatus(): WordBattleSignStatus {
    return when(this) {
        -1 -> WordBattleSignStatus.NotSigned
        // Zero and every unlisted code, such as 5 or -2, map to Unknown.
        0 -> WordBattleSignStatus.Unknown
        1 -> WordBattleSignStatus.Signed
        2 -> WordBattleSignStatus.ReSigned
        else -> WordBattleSignStatus.Unknown
    }
}
