/*
 * Models a nested list response: each item holds chapters, each chapter holds units, and each unit
 * holds resource entries; every field is mutable and has no default.
 */
package com.iflytek.component_eiken.normal.api

data class EikenRWLListApiEntity(var items: List<Item>) {
    data class Item(
        var chap_items: List<ChapItem>, var eiken_id: Int, var eiken_title: String
    ) {
        data class ChapItem(
            var chap_progress: String,
            var chap_title: String,
            var chap_type: Int,
            var unit_items: List<UnitItem>
        ) {
            /**
             * Units are the only level that carries resource entries, each an EikenResItem.
             */
            data class UnitItem(
                var res_items: List<EikenResItem>,
                var unit_id: Int,
                var unit_progress: String,
                var unit_title: String
            )
        }
    }
}
