/*
 * Holds a theme's colors as observable Compose state, so screens can switch palettes without
 * replacing the object. Each property is backed by mutableStateOf, so composables that read it
 * recompose when it changes. Setters are private, and the only way to change values is update,
 * which copies another instance's values into this one. A caller can keep one ElstColors alive and
 * feed it new palettes, for example switching isDark from false to true.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * 颜色集合
 */
class ElstColors(
    gradientBrand: List<Color>,
    gradient_2: List<Color>,
    brand: Color,
    uiBackground: Color,
    textPrimary: Color,
    textSecondary: Color,
    iconPrimary: Color,
    iconSecondary: Color,
    error: Color,
    good: Color,
    notBad: Color,
    bad: Color,
    noScore: Color,
    promptScore:Color,
    onColorSurface:Color,
    divider_1: Color,
    description: Color,
    textGrey: Color,
    isDark: Boolean
) {
    /**
     * Constructor parameters only seed these states; after construction the class reads and writes
     * the state objects, never the parameters.
     */
    var gradientBrand by mutableStateOf(gradientBrand)
        private set

    var gradient_2 by mutableStateOf(gradient_2)
        private set

    var brand by mutableStateOf(brand)
        private set

    var uiBackground by mutableStateOf(uiBackground)
        private set

    var textPrimary by mutableStateOf(textPrimary)
        private set

    var textSecondary by mutableStateOf(textSecondary)
        private set

    var iconPrimary by mutableStateOf(iconPrimary)
        private set

    var iconSecondary by mutableStateOf(iconSecondary)
        private set

    var error by mutableStateOf(error)
        private set

    var good by mutableStateOf(good)
        private set

    var notBad by mutableStateOf(notBad)
        private set
    var onColorSurface by mutableStateOf(onColorSurface)
        private set

    var bad by mutableStateOf(bad)
        private set

    var noScore by mutableStateOf(noScore)
        private set
    var promptScore by mutableStateOf(promptScore)
        private set

    var divider_1 by mutableStateOf(divider_1)
        private set

    var description by mutableStateOf(description)
        private set

    var textGrey by mutableStateOf(textGrey)
        private set

    var isDark by mutableStateOf(isDark)
        private set

    /**
     * Assigns each of the 19 properties from other in turn; leaving one out here would keep that
     * color stale after a theme switch. The gradient lists are shared by reference with other, not
     * copied.
     */
    fun update(other: ElstColors) {
        gradientBrand = other.gradientBrand
        gradient_2 = other.gradient_2
        brand = other.brand
        uiBackground = other.uiBackground
        textPrimary = other.textPrimary
        textSecondary = other.textSecondary
        iconPrimary = other.iconPrimary
        iconSecondary = other.iconSecondary
        error = other.error
        good = other.good
        notBad = other.notBad
        bad = other.bad
        noScore = other.noScore
        onColorSurface = other.onColorSurface
        promptScore=other.promptScore
        divider_1 = other.divider_1
        description=other.description
        textGrey = other.textGrey
        isDark = other.isDark
    }
}
