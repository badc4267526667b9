/*
 * Wraps one reading item together with the guid, index, resource code and practice flag required
 * by CommonBaseResourceWrapper.
 */
package com.iflytek.library_business.card

data class CommonReadingCardEntityWrapper(

    override val guid: String = "",

    override val currentIndex: Int = 0,

    override val resourceCode: String,

    override val isPracticed: Boolean = false,

    var entity: CommonReadingData

) : CommonBaseResourceWrapper
