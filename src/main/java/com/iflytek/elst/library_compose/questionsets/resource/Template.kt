/*
 * Joins a file name onto a ResourcePath, giving empty for missing names.
 */
package com.iflytek.elst.library_compose.questionsets.resource

fun ResourcePath.splice(fileName: String?): String {
    return if (!fileName.isNullOrEmpty()) "${path}/${fileName}" else ""
}
