/*
 * Holds one word-map resource item: the API entity's eight fields plus is_unlocked and showModal
 * flags.
 */
package com.iflytek.component_eiken.normal.api

data class EikenWordMapItemResourceInfoEntity(
    var is_completed: Int,
    var is_unlocked: Boolean,
    var res_code: String,
    var res_id: Int,
    var res_title: String,
    var res_type: Int,
    var res_version: Int,
    var res_zip_url: String,
    var showModal: Boolean,
    var star_level: Int,
)
