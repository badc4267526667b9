/*
 * Carries one question id and its English screen text with stage details.
 */
package com.iflytek.sinewave.reader

data class StageTestResponse(val question_id:Int,val screen_en_text:String,val stage_id:Int,val stage_name:String
                             )
