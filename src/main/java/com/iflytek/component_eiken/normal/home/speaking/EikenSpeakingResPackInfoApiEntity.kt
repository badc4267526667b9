/*
 * Holds a speaking resource-pack reply in two parts, a package and a resource, each with its own
 * code, id, version and zip file URL. The property names match the snake_case JSON keys, so Gson
 * can fill them without extra mapping.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.google.gson.annotations.SerializedName

data class EikenSpeakingResPackInfoApiEntity(
    @SerializedName("package")
    var pack: Package,
    var resource: Resource
) {
    data class Package(
        var package_code: String,
        var package_id: Int,
        var package_version: Int,
        var package_zip_file_url: String
    )

    data class Resource(
        var resource_code: String,
        var resource_id: Int,
        var resource_level: Int,
        var resource_magicalgo: String,
        var resource_title: String,
        var resource_version: Int,
        var resource_zip_file_url: String,
        var root_path: String
    )
}
