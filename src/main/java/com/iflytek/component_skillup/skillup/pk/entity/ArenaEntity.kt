/*
 * Integer status codes for PK outcomes and for per-question answer display states.
 */
package com.iflytek.component_skillup.skillup.pk.entity

const val STATUS_PK_WIN = 1

const val STATUS_PK_DRAW = 0

const val STATUS_PK_LOSS = -1

//本题答题正确
const val STATUS_RIGHT = 2


const val STATUS_DEFAULT = 1
//出错 灰色
const val STATUS_ERROR = 3
