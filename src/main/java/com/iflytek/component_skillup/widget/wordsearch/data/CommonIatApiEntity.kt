package com.iflytek.component_skillup.widget.wordsearch.data

/**
 * 语音IAT参数实体
 */
data class CommonIatApiEntity(val iat_auth_url: String)
