package com.iflytek.elst.library_compose.questionsets.resource

/**
 * 什么都没有的实体类
 */
object NoneResource: AbsResourceEntity()
