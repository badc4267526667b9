/*
 * Drives the mission and point view models under Robolectric, awaiting each LiveData in turn. The
 * single test first finishes daily mission 2 by recording a module. It then claims the mission
 * once if it is still claimable, and checks that a repeat claim and a claim of an unfinished
 * mission are both refused. Finally it checks the day's count and the month's point history.
 */
package com.iflytek.elst.component_point

import androidx.lifecycle.liveData
import com.iflytek.elst.component_point.detail.MissionDetailViewModel
import com.iflytek.elst.component_point.feed.MissionItemStatus
import com.iflytek.elst.component_point.feed.MissionViewModel
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.module.ModuleRouteTools
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Missions and points through the point view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PointJobsTest {
    @Before
    fun signIn() { TestServer.signIn(2) }

    /**
     * typeId 1 selects the daily missions. A new view model on each call makes every read fetch
     * the list again.
     */
    private fun dailyMissions() = MissionViewModel().apply { typeId = 1; load() }.missionItemData.await().data()

    @Test
    fun aFinishedMissionIsClaimedOnceAndShowsInTheFeedAndTheHistory() {
        // Opening a module records it as the last one, which finishes the daily mission 2.
        liveData(Dispatchers.IO) { emit(ModuleRouteTools.recordLastModule("index")) }.await()
        val open = dailyMissions().first { it.id == 2 }
        // The claim runs only while the mission shows BLOSSOMING. If it already shows PICKED, the
        // test goes straight to the checks that follow, which hold either way.
        if (open.status == MissionItemStatus.BLOSSOMING) {
            val feed = MissionViewModel().apply { load() }.mainFeedData.await().data()
            assertTrue(feed.mission_type.first { it.type_id == 1 }.unclaimed_count >= 1)
            // A successful claim of mission 2 returns a score of 2.
            assertEquals(2, MissionViewModel().apply { submitMissionGet(2) }.submitMissionResult.await().data().score)
        }
        assertEquals(MissionItemStatus.PICKED, dailyMissions().first { it.id == 2 }.status)
        // A second claim on the same day is refused, and so is a claim of an unfinished mission.
        assertTrue(MissionViewModel().apply { submitMissionGet(2) }.submitMissionResult.await() is KResult.Error)
        // Mission 3 is still BUDDING, so a claim on it fails as well.
        assertEquals(MissionItemStatus.BUDDING, dailyMissions().first { it.id == 3 }.status)
        assertTrue(MissionViewModel().apply { submitMissionGet(3) }.submitMissionResult.await() is KResult.Error)

        assertTrue(MissionViewModel().apply { load() }.mainFeedData.await().data().today_count >= 2)
        val detail = MissionDetailViewModel()
        // The last month offered becomes the date, and setting it makes detailData load that
        // month's history.
        detail.date.value = detail.apply { load() }.displayMonth.await().data().items.last().value
        val history = detail.detailData.await().data()
        // The checks use >= and any, so other point entries in the month do not break them.
        assertTrue(history.totalPoint >= 2)
        assertTrue(history.contents.any { it.detail == "Open a module from the home screen" && it.pointCount == 2 })
    }
}
