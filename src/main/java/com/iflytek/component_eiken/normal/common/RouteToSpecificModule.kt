/*
 * Records moduleCode through ModuleRouteTools as the last module, then routes to that same module.
 */
package com.iflytek.component_eiken.normal.common

import com.iflytek.library_business.module.ModuleRouteTools

internal suspend fun RouteToSpecificModule(
    moduleCode: String
) {
    ModuleRouteTools.recordLastModule(moduleCode)
    ModuleRouteTools.routeToSpecific(moduleCode)
}
