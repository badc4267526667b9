/*
 * Tests the skill-up hub: the authorised types and banner, the hub screen inside a debug host
 * activity, the full type list with favourites, and one resource's trip from its level list
 * through download, scoring and refresh. View-model tests read LiveData-like streams through
 * `next`. Screen tests build a Robolectric activity, wait through `TestServer.await` until views
 * are filled, and tear the activity down at the end.
 */
package com.iflytek.component_skillup.practice

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.home.SkillupMainViewModel
import com.iflytek.component_skillup.skillup.list.SuTabViewModel
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.MultiLevelResourceTask
import debug.TestServer
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

/** S1 the skill-up hub, S2 the list of all types with favourites, S3 a type's resources by level, downloaded and scored. */
class SkillupHubJobsTest : PracticeJobs() {
    /**
     * The authorised types come from `load()`; the banner is fetched by its own call afterwards.
     */
    @Test
    fun theHubShowsTheTypesAndSwitchesTheServerSets() {
        val vm = SkillupMainViewModel().apply { load() }
        val auth = vm.authorizeData.next().data()
        // The server authorises seven type ids, in this order; the hub grid below is expected to
        // show the same seven.
        assertEquals(listOf(1, 2, 3, 5, 8, 11, 12), auth.items!!.map { it!!.type_id })
        assertEquals(1, auth.word_battle_switch)
        vm.loadBannerData()
        assertTrue(vm.bannerData.next().isSuccess)
    }

    /** S1 on screen: the hub's grid holds the server's types, and its dictionary entry opens the dictionary. */
    @Test
    fun theHubScreenListsTheTypesAndOpensItsEntries() {
        // ARouter is initialised with the Robolectric application before the fragment is added,
        // since the hub's entries navigate through it.
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(debug.DebugActivity::class.java).setup()
        val host = screen.get()
        // A frame with a generated id gives the fragment a container inside the debug host.
        val frame = android.widget.FrameLayout(host).apply { id = android.view.View.generateViewId() }
        host.showContent(frame)
        // `commitNow` attaches the fragment at once, so the grid lookup below can start right
        // away.
        host.supportFragmentManager.beginTransaction().add(frame.id, com.iflytek.component_skillup.home.SkillupMainFragment()).commitNow()
        // The wait lasts until the grid exists and its adapter holds at least one item, not merely
        // until the view is found.
        val grid = TestServer.await { host.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.qTypeRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(7, grid.adapter!!.itemCount)
        host.findViewById<android.view.View>(R.id.dictionaryIv).performClick()
        // Clicking the dictionary icon is checked by the class name of the next activity
        // Robolectric records as started.
        assertEquals(com.iflytek.component_skillup.skillup.dictionary.SuWordSearchActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(host).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy() // its keyboard listener would otherwise outlive the test
    }

    @Test
    fun everyTypeIsListedAndOnlyCatalogueTypesCanBeFavourited() {
        val vm = SkillupMainViewModel()
        vm.fetchSkillUpTypeList()
        // The full list holds 14 types, more than the seven authorised on the hub.
        val types = vm.skillupTypeList.next().itemList
        assertEquals(14, types.size)
        // Position 1 holds type 2, whose module code "skill-up:2" is the key used for favourites.
        assertEquals("skill-up:2", types[1].moduleCode)
        assertTrue(types[1].canBeFavorite)
        // Type 4 is listed but cannot be favourited.
        assertFalse(types.first { it.typeId == 4 }.canBeFavorite)

        // The first argument is `false` here, and the list read next is expected to show the item
        // as a favourite.
        vm.toggleFavoriteModuleStatus(false, "skill-up:2")
        // The predicate form of `next` is used for the list that shows item 1 as a favourite.
        assertTrue(vm.skillupTypeList.next { l -> l.itemList[1].isFavorite }.itemList[1].isFavorite)
        // The favourite is removed directly from the test server's store; `remove` returning true
        // confirms the server recorded it.
        assertTrue(TestServer.server.store.accounts[0].favorites.remove("skill-up:2"))
    }

    @Test
    fun aResourceIsDownloadedFromItsLevelAndItsScoreShowsInTheList() {
        val list = SuTabViewModel().apply { setTypeId(1) }
        // Type 1's resources are grouped by level, and two levels come back.
        val levels = list.resResult.next().data().items
        assertEquals(listOf("Level 1", "Level 2"), levels.map { it.level_name })
        val res = levels[0].resources.single()
        // The resource starts unexamined, so the values checked after the upload come from this
        // test.
        assertEquals(0, res.examined)

        val screen = Robolectric.buildActivity(debug.DebugActivity::class.java).setup()
        val activity = screen.get()
        var opened = false
        // The resource is handed to the download task with its zip URL and version; the callback
        // only sets a flag, so the test knows the download has finished.
        MultiLevelResourceTask(activity).start(listOf(CommonResourceModel("skill-up:1", res.code, resourceId = res.id,
            resourceZipUrl = res.path, resourceVersion = res.version))) { opened = true }
        // The wait lasts until the callback has set the flag.
        TestServer.await { opened.takeIf { it } }
        // The downloaded resource's JSON file is expected under the passage module path, named
        // after the resource code.
        assertTrue(File(SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", res.code), "${res.code}.json").isFile)

        common.apply {
            // One log for question 1 is uploaded with score 4.5 in category "read_chapter".
            uploadPracticeLog(res.id, 1, null, null, null, "", 4.5, "g1", 12, null, "read_chapter")
            uploadPracticeLogResult.next()
        }
        // `fresh` re-reads type 1, and its result arrives on `freshResult` rather than
        // `resResult`.
        list.fresh(1)
        val done = list.freshResult.next().data().items[0].resources.single()
        // After one upload the resource shows as examined, 100 percent complete, with three stars.
        assertEquals(listOf(1, 100, 3), listOf(done.examined, done.complete_rate, done.star_level))
        // The score is checked as a fraction of the total: 4.5 / 5.0 = 0.9.
        assertEquals(4.5 / 5.0, done.score / done.total_score, 0.0)
        screen.pause().stop().destroy()
    }
}
