/*
 * Holds the nationwide ranking list to display, with its help tip and an optional message for an
 * empty list. That message defaults to blank, which per the note means no message is shown.
 */
package com.iflytek.component_skillup.skillup.ranking

/**
 * 全国排行榜的实体
 * [emptyTip] 当itemList为空时，显示的文字。如果不显示，请置空
 */
data class RankingNationalEntity(val itemList: List<Item>, val helpTip: String, val emptyTip:String = "") {
    data class Item(
        val avatarUrl: String,
        val grade: String,
        val isMine: Boolean,
        val score: Long,//个人的成长值
        val studentId: Int,
        val title1:String,//学校名称
        val title2:String//班级
    )
}
