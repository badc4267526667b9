package com.iflytek.library_business.helper

/**
 * 优秀
 */
data object GoodGrade : GradeLevel()
