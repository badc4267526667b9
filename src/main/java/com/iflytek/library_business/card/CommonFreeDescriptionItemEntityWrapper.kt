/*
 * Puts free-description items into the shared resource wrapper fields; of the overridden fields,
 * only currentIndex is mutable.
 */
package com.iflytek.library_business.card

data class CommonFreeDescriptionItemEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: List<CommonFreeDescriptionItemEntity>,
) : CommonBaseResourceWrapper
