/*
 * Holds one page of speaking resources: the paging counters describe the page, and data lists the
 * entries on it.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenSpeakingLevelResApiEntity(
    var per_page: Int,
    var current_page: Int,
    var total: Int,
    var last_page: Int,
    var from: Int,
    var to: Int,
    var data: List<Data>
) {
    /**
     * One resource with its training and examination counts and star levels.
     */
    data class Data(
        var resource_id: Int,
        var resource_title: String,
        var resource_pic1: String,
        var trained: Int,
        var examined: Int,
        var training_star_level: Int,
        var examination_star_level: Int
    )
}
