package com.iflytek.component_skillup.practice

import androidx.lifecycle.LiveData
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.SuPathUtils
import debug.TestServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.SkillupPracticeCalls

/** The next value of a LiveData that [accept]s, observed as a screen observes it (not the one it already holds). */
internal fun <T> LiveData<T>.next(accept: (T) -> Boolean = { true }): T {
    var value: T? = null
    var armed = false
    observeForever { if (armed && accept(it)) value = it }
    armed = true
    return TestServer.await { value }
}

/** What the resource download leaves on the device: the stand-in's package unpacked into the type's folder. */
internal fun unpack(dir: String, code: String) =
    TestServer.unzip(SkillupPracticeCalls.download("skillup/$code.zip"), SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(dir))

/** The practice jobs' tests: signed in, with what earlier tests answered forgotten. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
abstract class PracticeJobs {
    protected val repo = SuResRepository.getInstance()
    protected val common = SuResCommonViewModel(repo)

    @Before
    fun signInFresh() {
        TestServer.signIn()
        TestServer.phone()
        SkillupPracticeCalls.learners.clear()
    }
}
