/*
 * Nests chapters over units, giving each chapter a title, a progress string and a rate; a unit may
 * carry resource items and defaults to a non-test with zero duration.
 */
package com.iflytek.component_eiken.normal.api

data class EikenCommonUnitList(
    val itemList: List<Item>
) {
    data class Item(
        val chapId: Int,
        val chapProgress: String,
        val chapRate: Int,
        val chapTitle: String,
        val unitItemList: List<UnitItem>
    )

    data class UnitItem(
        val resItemList: List<EikenResItem>?,
        val unitId: Int,
        val unitProgress: String,
        val unitRate: Int,
        val unitTitle: String,
        val isTest: Boolean = false,
        val testDuration: Int = 0 //英检测试时间时长，分钟
    )
}
