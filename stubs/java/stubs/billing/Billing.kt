/*
 * Stand-in for the app store's billing service, which can't be had here: the pro purchase
 * "screen" answers at once, and always unpaid. Only a test's own call may set it paid.
 */
package stubs.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting

object Billing {

    const val EXTRA_PURCHASED = "purchased"

    @Volatile
    var purchased = false
        private set

    @VisibleForTesting
    fun setPurchasedForTest(value: Boolean) {
        purchased = value
    }

    /** The store's purchase flow for the pro version. */
    fun purchaseIntent(context: Context) = Intent(context, PurchaseActivity::class.java)
}

/** The store's purchase screen: it answers whether the pro version is paid for, and closes. */
class PurchaseActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(Billing.EXTRA_PURCHASED, Billing.purchased))
        finish()
    }
}
