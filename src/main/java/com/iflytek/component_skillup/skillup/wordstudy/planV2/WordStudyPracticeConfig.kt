/*
 * Holds app-wide practice display switches as plain mutable flags in one lazily created singleton.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

class WordStudyPracticeConfig private constructor() {
    /**
     * 单词展示是否随机
     */
    var contentRandom = false

    var selectedTip = false

    var spellTip = false

    /**
     * 是否显示英文题面
     * true表示选单词
     */
    var englishFirst = true

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WordStudyPracticeConfig() }
    }
}
