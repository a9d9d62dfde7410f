package start

import android.graphics.Bitmap
import android.graphics.Canvas
import base.BaseListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity
import stubs.booru.BooruServer
import testing.addBooruInTheDialog
import testing.forgetViewModelApplication
import testing.texts
import testing.waitUntil
import java.io.File

/**
 * Starts the app (README): the booru stand-in on a port of this machine (-Dport, else a free
 * one), then the app under Robolectric through its launcher intent; a user adds a booru at the
 * stand-in's address, and the home page shows its posts. Writes target/screen.png and prints the
 * screen's texts. Run with `mvn -q -B test -Dtest=AppStart -Dtest.output.file=false`; the build's
 * own tests leave it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppStart {

    @Test
    fun start() {
        // This runs before the activity is built, so its view models get this test's application.
        forgetViewModelApplication()
        // Port 0 lets the system pick a free port; a -Dport that isn't a number falls back to it.
        val server = BooruServer(File("stubs/data/booru.json"), System.getProperty("port")?.toIntOrNull() ?: 0).start()
        println("Booru stand-in on http://${server.host}/")
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class comes from the launcher intent, so the test starts what the manifest launches.
        // asSubclass throws if that isn't a MainActivity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // This reads the current fragment again on each call, since navigation replaces it.
        fun page() = activity.getCurrentFragment() as BaseListFragment

        addBooruInTheDialog(activity, "Stand-in", server.host)
        waitUntil("booru") { activity.getMainViewModel().getBooru() != null }

        activity.getBinding().bottomNavigation!!.selectedItemId = R.id.nav_home
        waitUntil("posts") { page().isResumed && !page().isListEmpty() }
        // the previews arrive over HTTP
        val shown = System.currentTimeMillis() + 1500
        waitUntil("previews") { System.currentTimeMillis() > shown }

        val root = activity.window.decorView
        // Drawing real pixels needs the NATIVE graphics mode set on the class; the size follows
        // the w360dp-h740dp qualifiers.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/screen.png (${root.width}x${root.height})")
        println("Texts: " + texts(root).filter { it.isNotBlank() })
        server.stop()
    }
}
