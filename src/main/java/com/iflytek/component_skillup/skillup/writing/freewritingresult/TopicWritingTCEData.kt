/*
 * Holds one writing resource's evaluation and correction record: its identity, score image, result
 * text, correction status, a guid and the note kept when correction fails.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class TopicWritingTCEData(var resource_id: Int,//资源id
                               var resource_title: String,//资源标题
                               var resource_code: String,//资源code
                               var engine_pic: String,//评分图
                               var engine_result: String,//评测结果
                               var correct_status: Int,//批改状态
                               var guid: String,
                               var correct_notes: String)//批改失败备注
