/*
 * Builds Muzei artworks from a booru search and publishes them into the app's own Muzei artwork
 * provider. doWork reads the selected Muzei entry, loads its booru and account, runs a one-day
 * PostQuery with the safe-mode and limit settings, and keeps still images only. Each missing
 * entry, fetch error or empty result ends the work with Result.failure carrying an "error"
 * message. Each post becomes an Artwork whose token is the post id; depending on the replace
 * setting, the artworks are inserted with or without a trailing delete of older rows. Provider
 * errors are swallowed, so publishing never fails the work.
 */
package quavomex.booru.hub.muzei

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.net.Uri
import android.os.RemoteException
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.apps.muzei.api.provider.Artwork
import com.google.android.apps.muzei.api.provider.ProviderContract
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import preferences.BooruSettings
import query.Period
import query.PeriodFilter
import query.PostQuery
import remote.PostFetcher
import util.getPostPageUrl

class MuzeiSourceWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Opened on first use, when doWork reads value.
     */
    val databaseLazy = lazy {
        BooruDatabase.getDatabase(context = applicationContext)
    }

    val settingsLazy = lazy {
        BooruSettings(context = applicationContext)
    }

    override suspend fun doWork(): Result {
        val settings = settingsLazy.value
        val muzeiUid = settings.getMuzeiUid()
        val database = databaseLazy.value

        // Fall back to the newest entry when the selected one is missing
        val muzei = database.muzeiDao().getMuzei(muzeiUid)
            ?: database.muzeiDao().getLatestMuzei()
            ?: return Result.failure(
                workDataOf(
                    "error" to "No Muzei found"
                )
            )
        // The booru comes from the Muzei entry's booruUid, and the account is looked up by the
        // same uid.
        val booru = database.booruDao().getBooru(muzei.booruUid) ?: return Result.failure(
            workDataOf(
                "error" to "No Booru found"
            )
        )
        val account = database.accountDao().getAccount(muzei.booruUid)
        val safeMode = settings.isMuzeiSafeMode()
        val limit = settings.getMuzeiLimit()
        // Arguments are positional: the entry's tags, null, a one-day period filter, the safe-mode
        // flag and the post limit.
        val postQuery = PostQuery(
            muzei.tags,
            null,
            PeriodFilter(Period.DAY),
            safeMode,
            limit
        )
        val fetcher = PostFetcher(booru, account, postQuery)
        val posts = try {
            // Keeps types beginning with image/ except GIF; for example image/png stays, video/mp4
            // and image/gif are dropped.
            fetcher.fetchPosts().filter { post ->
                post.mimeType.startsWith("image/") && post.mimeType != "image/gif"
            }
        } catch (e: Exception) {
            return Result.failure(
                workDataOf(
                    "error" to e.message
                )
            )
        }

        // A search whose posts were all filtered out also counts as empty.
        if (posts.isEmpty()) {
            return Result.failure(
                workDataOf(
                    "error" to "No posts found"
                )
            )
        }
        // Every artwork shares the query label as byline and the same attribution string.
        val byline = postQuery.label()
        val fileUrlType = settings.getFileUrlType()
        val context = applicationContext
        val attribution = context.getString(R.string.view_on_site)
        val muzeiArtworks = posts.map { post ->
            Artwork.Builder()
                .title("${booru.name} - ${post.id}")
                .byline(byline)
                .attribution(attribution)
                .token(post.id.toString())
                .persistentUri(post.getFileUrl(fileUrlType).toUri())
                .webUri(getPostPageUrl(booru, post.id).toUri())
                .build()
        }
        // The provider authority is the app package name plus ".muzei".
        val providerClient = ProviderContract.getProviderClient(context, context.packageName + ".muzei")
        val replaceArtworks = settings.isMuzeiReplaceArtworks()
        val authority = providerClient.contentUri.authority as String
        val contentUri = providerClient.contentUri
        when (replaceArtworks) {
            true -> {
                val contentResolver = context.contentResolver
                val operations = ArrayList<ContentProviderOperation>()
                for (artwork in muzeiArtworks) {
                    operations.add(
                        ContentProviderOperation.newInsert(contentUri)
                            .withValues(artwork.contentValues())
                            .build()
                    )
                }
                val insertCount = operations.size
                val addedUris = ArrayList<Uri>(insertCount)
                // The timestamp is taken before the batch is applied, and the delete runs after
                // the inserts in the same batch, removing rows whose date_modified is earlier than
                // it.
                val now = System.currentTimeMillis()
                // Remove the artworks that were not part of this batch
                operations.add(
                    ContentProviderOperation.newDelete(contentUri)
                        .withSelection("date_modified < ?", arrayOf(now.toString()))
                        .build()
                )
                try {
                    val results = contentResolver.applyBatch(authority, operations)
                    // Batch results follow operation order, so the first insertCount results
                    // belong to the inserts and the last one to the delete.
                    addedUris.addAll(results.take(insertCount).mapNotNull { it.uri })
                } catch (e: OperationApplicationException) {
                    // Publishing failures are ignored
                } catch (e: RemoteException) {
                    // Publishing failures are ignored
                }
            }
            false -> {
                val contentResolver = context.contentResolver
                val operations = ArrayList<ContentProviderOperation>()
                for (artwork in muzeiArtworks) {
                    operations.add(
                        ContentProviderOperation.newInsert(contentUri)
                            .withValues(artwork.contentValues())
                            .build()
                    )
                }
                // Only inserts are applied here, so existing artworks stay in the provider.
                try {
                    val results = contentResolver.applyBatch(authority, operations)
                    val addedUris = ArrayList<Uri>()
                    for (result in results) {
                        val resultUri = result.uri ?: continue
                        addedUris.add(resultUri)
                    }
                } catch (e: OperationApplicationException) {
                    // Publishing failures are ignored
                } catch (e: RemoteException) {
                    // Publishing failures are ignored
                }
            }
        }
        // Reached even when the batch threw, since provider errors are ignored above.
        return Result.success()
    }
}
