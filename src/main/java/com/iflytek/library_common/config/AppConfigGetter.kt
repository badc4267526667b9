/*
 * Serves settings through one shared Config whose getters return the in-memory value when it is
 * set, and otherwise read SharedPreferenceStorage and then a default. Unset means non-positive for
 * scores, empty for strings, and null or empty for lists.
 */
package com.iflytek.library_common.config

import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 *
 * 不直接用kv自身的值，kv的值只是记录的一个初使值
 */
object AppConfigGetter {
    /**
     * These are private duplicates of the AppConstants defaults, and the two must be kept in step
     * by hand.
     */
    private const val DEFAULT_GOOD_SCORE = 80 //优秀（黄色）
    private const val DEFAULT_STANDARD_SCORE = 60 //达标（绿色）

    private val configInstance = Config()

    val config: Config get() = configInstance

    class Config {
        /**
         * This stays null until it is assigned, and until then the getter reads the stored array
         * on every access.
         */
        var caseFilteringWordsList: List<String>? = null //敏感词列表
            get() {
                return getGoalListValue(field) {
                    SharedPreferenceStorage.caseFilteringWordsList
                }
            }

        var poorlyWordsList: List<String>? = null //较差词列表
            get() {
                return getGoalListValue(field) {
                    SharedPreferenceStorage.poorlyWordsList
                }
            }

        var goodScore: Int = DEFAULT_GOOD_SCORE
            get() {
                return getGoalIntValue(field, DEFAULT_GOOD_SCORE) {
                    SharedPreferenceStorage.goodScore
                }
            }
            set(value) {
                // Zero or negative input stores the default, e.g. goodScore = -5 keeps 80.
                field = if (value <= 0) DEFAULT_GOOD_SCORE else value
            }

        var standardScore: Int = DEFAULT_STANDARD_SCORE
            get() {
                return getGoalIntValue(field, DEFAULT_STANDARD_SCORE) {
                    SharedPreferenceStorage.standardScore
                }
            }
            set(value) {
                field = if (value <= 0) DEFAULT_STANDARD_SCORE else value
            }

        var cefrDowngradeScore: Int = DEFAULT_STANDARD_SCORE
            get() {
                return getGoalIntValue(field, DEFAULT_STANDARD_SCORE) {
                    SharedPreferenceStorage.cefrDowngradeScore
                }
            }
            set(value) {
                field = if (value <= 0) DEFAULT_STANDARD_SCORE else value
            }

        var cefrUpgradeScore: Int = DEFAULT_GOOD_SCORE
            get() {
                return getGoalIntValue(field, DEFAULT_GOOD_SCORE) {
                    SharedPreferenceStorage.cefrUpgradeScore
                }
            }
            set(value) {
                field = if (value <= 0) DEFAULT_GOOD_SCORE else value
            }




        var evaluateEngineWssUrl: String = ""
            get() {
                return getGoalStringValue(field, "") {
                    SharedPreferenceStorage.evaluateEngineWssUrl ?: ""
                }
            }

        /**
         * It returns current if positive, otherwise the stored value if positive, otherwise
         * fallback, e.g. current 0, stored -1 and fallback 60 give 60.
         */
        private inline fun getGoalIntValue(current: Int, fallback: Int, compromise: () -> Int): Int {
            var temp: Int = current
            if (temp <= 0) {
                temp = tryGetFromSp { compromise() }
                if (temp <= 0) temp = fallback
            }
            return temp
        }

        /**
         * This is the same chain for strings, with emptiness as the unset test.
         * evaluateEngineWssUrl maps a null stored URL to empty, so that case ends at the empty
         * fallback.
         */
        private inline fun getGoalStringValue(current: String, fallback: String, compromise: () -> String): String {
            var temp: String = current
            if (temp.isEmpty()) {
                temp = tryGetFromSp { compromise() }
                if (temp.isEmpty()) temp = fallback
            }
            return temp
        }

        /**
         * It converts the stored array to a list, and an empty result becomes null, so callers
         * never get an empty list.
         */
        private inline fun <D> getGoalListValue(current: List<D>?, compromise: () -> Array<D>?): List<D>? {
            var temp: List<D>? = current
            if (temp.isNullOrEmpty()) {
                temp = tryGetFromSp { compromise() }?.toList()
                if (temp.isNullOrEmpty()) temp = null
            }
            return temp
        }

        /**
         * It invokes the lambda directly, so any exception from storage reaches the caller of the
         * getter.
         */
        private inline fun <T> tryGetFromSp(compromise: () -> T): T {
               return compromise()
        }
    }

}
