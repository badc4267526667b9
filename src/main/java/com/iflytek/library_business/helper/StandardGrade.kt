/*
 * Singleton GradeLevel subtype whose string form is its own fixed name.
 */
package com.iflytek.library_business.helper

/**
 * 标准年级
 */
data object StandardGrade : GradeLevel() {

    override fun toString(): String {
        return "StandardGrade"
    }
}
