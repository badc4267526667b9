package com.iflytek.library_business.helper

/**
 * 差的成绩等级
 */
data object BadGrade : GradeLevel()
