/*
 * Serializable holder of a non-null item list; Java serialization also requires each item to be
 * serializable.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKConfigJsonEntity(
    val items: List<PKResourceJsonItem>
) : java.io.Serializable
