/*
 * Runs SettingsActivity under Robolectric. It covers the Muzei page's slider and the limit it
 * stores, a stored limit outside the slider's range, the download folder picker and the permission
 * it persists, back navigation between a page and the headers, and the two-pane wide layout. tap
 * finds a row by its text and clicks the RecyclerView item that holds it. muzeiSlider opens the
 * Muzei page and returns the first Slider in the view tree once it has a width. The database is
 * closed after each test.
 */
package quavomex.booru.hub.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import preferences.BooruSettings
import quavomex.booru.hub.data.local.db.BooruDatabase
import storage.DownloadStorage
import testing.texts
import testing.viewWithText
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<SettingsActivity>

    @After
    fun tearDown() = BooruDatabase.getDatabase(context).close()

    private fun open(): SettingsActivity {
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        return controller.get()
    }

    private fun root(activity: SettingsActivity): View = activity.getBinding().rootView

    /** Taps the row of the list that shows [text], as a finger would. */
    private fun tap(activity: SettingsActivity, text: String) {
        waitUntil(text) { viewWithText(root(activity), text) != null }
        var row = viewWithText(root(activity), text)!!
        // Climbs from the text view to the direct child of the RecyclerView, so the click goes to
        // the whole row rather than to the text.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /**
     * Depth-first search over children in index order, returning the first Slider found, or null
     * when there is none.
     */
    private fun slider(view: View): Slider? = when (view) {
        is Slider -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { slider(view.getChildAt(it)) }
        else -> null
    }

    private fun muzeiSlider(activity: SettingsActivity): Slider {
        tap(activity, "Muzei")
        // Waits for a positive width, since the touch position is computed from it.
        waitUntil("slider") { slider(root(activity))?.width?.let { it > 0 } == true }
        return slider(root(activity))!!
    }

    private fun limit() = runBlocking { BooruSettings(context).getMuzeiLimit() }

    @Test
    fun muzeiLimitSetOnItsPageIsWhatTheWorkerReads() {
        val slider = muzeiSlider(open())

        val time = SystemClock.uptimeMillis()
        // A touch at 60% of the width must pick a value other than the default, which the test
        // asserts rather than assumes.
        val x = slider.width * 0.6f
        // A down and an up 50 ms apart at the same point act as a tap on the track.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, slider.height / 2f, 0))

        val chosen = slider.value.toInt()
        assertNotEquals(BooruSettings.DEFAULT_MUZEI_LIMIT, chosen)
        // The slider's value must be what BooruSettings.getMuzeiLimit returns and must show beside
        // the slider as that number of posts.
        assertEquals(chosen, limit())
        assertTrue("$chosen posts" in texts(slider.parent as View))
    }

    @Test
    fun limitOutsideTheSliderRangeIsBroughtIntoIt() {
        // a limit no booru gives (the Muzei worker fails on it)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(BooruSettings.KEY_MUZEI_LIMIT, 5000).commit()

        val slider = muzeiSlider(open())

        // Opening the page must clamp 5000 to valueTo and store that value back, and the stored
        // limit must lie within 1..1000.
        assertEquals(slider.valueTo, slider.value, 0f)
        assertEquals(slider.valueTo.toInt(), limit())
        assertTrue(limit() in 1..1000)
    }

    @Test
    fun pickedDownloadFolderIsWhereDownloadsGo() {
        val activity = open()
        tap(activity, "Downloads")
        tap(activity, "Download folder")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)

        // A tree Uri for a primary:Booru folder on the external storage provider, returned with
        // read, write and persistable grants as a picker result.
        val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Booru")
        val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree).addFlags(flags))

        // The picked tree must be stored in DownloadStorage, its write permission persisted, and
        // its document id shown in the summary.
        assertEquals(tree, DownloadStorage.getTreeUri(context))
        assertTrue(context.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isWritePermission })
        waitUntil("summary") { "primary:Booru" in texts(root(activity)) }
    }

    @Test
    fun backFromAPageShowsTheHeadersAndBackAgainCloses() {
        open()
        tap(controller.get(), "Downloads")
        waitUntil("page") { "Download folder" in texts(root(controller.get())) }
        // the open page survives recreation
        controller.recreate()
        val activity = controller.get()
        waitUntil("page again") { "Download folder" in texts(root(activity)) }

        // The first back leaves the Downloads page for the headers without finishing; the second
        // back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("headers") { "Muzei" in texts(root(activity)) && "Download folder" !in texts(root(activity)) }
        assertEquals("Settings", activity.getBinding().toolbar.title)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w900dp")
    fun wideScreenShowsTheHeadersBesideAppearance() {
        val activity = open()
        // At 900 dp width the layout has a separate pane. Appearance content such as Theme shows
        // in the pane, while the headers, including Muzei, stay in the settings container and not
        // in the pane.
        val pane = activity.getBinding().paneContainer!!

        waitUntil("both") { "Theme" in texts(pane) && "Muzei" in texts(activity.getBinding().settingsContainer) }
        assertFalse("Muzei" in texts(pane))
    }
}
