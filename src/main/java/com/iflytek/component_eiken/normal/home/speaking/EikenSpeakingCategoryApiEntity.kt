/*
 * Holds the JSON shape of a speaking category response for Gson, with package, paper and resource
 * data nested as separate data classes.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.google.gson.annotations.SerializedName

data class EikenSpeakingCategoryApiEntity(
        @SerializedName("package")
        var pack: Package,
        var paper: Paper,
        var resource: Resource
) {
    /**
     * The snake_case property names must stay unchanged, because they are the JSON keys.
     */
    data class Package(
            var package_code: String,
            var package_id: Int,
            var package_version: Int,
            var package_zip_file_url: String
    )

    data class Paper(
            var comment: String,
            var id: String,
            var question_count: Int,
            var sections: List<Section>,
            var total_score: Int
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
