package quavomex.booru.hub.download

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import downloader.Downloads
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.Booru
import model.DownloadInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pages.DownloadPage
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.download.DownloadsActivity
import query.PostQuery
import remote.PostFetcher
import stubs.booru.BooruServer
import testing.forgetViewModelApplication
import testing.texts
import testing.viewWithText
import testing.waitUntil
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DownloadsActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    private lateinit var base: File

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        base = TestDocumentsProvider.install(context)
        forgetViewModelApplication()
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    /** Downloads post 1 of the stand-in as its download action does; returns the stored download. */
    private fun downloadPost(): DownloadInfo = runBlocking {
        val booru = Booru(name = "Stand-in", scheme = "http", host = server.host)
        booru.uid = database.booruDao().insert(booru)
        val post = PostFetcher(booru, null, PostQuery("cat", null, null, true, 100)).fetchPosts()
            .first { it.id == 1 }
        Downloads.downloadPost(context, booru, post).join()
        database.downloadDao().getDownloads().first().single()
    }

    private fun open(page: DownloadPage?): DownloadsActivity {
        val intent = Intent(context, DownloadsActivity::class.java)
        page?.let { intent.putExtra("start_page", it) }
        return Robolectric.buildActivity(DownloadsActivity::class.java, intent).setup().get()
    }

    private fun stored() = runBlocking { database.downloadDao().getDownloads().first().single() }

    @Test
    fun downloadStartedFromAPostIsFollowedAndOpened() {
        val download = downloadPost()
        val id = UUID.fromString(download.workId)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
        val workManager = WorkManager.getInstance(context)
        waitUntil("download") { workManager.getWorkInfoById(id).get()!!.state == WorkInfo.State.SUCCEEDED }
        assertTrue(File(base, "Stand-in/Stand-in-1.png").length() > 0)
        // the final state is stored with the download: it stays once WorkManager drops the work
        waitUntil("stored") { stored().state == DownloadInfo.STATE_DONE }
        assertEquals(File(base, "Stand-in/Stand-in-1.png").length(), stored().totalSize)
        workManager.pruneWork().result.get()
        assertEquals(null, workManager.getWorkInfoById(id).get())

        val activity = open(DownloadPage.DONE)

        assertEquals(1, activity.getBinding().viewPager.currentItem)
        waitUntil("row") { viewWithText(activity.getBinding().viewPager, "Stand-in-1.png") != null }
        // the row is the name's text view's grandparent
        (viewWithText(activity.getBinding().viewPager, "Stand-in-1.png")!!.parent.parent as View).performClick()
        val bridge = shadowOf(activity).nextStartedActivity
        assertEquals("open_download", bridge.getStringExtra("action"))

        val bridgeActivity = Robolectric.buildActivity(BridgeActivity::class.java, bridge).setup().get()
        val view = shadowOf(bridgeActivity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/png", view.type)
        assertEquals(TestDocumentsProvider.AUTHORITY, view.data!!.authority)
        assertTrue(bridgeActivity.isFinishing)
    }

    @Test
    fun menuActsOnTheListedDownloads() {
        val download = downloadPost()
        val activity = open(null)
        val pager = activity.getBinding().viewPager
        assertEquals(0, pager.currentItem)
        waitUntil("running row") { "Downloading, 0%" in texts(pager) }

        shadowOf(activity).clickMenuItem(R.id.action_pause_all)
        waitUntil("paused") { stored().state == DownloadInfo.STATE_PAUSED && "Paused at 0%" in texts(pager) }
        waitUntil("cancelled") {
            WorkManager.getInstance(context).getWorkInfoById(UUID.fromString(download.workId)).get()!!.state ==
                WorkInfo.State.CANCELLED
        }

        shadowOf(activity).clickMenuItem(R.id.action_resume_all)
        waitUntil("resumed") { stored().state == DownloadInfo.STATE_RUNNING && "Downloading, 0%" in texts(pager) }
        assertNotEquals(download.workId, stored().workId)

        shadowOf(activity).clickMenuItem(R.id.action_check_all)
        activity.getBinding().actionButton.performClick()
        waitUntil("removed") { runBlocking { database.downloadDao().getDownloads().first().isEmpty() } }
    }

    @Test
    fun bridgeJustFinishesForABadDownload() {
        val intent = Intent(context, BridgeActivity::class.java)
            .putExtra("action", "open_download")
            .putExtra("download", "{not json")

        val bridge = Robolectric.buildActivity(BridgeActivity::class.java, intent).setup().get()

        assertEquals(null, shadowOf(bridge).nextStartedActivity)
        assertTrue(bridge.isFinishing)
    }
}
