/*
 * Works as a screen with no layout of its own: it reads the "action" extra from the launching
 * intent, hands the work to another app, and then closes, whether it was just created or already
 * running when onNewIntent arrived. For "open_download" it decodes a DownloadInfo from the
 * "download" JSON extra, looks the file up by folder and file name under the saved storage tree,
 * and opens it with ACTION_VIEW. For "send_log" it shares the intent's data URI as plain text
 * through a chooser. A missing intent, extra, tree or file, a decode error or an unknown action
 * closes it without doing anything.
 */
package quavomex.booru.hub.download;

import actions.AppFunctions;

import model.DownloadInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import storage.DownloadStorage;

import androidx.appcompat.app.AppCompatActivity;

public final class BridgeActivity extends AppCompatActivity {
    
    public static final int REQUEST_NONE = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    
    /**
     * Each path through this method ends in finish(), so the activity never stays on screen after
     * handling an intent.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        String action = intent.getStringExtra("action");
        if (action != null) {
            switch (action) {
                case "open_download":
                    String downloadJson = intent.getStringExtra("download");
                    DownloadInfo download = null;
                    if (downloadJson != null) {
                        try {
                            // A malformed or mismatched JSON string throws here and is swallowed,
                            // leaving download null so the check below closes the activity.
                            download = JsonKt.Json(Json.Default, new AppFunctions(29)).decodeFromString(DownloadInfo.Companion.serializer(), downloadJson);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                    if (download == null) {
                        finish();
                        return;
                    }
                    // With no saved tree, uri stays null and nothing is opened; the lookup matches
                    // the record's folderName and fileName.
                    Uri treeUri = DownloadStorage.getTreeUri(this);
                    Uri uri = null;
                    String displayName = download.fileName;
                    if (treeUri != null) {
                        uri = DownloadStorage.findFile(treeUri, download.folderName, displayName);
                    }
                    
                    if (uri == null) {
                        finish();
                        return;
                    }

                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // setFlags replaces any existing flags, leaving only the read grant that lets
                    // the viewer open the document URI.
                    viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewIntent.setDataAndType(uri, download.mimeType);
                    viewIntent.putExtra(Intent.EXTRA_TITLE, displayName);
                    // If no installed app handles the MIME type, startActivity throws; the error
                    // is ignored and the activity still finishes.
                    try {
                        startActivity(viewIntent);
                    } catch (Exception e) {
                        // Ignore
                    }
                    finish();
                    return;

                case "send_log":
                    Uri logUri = intent.getData();
                    if (logUri == null) {
                        finish();
                        return;
                    }
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, logUri);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // NEW_TASK lets the chooser start in its own task; the read grant lets the
                        // receiving app open the log URI.
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(sendIntent, "Send log"));
                    } catch (Exception e) {
                        // Ignore
                    }
                    finish();
                    return;
            }
        }
        // Reached for a null action or one matching neither case.
        finish();
    }
}
