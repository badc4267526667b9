/*
 * Defines the app's fixed palette as top-level opaque ARGB colors (alpha byte FF), plus one
 * extension that blends a translucent onSurface color into surface.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

val DodgerBlue=Color(0xFF1C84FE)

val DodgerBlue_1=Color(0xFF3A9EFF)

val DodgerBlue_2=Color(0xFF2B8AFE)


val CornflowerBlue= Color(0xFF6C69FE)
val Malibu_1= Color(0xFF5EB1FE)
val Malibu_2= Color(0xFF4DBAFF)
val Mustard= Color(0xFFFFD34B)
val WhiteLilac= Color(0xFFF6F7FC)
val Mako= Color(0xFF3F4651)

val OsloGray= Color(0xFF838996)


val CaribbeanGreen= Color(0xFF09CBA0)
val Mandy= Color(0xFFED5564)
val Sun= Color(0xFFF9B718)

val White= Color(0xFFFFFFFF)
val Error=  Color(0xFF7DBFE0)
val NeonCarrot= Color(0xFFFF9933)
val Mischka= Color(0xFFD0D5DD)
val Raven= Color(0xFF7B828D)


@Composable
fun Colors.compositedOnSurface(alpha: Float): Color {
  // Example: alpha 0.3 lays 30% of onSurface over surface; with an opaque surface the result is
  // opaque, so it looks the same on any background.
  return onSurface.copy(alpha = alpha).compositeOver(surface)
}
