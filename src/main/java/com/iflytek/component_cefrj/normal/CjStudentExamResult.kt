/*
 * Holds a student's exam result: the level name, its guide HTML and one total score for each
 * category.
 */
package com.iflytek.component_cefrj.normal

data class CjStudentExamResult(
    var level_name:String,
    var level_guide_html:String,
    var items:List<ItemsBean>)
{
    data class ItemsBean(
        var category_id:Int,
        var category:String,
        var total_score:Int
    )
}
