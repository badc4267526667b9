/*
 * Bundles word-filling items with the CommonBaseResourceWrapper fields; currentIndex is a var, so
 * it can change after construction.
 */
package com.iflytek.library_business.card

data class CommonWordFillingEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entities: List<CommonWordFillingItemEntity>
) : CommonBaseResourceWrapper
