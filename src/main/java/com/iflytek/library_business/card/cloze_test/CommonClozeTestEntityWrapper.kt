/*
 * Holds one cloze test resource: its card entities, question description, resource id and optional
 * result tip, alongside the common resource fields from CommonBaseResourceWrapper.
 */
package com.iflytek.library_business.card.cloze_test

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.ResultTip

data class CommonClozeTestEntityWrapper(
    override var guid: String = "",
    override var isPracticed: Boolean,
    override var currentIndex: Int = 0,
    override var resourceCode: String,
    var result_tip: ResultTip? = null,
    var questionDescription: String,
    var resourceId:Int,
    var entity: MutableList<CommonClozeTestCardEntity>,
) : CommonBaseResourceWrapper
