package com.iflytek.elst.library_compose.questionsets.resource

/**
 * 题目资料接口
 */
interface IResourceEntity
