/*
 * Share categories, each carrying the numeric code that the Int conversion maps back.
 */
package jp.co.solritor.component_wordbattle.ui.share

enum class WordBattleSharedType(val value: Int) {
    Main(1),
    Result(2),
    Power(3),
    Rank(4),
    Medal(5)
}
