package com.iflytek.library_business.helper

/**
 * 成绩等级：[GoodGrade] 优秀、[StandardGrade] 达标、[BadGrade] 未达标
 */
sealed class GradeLevel
