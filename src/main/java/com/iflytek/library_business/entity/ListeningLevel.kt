/*
 * Pairs each listening level with an Int value: Short is 1, Long is 2.
 */
package com.iflytek.library_business.entity

enum class ListeningLevel(val value: Int) {
    Short(1),
    Long(2),
}
