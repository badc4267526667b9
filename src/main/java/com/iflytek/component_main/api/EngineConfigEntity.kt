/*
 * Holds engine configuration with one evaluation server URL string.
 */
package com.iflytek.component_main.api

data class EngineConfigEntity(
    var evaluation_server_url:String
)
