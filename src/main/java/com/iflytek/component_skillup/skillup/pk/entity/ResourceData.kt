/*
 * Pairs an API type and question type with entries of picture strings plus XML and RecTxt text.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class ResourceData(
    var apitype: String,
    var Qtype: String,
    var BuffData: List<BuffDataBean>
){
    data class BuffDataBean(var PicBuf: List<String>,
                            var XmlBuf: String,
                            var RecTxt: String)
}
