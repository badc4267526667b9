/*
 * Wraps one immutable status integer, which has no default value.
 */
package com.iflytek.component_eiken.normal.api

data class RegionCheckedResponse(
    val set_region_status:Int     //设置默认地区接口返回值
)
