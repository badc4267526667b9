/*
 * Data holder for one mutable integer, unfinished_count, with data-class equality and copy.
 */
package com.iflytek.library_business.entity

data class WordStudyUnfinishedData(
    var unfinished_count: Int,
)
