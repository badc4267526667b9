/*
 * Models a month-calendar response: daily entries with sign status, a daily power requirement and
 * season details, all nullable.
 */
package jp.co.solritor.component_wordbattle.api

data class WordBattleMonthCalendarApiEntity(
    val daily_need_power: Int?,
    val items: List<Item>?,
    val season_info: SeasonInfo?
){
    /**
     * One calendar day; absent fields arrive as null.
     */
    data class Item(
        val day: String?,
        val day_of_month: Int?, val sign_status: Int?
    ) // 签到状态
    data class SeasonInfo(
        val alias: String?, val begin_date: String?,
        val end_date: String?, val explain: String?,
        val in_the_season: Boolean?, // 是否是活动期间
        val season_id: Int?,
        val season_name: String?
    )
}
