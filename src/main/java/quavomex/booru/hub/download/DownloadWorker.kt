/*
 * Downloads one file, described by a JSON DownloadInfo, into a content uri inside WorkManager, and
 * resumes from whatever bytes the target already holds. doWork decodes the input and calls
 * downloadFile, then publishes the final state as progress data; any exception becomes state 3
 * with a message and Result.failure. downloadFile builds an OkHttp client with the app cookie jar
 * and the item's headers and asks the server for the size with a HEAD request. It then either
 * marks the item done when the sizes match or calls downloadRange, which streams the body and
 * reports percent progress under the same progress keys.
 */
package quavomex.booru.hub.download

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import downloader.DownloadUriHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import model.DownloadInfo
import network.AppCookieJar
import network.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import util.getFileSize
import java.io.IOException

class DownloadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Missing input fails at once, without publishing any progress, unlike the catch path
        // below.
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
            // Decode errors, a failed HEAD probe, a missing uri, an unknown size and a short copy
            // all end here, with state 3 and the exception message.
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

    /**
     * Returns the same DownloadInfo object, changed to state 1 and progress 100; throws when no
     * uri resolves, the size is unknown or the copy does not reach the total.
     */
    suspend fun downloadFile(downloadInfo: DownloadInfo): DownloadInfo {
        val uri = DownloadUriHelper.getDownloadUri(applicationContext, downloadInfo)
            ?: throw Exception("Failed to get download uri")

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.cookieJar(AppCookieJar)
        clientBuilder.addInterceptor(HeaderInterceptor(null, downloadInfo.headers))
        val client = clientBuilder.build()
        // Size of the data already written to the target uri
        val writtenSize = getFileSize(applicationContext, uri)
        val total = withContext(Dispatchers.IO) {
            probeTotalSize(client, downloadInfo)
        }
        // Example: total 1000 with 400 bytes written sends Range bytes=400-; total 1000 with 1000
        // written skips the network copy; total -1 (no Content-Length) throws before any GET.
        return if (total <= 0L || writtenSize != total) {
            if (total <= 0L) throw Exception("Total size is $total")
            val requestBuilder = Request.Builder()
            requestBuilder.url(downloadInfo.url)
            // With nothing written the request asks for the whole file.
            if (writtenSize > 0L) {
                // Resume from the already downloaded part
                requestBuilder.header("Range", "bytes=$writtenSize-")
            }
            val rangeRequest = requestBuilder.build()
            withContext(Dispatchers.IO) {
                downloadRange(client, rangeRequest, writtenSize, downloadInfo, uri, total)
            }
        } else {
            // The target already holds exactly total bytes, so only the returned state is updated.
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

    /** The size of the file on the server, from a HEAD request's Content-Length (-1 when unknown). */
    fun probeTotalSize(client: OkHttpClient, downloadInfo: DownloadInfo): Long {
        val request = Request.Builder().url(downloadInfo.url).head().build()
        // use closes the response so the connection is released even when the status check throws.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A missing or non-numeric header gives -1, which downloadFile rejects as an unknown
            // size.
            return response.header("Content-Length")?.toLongOrNull() ?: -1L
        }
    }

    /**
     * Writes the response to [uri]: appended after the [written] bytes when the server answers the
     * range (206), from the start when it sends the whole file; publishes the progress on the way.
     */
    suspend fun downloadRange(
        client: OkHttpClient,
        request: Request,
        written: Long,
        downloadInfo: DownloadInfo,
        uri: Uri,
        total: Long
    ): DownloadInfo {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A server that ignores Range answers 200 with the whole file, so the target is
            // truncated ("wt") and counting restarts at 0 instead of appending the file after the
            // partial bytes.
            val append = written > 0L && response.code == 206
            var done = if (append) written else 0L
            val output = applicationContext.contentResolver.openOutputStream(uri, if (append) "wa" else "wt")
                ?: throw IOException("Cannot write $uri")
            output.use { out ->
                val input = response.body!!.byteStream()
                val buffer = ByteArray(64 * 1024)
                var lastProgress = -1
                while (true) {
                    // a stopped (paused) work leaves the file as far as it got
                    currentCoroutineContext().ensureActive()
                    // Copies in 64 KiB chunks until the stream reports end of data.
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    done += read
                    // Example: total 1000 and done 512 gives 51; progress is published only when
                    // the whole percent changes, not on every chunk.
                    val progress = (done * 100 / total).toInt()
                    if (progress != lastProgress) {
                        lastProgress = progress
                        setProgress(workDataOf("download_state" to 0, "download_progress" to progress))
                    }
                }
            }
            // A body shorter or longer than the HEAD size fails the work; the bytes written so far
            // stay in the target and count as already written on the next run.
            if (done != total) throw IOException("Got $done of $total bytes")
        }
        return downloadInfo.apply {
            state = 1
            progress = 100
            totalSize = total
            errorMessage = null
        }
    }
}
