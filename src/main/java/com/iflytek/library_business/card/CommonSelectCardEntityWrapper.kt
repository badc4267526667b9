/*
 * Wraps a list of select questions; here currentIndex is a var, unlike in the reading wrapper.
 */
package com.iflytek.library_business.card

data class CommonSelectCardEntityWrapper(

    override val guid: String = "",

    override var currentIndex: Int = 0,

    override val resourceCode: String,

    override val isPracticed: Boolean = false,

    var entity: List<CommonSelectCardEntity>

) : CommonBaseResourceWrapper
