package quavomex.booru.hub.muzei

import android.content.ContentValues
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.apps.muzei.api.provider.Artwork
import com.google.android.apps.muzei.api.provider.MuzeiArtProvider
import com.google.android.apps.muzei.api.provider.ProviderContract

/**
 * The app's Muzei source (authority "<package>.muzei"): when Muzei asks for artworks, the
 * MuzeiSourceWorker fetches them.
 */
class BooruArtProvider : MuzeiArtProvider() {

    override fun onLoadRequested(initial: Boolean) {
        // The work waits until a network connection is available.
        val request = OneTimeWorkRequestBuilder<MuzeiSourceWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(WORK_NAME)
            .build()
        // KEEP ignores a request while one is still queued or running, so repeated load requests
        // start only one fetch.
        WorkManager.getInstance(context!!).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        const val WORK_NAME = "muzei"
    }
}

/** The provider's row for an artwork, as an insert through a batch of operations takes it. */
fun Artwork.contentValues() = ContentValues().apply {
    put(ProviderContract.Artwork.TOKEN, token)
    put(ProviderContract.Artwork.TITLE, title)
    put(ProviderContract.Artwork.BYLINE, byline)
    put(ProviderContract.Artwork.ATTRIBUTION, attribution)
    // Null URIs are stored as null instead of the text "null".
    put(ProviderContract.Artwork.PERSISTENT_URI, persistentUri?.toString())
    put(ProviderContract.Artwork.WEB_URI, webUri?.toString())
    put(ProviderContract.Artwork.METADATA, metadata)
}
