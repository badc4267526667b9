/*
 * Bundles a mutable list of dictation items with the wrapper id, resource code, current index and
 * practiced flag.
 */
package com.iflytek.library_business.card

data class CommonDictationItemEntityWrapper (
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: MutableList<CommonDictationItemEntity>
) : CommonBaseResourceWrapper
