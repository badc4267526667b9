package jp.co.solritor.component_wordbattle.api

/**
 * 资源编号
 */
const val KEY_RESOURCE_ID = "resource_id"

/**
 * 资源代码
 */
const val KEY_RESOURCE_CODE = "resource_code"

/**
 * 对战编号
 */
const val KEY_BATTLE_CODE = "battle_code"
