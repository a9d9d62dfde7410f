/*
 * Runs DetailsActivity under Robolectric against a local BooruServer loaded from
 * stubs/data/booru.json, and inserts a booru row pointing at that server before each test. Each
 * test builds the activity through open. open puts the booru uid, the JSON-encoded query and a
 * start position into the intent, then polls until the pager has loaded and settled on that
 * position. The tests then work the pager, the favourite and download buttons or the share menu,
 * and check the database, the started intents or the views. open reads the query field, so a test
 * that changes it must do so before calling open.
 */
package quavomex.booru.hub.ui.details

import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.Booru
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.download.TestDocumentsProvider
import query.PostQuery
import stubs.booru.BooruServer
import testing.waitUntil
import viewmodel.DetailsViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own server and database
     * handle, and tearDown stops and closes both.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    /**
     * Set in setUp, where its uid is replaced by the row id the insert returns; open puts that uid
     * in the intent.
     */
    private lateinit var booru: Booru

    // cat of any rating, five a page: 20, 16, 14, 11, 7, then 5, 4, 2, 1
    private var query = PostQuery("cat", null, null, false, 5)

    @Before
    fun setUp() {
        // WorkManager is replaced by a test instance that runs work on a synchronous executor, so
        // the download test can enqueue work without a real scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        booru = Booru(name = "Stand-in", scheme = "http", host = server.host)
        booru.uid = runBlocking { database.booruDao().insert(booru) }
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    /**
     * Waits for three things together: enough adapter items to reach the position, the pager on
     * it, and a loaded current post. A wait on the item count alone could let a test act before
     * the pager has moved.
     */
    private fun open(position: Int): DetailsActivity {
        // The query is encoded with PostQuery's own serializer so the activity side can decode it
        // from the extra.
        val intent = Intent(context, DetailsActivity::class.java)
            .putExtra(DetailsViewModel.EXTRA_BOORU_UID, booru.uid)
            .putExtra(DetailsViewModel.EXTRA_QUERY, Json.encodeToString(PostQuery.serializer(), query))
            .putExtra(DetailsViewModel.EXTRA_POSITION, position)
        // setup() takes the activity through create, start, resume and visible before the wait
        // begins.
        val activity = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()
        waitUntil("post at $position") {
            activity.detailsAdapter.itemCount > position && activity.getBinding().viewPager.currentItem == position &&
                activity.getCurrentDetails() != null
        }
        return activity
    }

    @Test
    fun opensAtThePositionAndShowsThatPost() {
        val activity = open(2)

        assertEquals(2, activity.getBinding().viewPager.currentItem)
        // With five a page, position 2 is the third id of the first page, 14, and the toolbar
        // title repeats that id.
        assertEquals(14, activity.getCurrentDetails()!!.id)
        assertEquals("Post 14", activity.getBinding().toolbar.title.toString())
        // The picture loads after the post data, so the test waits for a drawable on the ImageView
        // tagged post_14 instead of asserting at once.
        waitUntil("picture") {
            activity.getBinding().viewPager.findViewWithTag<android.widget.ImageView>("post_14")?.drawable != null
        }
    }

    @Test
    fun swipingToTheLastCachedPostLoadsTheNextPage() {
        // all 20 posts, four a page
        query = PostQuery("", null, null, false, 4)
        // An empty tag string matches every post, and with four a page the first load holds fewer
        // than all 20, which the next assertion checks.
        val activity = open(0)
        val cached = activity.detailsAdapter.itemCount
        assertTrue(cached < 20)

        // Moving the pager onto the last cached item is what must trigger the next page. The wait
        // needs more adapter items, and the assertion needs more rows stored under this query's
        // key, so the page also reached the database.
        activity.getBinding().viewPager.currentItem = cached - 1

        waitUntil("next page") { activity.detailsAdapter.itemCount > cached }
        assertTrue(runBlocking { database.postDao().count(booru.uid, query.key()) } > cached)
    }

    @Test
    fun favouriteTogglesTheStoredState() {
        val activity = open(1)
        // Reads the stored favourite flag for post 16, the second id of the first page and so
        // position 1, taking the first value the flow emits.
        val favored = { runBlocking { database.postDao().isFavorite(booru.uid, 16).first() } }

        // Each click must flip both the stored flag and the button's checked state; the second
        // click proves the toggle also turns it off.
        activity.getBinding().btnFavorite.performClick()
        waitUntil("favoured") { favored() && activity.getBinding().btnFavorite.isChecked }

        activity.getBinding().btnFavorite.performClick()
        waitUntil("unfavoured") { !favored() && !activity.getBinding().btnFavorite.isChecked }
    }

    @Test
    fun downloadEnqueuesTheCurrentPostsFile() {
        // Position 3 holds post 11, whose sample URL is checked at the end.
        val activity = open(3)
        // without a download folder the folder picker opens first
        activity.getBinding().btnDownload.performClick()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Installing TestDocumentsProvider after the first click gives the second click a folder
        // to write into, so that click stores a download instead of asking again.
        TestDocumentsProvider.install(context)

        activity.getBinding().btnDownload.performClick()

        // stored, then given its work
        waitUntil("download") {
            // singleOrNull yields null for zero or several rows, so the wait only ends on exactly
            // one download whose workId is set.
            runBlocking { database.downloadDao().getDownloads().first().singleOrNull()?.workId?.isNotEmpty() == true }
        }
        val download = runBlocking { database.downloadDao().getDownloads().first().single() }
        // The stored URL is the server's sample path for post 11, so the download takes the sample
        // file.
        assertEquals("http://${server.host}/samples/11.png", download.url)
    }

    @Test
    fun shareSendsThePostsPageOnItsBooru() {
        val activity = open(2)

        // performIdentifierAction returns true only when the item exists and handled the action.
        assertTrue(activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_share, 0))

        // Share goes through a chooser, so the actual send intent is read from its EXTRA_INTENT.
        // Its text is the post's view page on the booru's scheme and host.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertNotNull(send)
        assertEquals("http://${server.host}/index.php?page=post&s=view&id=14", send!!.getStringExtra(Intent.EXTRA_TEXT))
        // Sharing must leave the viewer open.
        assertFalse(activity.isFinishing)
    }
}
