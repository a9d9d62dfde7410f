package quavomex.booru.hub.download

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.DownloadInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.booru.BooruServer
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BooruServer(File("stubs/data/booru.json")).start()
    private val base = TestDocumentsProvider.install(context)
    private val progress = mutableListOf<Data>()

    @After
    fun tearDown() = server.stop()

    private fun info(path: String) = DownloadInfo(
        url = "http://${server.host}$path",
        fileName = "post.png",
        folderName = "Stand-in",
        mimeType = "image/png",
    )

    /** Runs the worker; with [stop] its work is stopped (cancelled) at its first progress, and it gives null. */
    private fun run(input: Data, stop: Boolean = false): ListenableWorker.Result? = runBlocking {
        lateinit var work: Deferred<ListenableWorker.Result>
        val worker = TestListenableWorkerBuilder<DownloadWorker>(context)
            .setInputData(input)
            .setProgressUpdater(object : ProgressUpdater {
                override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> {
                    progress.add(data)
                    if (stop) work.cancel()
                    return Futures.immediateFuture(null)
                }
            })
            .build()
        work = async { worker.doWork() }
        work.join()
        if (work.isCancelled) null else work.await()
    }

    private fun run(info: DownloadInfo, stop: Boolean = false) = run(workDataOf("download_info" to Json.encodeToString(DownloadInfo.serializer(), info)), stop)

    private fun served(path: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url("http://${server.host}$path").build()).execute().body!!.bytes()

    private fun target() = File(base, "Stand-in/post.png")

    private fun prewrite(bytes: ByteArray) {
        target().parentFile!!.mkdirs()
        target().writeBytes(bytes)
    }

    @Test
    fun downloadWritesTheWholeFileAndReportsDone() {
        assertEquals(ListenableWorker.Result.success(), run(info("/images/1.png")))

        assertArrayEquals(served("/images/1.png"), target().readBytes())
        assertEquals(1, progress.last().getInt("download_state", -1))
        assertEquals(100, progress.last().getInt("download_progress", -1))
    }

    @Test
    fun partlyWrittenFileResumesFromItsEnd() {
        val whole = served("/images/3.png")
        // zeros where the bytes were written: a resumed download keeps them
        prewrite(ByteArray(100))

        assertEquals(ListenableWorker.Result.success(), run(info("/images/3.png")))

        assertArrayEquals(ByteArray(100) + whole.copyOfRange(100, whole.size), target().readBytes())
        assertEquals(1, progress.last().getInt("download_state", -1))
    }

    @Test
    fun stopInTheReadLoopLeavesThePartWritten() {
        val bytes = ByteArray(8192) { it.toByte() }
        // a slow server: the size, then the file a kilobyte at a time
        val slow = MockWebServer()
        slow.enqueue(MockResponse().setHeader("Content-Length", bytes.size))
        slow.enqueue(MockResponse().setBody(Buffer().write(bytes)).throttleBody(1024, 50, TimeUnit.MILLISECONDS))

        assertEquals(null, run(info("/images/1.png").apply { url = slow.url("/images/1.png").toString() }, stop = true))

        val written = target().readBytes()
        assertTrue(written.size in 1 until bytes.size)
        assertArrayEquals(bytes.copyOf(written.size), written)
        slow.shutdown()
    }

    @Test
    fun completeFileFetchesNothing() {
        val size = served("/images/1.png").size
        prewrite(ByteArray(size))

        assertEquals(ListenableWorker.Result.success(), run(info("/images/1.png")))

        assertArrayEquals(ByteArray(size), target().readBytes())
        assertEquals(100, progress.last().getInt("download_progress", -1))
    }

    @Test
    fun failuresAreReported() {
        assertEquals(ListenableWorker.Result.failure(), run(Data.EMPTY))
        assertTrue(progress.isEmpty())

        assertEquals(ListenableWorker.Result.failure(), run(info("/images/999.png")))
        assertEquals(3, progress.last().getInt("download_state", -1))
        assertEquals("Failed to download file. HTTP 404", progress.last().getString("download_error_message"))
    }
}
