@file:JvmName("ModuleTypeKt")

package com.iflytek.library_business.constants

import android.os.Bundle
import android.os.Parcelable

/**
 * Each put/get pair repeats its key literal. Changing one side alone makes the getter silently
 * return its default.
 */
fun Bundle.putResourceId(resourceId: Int) {
    putInt("resource_id", resourceId)
}

/**
 * Returns 0 when no resource id was stored, because getInt defaults to 0.
 */
fun Bundle.getResourceId(): Int {
    return getInt("resource_id")
}

fun Bundle.putResourceTag(resourceTag: String) {
    putString("resource_tag", resourceTag)
}

/**
 * A missing tag reads as an empty string, never null.
 */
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

/**
 * Returns 0 when no jump type was stored.
 */
fun Bundle.getJumpType(): Int {
    return getInt("jump_type")
}
