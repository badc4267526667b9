/*
 * Drives the eiken home, route, list, map and practice view models against TestServer under
 * Robolectric, with BaseApplication as the application. Each test signs in first, then reads a
 * view model's LiveData through TestServer's await, which waits for a value or for one its
 * predicate accepts, and reaches the payload with data(). The practice test shares one resource's
 * log between SubjectViewModel uploads and direct SubjectRepository calls, so the order of the
 * uploads decides what each later fetch returns.
 */
package com.iflytek.component_eiken

import androidx.lifecycle.liveData
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.EikenMainFragment
import com.iflytek.component_eiken.normal.home.map.EikenWordMapActivity
import com.iflytek.component_eiken.normal.home.national.list.EikenNationalListActivity
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListActivity
import com.iflytek.component_eiken.normal.home.speaking.reslist.EikenResListActivity
import com.iflytek.component_eiken.normal.home.speaking.training.EikenTrainingListActivity
import com.iflytek.component_eiken.normal.home.tab_list.EikenCommonTabListActivity
import com.iflytek.component_eiken.normal.home.tokyo.list.EikenTokyoListActivity
import com.iflytek.component_eiken.normal.subject.EikenRWLPracticeLogApiEntity
import com.iflytek.component_eiken.normal.subject.SubjectRepository
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import com.iflytek.library_business.path.EikenPathUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E1, E2, E3 and E9 through the eiken view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EikenJobsTest {
    /**
     * Signs in to TestServer before each test, so the view models' requests are made as a
     * signed-in user.
     */
    @Before
    fun signIn() { TestServer.signIn() }

    @Test
    fun routesResolveToTheEikenScreens() {
        // Eight router paths, one fragment and seven activities; each is resolved by
        // TestServer.route and its destination must be exactly the listed class.
        mapOf("/eiken_f/eiken" to EikenMainFragment::class.java, "/eiken_a/word_map" to EikenWordMapActivity::class.java,
            "/eiken_a/eiken_rwl_list" to EikenRWLListActivity::class.java, "/eiken_a/national" to EikenNationalListActivity::class.java,
            "/eiken_a/tokyo_higher" to EikenTokyoListActivity::class.java, "/eiken_a/common_tab" to EikenCommonTabListActivity::class.java,
            "/eiken_a/eiken_training" to EikenTrainingListActivity::class.java, "/eiken_a/eiken_speaking" to EikenResListActivity::class.java)
            .forEach { (path, cls) -> assertEquals(cls, TestServer.route(path).destination) }
    }

    @Test
    fun theHubListsEachSectionAsTitleCardsAndDisclaimer() {
        // No load call comes before this await, so the view model must produce homeList on its
        // own; success!! fails the test on an error result.
        val rows = EikenCommonViewModel().homeList.await().success!!
        // The exact sequence of twelve item types, so any added, dropped or reordered row breaks
        // this assertion.
        assertEquals(listOf(1, 2, 2, 2, 2, 3, 1, 2, 2, 2, 2, 2), rows.map { it.itemType })
        assertEquals("Eiken", rows[0].bannerTitle)
        // first throws if no row's content is Speaking; that row must have type 3 and two
        // sub-modules with module types 31 and 32, in that order.
        val speaking = rows.first { it.content == "Speaking" }
        assertEquals(3, speaking.type)
        assertEquals(listOf(31, 32), speaking.subModule!!.map { it.moduleType })
    }

    @Test
    fun answeringEveryQuestionOfAUnitFinishesItAndTheLogShowsTheScores() {
        val subject = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        // Setting eikenType to 1 is what makes rwlList produce a value; the same value is set
        // again after the uploads to make it reload.
        val model = EikenCommonViewModel().apply { eikenType.value = 1 }
        val before = model.rwlList.await().data()
        // Picks level 3, its first chapter and unit 3101, which starts with nothing finished
        // ("0/1"); single() fails unless the unit has exactly one resource.
        val tenses = before.items.first { it.eiken_id == 3 }.chap_items[0].unit_items.first { it.unit_id == 3101 }
        assertEquals("0/1", tenses.unit_progress)
        val res = tenses.res_items.single()

        // Question 1 is answered with "2", claiming 5.0, under guid g-1 and log type 1.
        subject.uploadNoSpeakingPracticeLog(res.res_id, 1, 5.0, "2", "g-1", 1)
        assertTrue(subject.uploadPracticeLogResult.await().isSuccess)
        // The repository hands its results back on the main thread, so it is called from a liveData block.
        val repository = SubjectRepository.getInstance()
        // After one of two questions, question 1 is practiced and question 2 is not, the log is
        // not completed and current_index is 2, the next unanswered question.
        val halfLog = liveData { emit(repository.fetchEikenPracticeLogByEikenType(res.res_id, 1)) }.await().data()
            as EikenRWLPracticeLogApiEntity
        assertEquals(listOf(1, 0), halfLog.items!!.map { it.practiced })
        assertEquals(0, halfLog.is_completed)
        assertEquals(2, halfLog.current_index)

        // The second answer goes straight through the repository with 0.0 and the same guid g-1,
        // so both answers land in one log.
        assertTrue(liveData { emit(repository.uploadNoSpeakingPracticeLogByEikenType(res.res_id, 2, 0.0, "1", "g-1", 1)) }.await().isSuccess)
        val log = liveData { emit(repository.fetchEikenPracticeLogByEikenType(res.res_id, 1)) }.await().data()
            as EikenRWLPracticeLogApiEntity
        // Both questions answered completes the log; the per-question percents 100 and 0 average
        // to the log's 50: (100 + 0) / 2.
        assertEquals(1, log.is_completed)
        assertEquals(listOf(100, 0), log.items!!.map { it.percent_score })
        assertEquals(50, log.percent_score)
        assertEquals("g-1", log.guid)

        model.eikenType.value = 1
        // Re-setting eikenType fetches rwlList again; the predicate waits until the first unit of
        // the first item's first chapter reads "1/1", skipping any earlier value.
        val after = model.rwlList.await { (it as? KResult.Success)?.data?.items?.first()?.chap_items?.get(0)?.unit_items?.get(0)?.unit_progress == "1/1" }.data()
        // Finishing one of three units moves level 3's first chapter to "1/3".
        assertEquals("1/3", after.items.first { it.eiken_id == 3 }.chap_items[0].chap_progress)
    }

    @Test
    fun aDownloadedGrammarUnitOpensWithItsQuestionsAndTheAnswersSoFar() {
        // The unit package is unzipped into the grammar folder before the view model is opened, so
        // the cards can be read from the local package ek_grammar_p2_1.
        TestServer.unzip(standin.EikenCalls.download("eiken/ek_grammar_p2_1.zip"), EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("grammar"))
        val subject = EikenInjectUtils.provideSubjectViewModelFactory().create(SubjectViewModel::class.java)
        // Only question 2 is answered, so only the middle card comes back practiced.
        subject.uploadNoSpeakingPracticeLog(7201, 2, 5.0, "2", "g-2", 1)
        assertTrue(subject.uploadPracticeLogResult.await().isSuccess)

        // Setting resource id, code and log type 1 is what makes grammarSelectPracticeLog load.
        subject.setResourceParams(7201, "ek_grammar_p2_1", 1)
        val cards = subject.grammarSelectPracticeLog.await().success!!
        assertEquals(listOf(1, 2, 3), cards.entity.map { it.questionIndex })
        assertEquals(listOf(false, true, false), cards.entity.map { it.practiced })
        assertEquals(listOf(1, 2), cards.entity[1].answers.map { it.index })
        // currentIndex is 0 although question 2 is the one practiced.
        assertEquals(0, cards.currentIndex)
        assertEquals("ek_grammar_p2_1", cards.resourceCode)
    }

    @Test
    fun regionalMocksWaitForARegionAndThenListThatRegion() {
        val model = EikenCommonViewModel()
        // Before any region is chosen, current_region_id is 0 and the tab list is empty.
        assertEquals(0, model.nationRegionList.await().data().current_region_id)
        assertTrue(model.nationTabList.await().data().items.isEmpty())

        // Region 13 is uploaded; getNationalRegionList returns a LiveData reporting
        // set_region_status 1, and load() then fetches the tabs again.
        model.uploadNationalCheckedRegion(13)
        assertEquals(1, model.getNationalRegionList().await().data().set_region_status)
        model.load()
        // The predicate skips the earlier empty list and waits for a non-empty one.
        val tabs = model.nationTabList.await { (it as? KResult.Success)?.data?.items?.isNotEmpty() == true }.data()
        assertEquals(listOf("Tokyo public high school"), tabs.items.map { it.eiken_title })
    }

    @Test
    fun theWordMapOpensOnTheFirstUnfinishedLevelWithItsWords() {
        val model = EikenCommonViewModel()
        val levels = model.kawaiLevelListData.await().data()
        // Exactly one level is marked current, and it is level 3.
        assertEquals(listOf(3), levels.filter { it.is_current == 1 }.map { it.level_id })
        // loadMap(3) fills wordMapRes with three word units, each unfinished, with no stars and a
        // zip URL ending in its own res_code plus ".zip".
        model.loadMap(3)
        val words = model.wordMapRes.await().data()
        assertEquals(listOf("ek_words_g3_1", "ek_words_g3_2", "ek_words_g3_3"), words.map { it.res_code })
        assertTrue(words.all { it.is_completed == 0 && it.star_level == 0 && it.res_zip_url.endsWith(it.res_code + ".zip") })
    }
}
