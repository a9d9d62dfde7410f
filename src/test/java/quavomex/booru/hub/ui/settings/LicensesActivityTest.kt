/*
 * Checks LicensesActivity under Robolectric. Its fragment container must list the AboutLibraries
 * entry, and recreating the activity must leave exactly one LibsSupportFragment, not a second list
 * on top of the restored one.
 */
package quavomex.booru.hub.ui.settings

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.texts
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LicensesActivityTest {

    @Test
    fun listsTheLibrariesOfTheBuild() {
        val activity = Robolectric.buildActivity(LicensesActivity::class.java).setup().get()

        waitUntil("libraries") { "AboutLibraries" in texts(activity.getBinding().fragmentContainer) }
    }

    @Test
    fun recreationKeepsOneListOfLibraries() {
        val controller = Robolectric.buildActivity(LicensesActivity::class.java).setup()

        // Recreation restores fragments from saved state, so adding the fragment again would show
        // up as a count of two.
        controller.recreate()

        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.filterIsInstance<LibsSupportFragment>().size)
    }
}
