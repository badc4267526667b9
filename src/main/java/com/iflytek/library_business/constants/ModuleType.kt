package com.iflytek.library_business.constants

import android.os.Bundle

/**
 * id and name are plain constructor parameters, not properties, so they cannot be read back from
 * an instance.
 */
sealed class ModuleType(id: Int, name: String) {
    /**
     * Each object is a singleton, so its lazily created Bundle is shared by every user of that
     * module type.
     */
    val bundle: Bundle by lazy { Bundle() }

    data object SkillUp : ModuleType(1, "skillup")
    data object CefrJ : ModuleType(2, "cefrj")
    data object TextBook : ModuleType(3, "textbook")
    data object Eiken : ModuleType(4, "eiken")
    data object Homework : ModuleType(5, "homework")
    data object AiCourse : ModuleType(6, "aicourse")
    data object Reader : ModuleType(7, "reader")
}
