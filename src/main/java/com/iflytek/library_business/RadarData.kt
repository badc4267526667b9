package com.iflytek.library_business

/**
 * @param title 名称
 * @param percentage 占比
 */
data class RadarData(
        var title: String,
        var percentage: Double
)
