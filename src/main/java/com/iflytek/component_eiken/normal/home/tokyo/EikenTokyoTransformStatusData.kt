/*
 * Pairs an optional transformed entity with an optional error message, both null by default.
 */
package com.iflytek.component_eiken.normal.home.tokyo

data  class EikenTokyoTransformStatusData(
    var success:EikenTokyoTransformEntity? = null,
    var error:String? = null
)
