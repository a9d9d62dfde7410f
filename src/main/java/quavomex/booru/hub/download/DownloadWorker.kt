package quavomex.booru.hub.download

import D.c_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import downloader.DownloadUriHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import model.DownloadInfo
import network.AppCookieJar
import network.HeaderInterceptor
import p7.u_2
import p7.v_2
import util.getFileSize

class DownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing "download_info" input fails at once, without publishing any progress.
        val downloadInfoJson = inputData.getString("download_info") ?: return Result.failure()

        return try {
            // Parse the download info
            val downloadInfo = Json { ignoreUnknownKeys = true }
                .decodeFromString(DownloadInfo.serializer(), downloadInfoJson)

            // Start the download
            val updatedDownloadInfo = downloadFile(downloadInfo)

            // Update the progress
            setProgress(
                workDataOf(
                    "download_state" to updatedDownloadInfo.state,
                    "download_progress" to updatedDownloadInfo.progress,
                    "failed_total_size" to updatedDownloadInfo.totalSize
                )
            )

            // Short pause after publishing the progress
            delay(200)

            Result.success()
        } catch (e: Exception) {
            // Any exception, including a decode error or a missing uri, is published as state 3
            // with its message before the work fails.
            setProgress(
                workDataOf(
                    "download_state" to 3,  // Failed state
                    "download_error_message" to "Failed to download file. ${e.message}"
                )
            )

            // Short pause after publishing the progress
            delay(200)

            Result.failure()
        }
    }

    suspend fun downloadFile(downloadInfo: DownloadInfo): DownloadInfo {
        val uri = DownloadUriHelper.getDownloadUri(applicationContext, downloadInfo)
            ?: throw Exception("Failed to get download uri")

        val clientBuilder = u_2()
        clientBuilder.j_2 = AppCookieJar
        clientBuilder.c.add(HeaderInterceptor(null, downloadInfo.headers))
        val client = v_2(clientBuilder)
        // Size of the data already written to the target uri
        val failedTotalSize = getFileSize(applicationContext, uri)
        val total = withContext(Dispatchers.IO) {
            probeTotalSize(client, downloadInfo)
        }
        // The file is fetched only when the probed total differs from the bytes already written. A
        // total of zero or less throws first, so a request is made only for a positive total.
        return if (total <= 0L || failedTotalSize != total) {
            if (total <= 0L) throw Exception("Total size is $total")
            val requestBuilder = c_2(23)
            requestBuilder.g0(downloadInfo.url)
            // With 400 of 1000 bytes already written, the request asks for "bytes=400-". An empty
            // target sends no Range header.
            if (failedTotalSize > 0L) {
                // Resume from the already downloaded part
                requestBuilder.l("Range", "bytes=$failedTotalSize-")
            }
            val rangeRequest = requestBuilder.r()
            withContext(Dispatchers.IO) {
                downloadRange(client, rangeRequest, failedTotalSize, downloadInfo, uri, total)
            }
        } else {
            // The existing file already matches the total, so nothing is fetched and it is
            // reported as state 1 at 100%.
            downloadInfo.apply {
                state = 1
                progress = 100
                this.totalSize = total
                this.errorMessage = null
            }.also {
                delay(200)
            }
        }
    }
}
