/*
 * String keys name the course home and the lesson parts, and the Int constants code resource
 * types.
 */
package com.iflytek.component_aicourse.activity

const val COURSE_HOME ="home"

const val VIDEO_PART ="video"
const val EXPLANATION_PART ="explanation"
const val CONSOLIDATION_PART ="consolidation"
const val RECOMMEND_PART ="recommend"
const val REVIEW_PART ="review"
const val TESTING_PART ="testing"

/**
 * The codes run from 1 to 5, and none is 0.
 */
const val RESOURCE_TYPE_WR =1//听写
const val RESOURCE_TYPE_BF =2//播放
const val RESOURCE_TYPE_GM =3//跟读
const val RESOURCE_TYPE_TR =4//测评
const val RESOURCE_TYPE_WO =5//多题
