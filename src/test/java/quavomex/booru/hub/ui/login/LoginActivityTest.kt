/*
 * Runs LoginActivity under Robolectric against a local BooruServer, with a booru row carrying the
 * server's hashSalt inserted before each test. signIn builds the activity with the booru uid, can
 * recreate it, then fills in name and password and clicks sign-in. The tests then wait for the
 * activity to finish or for an error, and read the account stored for that booru straight from the
 * database.
 */
package quavomex.booru.hub.ui.login

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import model.Account
import model.Booru
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import quavomex.booru.hub.data.local.db.BooruDatabase
import stubs.booru.BooruServer
import testing.waitUntil
import viewmodel.LoginViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val database = BooruDatabase.getDatabase(context)
    private lateinit var booru: Booru

    @Before
    fun setUp() {
        booru = Booru(name = "Stand-in", scheme = "http", host = server.host, hashSalt = server.hashSalt)
        booru.uid = runBlocking { database.booruDao().insert(booru) }
    }

    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    private fun signIn(name: String, password: String, recreated: Boolean = false): LoginActivity {
        val intent = Intent(context, LoginActivity::class.java).putExtra(LoginViewModel.EXTRA_BOORU_UID, booru.uid)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        // recreate runs after setup and before the fields are filled, so the typing and the click
        // land on the rebuilt activity that controller.get() returns.
        if (recreated) controller.recreate()
        val activity = controller.get()
        activity.getBinding().name.setText(name)
        activity.getBinding().password.setText(password)
        activity.getBinding().signIn.performClick()
        return activity
    }

    /**
     * null when no account is stored for this booru.
     */
    private fun account() = runBlocking { database.accountDao().getAccount(booru.uid) }

    @Test
    fun signingInWithTheStandInsUserStoresTheAccount() {
        val activity = signIn("tester", "secret")

        waitUntil("signed in") { activity.isFinishing }
        // The whole stored row is compared, so the booru uid, user id 1, the name and the last
        // field must all match.
        assertEquals(Account(booru.uid, 1, "tester", "a1b2c3d4e5"), account())
    }

    @Test
    fun aRecreatedScreenStillSignsIn() {
        val activity = signIn("tester", "secret", recreated = true)

        waitUntil("signed in") { activity.isFinishing }
        assertEquals(Account(booru.uid, 1, "tester", "a1b2c3d4e5"), account())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStoresNothing() {
        val activity = signIn("tester", "wrong")

        waitUntil("error") { activity.getBinding().error.text.isNotEmpty() }
        assertEquals("Wrong user name or password", activity.getBinding().error.text.toString())
        // A rejected password must keep the screen open and store no account.
        assertFalse(activity.isFinishing)
        assertNull(account())
    }

    @Test
    fun anEmptyNameIsRefusedBeforeAnyRequest() {
        val activity = signIn("", "secret")
        // Idling the main looper runs any posted work, so a sign-in that had started would show in
        // the running state or in server.requests.
        ShadowLooper.idleMainLooper()

        assertEquals("Required", activity.getBinding().nameLayout.error.toString())
        // no sign-in started, so none can still be on its way to the booru
        assertFalse((activity.viewModel.value as LoginViewModel).state.value.running)
        // A request count of zero shows that the empty name was turned down without contacting the
        // server.
        assertEquals(0, server.requests)
        assertNull(account())
    }
}
