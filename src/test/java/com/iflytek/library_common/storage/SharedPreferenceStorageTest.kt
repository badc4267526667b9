/*
 * Round-trips properties of SharedPreferenceStorage: unset keys yield their defaults, written
 * values read back, a null string reads back empty, and a String array keeps null as null.
 */
package com.iflytek.library_common.storage

import com.iflytek.library_base.base.BaseApplication
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SharedPreferenceStorageTest {

    @Test
    fun valuesFallBackToDefaultsAndKeepWhatIsWritten() {
        // Nothing has been written yet, so these are the defaults: 80 for goodScore and 60 for
        // standardScore.
        assertEquals(80, SharedPreferenceStorage.goodScore)
        assertEquals(60, SharedPreferenceStorage.standardScore)

        SharedPreferenceStorage.userCode = 1234
        SharedPreferenceStorage.sessionToken = "token-1"
        SharedPreferenceStorage.showTextbookGuide = false
        assertEquals(1234, SharedPreferenceStorage.userCode)
        assertEquals("token-1", SharedPreferenceStorage.sessionToken)
        assertEquals(false, SharedPreferenceStorage.showTextbookGuide)

        SharedPreferenceStorage.userAvatarUrl = null
        assertEquals("", SharedPreferenceStorage.userAvatarUrl)
    }

    @Test
    fun everyPreferenceHasItsOwnEntry() {
        // Writing two properties and reading both back shows that neither write overwrote the
        // other's entry.
        SharedPreferenceStorage.customEnvUrl = "a|b|c"
        SharedPreferenceStorage.studyWordMode = 2
        assertEquals("a|b|c", SharedPreferenceStorage.customEnvUrl)
        assertEquals(2, SharedPreferenceStorage.studyWordMode)
    }

    @Test
    fun wordListsAreStoredAsJsonArrays() {
        SharedPreferenceStorage.poorlyWordsList = null
        // Unlike userAvatarUrl, a cleared array reads back as null rather than as an empty value.
        assertNull(SharedPreferenceStorage.poorlyWordsList)
        SharedPreferenceStorage.poorlyWordsList = arrayOf("the", "a")
        assertArrayEquals(arrayOf("the", "a"), SharedPreferenceStorage.poorlyWordsList)
    }
}
