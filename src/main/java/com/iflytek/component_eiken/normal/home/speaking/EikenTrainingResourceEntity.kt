/*
 * Wraps a list of training resource records, each describing one downloadable zip resource with
 * its identifiers, type and version.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenTrainingResourceEntity(val items: List<Item>) {
    data class Item(
        val resource_code: String,
        val resource_id: Int,
        val resource_title: String,
        val resource_type: Int,
        val resource_version: Int,
        val zip_file_url: String
    )
}
