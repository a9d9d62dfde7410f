@file:JvmName("Files")

package util

import android.content.Context
import android.net.Uri

/** The size in bytes of the document at [uri]; 0 when it can't be opened. */
fun getFileSize(context: Context, uri: Uri): Long = try {
    // statSize is -1 when unknown, so it is clamped to 0; a null descriptor gives 0 as well.
    context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize.coerceAtLeast(0L) } ?: 0L
} catch (e: Exception) {
    0L
}
