/*
 * A SideIndexView row whose empty default tag setSourceData overwrites.
 */
package com.iflytek.library_business.widget

data class TitleItemEntity(
    override var tag: String = "",
    override var content: String,
    var content2: String,
    var wordId: String
) : TitleItem
