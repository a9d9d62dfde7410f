package viewmodel

import android.app.Application
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import model.Account
import model.Booru
import model.Post
import paging.favoritesPager

/** The favoured posts of the current booru. */
class SavedPostsViewModel(application: Application) : PostsViewModel(application) {

    override fun pager(booru: Booru, account: Account?): Flow<PagingData<Post>> = favoritesPager(database, booru)
}
