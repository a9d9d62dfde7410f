package screens

import android.content.Context
import android.content.Intent
import kotlinx.serialization.json.Json
import query.PostQuery
import quavomex.booru.hub.ui.details.DetailsActivity
import viewmodel.DetailsViewModel

/** Intents that open the viewer. */
object DetailsIntents {

    /** The viewer on the listing of [query] of the booru, at [position]. */
    @JvmStatic
    fun create(context: Context, booruUid: Long, query: PostQuery, position: Int): Intent =
        Intent(context, DetailsActivity::class.java)
            .putExtra(DetailsViewModel.EXTRA_BOORU_UID, booruUid)
            .putExtra(DetailsViewModel.EXTRA_QUERY, Json.encodeToString(PostQuery.serializer(), query))
            .putExtra(DetailsViewModel.EXTRA_POSITION, position)

    /** The viewer on the booru's favoured posts, at [position]. */
    @JvmStatic
    fun favorites(context: Context, booruUid: Long, position: Int): Intent =
        Intent(context, DetailsActivity::class.java)
            .putExtra(DetailsViewModel.EXTRA_BOORU_UID, booruUid)
            .putExtra(DetailsViewModel.EXTRA_FAVORITES, true)
            .putExtra(DetailsViewModel.EXTRA_POSITION, position)
}
