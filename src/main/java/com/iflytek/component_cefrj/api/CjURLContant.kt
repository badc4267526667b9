/*
 * Holds the relative endpoint paths of the student API as compile-time constants, which the
 * Retrofit @GET and @POST annotations require. Without a leading slash, each path resolves under
 * the path of the Retrofit base URL.
 */
package com.iflytek.component_cefrj.api

    //------------------ClientAPI-Constant------------------//
    //公共，----------分级考资源配置
    //公共，----------分级考人员分级相关数据
    const val CEFRJ_ENSURE_LEVEL = "v3/cefr-for-student/cefr-level-ensure"   //设置学生的分级考试等级,水平
    const val CEFRJ_EXAM_RESULT = "v3/cefr-for-student/cefr-test-result" //获取分级考试成绩数据,用于显示当前等级考试成绩
    const val CEFRJ_EXAM_RESOURCE = "v3/cefr-for-student/cefr-test-resource-rows"

    /**
     * Used by getCEFRJStudentExamResult, which parses it into CjStudentExamResult; the data of
     * CEFRJ_EXAM_RESULT stays untyped as Any.
     */
    const val  CEFR_STUDENT_EXAM_RESULT_URL="v3/cefr-for-student/cefr-test-result2"
    // 获取个人设置年记相关的分级考定义图谱汇总信息


    //公共，-----------分级考图谱数据配置

    const val CEFR_STUDENT_LEVEL_URL="v3/cefr-for-student/cefr-level" //   获取个人己设置的等级

    // 获取分级考定义图谱汇总信息
    const val CEFR_LEVEL_LIST_URL="v3/cefr-for-student/cefr-level-list"

    //获取CEFR图谱列表
    const val CEFR_MAP_LIST_URL="v3/cefr-for-student/resource-list"


    //图普通练习
    const val CEFR_PRACTICE_LOG_URL="v3/cefr-for-student/training-log"
//上传分级考考试用户练习日志

    const val CEFRJ_EXAM_LOG="v3/cefr-for-student/cefr-test-logs"

    const val  CEFR_RESOURCE_TRAINING_INFO= "v3/cefr-for-student/final-training-info"  //获取图谱内容对应的用户练习日志
