package viewmodel

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import query.Period
import query.PeriodFilter
import query.PostQuery
import java.time.LocalDate
import java.time.ZoneOffset

/** The popular posts: the best scored of a day, today until another day is picked. */
class PopularPostsViewModel(application: Application) : PostsViewModel(application) {

    val date = MutableStateFlow(LocalDate.now(ZoneOffset.UTC))

    override fun queries(): Flow<PostQuery> =
        date.map { PostQuery("", "score", PeriodFilter(Period.DAY, it), false, PAGE_SIZE) }
}
