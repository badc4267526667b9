/*
 * Builds the app's Compose theme. ElstTheme sets the system bar colour as a side effect, then
 * wraps content in ProvideAppTheme, which exposes a custom ElstColors palette and Specs through
 * static composition locals, and finally in MaterialTheme with a separate Material colour set.
 * Components read the palette and specs through LocalElstColors and LocalSpecs.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.utils.LocalSysUiController
import com.iflytek.elst.library_compose.ui.Specs

val DefaultSpecs = Specs()

private val ElstDefaultColors = lightColors(
    primary = Mako,
    secondary = OsloGray,
    background = WhiteLilac,
    surface = WhiteLilac,
    onBackground = Mako,
    onSurface = Mako
)

private val LightColorPalette = ElstColors(
    listOf(DodgerBlue_1, DodgerBlue_2),
    listOf(Malibu_2, Malibu_1, CornflowerBlue),
    DodgerBlue,
    WhiteLilac,
    Mako,
    OsloGray,
    White,
    DodgerBlue,
    Error,
    CaribbeanGreen,
    Sun,
    Mandy,
    OsloGray,
    Mustard,
    White,
    Mischka,
    NeonCarrot,
    Raven,
    false,
)

/**
 * Reading this local with no ProvideAppTheme above it throws at runtime instead of falling back to
 * a default.
 */
internal val LocalElstColors = staticCompositionLocalOf<ElstColors> {
    error("No ElstColorPalette provided")
}

internal val LocalSpecs = staticCompositionLocalOf<Specs> {
    error("No LocalSpecs provided")
}


@Composable
fun ProvideAppTheme(
    colors: ElstColors,
    specs: Specs = DefaultSpecs,
    content: @Composable () -> Unit
) {
    // remember keeps the first ElstColors instance passed in, and update hands later colors to
    // that same instance, so the provided object stays the same across recompositions.
    val colorPalette = remember { colors }
    colorPalette.update(colors)
    CompositionLocalProvider(
        LocalElstColors provides colorPalette,
        LocalSpecs provides specs,
        content = content
    )
}

/**
 * Four faces: Normal and Bold weights, each upright and italic.
 */
val TTUDDigikyoSansFamily = FontFamily(
    Font(R.font.tt_ud_digikyo_latin_regular, FontWeight.Normal),
    Font(R.font.tt_ud_digikyo_latin_bold, FontWeight.Bold),
    Font(R.font.tt_ud_digikyo_italic_regular, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.tt_ud_digikyo_italic_bold, FontWeight.Bold, FontStyle.Italic)
)

@Composable
fun ElstTheme(
    content: @Composable () -> Unit
) {
    val colors = LightColorPalette
    LocalSysUiController.current.apply {
        // SideEffect runs after each successful composition, so the bar colour is applied only
        // once a composition commits.
        SideEffect { setSystemBarsColor(DodgerBlue) }
    }
    ProvideAppTheme(colors = colors) {
        MaterialTheme(
            colors = ElstDefaultColors,
            shapes = Shapes,
            content = content
        )
    }
}
