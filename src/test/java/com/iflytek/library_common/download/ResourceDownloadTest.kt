/*
 * Tests ResourceStatusCheckUtils. unZipRes unpacks a downloaded zip into its target folder,
 * deletes the archive and records the package version through DBUtils, while check starts
 * downloads only for packages not already recorded at their version. Recorder turns each callback
 * into a string so the order of events can be compared. unzip pumps the main looper until a final
 * event appears, because the unpacking reports back asynchronously.
 */
package com.iflytek.library_common.download

import android.os.Looper
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.db.DBUtils
import com.liulishuo.okdownload.DownloadContext
import debug.TestServer
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ResourceDownloadTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private class Recorder : ResourceStatusCheckUtils.OnDownloadStatusCallback {
        val events = mutableListOf<String>()
        var fetched: List<String>? = null
        override fun allProcessDown() { events.add("allProcessDown") }
        // downloadStart is the one callback that receives the DownloadContext, so the task URLs
        // kept here show which packages a check chose to fetch.
        override fun downloadStart(context: DownloadContext) { events.add("downloadStart"); fetched = context.tasks.map { it.url } }
        override fun downloadFinished() { events.add("downloadFinished") }
        override fun downloadProgress(currentProgress: Int) {}
        override fun downloadCancel() { events.add("downloadCancel") }
        override fun downloadError() { events.add("downloadError") }
        override fun unZipping() { events.add("unZipping") }
        override fun unZipCompleted() { events.add("unZipCompleted") }
        override fun unZipError() { events.add("unZipError") }
    }

    private fun zip(name: String, vararg entries: String): File {
        val file = File(tmp.root, name)
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach {
                out.putNextEntry(ZipEntry(it))
                out.write("content of $it".toByteArray())
                out.closeEntry()
            }
        }
        return file
    }

    private fun unzip(res: DownloadResEntity): List<String> {
        val recorder = Recorder()
        ResourceStatusCheckUtils.unZipRes(listOf(res), recorder)
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at allProcessDown or unZipError, or after 10 seconds; the sleep gives the
        // background work time between looper idles.
        while (recorder.events.none { it == "allProcessDown" || it == "unZipError" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return recorder.events
    }

    @Test
    fun unzippedPackageIsRecordedAndNotFetchedAgain() {
        // A per-run file name keeps a file left by an earlier run from failing the check that
        // nothing was written above tmp.root.
        val escapeName = "escape-${System.nanoTime()}.txt"
        // One entry sits under the package folder course; the other climbs out of the target
        // folder through its relative path.
        val archive = zip("course.zip", "course/unit1.txt", "../$escapeName")
        val res = DownloadResEntity("http://127.0.0.1/course.zip", archive.path, tmp.root.path, false, "course", 3, 0)

        assertEquals(listOf("unZipping", "unZipCompleted", "allProcessDown"), unzip(res))
        assertEquals("content of course/unit1.txt", File(tmp.root, "course/unit1.txt").readText())
        assertFalse(File(tmp.root.parentFile, escapeName).exists())
        assertFalse(archive.exists())
        // The recorded version comes from the entity, 3 here, so a later check of the same code
        // and version finds it already recorded.
        assertEquals(listOf(3), DBUtils.queryDownloadResData("course").map { it.version })

        val recorder = Recorder()
        ResourceStatusCheckUtils.check(listOf(res.copy()), recorder)
        // With nothing to fetch, check reports allProcessDown alone and before it returns, since
        // no looper is pumped here.
        assertEquals(listOf("allProcessDown"), recorder.events)
    }

    @Test
    fun onlyOutdatedPackagesAreFetchedWithoutAScreen() {
        TestServer.phone()
        DBUtils.saveDownloadRes(2, "unit1")
        // unit1 is offered at the version already recorded, 2, and is skipped; unit2 has no
        // record, so its URL is the only one fetched.
        val current = DownloadResEntity("http://127.0.0.1:9/unit1.zip", File(tmp.root, "unit1.zip").path, tmp.root.path, false, "unit1", 2, 0)
        val added = DownloadResEntity("http://127.0.0.1:9/unit2.zip", File(tmp.root, "unit2.zip").path, tmp.root.path, false, "unit2", 1, 0)

        val recorder = Recorder()
        ResourceStatusCheckUtils.check(listOf(current, added), recorder)
        TestServer.downloadsDone()
        assertEquals(listOf("http://127.0.0.1:9/unit2.zip"), recorder.fetched)
    }

    @Test
    fun archiveWithoutItsFolderFailsAndIsNotRecorded() {
        // The only entry lives under other rather than under the package code lesson, so unpacking
        // fails: unZipError ends the run, nothing is recorded, and the archive is removed all the
        // same.
        val archive = zip("lesson.zip", "other/unit1.txt")
        val res = DownloadResEntity("http://127.0.0.1/lesson.zip", archive.path, tmp.root.path, false, "lesson", 1, 0)

        assertEquals(listOf("unZipping", "unZipError"), unzip(res))
        assertTrue(DBUtils.queryDownloadResData("lesson").isEmpty())
        assertFalse(archive.exists())
    }
}
