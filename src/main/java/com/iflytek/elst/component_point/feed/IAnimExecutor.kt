/*
 * Contract for showing a point-count animation and dismissing it.
 */
package com.iflytek.elst.component_point.feed

interface IAnimExecutor {

    fun execute(count: Int)

    fun dismiss()
}
