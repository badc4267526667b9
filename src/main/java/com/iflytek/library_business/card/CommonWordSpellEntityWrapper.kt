package com.iflytek.library_business.card

/**
 * @Description:    组词协议类封装
 */
data class CommonWordSpellEntityWrapper(
    override var isPracticed: Boolean,
    override var currentIndex: Int = 0,
    override var guid: String = "",
    override var resourceCode: String,
    var result_tip: ResultTip? = null,
    var resourceId: Int,
    var entity: MutableList<CommonWordSpellEntity>
) : CommonBaseResourceWrapper
