/*
 * Describes a nested home-list response: a list of items, each holding content entries that may in
 * turn hold sub-modules. Every property is nullable, so readers must handle absent values at each
 * level.
 */
package com.iflytek.component_eiken.normal.api

data class EikenHomeListApiEntity(val items: List<Item>?) {
    data class SubModule( val corner_mark: String?,
                          val pad_pic_url: String?,
                          val pc_pic_url: String?,
                          val ph_pic_url: String?,
                          val sub_title: String?,
                          val title: String?,
                          val type: Int?)

    /**
     * Content repeats every SubModule field and adds its own sub_module list, one level deeper.
     */
    data class Content(val corner_mark: String?,
                       val pad_pic_url: String?,
                       val pc_pic_url: String?,
                       val ph_pic_url: String?,
                       val sub_module: List<SubModule>?,
                       val sub_title: String?,
                       val title: String?,
                       val type: Int?)

    data class Item(val content: List<Content>?, val disclaimer: String?,val doc_link: String?,val title: String?)
}
