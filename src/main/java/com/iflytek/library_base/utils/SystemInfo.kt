/*
 * Reads device language, OS release, model and brand, and joins them into one labelled multi-line
 * summary.
 */
package com.iflytek.library_base.utils

import android.os.Build
import java.util.Locale

/**
 * 获取当前系统语言
 */
fun systemLanguage() = Locale.getDefault().language

/**
 * 获取当前系统版本
 */
fun systemVersion() = Build.VERSION.RELEASE

/**
 * 获取手机型号
 */
fun systemModel() = Build.MODEL

/**
 * 获取手机厂商
 */
fun deviceBrand() = Build.BRAND

/**
 * Four newline-separated lines, with no trailing newline.
 */
fun showSystemParameter() =
    "厂商:" + deviceBrand() + "\n" + "型号:" + systemModel() + "\n" + "当前系统语言:" + systemLanguage() + "\n" + "Android系统版本号:" + systemVersion()
