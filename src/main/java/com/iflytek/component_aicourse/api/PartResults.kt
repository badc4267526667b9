/*
 * Groups a part's result items, completion flag, score and position with the identifying fields of
 * its resource.
 */
package com.iflytek.component_aicourse.api

data class PartResults(
    var current_index:Int,
    var is_completed:Int,
    var items: List<ResultItem>,  // 这里items指的显然不是resource_items
    var percent_score:Int,
    var resource_code:String,
    var resource_id:String,
    var resource_title:String,
    var resource_type:Int,
    var resource_version:Int,
    var resource_zip_url:String
 )
