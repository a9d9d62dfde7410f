package testing

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import base.BaseListFragment
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until [condition] holds, its clock moving on with the real one (delays
 * posted to it come due); fails after twenty seconds.
 */
fun waitUntil(message: String = "condition", condition: () -> Boolean) {
    // The deadline is on the wall clock, not the looper's.
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        // The looper is idled before each check, so work already posted is done first; a condition
        // that already holds returns at once.
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $message")
        // The looper's clock moves by the same 20 ms as real time, so posted delays come due at
        // about the real rate.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}

/** The texts of the shown text views below [view]. */
fun texts(view: View): List<String> = when {
    // A hidden view hides all below it, even children that are themselves visible.
    view.visibility != View.VISIBLE -> emptyList()
    // Subclasses such as Button and EditText count too.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first shown view below [view] whose text is [text]. */
fun viewWithText(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView && view.text.toString() == text -> view
    // Children are searched depth first in order, and the first match wins.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/**
 * Forgets the application that AndroidViewModelFactory keeps in a static field: each test has a
 * new application, and view models of a later test must get it, not the first test's.
 */
fun forgetViewModelApplication() {
    // "sInstance" is a private name in the lifecycle library, so a rename there makes this throw
    // NoSuchFieldException. The field is static, hence the null receiver.
    val field = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
    field.isAccessible = true
    field.set(null, null)
}

/** Adds a booru as a user does: the boorus page's action button, then its dialog's fields. */
fun addBooruInTheDialog(activity: MainActivity, name: String, host: String) {
    activity.getBinding().bottomNavigation!!.selectedItemId = R.id.nav_boorus
    // The page is replaced after the navigation call returns, so wait for it before using the
    // button.
    waitUntil("boorus page") { (activity.getCurrentFragment() as? BaseListFragment)?.isResumed == true }
    activity.getBinding().actionButton.performClick()
    waitUntil("dialog") { activity.supportFragmentManager.findFragmentByTag("EditBooruDialogFragment") != null }
    val dialog = (activity.supportFragmentManager.findFragmentByTag("EditBooruDialogFragment") as DialogFragment)
        .dialog as AlertDialog
    dialog.findViewById<EditText>(R.id.booru_name_input)!!.setText(name)
    dialog.findViewById<EditText>(R.id.booru_scheme_input)!!.setText("http")
    dialog.findViewById<EditText>(R.id.booru_host_input)!!.setText(host)
    // The positive button saves the booru. Callers wait for the result themselves, as AppStart
    // does for getBooru().
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
}
