/*
 * Wraps the resource API entity list in a single items property.
 */
package com.iflytek.component_eiken.normal.api

data class EikenWordMapResourceApiEntityWrapper(
    var items: List<EikenWordMapResourceApiEntity>
)
