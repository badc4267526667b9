/*
 * Flips a module's favorite state through ModuleRouteTools and emits the resulting state once.
 */
package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.module.ModuleRouteTools

/**
 * 切换收藏状态
 * @param moduleCode 模块代码
 * @param isFavorite 是否收藏
 */
internal suspend fun LiveDataScope<Boolean>.emitToggledFavorite(isFavorite: Boolean, moduleCode: String){
    //切换收藏状态
    val favoriteFinaliy = if (!(isFavorite)) {
        ModuleRouteTools.favorite(moduleCode)
    } else {
        ModuleRouteTools.unfavorite(moduleCode)
    }

    // A failed call keeps the old state, so with isFavorite false a false result emits false.
    emit(if (favoriteFinaliy) {
        !(isFavorite)
    } else {
        isFavorite
    })
}
