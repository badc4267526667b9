/*
 * Defines a closed set of module types, plus Bundle helpers that keep the key for each stored
 * value in one place, so a put and its matching get cannot drift apart.
 */
package com.iflytek.library_business.constants

import android.os.Bundle
import android.os.Parcelable

sealed class ModuleType(id: Int, name: String) {
    /**
     * Each data object is a singleton, so its lazily created Bundle is shared by every user of
     * that module type for the life of the process.
     */
    val bundle: Bundle by lazy { Bundle() }

    data object SkillUp : ModuleType(1, "skillup")
    data object CefrJ : ModuleType(2, "cefrj")
    data object TextBook : ModuleType(3, "textbook")
    data object Eiken : ModuleType(4, "eiken")
    data object Homework : ModuleType(5, "homework")
    data object AiCourse : ModuleType(6, "aicourse")
    data object Reader : ModuleType(7, "reader")
}

fun Bundle.putResourceId(resourceId: Int) {
    putInt("resource_id", resourceId)
}

fun Bundle.getResourceId(): Int {
    return getInt("resource_id")
}

fun Bundle.putResourceTag(resourceTag: String) {
    putString("resource_tag", resourceTag)
}

fun Bundle.getResourceTag(): String {
    return getString("resource_tag") ?: ""
}

fun Bundle.putResponse(response: Parcelable) {
    putParcelable("response", response)
}

fun <T : Parcelable> Bundle.getResponse(): T? {
    return getParcelable("response")
}

/**
 * 跳转参数
 */
fun Bundle.putJumpType(jumpType: Int) {
    putInt("jump_type", jumpType)
}

fun Bundle.getJumpType(): Int {
    return getInt("jump_type")
}
