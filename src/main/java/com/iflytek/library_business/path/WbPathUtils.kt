/*
 * Builds word-battle paths under BASE_ELST_RES_PATH/word_battle. Each resCode gets a folder, a
 * sibling resCode.zip and a resCode.json inside its folder. The cache folder sits in the same
 * base.
 */
package com.iflytek.library_business.path

import androidx.annotation.Keep
import com.iflytek.library_common.utils.BasePathUtils

/**
 * 单词配对积分战 资源存放路径
 */
@Keep
object WbPathUtils : BasePathUtils() {

    @JvmStatic
    fun wordBattleResBasePath() = "$BASE_ELST_RES_PATH/word_battle"

    @JvmStatic
    fun wordBattleCachePath() = "$BASE_ELST_RES_PATH/word_battle/cache"

    @JvmStatic
    fun wordBattleResPath(resCode: String) = "${wordBattleResBasePath()}/$resCode"

    @JvmStatic
    fun wordBattleResZipPath(resCode: String) = "${wordBattleResPath(resCode)}.zip"

    @JvmStatic
    fun wordBattleResJsonPath(resCode: String) = "${wordBattleResPath(resCode)}/$resCode.json"

}
