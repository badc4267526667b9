/*
 * Exercises the CEFR-J level test, the level result, the home radar and the practice map through
 * their view models against TestServer, signing in before each test. Answers are uploaded one per
 * question under a unique guid. Results and levels are then read back from new view models.
 * Word-spell and word-choose packages are downloaded and unzipped into the module's resource paths
 * so that the exam view model can read them from disk.
 */
package com.iflytek.component_cefrj

import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.CjPathUtils
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** C1-C3 through the CEFR-J view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CefrjJobsTest {
    @Before
    fun signIn() { TestServer.signIn() }

    @Test
    fun c2TheLevelTestSetsTheLevelAndC1ShowsItWithTheRadar() {
        val common = CjCommonViewModel().apply { load(1) }
        assertEquals(listOf("Pre-A1", "A1", "A2", "B1"), common.cefrLevelListData.await()!!.map { it.level_name })
        // The test at level 1 brings its own exercises and the next level's.
        common.getCefrjExamResource(1)
        val exam = common.cefrExamResourceData.await().data()
        // Level 1's test holds two of its own items followed by two from level 2.
        assertEquals(listOf(1, 1, 2, 2), exam.items!!.map { it.level_id })

        val vm = CjExamViewModel()
        val guid = "cj-test-${System.nanoTime()}"
        val words = exam.items!!.first { it.resource_type == 8 }
        // Questions 1 to 3 get 5, 5 and 0. Each goes through a new view model whose upload is
        // awaited before the next one starts.
        listOf("5", "5", "0").forEachIndexed { i, score ->
            CjExamViewModel().apply { uploadNoSpeakingPracticeLog(guid, words.resource_id, i + 1, score, "1", 1) }
                .uploadPracticeLogResult.await().data()
        }
        vm.setExamResultLevelId(1)
        val result = vm.cjExamResult.await().data() as Map<*, *>
        // Two of three right (66.7) comes back as 67, and pass is 0.
        assertEquals(67.0, (result["score"] as Number).toDouble(), 0.0)
        assertEquals(0.0, (result["pass"] as Number).toDouble(), 0.0)

        // After this call the student level reads 2, named A1, with 67 as the last score.
        vm.ensureCjExamLevel(2, 1, 67.0, guid)
        vm.ensureLevelResult.await().data()
        val level = CjCommonViewModel().apply { load(2) }.cefrjStudentLevel.await().data()
        assertEquals(2, level.student_cefr_level)
        assertEquals("A1", level.level_name)
        assertEquals(67.0, level.last_testing_score, 0.0)

        // The home for level 1 has 5 categories, and only Vocabulary holds the 67 from the word
        // questions.
        val home = CjCommonViewModel().apply { setLevelId(1) }.cefrjHomeData.await().data()
        assertEquals(5, home.items.size)
        assertEquals(67, home.items.first { it.category == "Vocabulary" }.total_score)
        assertEquals(0, home.items.first { it.category == "Listening" }.total_score)
    }

    @Test
    fun c2TheA2TestScalesEachAnswerByItsShareAndSpellsWordsFromLettersToPlace() {
        val common = CjCommonViewModel().apply { load(1) }
        common.cefrLevelListData.await()
        common.getCefrjExamResource(3)
        val rows = common.cefrExamResourceData.await().data().items!!.filter { it.level_id == 3 }
        // Each row's share of the level's points and its questions, by which the test scales the answers (0 and 0 gave it no score).
        assertEquals(listOf(33 to 3, 33 to 2, 33 to 2), rows.map { it.total_score to it.total_count })
        val spell = rows.single { it.resource_type == 11 }
        // The package is unzipped where the view model looks for word-spell resources. Without it
        // the load fails, as the last assertion shows.
        TestServer.unzip(standin.CefrjCalls.download("cefrj-${spell.resource_code}.zip"), CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH("word_spell"))
        val words = CjExamViewModel().apply { setResourceParams(spell.resource_code!!) }.resWordSpellResult.await().success!!.entity
        assertEquals(listOf("library", "station"), words.map { it.fillingAnswer })
        // "library" is shown with its second and fourth letters blank, and the missing letters i
        // and r are offered as "r", "i".
        assertEquals(listOf("l", "", "b", "", "a", "r", "y"), words[0].questionBeanList.map { it.content })
        assertEquals(listOf("r", "i"), words[0].answerBeanList.map { it.content })
        // a word-spell package that isn't on disk ends in an error, which the exam page shows
        assertEquals(null, CjExamViewModel().apply { setResourceParams("cefrj_missing") }.resWordSpellResult.await().success)
    }

    /** The A1 level test also brings the Pre-A1 exercises below it, after its own and before A2's. */
    @Test
    fun c2TheA1TestTakesTheLowerLevelsExercisesToo() {
        val common = CjCommonViewModel().apply { load(1) }
        common.cefrLevelListData.await()
        common.getCefrjExamResource(2)
        val levels = common.cefrExamResourceData.await().data().items!!.map { it.level_id }.distinct()
        // The level ids come in the order 2, then 1 below it, then 3 above it.
        assertEquals(listOf(2, 1, 3), levels)
    }

    @Test
    fun c2TheWordQuestionsPlayTheirWordsAudio() {
        val common = CjCommonViewModel().apply { load(1) }
        common.cefrLevelListData.await()
        common.getCefrjExamResource(1)
        val words = common.cefrExamResourceData.await().data().items!!.first { it.resource_type == 8 }
        TestServer.unzip(standin.CefrjCalls.download("cefrj-${words.resource_code}.zip"), CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_BASE_PATH("word_choose"))
        val cards = CjExamViewModel().apply { setResourceParams(words.resource_code!!) }.wordSelectPracticeLog.await().success!!.entity
        // the card plays each question's audioPath as the test moves on to it ("Audio playback failed" on an empty one)
        assertTrue(cards.isNotEmpty() && cards.all { java.io.File(it.audioPath).length() > 0 })
    }

    @Test
    fun c3FinishingAMapExerciseGivesItsStars() {
        val common = CjCommonViewModel().apply { load(3) }
        // The first map entry of resource_type 9 is the exercise finished below.
        val before = common.cefrjMapList.await().data().list!!.first { it.resource_type == 9 }
        val guid = "cj-map-${System.nanoTime()}"
        listOf("5", "5").forEachIndexed { i, score ->
            val map: CjMapViewModel = CjInjectorUtils.provideMapViewModel().create(CjMapViewModel::class.java)
            map.uploadNoSpeakingPracticeLog(guid, before.resource_id, i + 1, score, "1")
            map.uploadPracticeLogResult.await().data()
        }
        val after = CjCommonViewModel().apply { load(3) }.cefrjMapList.await().data().list!!.first { it.resource_id == before.resource_id }
        // Two answers under one guid raise total_count by one, not by the number of answers.
        assertEquals(before.total_count + 1, after.total_count)
        assertEquals(100, after.total_score)
        // Two answers of 5 give a total_score of 100 and 3 stars.
        assertEquals(3, after.star_level)
        // resource_file ends with the package name built from resource_code.
        assertTrue(after.resource_file!!.endsWith("cefrj-${after.resource_code}.zip"))
    }
}
