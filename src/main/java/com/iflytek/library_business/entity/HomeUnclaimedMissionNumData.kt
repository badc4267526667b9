package com.iflytek.library_business.entity

/**
 * 未领取的任务奖励数量
 */
data class HomeUnclaimedMissionNumData(
    var unclaimed_count: Int = 0
)
