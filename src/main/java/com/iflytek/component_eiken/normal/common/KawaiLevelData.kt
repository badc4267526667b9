/*
 * Holds one Eiken level's id, title and current-selection flag.
 */
package com.iflytek.component_eiken.normal.common

data class KawaiLevelData(
    /**
     * 英检级别id
     */
    var level_id: Int,
    /**
     * 英检级别
     */
    var level_title: String,
    /**
     * 是否是当前的身份
     */
    var is_current: Int
)
