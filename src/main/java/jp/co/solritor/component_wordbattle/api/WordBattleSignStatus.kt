/*
 * Sign states of a day, each with a distinct integer code from -1 to 2.
 */
package jp.co.solritor.component_wordbattle.api

enum class WordBattleSignStatus(val value:Int) {
    NotSigned(-1),
    Unknown(0),
    Signed(1),
    ReSigned(2),// 补签
    ;
}
