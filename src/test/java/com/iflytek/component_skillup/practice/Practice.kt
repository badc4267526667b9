package com.iflytek.component_skillup.practice

import androidx.lifecycle.LiveData
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.net.KResult
import debug.TestServer
import standin.SkillupPracticeCalls
import java.io.File
import java.util.zip.ZipInputStream

/** The next value of a LiveData that [accept]s, observed as a screen observes it (not the one it already holds). */
internal fun <T> LiveData<T>.next(accept: (T) -> Boolean = { true }): T {
    var value: T? = null
    var armed = false
    observeForever { if (armed && accept(it)) value = it }
    armed = true
    return TestServer.await { value }
}

internal fun <T> KResult<T>.data() = (this as KResult.Success).data

/** What the resource download leaves on the device: the stand-in's package unpacked into the type's folder. */
internal fun unpack(dir: String, code: String) {
    val base = File(SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH(dir))
    ZipInputStream(SkillupPracticeCalls.download("skillup/$code.zip")!!.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.forEach { File(base, it.name).apply { parentFile.mkdirs() }.writeBytes(zip.readBytes()) }
    }
}

/** Signs in and forgets what earlier tests answered. */
internal fun signInFresh() {
    TestServer.signIn()
    TestServer.phone()
    SkillupPracticeCalls.learners.clear()
}
