/*
 * Bundles a mutable list of filling-sentence items for one resource behind the shared wrapper
 * interface; currentIndex is its only settable overridden field.
 */
package com.iflytek.library_business.card

data class CommonFillingSentenceItemEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: MutableList<CommonFillingSentenceItemEntity>
) : CommonBaseResourceWrapper
