/*
 * Splits a count of seconds into hours, minutes and seconds and returns their digits as
 * single-character strings, with each unit padded to at least two digits. The object keeps one
 * shared list that convert clears and refills, so every call returns the same list instance and
 * overwrites what an earlier caller holds. release empties that list.
 */
package com.iflytek.library_business.utils

import timber.log.Timber

/**
 * @desc 将秒转换为可展示给用户的时分秒显示
 */
object TestingTimeExts {

    private val timeSplitChars = mutableListOf<String>()

    /**
     * 返回时、分、秒逐位拆分后的字符列表，不足两位时补"0"
     */
    fun convert(timeSecond: Int): MutableList<String> {
        timeSplitChars.clear()
        val hour: Int
        val minute: Int
        val seconds: Int
        if (timeSecond >= 3600) {
            // For example, 3725 gives hour 1 and a remainder of 125, which the branch below splits
            // into minute 2 and seconds 5.
            hour = timeSecond / 3600
            val temp = timeSecond % 3600
            when {
                temp == 0 -> {
                    minute = 0
                    seconds = 0
                }
                temp >= 60 -> {
                    minute = temp / 60
                    if (temp % 60 == 0) {
                        seconds = 0
                    } else {
                        seconds = (temp % 60)
                    }
                }
                else -> {
                    minute = 0
                    seconds = temp % 60
                }
            }
        } else {
            hour = 0
            minute = timeSecond / 60
            if (timeSecond % 60 == 0) {
                seconds = 0
            } else {
                seconds = timeSecond % 60
            }
        }

        // Continuing the example, 3725 produces "0","1","0","2","0","5".
        if (hour < 10) {
            timeSplitChars.add("0")
            timeSplitChars.add(hour.toString())
        } else {
            // Hours of 100 or more add three or more digits, so the list is not always six entries
            // long.
            timeSplitChars.addAll(hour.toString().toCharArray().map { it.toString() })
        }
        if (minute < 10) {
            timeSplitChars.add("0")
            timeSplitChars.add(minute.toString())
        } else {
            timeSplitChars.addAll(minute.toString().toCharArray().map { it.toString() })
        }
        if (seconds < 10) {
            timeSplitChars.add("0")
            timeSplitChars.add(seconds.toString())
        } else {
            timeSplitChars.addAll(seconds.toString().toCharArray().map { it.toString() })
        }
        Timber.i("time:${timeSplitChars}")
        return timeSplitChars
    }

    fun release() {
        timeSplitChars.clear()
    }
}
