/*
 * Parcelable wrapper pairing optional explanation text with an optional list of exam items.
 */
package com.iflytek.component_cefrj.ui.exam

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class CjExamResourceEntity(
    var test_explain: String? = null,
    var items: List<CjExamResourceItem>? = null
): Parcelable
