/*
 * Plays a Lottie animation from a raw resource in Compose. Changing the resource ID loads its
 * composition asynchronously and stores it in remembered state, from which
 * animateLottieCompositionAsState derives the playback progress that LottieAnimation draws. Until
 * loading finishes the composition is null. A color filter in SRC_ATOP mode is applied to all
 * layers only when a color is given.
 */
package com.iflytek.elst.library_compose.widgets

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.compose.resetToBeginning

import kotlinx.coroutines.launch

/**
 * Lottie 动画
 *
 * 此组件专为 Compose 构建，使用时请优先使用该组件！
 *
 * @param modifier Modifier，请勿设置 size，应当通过外部包裹容器来设置
 * @param color 色彩填充颜色，如果未指定则不做任何填充处理，恢复动画原生色彩
 * @param repeatTime 重播次数，默认一直重播
 * @param rawResId 动画的 raw 资源 ID
 * @param contentScale 适应策略
 * @param clipSpec 将制定的 Lottie 动画区间剪切出来进行播放，默认全部播放
 */
@Composable
fun ELSTLottie(
    @RawRes rawResId: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    contentScale: ContentScale = ContentScale.Fit,
    repeatTime: Int = LottieConstants.IterateForever,
    clipSpec: LottieClipSpec? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts as null. Assigning it from the load listener triggers recomposition, which hands the
    // composition to both the animation state and LottieAnimation.
    var composition by remember { mutableStateOf<LottieComposition?>(null) }
    val dynamicProperties =
        rememberLottieDynamicProperties(rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color.hashCode(), BlendModeCompat.SRC_ATOP), keyPath = arrayOf("**")))
    // With the default IterateForever the animation loops endlessly. The cast exposes
    // resetToBeginning, which the load listener calls.
    val animatable = animateLottieCompositionAsState(
        composition = composition,
        iterations = repeatTime,
        speed = 1F, // 播放速度
        reverseOnRepeat = false,
        clipSpec = clipSpec,
    ) as LottieAnimatable

    // Runs again whenever rawResId changes. The listener swaps in the new composition and rewinds
    // progress so playback restarts from the first frame.
    LaunchedEffect(rawResId) {
        LottieCompositionFactory
            .fromRawRes(context, rawResId)
            .addListener {
                // 添加监听回调动画
                composition = it
                // resetToBeginning suspends, so it runs in a coroutine launched from the
                // composable's remembered scope.
                scope.launch { animatable.resetToBeginning() }
            }
    }

    // Progress is supplied as a lambda, so each frame's value is read when drawing rather than
    // during composition.
    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = modifier,
        dynamicProperties = if (color == Color.Unspecified) null else dynamicProperties,
        contentScale = contentScale,
    )
}
