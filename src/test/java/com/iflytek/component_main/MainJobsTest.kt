/*
 * Runs MainActivity and the screens it opens against the test server as student1. setUp binds and
 * activates the account's card and sets it valid for 30 days, so the card gate lets the main
 * screen through. The account sits in a shared server store, so the fields copied at construction
 * are written back in tearDown. All waits go through tick, which sleeps, advances the paused
 * looper and draws the main screen into an off-screen bitmap; settle and opened poll with it.
 * Views are found by their visible text, and started screens are read from the application's
 * queue.
 */
package com.iflytek.component_main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.component_main.usersetting.card.UserCardInfoActivity
import com.iflytek.library_common.crop.SelectAndCropActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.Instant

/** The main screen's own jobs behind the learning-card gate, which test code sets up as CardGateTest does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainJobsTest {
    private val server = TestServer.server
    private val account = server.store.account("student1@example.com")!!
    /**
     * A copy, because tearDown clears the live favourites list and refills it; without toList the
     * snapshot would be emptied along with it.
     */
    private val favourites = account.favorites.toList()
    private val nickname = account.nickname
    private val password = account.password
    private val logins = account.logins
    private val avatar = account.avatar
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // This local shadows the field of the same name; both come from the same call.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        TestServer.signIn(0)
        TestServer.phone()
        // Both guides are switched off, so the screens open without their guide pages.
        SharedPreferenceStorage.showAppGuide = false
        SharedPreferenceStorage.showHomeFavoriteGuide = false
        // A bound, active card that expires in 30 days passes the card gate.
        with(account.card) { bindStatus = 1; activeStatus = 1; expiredAt = Instant.now().plus(Duration.ofDays(30)) }
    }

    @After
    fun tearDown() {
        with(account.card) { bindStatus = 0; activeStatus = 0; expiredAt = null }
        account.favorites.clear(); account.favorites.addAll(favourites)
        account.nickname = nickname; account.password = password
        account.logins = logins; account.commentResult = null; account.avatar = avatar
    }

    /**
     * Texts of visible TextViews only, depth first; a hidden view drops its whole subtree.
     */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
    else listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Unlike texts, this collects hidden views too, so tap filters with isShown, which also checks
     * every ancestor.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Climbs from the matching label to its nearest clickable ancestor; first throws if there is
     * no match or no clickable ancestor.
     */
    private fun tap(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text && it.isShown }
        .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable } }.performClick()

    /** The main screen, drawn on every tick as a phone draws its frames (the drawer slides as it is drawn). */
    private var shown: MainActivity? = null
    /**
     * A 320 by 470 ARGB bitmap that only receives the main screen's frames.
     */
    private val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888))
    private fun tick() { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown?.window?.decorView?.draw(frame) }

    /** The main screen with its tabs, and the drawer open. */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
        shown = main
        settle { "Homework" in texts(main.window.decorView) }
        main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerRoot).open()
        settle { main.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerRoot).isOpen }
    }

    /** The next screen the app opened of [screen]'s class (started screens are logged as the app opens them). */
    private fun opened(screen: Class<*>): Intent = TestServer.await(15_000) {
        tick()
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
    }

    /**
     * true.takeIf turns the condition into a non-null value, which is what ends await's polling.
     */
    private fun settle(until: () -> Boolean) = TestServer.await(15_000) { tick(); true.takeIf { until() } }

    @Test
    fun mainScreenShowsTheTabsTheHomeworkBadgeAndTheDashboard() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dashboard's textbook name loads later than the tab labels, so both are awaited.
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
        // Sends a comma-separated order to the server; for example, "2,1" leaves skill-up:1 ahead
        // of textbook:1.
        fun order(ids: String) = model.changeUserFavoriteModuleOrder(ids).await()
        assertTrue(order("2,1") is KResult.Success)
        assertEquals(listOf("skill-up:1", "textbook:1"), account.favorites)
        assertTrue(order("1,1") is KResult.Error) // twice
        assertTrue(order("1,5") is KResult.Error) // not a favourite
        // Neither refused order changed the stored list.
        assertEquals(listOf("skill-up:1", "textbook:1"), account.favorites)
    }

    @Test
    fun messagesByTabDeletingOneAndReadingATeacherNotice() {
        val msg = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        settle { texts(msg.window.decorView).contains("New homework: Unit 2 review") }
        // The message screen has two tabs.
        assertEquals(2, msg.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLt).tabCount)
        val model = MsgViewModel(com.iflytek.component_main.msg.MsgRepository.getInstance())
        // Setting the id to delete triggers the delete, and awaiting its result makes the server
        // drop m2 before the list is read.
        model.deleteMsgIds.value = "m2"
        model.deleteMsgResult.await()
        model.teacherMsgId.value = "m3"
        val notice = (model.teacherMsgDetail.await() as KResult.Success).data
        assertEquals("Ms. Tanaka", notice.sender_name)
        // Tab id "1" lists homework messages; after the delete only m1 is left.
        model.inputMsgId.value = "1"
        val homework = (model.msgList.await() as KResult.Success).data.items
        assertEquals(listOf("m1"), homework.map { it.id })
    }

    private fun shown(msg: Activity, id: Int) = views(msg.window.decorView).firstOrNull { it.id == id && it.isShown }

    /** Deletes the homework message with the phone offline, which ends on the error page; returns the phone's network, still off. */
    private fun deleteOffline(msg: Activity): org.robolectric.shadows.ShadowConnectivityManager {
        settle { texts(msg.window.decorView).contains("New homework: Unit 2 review") }
        tap(msg.window.decorView, "Edit")
        settle { shown(msg, R.id.bottomDelete) != null }
        tap(msg.window.decorView, "New homework: Unit 2 review")
        // Robolectric's connectivity shadow, switched off only after a row is selected, so that
        // the list loaded online first.
        val network = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        // Delete asks for confirmation; once "OK" is tapped, the request fails offline and the
        // screen switches to its error page.
        shown(msg, R.id.bottomDelete)!!.performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        settle { shown(msg, R.id.errorText) != null }
        return network
    }

    /** A delete made offline ends on the error page with the loading dialog closed, and a retry online shows the list. */
    @Test
    fun aDeleteMadeOfflineEndsOnTheErrorPageAndARetryShowsTheList() {
        val msg = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val network = deleteOffline(msg)
        // Two seconds of looper time let the loading dialog's close run before the check that no
        // dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        network.setDefaultNetworkActive(true)
        (shown(msg, R.id.errorText)!!.parent as View).performClick() // the error page retries
        settle { texts(msg.window.decorView).contains("New homework: Unit 2 review") }
    }

    @Test
    fun aMessageListThatFailedToLoadShowsItsRowsWhenThePageComesBack() {
        // The controller is kept so the same activity can be paused and resumed later.
        val screen = Robolectric.buildActivity(MsgActivity::class.java).setup()
        val msg = screen.get()
        // The network comes back before the resume, so the refetch on resume succeeds.
        deleteOffline(msg).setDefaultNetworkActive(true)
        screen.pause().resume() // back from another page: the list is fetched again
        settle { texts(msg.window.decorView).contains("New homework: Unit 2 review") }
        assertEquals(null, shown(msg, R.id.errorText))
    }

    @Test
    fun userCardTitlesNicknameAndPassword() {
        val model = UserSettingViewModel(com.iflytek.component_main.usersetting.UserSettingRepository.getInstance())
        // "3,1" is an earned title and is accepted, and the current card then reports it as
        // title1.
        assertTrue(model.uploadUserCardSelected(1, "3,1").await() is KResult.Success)
        assertEquals("Speaking star", (model.fetchUserCardCurrent().await() as KResult.Success).data.title1)
        assertTrue(model.uploadUserCardSelected(1, "4,1").await() is KResult.Error) // not earned
        model.editNickName("Hana")
        assertTrue(model.editNickNameResult.await() is KResult.Success)
        assertEquals("Hana", account.nickname)
        // A wrong current password is refused, and the stored one stays until the right current
        // password is given.
        assertTrue(model.resetPwd("wrong-1", "Newpass123").await() is KResult.Error)
        assertTrue(model.resetPwd(password, "Newpass123").await() is KResult.Success)
        assertEquals("Newpass123", account.password)
    }

    @Test
    fun theCollectionsPhotosTabShowsEveryPhotoLockedOrNot() {
        val collection = Robolectric.buildActivity(com.iflytek.component_main.usersetting.usercard.collection.UserCardCollectionActivity::class.java).setup().get()
        settle { "Photos" in texts(collection.window.decorView) }
        tap(collection.window.decorView, "Photos")
        // photos and frames, the ones not yet earned among them
        settle { texts(collection.window.decorView).containsAll(listOf("Cherry blossoms", "Night sky", "Gold frame")) }
    }

    /** Tapping an earned photo that comes after one not yet earned opens that same photo in the viewer. */
    @Test
    fun aPhotoAfterALockedOneOpensItselfInTheViewer() {
        val collection = Robolectric.buildActivity(com.iflytek.component_main.usersetting.usercard.collection.UserCardCollectionActivity::class.java).setup().get()
        settle { "Photos" in texts(collection.window.decorView) }
        tap(collection.window.decorView, "Photos")
        settle { texts(collection.window.decorView).containsAll(listOf("Night sky", "Gold frame")) }
        // a tap within 800 ms of the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(collection.window.decorView, "Gold frame")
        // The viewer's title view exists only after a photo opens.
        settle { collection.findViewById<TextView>(R.id.tv_image_title) != null }
        assertEquals("Gold frame", collection.findViewById<TextView>(R.id.tv_image_title).text.toString())
    }

    @Test
    fun myLearningCardShowsItsNumberClassAndTerm() {
        // The learning-card entry lives in the drawer that main() has opened.
        main().findViewById<View>(R.id.mineCardRoot).performClick()
        val card = Robolectric.buildActivity(UserCardInfoActivity::class.java, opened(UserCardInfoActivity::class.java)).setup().get()
        settle { account.card.cardCode in texts(card.window.decorView) }
        assertTrue(texts(card.window.decorView).containsAll(listOf("Class 2-A")))
    }

    @Test
    fun aCroppedAvatarIsUploadedAndKept() {
        val main = main()
        // the crop screen hands back the cropped picture's path
        val picture = java.io.File(main.cacheDir, "avatar.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Hands the crop's result straight to the main screen's onActivityResult, with the file's
        // path under RESULT_PATH.
        shadowOf(main).callOnActivityResult(SelectAndCropActivity.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra(SelectAndCropActivity.RESULT_PATH, picture.path))
        // The server's avatar must change, and the locally stored address must match the new one.
        settle { account.avatar != avatar && SharedPreferenceStorage.userAvatarUrl == account.avatar }
    }

    @Test
    fun aPhotoFromTheCameraGoesToTheCrop() {
        // a phone's camera, which the app looks for before it asks for a photo
        TestServer.phoneApp("com.android.camera", android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        // Granting the camera permission up front means the photo request goes out without a
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val main = main()
        main.findViewById<View>(R.id.user_icon_civ).performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Take a photo")
        // Polls for the capture request the main screen started for a result.
        val capture = TestServer.await { tick(); shadowOf(main).nextStartedActivityForResult }
        val photo = capture.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // the camera has written its photo there: the crop takes it
        shadowOf(main).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, Intent())
        // The crop opens with the same URI the camera was told to write to, passed as source_uri.
        assertEquals(photo, opened(SelectAndCropActivity::class.java).getParcelableExtra<android.net.Uri>("source_uri"))
    }

    @Test
    fun aPickWithoutAPictureClosesTheCrop() {
        // In select-and-crop mode the screen starts a picker for a result as soon as it is
        // created.
        val crop = Robolectric.buildActivity(SelectAndCropActivity::class.java, Intent(app, SelectAndCropActivity::class.java).putExtra("mode", SelectAndCropActivity.MODE_SELECT_CROP)).setup().get()
        // the phone's picker answers OK but hands back no picture
        shadowOf(crop).receiveResult(shadowOf(crop).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(crop.isFinishing)
        // A picker result with OK but no picture finishes the crop with RESULT_SELECT_ERROR.
        assertEquals(SelectAndCropActivity.RESULT_SELECT_ERROR, shadowOf(crop).resultCode)
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        val main = main()
        // a downloaded resource package
        val cached = java.io.File(com.iflytek.library_common.utils.BasePathUtils().BASE_ELST_RES_PATH, "501/unit2.mp3").apply { parentFile!!.mkdirs(); writeText("mp3") }
        main.findViewById<View>(R.id.clearCacheRoot).performClick()
        // Clearing asks first; "OK" confirms it, and the wait ends only once the file is gone.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        settle { !cached.exists() }
    }

    @Test
    fun theUsageGuideHandsTheGuideAddressToTheBrowser() {
        // a phone's browser, which the app looks for before it asks for the page
        TestServer.phoneApp("com.android.browser", Intent.ACTION_VIEW)
        main().findViewById<View>(R.id.appDescRoot).performClick()
        val open = TestServer.await { tick(); generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        // The browser is handed the guide page's address as the intent's data.
        assertEquals("https://static.example/html/guide/app.html", open.dataString)
    }

    @Test
    fun theTutorialPagesThroughItsIntroductionAndCloses() {
        main().findViewById<View>(R.id.tutorialRoot).performClick()
        val guide = Robolectric.buildActivity(com.iflytek.component_main.startup.guide.GuideMainActivity::class.java,
            opened(com.iflytek.component_main.startup.guide.GuideMainActivity::class.java)).setup().get()
        // the introduction's pages have room on the screen, with the modules' names
        settle { guide.findViewById<TextView>(R.id.cjTitle).let { it.height > 0 && it.text.isNotEmpty() } }
        // a tap within 800 ms of the last one is dropped
        repeat(3) { Thread.sleep(850); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); guide.findViewById<View>(R.id.nextBtn).performClick(); settle { true } }
        // After three Next taps the introduction has no page left, so the guide finishes.
        settle { guide.isFinishing }
    }

    @Test
    fun skippingTheTutorialAsksInWordsAndItsSkipCloses() {
        main().findViewById<View>(R.id.tutorialRoot).performClick()
        val guide = Robolectric.buildActivity(com.iflytek.component_main.startup.guide.GuideMainActivity::class.java,
            opened(com.iflytek.component_main.startup.guide.GuideMainActivity::class.java)).setup().get()
        // Waits past the 800 ms tap guard before pressing cancel.
        Thread.sleep(850); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        guide.findViewById<View>(R.id.cancelBtn).performClick()
        // The cancel button opens a dialog asking whether to skip; this waits until it is showing.
        val ask = TestServer.await { tick(); ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView
        assertTrue(texts(ask).containsAll(listOf("Skip the guide?", "Skip", "Continue")))
        tap(ask, "Skip")
        settle { guide.isFinishing }
    }

    @Test
    fun theRatingPromptShowsFromTheThirdSignInAndLaterIsReported() {
        // Three sign-ins with no stored answer is when the rating prompt shows.
        account.logins = 3
        account.commentResult = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The rating prompt is the showing dialog that has a later button.
        val prompt = TestServer.await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.later) != null } }
        prompt.findViewById<View>(R.id.later).performClick()
        // Choosing later is reported to the server and stored as commentResult 1.
        settle { account.commentResult == 1 }
    }

    @Test
    fun loggingOutFromTheDrawerOpensTheSignInWithTheAccountFilledIn() {
        SharedPreferenceStorage.lastAccount = account.email // as the sign-in screen stores it
        main().findViewById<View>(R.id.loginOutRoot).performClick()
        // Confirming the dialog signs out and opens the sign-in screen.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, opened(LoginActivity::class.java)).setup().get()
        assertEquals(account.email, signIn.findViewById<TextView>(R.id.accountEt).text.toString())
        // Signing out empties the session token.
        assertEquals("", SharedPreferenceStorage.sessionToken)
    }

    @Test
    fun aHomeTileAndAFavouriteOpenTheirModules() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        settle { "Word study" in texts(main.window.decorView) && "New Horizon 1" in texts(main.window.decorView) }
        // a tap within 800 ms of the last accepted one is taken for a double tap
        fun open(tile: String, screen: Class<*>) = (1..120).firstNotNullOf {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); tap(main.window.decorView, tile); Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
        }
        open("Word study", TestServer.route("/skill_up_a/su_ws_plan_list").destination)
        // the textbook favourite opens the main screen (the one open: singleTask) on its textbook tab
        screen.newIntent(open("New Horizon 1", MainActivity::class.java))
        // The textbook fragment comes from the route's destination class, so the check needs no
        // direct reference to that module.
        settle { main.supportFragmentManager.fragments.any { it.isVisible && it.javaClass == TestServer.route("/textbook_f/textbook_main").destination } }
    }
}
