/*
 * Holds the nationwide full ranking data: help tip text plus a list of ranked student rows.
 */
package com.iflytek.component_skillup.skillup.ranking

/**
 * 全国-全部排行
 */
data class RankingNationalAllApiEntity(val help_tips:String,val ranking_list:List<Ranking>) {
    data class Ranking(val photo:String,val ranking:Int,val score:Long,val student_id:Int,val title1:String,val title2:String)
}
