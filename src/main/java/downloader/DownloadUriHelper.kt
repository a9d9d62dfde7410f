package downloader

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import model.DownloadInfo
import storage.DownloadStorage

object DownloadUriHelper {

    /**
     * The document a download writes to: found in its folder of the download tree, or created
     * there (with the folder); null without a tree.
     */
    fun getDownloadUri(context: Context, info: DownloadInfo): Uri? {
        val treeUri = DownloadStorage.getTreeUri(context) ?: return null
        // An existing file is reused, so downloading the same post again writes to the same
        // document instead of creating a second one.
        DownloadStorage.findFile(treeUri, info.folderName, info.fileName)?.let { return it }
        val resolver = context.contentResolver
        val rootId = DocumentsContract.getTreeDocumentId(treeUri)
        // The folder is looked up by name directly under the tree's root and created there when
        // absent. If that creation fails, the result is null.
        val folderUri = DownloadStorage.findChild(treeUri, rootId, info.folderName)
            ?.let { DocumentsContract.buildDocumentUriUsingTree(treeUri, it) }
            ?: DocumentsContract.createDocument(
                resolver,
                DocumentsContract.buildDocumentUriUsingTree(treeUri, rootId),
                DocumentsContract.Document.MIME_TYPE_DIR,
                info.folderName
            )
            ?: return null
        // Created in the folder with the download's MIME type and file name. The result may be
        // null when no document is made.
        return DocumentsContract.createDocument(resolver, folderUri, info.mimeType, info.fileName)
    }
}
