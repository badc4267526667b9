/*
 * Runs onInitAhead on the Robolectric application and checks two effects: the uCrop screen is
 * excluded from AutoSize adaptation, and a new default uncaught-exception handler swallows
 * NoConnectivityException while handing any other throwable to the handler installed before it.
 */
package com.iflytek.library_business.init

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.NoConnectivityException
import com.yalantis.ucrop.UCropActivity
import me.jessyan.autosize.AutoSizeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BusinessModuleInitTest {

    /**
     * Read when the test instance is built, so restoreHandler can put the process-wide default
     * back for later tests.
     */
    private val originalHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler)
    }

    @Test
    fun initAheadRunsAndOnlyNetworkCrashesAreSwallowed() {
        val passedOn = mutableListOf<Throwable>()
        // Installed before onInitAhead so the handler it sets wraps this recorder, which then
        // shows what gets passed on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }

        BusinessModuleInit().onInitAhead(RuntimeEnvironment.getApplication() as BaseApplication)

        assertTrue(AutoSizeConfig.getInstance().externalAdaptManager.isCancelAdapt(UCropActivity::class.java))
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        handler.uncaughtException(Thread.currentThread(), NoConnectivityException())
        assertEquals(0, passedOn.size)
        val other = IllegalStateException("boom")
        handler.uncaughtException(Thread.currentThread(), other)
        assertEquals(listOf<Throwable>(other), passedOn)
    }
}
