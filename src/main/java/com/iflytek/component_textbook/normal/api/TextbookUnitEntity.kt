/*
 * Holds the parsed unit list; completed_percent starts at 0, since the deserializer fills in only
 * id, name and picture.
 */
package com.iflytek.component_textbook.normal.api

data class TextbookUnitEntity(
    var multi_level_chapter: Int,
    var section_rows: List<CourseUnitItemEntity>
) {
    data class CourseUnitItemEntity(
        var section_id: Int,
        var section_name: String,
        var section_pic: String,
        var completed_percent: Int = 0
    )
}
