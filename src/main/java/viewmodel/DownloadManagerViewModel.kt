/*
 * Builds the download list by joining the stored downloads with WorkManager's work under the
 * download tag and a set of checked uids, and exposes it as LiveData. A download's shown state
 * comes from its work while that work exists and the row is not paused; otherwise it comes from
 * the stored row. The bulk actions act on the list as last emitted. Pause and resume write the
 * stored row. The task classes wrap each action as a suspend function of a scope.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import downloader.Downloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import model.DownloadInfo
import quavomex.booru.hub.data.local.db.BooruDatabase
import java.util.UUID

/** A download as the list shows it: its state and progress as its work reports them. */
data class DownloadItem(val info: DownloadInfo, val state: Int, val progress: Int, val checked: Boolean)

/**
 * The downloads: the stored ones, with the state of their work, and which of them are checked.
 */
class DownloadManagerViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = BooruDatabase.getDatabase(application).downloadDao()
    private val workManager = WorkManager.getInstance(application)
    /**
     * Uids of the checked downloads; changing it re-runs the combine, so checks show without
     * touching the database.
     */
    private val checked = MutableStateFlow<Set<Long>>(emptySet())

    val downloads: LiveData<List<DownloadItem>> = combine(
        dao.getDownloads(),
        workManager.getWorkInfosByTagFlow(Downloads.TAG),
        checked
    ) { stored, works, checkedUids ->
        val byId = works.associateBy { it.id.toString() }
        stored.map { info -> item(info, byId[info.workId], info.uid in checkedUids) }
    }.asLiveData()

    private fun item(info: DownloadInfo, work: WorkInfo?, checked: Boolean): DownloadItem {
        // A paused row wins over its work, whose cancellation would otherwise show as failed; a
        // row without work keeps its stored state.
        if (info.state == DownloadInfo.STATE_PAUSED || work == null) {
            return DownloadItem(info, info.state, info.progress, checked)
        }
        return when (work.state) {
            WorkInfo.State.SUCCEEDED -> DownloadItem(info, DownloadInfo.STATE_DONE, 100, checked)
            // Failed and cancelled work both show as failed, with progress reset to 0.
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> DownloadItem(info, DownloadInfo.STATE_FAILED, 0, checked)
            else -> DownloadItem(
                info, DownloadInfo.STATE_RUNNING, work.progress.getInt("download_progress", 0), checked
            )
        }
    }

    /**
     * Empty until the LiveData has emitted, which needs an active observer.
     */
    private fun current(): List<DownloadItem> = downloads.value.orEmpty()

    fun toggle(uid: Long) {
        // Flips one uid: with {1, 2}, toggling 2 gives {1} and toggling 3 gives {1, 2, 3}.
        checked.value = if (uid in checked.value) checked.value - uid else checked.value + uid
    }

    suspend fun checkAll() {
        checked.value = current().map { it.info.uid }.toSet()
    }

    suspend fun uncheckAll() {
        checked.value = emptySet()
    }

    /** Stops every running download where it is; resuming goes on from there. */
    suspend fun pauseAll() {
        for (item in current().filter { it.state == DownloadInfo.STATE_RUNNING }) {
            // The row is saved as paused, with the last reported progress, before its work is
            // cancelled, so the cancellation is shown as a pause rather than a failure.
            item.info.state = DownloadInfo.STATE_PAUSED
            item.info.progress = item.progress
            dao.update(item.info)
            // workId must hold a UUID string; any other value throws here.
            workManager.cancelWorkById(UUID.fromString(item.info.workId))
        }
    }

    suspend fun resumeAll() {
        for (item in current().filter { it.state == DownloadInfo.STATE_PAUSED }) {
            Downloads.enqueue(getApplication(), item.info)
            // Saved after enqueue, so any change enqueue makes to the row is stored too.
            dao.update(item.info)
        }
    }

    /** The checked downloads leave the list (their files stay); running ones stop. */
    suspend fun removeChecked() {
        for (item in current().filter { it.checked }) {
            if (item.state == DownloadInfo.STATE_RUNNING) {
                // Only running downloads have work to cancel; the others are just deleted.
                workManager.cancelWorkById(UUID.fromString(item.info.workId))
            }
            dao.delete(item.info)
        }
        // Cleared after the loop, since the checked rows are gone.
        checked.value = emptySet()
    }
}

/** The menu's check all, run in the view model's scope. */
class CheckAllTask(private val viewModel: DownloadManagerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkAll()
}

class UncheckAllTask(private val viewModel: DownloadManagerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.uncheckAll()
}

class PauseAllTask(private val viewModel: DownloadManagerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.pauseAll()
}

class ResumeAllTask(private val viewModel: DownloadManagerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resumeAll()
}

/** The action button's removal of the checked downloads. */
class RemoveCheckedTask(private val viewModel: DownloadManagerViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.removeChecked()
}
