/*
 * Runs SearchActivity under Robolectric against a local BooruServer whose booru is inserted and
 * made active before each test. open passes any given tags as a parcelable list of Tag under the
 * tags extra. The tests type into the suggestions input, press search or clear, and read the tag
 * list, results, history and suggestions as text. The last test starts from DetailsActivity and
 * follows the intent its tag dialog starts into a new SearchActivity.
 */
package quavomex.booru.hub.ui.search

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import model.Booru
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import postlist.PreviewAdapter
import preferences.BooruSettings
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.details.DetailsActivity
import query.PostQuery
import screens.DetailsIntents
import stubs.booru.BooruServer
import tags.Tag
import testing.forgetViewModelApplication
import testing.texts
import testing.viewWithText
import testing.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    private lateinit var booru: Booru

    @Before
    fun setUp() {
        forgetViewModelApplication()
        booru = Booru(name = "Stand-in", scheme = "http", host = server.host)
        booru.uid = runBlocking { database.booruDao().insert(booru) }
        BooruSettings(context).setActiveBooruUid(booru.uid)
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun open(vararg tags: String): SearchActivity {
        val intent = Intent(context, SearchActivity::class.java)
        // With no tags, the extra is left out entirely.
        if (tags.isNotEmpty()) intent.putParcelableArrayListExtra("tags", ArrayList(tags.map { Tag(it) }))
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the tag list's texts in order; the comparisons below rely on that order.
     */
    private fun SearchActivity.shownTags() = texts(getBinding().tagsList)

    @Test
    fun searchingForTwoTagsShowsPostsWithBothAndRecordsIt() {
        val activity = open("cat")
        waitUntil("tags") { activity.shownTags() == listOf("cat") }
        // typed, without the keyboard's Done
        activity.getSuggestionsBinding().tagInput.setText("sky")

        // Search must take the typed text as a second tag, so the results must hold only posts
        // tagged with both cat and sky.
        activity.getBinding().searchButton.performClick()

        val results = activity.getBinding().results.adapter as PreviewAdapter
        // Expected ids come from the server's own data, highest id first.
        val expected = server.posts.filter { "cat" in it.tags && "sky" in it.tags }.map { it.id }.sortedDescending()
        waitUntil("results") { results.snapshot().items.map { it.id } == expected }
        // The search is recorded in history as its tags joined by a space, and the input is
        // emptied afterwards.
        waitUntil("history") { "cat sky" in texts(activity.getBinding().historyList) }
        assertEquals("", activity.getSuggestionsBinding().tagInput.text.toString())
    }

    @Test
    fun typedPrefixShowsTheBoorusMatchingTags() {
        val activity = open()

        activity.getSuggestionsBinding().tagInput.setText("ci")

        // The prefix ci must bring exactly one suggestion, city (4), and tapping it must make city
        // the only tag.
        waitUntil("suggestions") { texts(activity.getSuggestionsBinding().list) == listOf("city (4)") }
        viewWithText(activity.getSuggestionsBinding().list, "city (4)")!!.performClick()
        waitUntil("picked") { activity.shownTags() == listOf("city") }
    }

    @Test
    fun clearButtonEmptiesTheTags() {
        val activity = open("dog", "flower")
        waitUntil("tags") { activity.shownTags().size == 2 }

        activity.getBinding().clearButton.performClick()

        waitUntil("cleared") { activity.shownTags().isEmpty() }
        // Clearing must empty the view model's tags as well as the list on screen.
        assertEquals(emptyList<Tag>(), activity.getTagsViewModel().tags.value)
    }

    @Test
    fun tagTappedInTheViewerOpensTheSearchWithIt() {
        val query = PostQuery("cat", null, null, false, 5)
        // DetailsIntents.create builds the viewer intent for this booru, the cat query and
        // position 0.
        val details = Robolectric.buildActivity(
            DetailsActivity::class.java, DetailsIntents.create(context, booru.uid, query, 0)
        ).setup().get()
        waitUntil("post") { details.detailsAdapter.itemCount > 0 && details.getCurrentDetails() != null }
        val post = details.getCurrentDetails()!!

        details.getBinding().btnTags.performClick()
        // The tags button opens an AlertDialog listing the post's tags. The test taps the last of
        // the space-separated tags once it appears.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        waitUntil("tags") { viewWithText(dialog.window!!.decorView, post.tags.split(' ').last()) != null }
        viewWithText(dialog.window!!.decorView, post.tags.split(' ').last())!!.performClick()

        // The intent the viewer starts is replayed into a new SearchActivity, which must show that
        // tag and no other.
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitUntil("search tag") { search.shownTags() == listOf(post.tags.split(' ').last()) }
    }
}
