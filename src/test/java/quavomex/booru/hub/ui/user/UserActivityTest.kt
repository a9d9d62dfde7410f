/*
 * Robolectric tests of the user screen. Before each test, setUp stores a booru and one account in
 * the app database. open starts UserActivity through setup(), with a "user" extra only when a user
 * is given. The tests then check what the screen shows, which activity its Posts action starts,
 * and that signing out deletes the stored account. tearDown closes the database after every test.
 */
package quavomex.booru.hub.ui.user

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import model.Account
import model.Booru
import model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import quavomex.booru.hub.ui.search.SearchActivity
import tags.Tag
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import testing.forgetViewModelApplication
import testing.texts
import testing.viewWithText
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class UserActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = BooruDatabase.getDatabase(context)
    private lateinit var account: Account

    @Before
    fun setUp() {
        forgetViewModelApplication()
        // the user screen makes no request: the booru's host is never called
        val booru = Booru(name = "Booru", scheme = "http", host = "booru.invalid")
        // insert returns the new row's id. The account below needs it as its booruUid, and
        // signOutRemovesTheAccount later looks the account up by that id.
        booru.uid = runBlocking { database.booruDao().insert(booru) }
        account = Account(booru.uid, 1, "tester", "a1b2c3d4e5")
        runBlocking { database.accountDao().insert(account) }
    }

    @After
    fun tearDown() {
        database.close()
    }

    private fun open(user: User?): UserActivity {
        val intent = Intent(context, UserActivity::class.java)
        // With a null user no extra is put at all, which is the case withoutAUserItFinishes relies
        // on.
        user?.let { intent.putExtra("user", it) }
        // setup() moves the activity through creation, start and resume before get() hands it
        // back.
        return Robolectric.buildActivity(UserActivity::class.java, intent).setup().get()
    }

    /** The screen of the stored account's user, once it shows its actions. */
    private fun openAccount(): UserActivity {
        val activity = open(User(account))
        // Every test that uses openAccount relies on the "Posts" text being visible, so this waits
        // for it before anything clicks or reads the actions.
        waitUntil("actions") { "Posts" in texts(activity.getBinding().root) }
        return activity
    }

    @Test
    fun withoutAUserItFinishes() {
        assertTrue(open(null).isFinishing)
    }

    @Test
    fun withAUserItShowsTheNameAndItsActions() {
        val shown = texts(openAccount().getBinding().root)

        assertTrue(shown.toString(), shown.containsAll(listOf("tester", "ID 1", "Posts", "Favourites")))
    }

    @Test
    fun thePostsActionOpensTheSearchWithTheUsersTag() {
        val activity = openAccount()

        viewWithText(activity.getBinding().root, "Posts")!!.performClick()

        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(listOf(Tag("user:tester")), search.getParcelableArrayListExtra("tags", Tag::class.java))
    }

    @Test
    fun signOutRemovesTheAccount() {
        val activity = openAccount()

        // Runs the sign-out item's action directly, without opening the toolbar's overflow menu.
        activity.getBinding().toolbar.menu.performIdentifierAction(R.id.action_sign_out, 0)

        waitUntil("signed out") { activity.isFinishing }
        // The lookup goes by the account's booruUid. Null means no account is left for that booru.
        assertEquals(null, runBlocking { database.accountDao().getAccount(account.booruUid) })
    }
}
