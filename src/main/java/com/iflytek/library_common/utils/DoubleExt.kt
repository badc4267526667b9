/*
 * Extensions that convert scores between a five-point scale and a 0–100 percentage, truncate
 * doubles to a fixed number of decimals, and format them as text.
 */
package com.iflytek.library_common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Maps 0..5 onto 0..100 by multiplying by 20 in binary floating point; null counts as 0, and toInt
 * truncates toward zero.
 */
fun Double?.percentageConverter(): Int {
    return (100 * (this ?: 0.0) / 5).toInt()
}

fun Double?.percentageConverterV2(): Int {
    // Works in decimal from the double's string form, so 4.35 becomes 435.00, and dividing by 5
    // with DOWN keeps scale 2, giving 87.00; the text before the dot, "87", then goes to
    // toIntOrZero.
    return (BigDecimal("100")
        .multiply(BigDecimal((this ?: 0.0).toString()))
        .divide(BigDecimal("5"), RoundingMode.DOWN)
        .toString()
        .run {
            val splitStr = "."
            if (this.contains(splitStr)) {
                this.split(splitStr).getOrNull(0) ?: "0"
            } else {
                this
            }
        }).toIntOrZero()

}

fun Double.keep2Decimals(): Double {
    return BigDecimal(this.toString())
        .setScale(2, RoundingMode.DOWN)
        .toDouble()
}

fun Double.keepDecimals(number: Int = 2): Double {
    return BigDecimal(this.toString())
        .setScale(number, RoundingMode.DOWN)
        .toDouble()
}

fun Int?.fivePointConverter(): Double {
    // Inverse of the percentage converters: 87 / 20 = 4.35, then truncated to two decimals; null
    // counts as 0.
    return ((this ?: 0).toDouble() / 20).keep2Decimals()
}

/**
 * 内部保存的分数值数据为x10的数据
 * 翻译给用户的分数值为/10的真实数据
 */
fun Double.realScore(isReject: Boolean): Double {
    // Only rejected values are divided by 10 before truncation, e.g. 875.0 gives 87.5.
    return if (isReject) {
        (this / 10).keep2Decimals()
    } else {
        this.keep2Decimals()
    }
}

/**
 * 获得double的两位小数的字符串
 */
fun Double.twoPlaceStr(): String {
    // Rounds rather than truncates, unlike keep2Decimals, and uses the default locale's decimal
    // separator.
    return String.format("%.2f", this)
}
