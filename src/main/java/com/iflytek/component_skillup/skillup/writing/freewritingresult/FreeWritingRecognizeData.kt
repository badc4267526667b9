/*
 * Carries four mutable fields: engine_pic, engine_json, recognize_status and guid.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class FreeWritingRecognizeData(var engine_pic: String,var engine_json: String,var recognize_status: Int,var guid: String)
