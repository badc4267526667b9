package com.iflytek.component_aicourse.api

/**
 * Body of v3/ai/course/document: the explanation documents' addresses.
 * - **exam_doc**: String 诊断测试说明文档.
 * - **paper_doc**: String 诊断报告说明文档.
 */
data class ExplanationsResponse(
    var exam_doc: String,
    var paper_doc: String
)
