package com.iflytek.component_textbook.normal.api

/**
 * Each row in section_rows is a video, unit test or unit challenge with its own completion.
 */
data class TextbookContentSecondaryApiEntity(
    var multi_level_chapter: Int,//是否多级结构 0-否，1-是 (int)
    var section_rows: List<CourseUnitItemEntity>,
) {
    data class CourseUnitItemEntity(
        var section_id:Int, //小节ID  视频/单元测试/单元闯关 (int)
        var section_name:String, //小节名称  视频/单元测试/单元闯关 (string)
        var section_pic:String, //小节图  (string)
        var completed_percent:Int, //完成度-视频/单元测试/单元闯关的学习完成度  (int)
    )
}
