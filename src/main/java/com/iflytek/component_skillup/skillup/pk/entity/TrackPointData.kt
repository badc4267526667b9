/*
 * Serializable nested records: a level, start time, Rect and Content items; each Content wraps
 * level, start time and a Content_2 of Double lists F, X, Y and Int list T.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import java.io.Serializable

data class TrackPointData(val content: List<Content>,
                          val level: String,
                          val rect: Rect,
                          val startTime: String) : Serializable{
    data class Content(val content: Content_2,
                       val level: String,
                       val startTime: String) : Serializable {

        data class Content_2(val F: List<Double>,
                             val T: List<Int>,
                             val X: List<Double>,
                             val Y: List<Double>) : Serializable {
            // string form is labelled "Content"
            override fun toString(): String = "Content(F=$F, T=$T, X=$X, Y=$Y)"
        }

        data class Rect(val height: Double,
                        val width: Double,
                        val x: Double,
                        val y: Double) : Serializable
    }



    /**
     * The top-level rect property uses this Rect, not Content.Rect, which is a distinct type.
     */
    data class Rect(val height: Double,
                    val width: Double,
                    val x: Double,
                    val y: Double) : Serializable
}
