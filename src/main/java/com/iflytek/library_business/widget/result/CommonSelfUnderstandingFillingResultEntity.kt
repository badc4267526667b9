/*
 * Carries an overall totalScore plus a mutable list of filling items.
 */
package com.iflytek.library_business.widget.result

data class CommonSelfUnderstandingFillingResultEntity(
    override var totalScore: Double,
    var entities: MutableList<CommonSelfUnderstandingFillingItem>
) : CommonResultEntityWrapper
