/*
 * Runs MainActivity under Robolectric against a local BooruServer. It covers the bottom navigation
 * pages, the home tabs, the popular page's day filter, a failed load and retry, post taps and
 * favourites, backup and import, the account entry, settings and the purchase dialog. Tests that
 * need a booru call addStandIn, which inserts the row and marks it active in BooruSettings before
 * start builds the activity. start keeps the controller so a test can recreate the activity. The
 * page, grid, select and shownPosts extensions reach the current BaseListFragment's RecyclerView
 * and its PreviewAdapter snapshot.
 */
package quavomex.booru.hub.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import base.BaseListFragment
import filters.FilterValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Account
import model.Booru
import model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import postlist.PreviewAdapter
import preferences.BooruSettings
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.details.DetailsActivity
import quavomex.booru.hub.ui.login.LoginActivity
import quavomex.booru.hub.ui.user.UserActivity
import stubs.booru.BooruServer
import testing.addBooruInTheDialog
import testing.forgetViewModelApplication
import testing.texts
import testing.waitUntil
import viewmodel.DetailsViewModel
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    /**
     * Set by start and used by tests that recreate the activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        forgetViewModelApplication()
        // A synchronous test WorkManager is installed before any activity starts, so work the
        // activity enqueues runs without a real scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /**
     * The active uid is set before start, so the activity opens on this booru.
     */
    private fun addStandIn(): Booru = runBlocking {
        val booru = Booru(name = "Stand-in", scheme = "http", host = server.host)
        booru.uid = database.booruDao().insert(booru)
        BooruSettings(context).setActiveBooruUid(booru.uid)
        booru
    }

    /**
     * The cast expects every page shown here to be a BaseListFragment; any other fragment type
     * would throw ClassCastException.
     */
    private fun MainActivity.page() = getCurrentFragment() as BaseListFragment

    private fun MainActivity.grid(): RecyclerView = page().requireBinding().list

    private fun MainActivity.select(item: Int) {
        // Setting selectedItemId goes through the navigation's selection listener as a tap would.
        // The wait is for the new page to be resumed, not merely added.
        getBinding().bottomNavigation!!.selectedItemId = item
        waitUntil("page") { page().isResumed }
    }

    /** The post ids the grid shows, in order. */
    private fun MainActivity.shownPosts(): List<Int> =
        (grid().adapter as PreviewAdapter).snapshot().items.map { it.id }

    @Test
    fun booruAddedInTheDialogShowsItsPosts() {
        val activity = start()
        // No booru exists yet, so the booru is added through the dialog; the wait is for its name
        // to show in the current grid.
        addBooruInTheDialog(activity, "Stand-in", server.host)
        waitUntil("booru listed") { "Stand-in" in texts(activity.grid()) }

        activity.select(R.id.nav_home)

        // All 20 posts are expected with the highest id first, 20 down to 1, and the booru's name
        // as the toolbar subtitle.
        waitUntil("posts") { activity.grid().adapter!!.itemCount == 20 }
        assertEquals((20 downTo 1).toList(), activity.shownPosts())
        assertEquals("Stand-in", activity.getBinding().toolbar.subtitle)
    }

    @Test
    fun eachNavigationItemShowsItsPageAndSurvivesRecreation() {
        addStandIn()
        var activity = start()
        waitUntil("home") { activity.page().isResumed }
        // The home page has exactly two tabs, Posts then Popular, in that order.
        assertEquals(listOf("Posts", "Popular"), (0 until activity.getBinding().tabLayout.tabCount)
            .map { activity.getBinding().tabLayout.getTabAt(it)!!.text.toString() })

        activity.select(R.id.nav_boorus)
        waitUntil("boorus") { "Stand-in" in texts(activity.grid()) }
        assertEquals("Boorus", activity.getBinding().toolbar.title)
        activity.select(R.id.nav_saved)
        assertEquals("Saved", activity.getBinding().toolbar.title)
        activity.select(R.id.nav_downloads)
        assertEquals("Downloads", activity.getBinding().toolbar.title)

        // Recreation gives a new activity from the controller, so activity is reassigned before
        // checking that Downloads is still selected and titled.
        controller.recreate()
        activity = controller.get()
        waitUntil("restored") { activity.page().isResumed }
        assertEquals(R.id.nav_downloads, activity.getBinding().bottomNavigation!!.selectedItemId)
        assertEquals("Downloads", activity.getBinding().toolbar.title)
    }

    @Test
    fun popularPageShowsThePickedDaysPostsAndFollowsANewDay() {
        addStandIn()
        val activity = start()
        // Index 1 of the view pager is the Popular tab.
        activity.getBinding().viewPager.currentItem = 1
        waitUntil("popular") { activity.page().isResumed && activity.grid().adapter!!.itemCount > 0 }
        // The expected lists come from the server's own posts: grouped by UTC creation date, then
        // ordered by score descending, with the higher id first on ties.
        val days = server.posts.groupBy { it.created.atZone(ZoneOffset.UTC).toLocalDate() }
        val today = Instant.now().atZone(ZoneOffset.UTC).toLocalDate()
        fun best(day: java.time.LocalDate) =
            days[day].orEmpty().sortedWith(compareByDescending<BooruServer.Post> { it.score }.thenByDescending { it.id }).map { it.id }
        // Before any filter, the page must show today's posts in that order.
        waitUntil("today") { activity.shownPosts() == best(today) }

        // A date two days back is picked through applyFilter. The final assertion makes sure that
        // day has posts, so matching an empty list cannot pass by accident.
        val day = today.minusDays(2)
        activity.applyFilter(FilterValue(day))

        waitUntil("picked day") { activity.shownPosts() == best(day) }
        assertTrue(best(day).isNotEmpty())
    }

    @Test
    fun failedLoadSaysWhyAndRetryLoadsThePosts() {
        // The port is kept so a second server can later start on the same address the booru row
        // points at.
        val port = server.host.substringAfterLast(':').toInt()
        // The server is stopped before the activity starts, so the first load fails and shows the
        // retry button with a non-blank message.
        server.stop()
        addStandIn()
        val activity = start()
        waitUntil("error") { activity.page().requireBinding().retry.isShown }
        assertTrue(activity.page().requireBinding().message.text.isNotBlank())

        // try/finally stops the second server even when an assertion fails, since tearDown only
        // stops the first one.
        val again = BooruServer(File("stubs/data/booru.json"), port).start()
        try {
            // Retry must load all 20 posts and hide the error message.
            activity.page().requireBinding().retry.performClick()
            waitUntil("posts") { activity.grid().adapter!!.itemCount == 20 }
            assertFalse(activity.page().requireBinding().message.isShown)
        } finally {
            again.stop()
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h700dp")
    fun wideHomePageLetsTheMainLooperGoIdleOnceItsPreviewsArrive() {
        addStandIn()
        val activity = start()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        fun previewsShown() = activity.grid().childCount > 0 && (0 until activity.grid().childCount).all {
            activity.grid().getChildAt(it).findViewById<ImageView>(R.id.preview_image).drawable != null
        }
        // One task at a time: a layout that keeps asking for another would keep idle() from returning.
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends only when the looper is idle and every visible grid child has a preview
        // drawable; it fails after 20 seconds of wall time.
        while (!(looper.isIdle && previewsShown())) {
            assertTrue("main looper still busy", System.currentTimeMillis() < deadline)
            // When the looper is idle but previews are still missing, the loop sleeps and advances
            // the Robolectric clock by 20 ms so delayed tasks come due; otherwise it runs exactly
            // one queued task.
            if (looper.isIdle) {
                Thread.sleep(20)
                ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            } else {
                looper.runOneTask()
            }
        }
    }

    @Test
    fun tappingAPostOpensTheViewerAtItsPosition() {
        addStandIn()
        val activity = start()
        waitUntil("posts") { activity.grid().adapter!!.itemCount == 20 && activity.grid().childCount > 3 }

        // The item at adapter position 3 must start DetailsActivity with EXTRA_POSITION 3; the
        // default of -1 makes a missing extra fail.
        activity.grid().findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra(DetailsViewModel.EXTRA_POSITION, -1))
    }

    @Test
    fun favouringFromTheGridShowsThePostInSaved() {
        addStandIn()
        val activity = start()
        waitUntil("posts") { activity.grid().adapter!!.itemCount == 20 && activity.grid().childCount > 2 }

        // Position 2 holds post 18, since the grid runs from 20 down. Favouring it must make Saved
        // show that post and no other.
        activity.grid().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.preview_favorite)
            .performClick()
        activity.select(R.id.nav_saved)

        waitUntil("saved") { activity.shownPosts() == listOf(18) }
    }

    @Test
    fun backupImportedIntoAnEmptyAppRestoresTheBoorus() {
        val booru = addStandIn()
        val activity = start()
        // The same temp file is first the backup target and then the import source.
        val file = Uri.fromFile(File.createTempFile("boorus", ".json"))
        // The menu is used only after the view model has loaded the booru, so the backup holds it.
        waitUntil("booru") { activity.getMainViewModel().boorus.value.isNotEmpty() }
        // The backup item starts an activity for result. Answering it with RESULT_OK and the
        // file's Uri makes the app write there, and the test waits until the file is non-empty.
        val backup = shadowOf(activity).run {
            activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_backup, 0)
            nextStartedActivityForResult
        }
        shadowOf(activity).receiveResult(backup.intent, Activity.RESULT_OK, Intent().setData(file))
        waitUntil("written") { File(file.path!!).length() > 0 }
        // The row is deleted, then the test waits until the view model has dropped both the list
        // entry and the current booru, so the import goes into an empty app.
        runBlocking { database.booruDao().delete(booru) }
        waitUntil("empty") { activity.getMainViewModel().boorus.value.isEmpty() && activity.getMainViewModel().getBooru() == null }

        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_import, 0)
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(file))

        // Import must restore exactly one booru with the server's host and make it current again.
        waitUntil("imported") { runBlocking { database.booruDao().getBoorus().first() }.map { it.host } == listOf(server.host) }
        waitUntil("current") { activity.getMainViewModel().getBooru()?.host == server.host }
    }

    @Test
    fun accountEntryOffersTheSignInThenTheSignedInUser() {
        val booru = addStandIn()
        val activity = start()
        val entry = { activity.getBinding().toolbar.menu.findItem(R.id.action_account) }
        // The wait also covers the booru, because the entry must open LoginActivity with that
        // booru's uid under booru_uid.
        waitUntil("sign in entry") { entry().title == "Sign in" && activity.getBooru() != null }
        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_account, 0)
        // peek leaves the started intent in place, so nextStartedActivity can still take it on the
        // next line.
        waitUntil("login") { shadowOf(activity).peekNextStartedActivity() != null }
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(booru.uid, login.getLongExtra("booru_uid", -1))

        // An account inserted directly into the database must change the entry's title to the
        // user's name. The entry must then open UserActivity with a User extra of that name.
        runBlocking { database.accountDao().insert(Account(booru.uid, 1, "tester", "a1b2c3d4e5")) }

        waitUntil("user entry") { entry().title == "tester" }
        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_account, 0)
        waitUntil("user") { shadowOf(activity).peekNextStartedActivity() != null }
        val user = shadowOf(activity).nextStartedActivity
        assertEquals(UserActivity::class.java.name, user.component!!.className)
        assertEquals("tester", user.getParcelableExtra("user", User::class.java)!!.name)
    }

    @Test
    fun menuOpensTheSettings() {
        val activity = start()

        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_settings, 0)

        assertEquals(
            quavomex.booru.hub.ui.settings.SettingsActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun purchaseDialogReportsUnpaid() {
        val activity = start()

        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_pro, 0)
        // The dialog is shown as a fragment under the tag purchase_dialog, so the test waits for
        // the tag before reading its AlertDialog.
        waitUntil("dialog") { activity.supportFragmentManager.findFragmentByTag("purchase_dialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("purchase_dialog") as DialogFragment).dialog as AlertDialog
        assertTrue("Pro is not purchased." in texts(dialog.window!!.decorView))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the work the click posted, so the purchase request has been started before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val purchase = shadowOf(activity).nextStartedActivityForResult
        // The request is answered by building stubs.billing.PurchaseActivity with that intent and
        // passing its result code and intent back. The activity must then show the unpaid message
        // in its own window.
        val answer = Robolectric.buildActivity(stubs.billing.PurchaseActivity::class.java, purchase.intent).setup().get()
        shadowOf(activity).receiveResult(purchase.intent, shadowOf(answer).resultCode, shadowOf(answer).resultIntent)
        waitUntil("snackbar") { "Pro is not purchased." in texts(activity.window.decorView) }
    }
}
