package downloader

import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import model.Booru
import model.DownloadInfo
import model.Post
import preferences.BooruSettings
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.download.DownloadWorker
import storage.DownloadStorage
import java.util.UUID

/**
 * Starting downloads: a post's download action comes here, and so does resuming one.
 */
object Downloads {

    const val TAG = "download"

    /**
     * With SupervisorJob, one failing download coroutine cancels neither the scope nor the other
     * downloads. Database work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Downloads the post's file of the size the settings name, as "<booru>-<post id>.<ext>" in
     * the booru's folder.
     */
    @JvmStatic
    fun downloadPost(context: Context, booru: Booru, post: Post): Job {
        val appContext = context.applicationContext
        return scope.launch {
            val url = post.getFileUrl(BooruSettings(appContext).getFileUrlType())
            // The query string is cut first, so "a/b.JPG?x=1" gives "jpg". A URL with no dot gives
            // an empty extension, and the name then ends in '.'.
            val extension = url.substringBefore('?').substringAfterLast('.', "").lowercase()
            val info = DownloadInfo(
                url = url,
                fileName = "${safeName(booru.name)}-${post.id}.$extension",
                folderName = safeName(booru.name),
                mimeType = Post.mimeTypeOf(url),
            )
            val dao = BooruDatabase.getDatabase(appContext).downloadDao()
            // Insert first so the row id exists, because enqueue names the unique work after it.
            // The update then stores the state and work id that enqueue set.
            info.uid = dao.insert(info)
            enqueue(appContext, info)
            dao.update(info)
        }
    }

    /**
     * A screen's download action: without a download folder the user picks one with
     * [folderPicker] first; otherwise the download starts and a toast says so.
     */
    @JvmStatic
    fun downloadOrPickFolder(context: Context, booru: Booru, post: Post, folderPicker: ActivityResultLauncher<Any?>) {
        if (DownloadStorage.getTreeUri(context) == null) {
            // Returns without downloading; this post is not kept for after the folder is picked.
            folderPicker.launch(null)
            return
        }
        downloadPost(context, booru, post)
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show()
    }

    /** Runs the download (again, from where it stopped) and records its new work. */
    fun enqueue(context: Context, info: DownloadInfo) {
        // Set before serialization, so the worker receives the running state and no error left
        // from an earlier failure.
        info.state = DownloadInfo.STATE_RUNNING
        info.errorMessage = null
        val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(workDataOf("download_info" to Json.encodeToString(DownloadInfo.serializer(), info)))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(TAG)
            .build()
        // Only set on the object here; it reaches the database when the caller updates the row.
        info.workId = request.id.toString()
        // REPLACE cancels any earlier work of the same download, so a resumed run never overlaps
        // the old one.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("download-${info.uid}", ExistingWorkPolicy.REPLACE, request)
        // Watching runs in the background; enqueue returns at once.
        scope.launch { keepFinalState(context, info, request.id) }
    }

    /**
     * Follows the download's work and stores the final state that it publishes (done, or failed
     * with its message) with the download: the downloads screen shows it once the work is pruned.
     */
    private suspend fun keepFinalState(context: Context, info: DownloadInfo, id: UUID) {
        // Stops at the first finished work, or earlier once the worker publishes a non-running
        // state in its progress. A null work info ends with nothing stored.
        val progress = WorkManager.getInstance(context).getWorkInfoByIdFlow(id)
            .first { it == null || it.state.isFinished || it.progress.getInt("download_state", DownloadInfo.STATE_RUNNING) != DownloadInfo.STATE_RUNNING }
            ?.progress ?: return
        val state = progress.getInt("download_state", DownloadInfo.STATE_RUNNING)
        // a stopped (paused) work publishes no final state
        if (state == DownloadInfo.STATE_RUNNING) return
        info.state = state
        info.progress = progress.getInt("download_progress", 0)
        // Absent keys give 0, 0 and null, and those are stored as they are.
        info.totalSize = progress.getLong("failed_total_size", 0L)
        info.errorMessage = progress.getString("download_error_message")
        BooruDatabase.getDatabase(context).downloadDao().update(info)
    }

    /**
     * Each run of other characters becomes one underscore: "My Booru!" gives "My_Booru_".
     */
    private fun safeName(name: String) = name.replace(Regex("[^A-Za-z0-9._-]+"), "_")
}
