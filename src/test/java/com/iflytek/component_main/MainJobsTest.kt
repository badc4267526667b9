package com.iflytek.component_main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.msg.MsgActivity
import com.iflytek.component_main.msg.MsgViewModel
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import debug.TestServer
import debug.TestServer.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.time.Instant

/** The main screen's own jobs behind the learning-card gate, which test code sets up as CardGateTest does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainJobsTest {
    private val server = TestServer.server
    private val account = server.store.account("student1@example.com")!!
    private val favourites = account.favorites.toList()
    private val nickname = account.nickname
    private val password = account.password

    @Before
    fun setUp() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        TestServer.signIn(0)
        TestServer.phone()
        SharedPreferenceStorage.showAppGuide = false
        SharedPreferenceStorage.showHomeFavoriteGuide = false
        with(account.card) { bindStatus = 1; activeStatus = 1; expiredAt = Instant.now().plus(Duration.ofDays(30)) }
    }

    @After
    fun tearDown() {
        with(account.card) { bindStatus = 0; activeStatus = 0; expiredAt = null }
        account.favorites.clear(); account.favorites.addAll(favourites)
        account.nickname = nickname; account.password = password
    }

    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
    else listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun settle(until: () -> Boolean) = TestServer.await(15_000) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); true.takeIf { until() } }

    @Test
    fun mainScreenShowsTheTabsTheHomeworkBadgeAndTheDashboard() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { "Homework" in texts(main.window.decorView) && "New Horizon 1" in texts(main.window.decorView) }
        val shown = texts(main.window.decorView)
        assertTrue(shown.containsAll(listOf("Home", "CEFR-J", "Textbook", "Eiken", "Homework", "Passage reading")))
        // the homework tab's badge counts the unfinished homework
        settle { texts(main.window.decorView).contains(standin.HomeworkCalls.unfinished(account).toString()) }
        // behind the gate the main screen stores the evaluation address
        assertEquals(server.ws + "evaluation", SharedPreferenceStorage.evaluateEngineWssUrl)
    }

    @Test
    fun theFavouriteOrderListsEachKeptFavouriteOnce() {
        val model = com.iflytek.component_main.ui.home.MainHomeViewModel()
        fun order(ids: String) = model.changeUserFavoriteModuleOrder(ids).await()
        assertTrue(order("2,1") is KResult.Success)
        assertEquals(listOf("skill-up:1", "textbook:1"), account.favorites)
        assertTrue(order("1,1") is KResult.Error) // twice
        assertTrue(order("1,5") is KResult.Error) // not a favourite
        assertEquals(listOf("skill-up:1", "textbook:1"), account.favorites)
    }

    @Test
    fun messagesByTabDeletingOneAndReadingATeacherNotice() {
        val msg = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        settle { texts(msg.window.decorView).contains("New homework: Unit 2 review") }
        assertEquals(2, msg.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLt).tabCount)
        val model = MsgViewModel(com.iflytek.component_main.msg.MsgRepository.getInstance())
        model.deleteMsgIds.value = "m2"
        model.deleteMsgResult.await()
        model.teacherMsgId.value = "m3"
        val notice = (model.teacherMsgDetail.await() as KResult.Success).data
        assertEquals("Ms. Tanaka", notice.sender_name)
        model.inputMsgId.value = "1"
        val homework = (model.msgList.await() as KResult.Success).data.items
        assertEquals(listOf("m1"), homework.map { it.id })
    }

    @Test
    fun userCardTitlesNicknameAndPassword() {
        val model = UserSettingViewModel(com.iflytek.component_main.usersetting.UserSettingRepository.getInstance())
        assertTrue(model.uploadUserCardSelected(1, "3,1").await() is KResult.Success)
        assertEquals("Speaking star", (model.fetchUserCardCurrent().await() as KResult.Success).data.title1)
        assertTrue(model.uploadUserCardSelected(1, "4,1").await() is KResult.Error) // not earned
        model.editNickName("Hana")
        assertTrue(model.editNickNameResult.await() is KResult.Success)
        assertEquals("Hana", account.nickname)
        assertTrue(model.resetPwd("wrong-1", "Newpass123").await() is KResult.Error)
        assertTrue(model.resetPwd(password, "Newpass123").await() is KResult.Success)
        assertEquals("Newpass123", account.password)
    }
}
