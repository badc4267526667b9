/*
 * Wraps a list of resource items; the list can be swapped after construction.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.component_eiken.normal.api.EikenResItem

data class TokyoPracticeResourceList(
    var items: List<EikenResItem>
)
