package com.iflytek.component_skillup.skillup.writing.freewritinghistory

/**
 * All eight fields lack defaults and must be passed; each stays mutable.
 */
data class WritingLogData(
    //运营id
    var resource_id: Int,
    //资源标题
    var resource_title: String,
    //资源code
    var resource_code: String,
    //作文文件下载链接
    var resource_zip_file_url: String,
    //引擎图片
    var engine_pic: String,
    //引擎结果
    var engine_result: String,
    //批改备注
    var correct_notes: String?,
    //资源版本
    var resource_version: Int
)
