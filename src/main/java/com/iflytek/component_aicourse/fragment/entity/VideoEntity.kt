/*
 * A plain data holder for a video's English and Japanese captions, keywords, name and optional
 * picture URLs.
 */
package com.iflytek.component_aicourse.fragment.entity

data class VideoEntity(var captions_en: String, var captions_jp:String,var keywords:String,var video_name:String,
                        var pad_pic_url: String? = null,
                        var pc_pic_url: String? = null,
                        var ph_pic_url: String? = null
)
