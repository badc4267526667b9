/*
 * Holds a sub-module's name, type and picture, none of them nullable.
 */
package com.iflytek.component_eiken.normal.api

data class EikenHomeSubModule(val moduleName: String, val moduleType: Int, val modulePic: String)
