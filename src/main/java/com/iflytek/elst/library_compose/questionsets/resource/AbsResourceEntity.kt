/*
 * Gives IResourceEntity implementations a shared base with a fixed index and a mutable validity
 * flag.
 */
package com.iflytek.elst.library_compose.questionsets.resource

/**
 * 资源实体基类
 */
abstract class AbsResourceEntity: IResourceEntity {
    /**
     * Read-only and set to 0, so every instance reports 0.
     */
    val index = 0
    /**
     * Starts false, and any caller can change it through the public setter.
     */
    var valid = false
}
