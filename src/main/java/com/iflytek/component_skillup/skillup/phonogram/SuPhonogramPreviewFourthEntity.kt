/*
 * Represents one row for a multi-type list adapter, where itemType picks the layout. Each
 * constructor fills either the title or the audio, name and syllable group, and leaves the other
 * group null.
 */
package com.iflytek.component_skillup.skillup.phonogram

import com.chad.library.adapter.base.entity.MultiItemEntity

class SuPhonogramPreviewFourthEntity : MultiItemEntity {
    /**
     * Starts at 0, but both constructors overwrite it with the caller's value.
     */
    override var itemType = 0

    var title:String? = null

    //音频部分的属性
    var audio:String? = null
    var name:String? = null
    var syllable:String? = null

    constructor(itemType: Int, title: String?) {
        this.itemType = itemType
        this.title = title
    }

    constructor(itemType: Int, audio: String, name: String, syllable: String) {
        this.itemType = itemType
        this.audio = audio
        this.name = name
        this.syllable = syllable
    }
}
