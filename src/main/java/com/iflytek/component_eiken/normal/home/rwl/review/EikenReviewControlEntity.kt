/*
 * Carries a review session between screens as a Parcelable: session fields such as frequency,
 * eikenId and a resume position, plus an ordered list of resource items whose completion flag and
 * subject position can be changed in place.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EikenReviewControlEntity constructor(
    var practiced: Boolean,
    var startText: String,
    var frequency: Int,
    var eikenId: Int,
    var currentResourceIndex: Int,
    var items: MutableList<ItemsBean>
) : Parcelable {
    @Parcelize
    data class ItemsBean constructor(
        val resourceId: Int,
        val title: String,
        val resourceCode: String,
        val resourceType: Int,
        val resourceVersion: Int,
        val resourceUrl: String,
        var isCompleted: Int,
        var currentSubjectIndex: Int,
        val percentScore: Int
    ) : Parcelable
}
