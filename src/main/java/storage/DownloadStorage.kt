package storage

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultCallback
import androidx.preference.PreferenceManager
import preferences.BooruSettings

/**
 * Where downloads go: a folder tree the user picked with the system's folder picker (Storage
 * Access Framework), kept in settings; each download lands in a folder of it.
 */
object DownloadStorage {

    /**
     * Taken from the application context so it outlives the screen; findChild finds nothing while
     * it is null.
     */
    private var resolver: ContentResolver? = null

    /** The picked tree, or null before one is picked. */
    @JvmStatic
    fun getTreeUri(context: Context): Uri? {
        resolver = context.applicationContext.contentResolver
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(BooruSettings.KEY_DOWNLOAD_TREE, null)?.let(Uri::parse)
    }

    /** Keeps the picked tree for the downloads, with a permission that outlives this process. */
    @JvmStatic
    fun setTreeUri(context: Context, tree: Uri) {
        // Without a persisted grant the tree could not be opened once the process restarts.
        context.contentResolver.takePersistableUriPermission(
            tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(BooruSettings.KEY_DOWNLOAD_TREE, tree.toString()).apply()
    }

    /** The result callback of a screen's download-folder picker: keeps the picked tree, if any. */
    @JvmStatic
    fun keepPickedTree(context: Context) = ActivityResultCallback<Any?> { tree -> if (tree != null) setTreeUri(context, tree as Uri) }

    /**
     * The document named [displayName] in the folder [folderName] of the tree, or null; it asks
     * through the resolver of the context [getTreeUri] was last called with.
     */
    @JvmStatic
    fun findFile(treeUri: Uri, folderName: String, displayName: String): Uri? {
        // The folder is looked up among the root's children, then the file among the folder's;
        // names match exactly and the first match wins.
        val folder = findChild(treeUri, DocumentsContract.getTreeDocumentId(treeUri), folderName) ?: return null
        return findChild(treeUri, folder, displayName)?.let {
            DocumentsContract.buildDocumentUriUsingTree(treeUri, it)
        }
    }

    /** The document id of the child named [name] of the document [parentId], or null. */
    fun findChild(treeUri: Uri, parentId: String, name: String): String? {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentId)
        val columns = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME
        )
        // The cursor is read by position in the order of columns: 0 the id, 1 the name.
        resolver?.query(children, columns, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // A null display name never equals name, so such a row is passed over.
                if (cursor.getString(1) == name) return cursor.getString(0)
            }
        }
        return null
    }
}
