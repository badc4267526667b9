package com.iflytek.library_base

/**
 * Call forms of the dimension extensions in ExtensionsKt: dp2px(10f) is the same as 10f.dp2px().
 */
fun dp2px(dp: Float): Float = dp.dp2px()

fun dp2pxInt(dp: Float): Int = dp.dp2pxInt()

fun sp2px(sp: Float): Float = sp.sp2px()

fun sp2pxInt(sp: Float): Int = sp.sp2pxInt()
