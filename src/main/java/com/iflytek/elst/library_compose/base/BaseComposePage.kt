/*
 * Base activity for Compose screens. onCreate first styles the system bars in initView, then runs
 * the subclass hook initParams, and only then installs the composable returned by the abstract
 * setContent(). Through CustomAdapt it also tells AutoSize which design size to scale against on
 * phones and on pads, and it forwards finishing to ActivityController.
 */
package com.iflytek.elst.library_compose.base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.utils.SystemUiController
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.isPad
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseComposePage : AppCompatActivity(), CustomAdapt {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initParams()

        // This is the ComponentActivity extension; the no-argument abstract setContent is a
        // separate overload that supplies the body.
        setContent {
            // With no values given, the provider just hosts the subclass content.
            CompositionLocalProvider(
                content = setContent()
            )
        }
    }

    abstract fun setContent(): @Composable () -> Unit

    open fun initView() {

        ImmersionBar.with(this)
            .statusBarColor(R.color.base_theme_color)
            .navigationBarColor(R.color.base_theme_color)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .init()

    }

    @Composable
    open fun initSystemBar(systemUiController: SystemUiController): SystemUiController {

        return systemUiController
    }

    open fun finishCurrent() {
        ActivityController.finishCurrent()
    }

    protected fun finishAll() {
        ActivityController.finishAll()
    }

    /**
     * On a pad, scaling follows height instead of width, and the design size switches from 375 to
     * 1024 dp.
     */
    override fun isBaseOnWidth(): Boolean = !isPad(this)

    override fun getSizeInDp(): Float = if (isPad(this)) 1024f else 375f

    /**
     * Runs after initView and before content is set, so overrides can prepare state that the
     * composable reads.
     */
    open fun initParams() {}
}
