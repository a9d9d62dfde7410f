/*
 * Routes many single-method callback interfaces through one class. Each override casts `target` to
 * the type its callback needs and acts on that object, so an instance only works for the callback
 * that matches its `target`; any other call fails with a ClassCastException. `kind` is read only
 * by `d`, where it picks one of four branches. The other overrides ignore it, so one target type
 * can serve several callbacks.
 */
package app.listener

import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import f.w_2
import fragment.SearchBarFragment
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import quavomex.flexbooru.play.R
import quavomex.flexbooru.ui.helper.OpenFileLifecycleObserver
import quavomex.flexbooru.widget.searchbar.SearchBar
import n0.o1_2
import n0.y_2
import n6.n_2
import o0.l_2
import o6.p_2
import x5.t_2
import c4.i_2
import com.google.android.exoplayer2.v_2

class CallbackDispatcher constructor(
    val target: Any,
    val kind: Int
) : l_2,
    s4.a_2.a_3,
    n_2.a_2,
    t_2.a_2,
    h9.a_2.a_3,
    Continuation<Any?, Any?>,
    he.n_2.b_2,
    i_2,
    y_2,
    com.google.android.material.tabs.d_2.b_2,
    ActivityResultCallback<Any?>,
    ActionMenuView.OnMenuItemClickListener {

    /**
     * Closes the drawer for `view` and returns true only when `DrawerLayout.l(view)` holds and the
     * view's lock mode is not 2. Otherwise it returns false without touching the drawer.
     */
    override fun a(view: View): Boolean {
        val drawerLayout = target as DrawerLayout
        // 2 is the locked-open mode, which keeps the drawer from being dismissed
        if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view)
            return true
        }
        return false
    }

    /**
     * A null result is dropped, so `observer.callback` is only ever given a non-null Uri.
     */
    override fun onActivityResult(result: Any?) {
        val observer = target as OpenFileLifecycleObserver
        val uri = result as Uri?
        if (uri != null) {
            observer.callback.d(uri)
        }
    }

    /**
     * Kinds 4, 5 and 6 cast the listener to `v_2.c_2` and hand it `target`, each through a
     * different method. Any other kind, such as 0 or 7, treats the listener as `w4.b_2` and calls
     * `e0()` without using `target` at all.
     */
    override fun d(eventListener: Any?) {
        when (kind) {
            4 -> {
                val k = target as j6.l_2
                val v = eventListener as v_2.c_2
                v.i0(k)
                return
            }
            5 -> {
                val k = target as com.google.android.exoplayer2.i_2
                (eventListener as v_2.c_2).Q(k)
                return
            }
            6 -> {
                val k = target as p_2
                (eventListener as v_2.c_2).b(k)
                return
            }
            else -> {
                (eventListener as w4.b_2).e0()
                return
            }
        }
    }

    /**
     * Registers a listener with the analytics connector under "clx" first and falls back to
     * "crash" only if that returns null. The update warning is logged only when that fallback
     * succeeds. If both registrations return null, the proxy's fields stay untouched and only an
     * informational line is logged.
     */
    override fun e(provider: h9.b_2) {
        val proxy = target as n8.a_2
        val logger = b4.e.c
        logger.d("AnalyticsConnector now available.")
        val connector = provider.get() as k8.a_2
        val originLogger = w_2(connector)
        val listener = n8.b_2()
        var handle = connector.b("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            handle = connector.b("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.")
            val receiver = p8.d_2()
            val blockingLogger = p8.c_2(originLogger, TimeUnit.MILLISECONDS)
            // Under the proxy's lock, the handlers already queued in `proxy.c` are replayed into
            // the new receiver before it and the blocking logger are installed on both the
            // listener and the proxy. This keeps the queue and the fields consistent for any code
            // that synchronizes on the proxy.
            synchronized(proxy) {
                for (handler in proxy.c as ArrayList<q8.a_2>) {
                    receiver.c(handler)
                }
                listener.b = receiver
                listener.a = blockingLogger
                proxy.b = receiver
                proxy.a = blockingLogger
            }
        } else {
            logger.i("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun f(): Any? {
        return (target as r4.c_2).e()
    }

    /**
     * Adds the system bar heights to the view margins. For example, a `search_bar_vertical_margin`
     * of 8 px with a 24 px status bar gives a top margin of 32 px. The heights are stored on the
     * fragment first, so `onWindowInsetsChanged` and the refresh offsets below read the new
     * values. The insets are returned unchanged.
     */
    override fun j(v: View, insets: o1_2): o1_2 {
        val fragment = target as SearchBarFragment
        // 7 selects the system bar insets
        val systemBars = insets.a(7)
        fragment.statusBarHeight = systemBars.b
        fragment.navigationBarHeight = systemBars.d
        val searchBar = fragment.searchBar
        val searchBarParams = searchBar.layoutParams as CoordinatorLayout.LayoutParams
        searchBarParams.topMargin =
            fragment.resources.getDimensionPixelSize(R.dimen.search_bar_vertical_margin) + fragment.statusBarHeight
        searchBar.layoutParams = searchBarParams
        val fabToListTop = fragment.fabToListTop
        val fabParams = fabToListTop.layoutParams as CoordinatorLayout.LayoutParams
        val navigationBarHeight = fragment.navigationBarHeight
        val bottomMargin = fragment.resources.getDimensionPixelSize(R.dimen.margin_normal) + navigationBarHeight
        fabParams.setMargins(fabParams.leftMargin, fabParams.topMargin, fabParams.rightMargin, bottomMargin)
        fabToListTop.layoutParams = fabParams
        fragment.onWindowInsetsChanged()
        val offsetStart =
            fragment.resources.getDimensionPixelSize(R.dimen.swipe_refresh_layout_offset_start) + fragment.statusBarHeight
        val offsetEnd =
            fragment.resources.getDimensionPixelSize(R.dimen.swipe_refresh_layout_offset_end) + fragment.statusBarHeight
        fragment.swipeRefreshLayout.setProgressViewOffset(false, offsetStart, offsetEnd)
        return insets
    }

    /**
     * Returns true even when the search bar has no listener set, so the click counts as handled
     * either way.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val searchBar = target as SearchBar
        searchBar.onMenuItemClickListener?.onMenuItemClick(item)
        return true
    }

    /**
     * Counts the latch down whatever the task's outcome, so a thread waiting on it is released on
     * failure as well as on success.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
