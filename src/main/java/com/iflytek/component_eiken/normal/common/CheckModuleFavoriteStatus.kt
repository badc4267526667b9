/*
 * Emits the favorite status pair that ModuleRouteTools reports for a module code into a LiveData
 * builder scope.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.module.ModuleRouteTools
import kotlin.Pair

internal suspend fun LiveDataScope<Pair<Boolean, Boolean>>.checkModuleFavoriteStatus(moduleCode: String) {
    emit(ModuleRouteTools.checkFavoriteStatus(moduleCode))
}
