package quavomex.booru.hub.muzei

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.apps.muzei.api.provider.ProviderContract
import kotlinx.coroutines.runBlocking
import model.Booru
import model.Muzei
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import preferences.BooruSettings
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.search.SearchActivity
import stubs.booru.BooruServer
import tags.Tag
import testing.forgetViewModelApplication
import testing.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MuzeiSourceWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    private val authority = "quavomex.booru.hub.muzei"

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun addBooru(): Long = runBlocking {
        database.booruDao().insert(Booru(name = "Stand-in", scheme = "http", host = server.host))
    }

    private fun addMuzei(booruUid: Long, tags: String): Long = runBlocking {
        database.muzeiDao().insert(Muzei(booruUid = booruUid, tags = tags))
    }

    private fun settings(vararg values: Pair<String, Any>) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        for ((key, value) in values) {
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
            }
        }
        editor.commit()
    }

    /** Asks the provider for artworks as Muzei does, and runs the work it enqueues to its end. */
    private fun load(): WorkInfo {
        context.contentResolver.call(
            ProviderContract.getContentUri(authority), "com.google.android.apps.muzei.api.REQUEST_LOAD", null, null
        )
        val workManager = WorkManager.getInstance(context)
        val id = workManager.getWorkInfosForUniqueWork(BooruArtProvider.WORK_NAME).get().last().id
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val info = workManager.getWorkInfoById(id).get()!!
            if (info.state.isFinished || System.currentTimeMillis() > deadline) return info
            Thread.sleep(20)
        }
    }

    private fun artworks(): List<Pair<String, String>> {
        val cursor = context.contentResolver.query(
            ProviderContract.getContentUri(authority), null, null, null, null
        )!!
        return cursor.use {
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                row.getString(row.getColumnIndexOrThrow(ProviderContract.Artwork.TITLE)) to
                    row.getString(row.getColumnIndexOrThrow(ProviderContract.Artwork.WEB_URI))
            }.toList()
        }
    }

    @Test
    fun entryGivesArtworksOfItsStillImagesOnly() {
        addMuzei(addBooru(), "cat")

        val info = load()

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // cat, general, of the last day: 1 (png), 2 (jpg), 4 (gif) and 5 (mp4)
        assertEquals(
            setOf(
                "Stand-in - 2" to "http://${server.host}/index.php?page=post&s=view&id=2",
                "Stand-in - 1" to "http://${server.host}/index.php?page=post&s=view&id=1",
            ),
            artworks().toSet()
        )
    }

    @Test
    fun entryMadeInTheSearchMenuIsWhatTheWorkerLoads() {
        forgetViewModelApplication()
        BooruSettings(context).setActiveBooruUid(addBooru())
        val intent = Intent(context, SearchActivity::class.java).putParcelableArrayListExtra("tags", arrayListOf(Tag("dog")))
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitUntil("posts") { search.getBinding().results.adapter!!.itemCount > 0 }

        // made twice, kept once
        repeat(2) { search.getBinding().toolbar.menu.performIdentifierAction(R.id.action_muzei_add, 0) }
        assertEquals("Kept as a Muzei entry", ShadowToast.getTextOfLatestToast())
        waitUntil("entry") { runBlocking { database.muzeiDao().getAll() }.isNotEmpty() }

        assertEquals(WorkInfo.State.SUCCEEDED, load().state)
        // dog of the last day in safe mode: 8 (jpg)
        assertEquals(listOf("Stand-in - 8"), artworks().map { it.first })
        assertEquals(listOf("dog"), runBlocking { database.muzeiDao().getAll() }.map { it.tags })
    }

    @Test
    fun replaceModeRemovesEarlierArtworksAndAppendModeKeepsThem() {
        val booru = addBooru()
        addMuzei(booru, "cat")
        load()
        addMuzei(booru, "dog")
        assertEquals(WorkInfo.State.SUCCEEDED, load().state)
        assertEquals(listOf("Stand-in - 8"), artworks().map { it.first })

        settings(BooruSettings.KEY_MUZEI_REPLACE to false)
        addMuzei(booru, "cat")
        assertEquals(WorkInfo.State.SUCCEEDED, load().state)
        assertEquals(setOf("Stand-in - 8", "Stand-in - 2", "Stand-in - 1"), artworks().map { it.first }.toSet())
    }

    @Test
    fun chosenEntryIsUsedOverTheLatest() {
        val booru = addBooru()
        val chosen = addMuzei(booru, "dog")
        addMuzei(booru, "cat")
        settings(BooruSettings.KEY_MUZEI_UID to chosen, BooruSettings.KEY_MUZEI_SAFE_MODE to false)

        load()

        // dog of the last day without safe mode: 3 (sensitive, png) and 8 (jpg); 9 is a video
        assertEquals(setOf("Stand-in - 3", "Stand-in - 8"), artworks().map { it.first }.toSet())
    }

    @Test
    fun failuresSayWhy() {
        assertEquals("No Muzei found", load().outputData.getString("error"))

        val booru = addBooru()
        addMuzei(booru + 1, "cat")
        assertEquals("No Booru found", load().outputData.getString("error"))

        addMuzei(booru, "animated")
        assertEquals("No posts found", load().outputData.getString("error"))

        settings(BooruSettings.KEY_MUZEI_LIMIT to 5000)
        addMuzei(booru, "cat")
        val info = load()
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals("Limit must be between 1 and 1000", info.outputData.getString("error"))
        assertEquals(emptyList<Pair<String, String>>(), artworks())
    }
}
