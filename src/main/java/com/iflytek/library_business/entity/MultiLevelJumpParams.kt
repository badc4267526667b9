/*
 * Serializable jump parameters where every field has a default, so callers may pass only what they
 * need; needTab alone defaults to true.
 */
package com.iflytek.library_business.entity

import java.io.Serializable

data class MultiLevelJumpParams(
    val moduleCode: String = "",
    val partId: Int = 0,
    val partName: String = "",
    val tabId: Int = 0,
    val isGrammar: Boolean = false,
    val needTab: Boolean = true,
) : Serializable
