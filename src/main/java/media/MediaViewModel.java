/*
 * Holds the download list as LiveData for its observers, but fills it from the database's download
 * query only after start has been called. start adds that query, converted to LiveData, as the
 * mediator's source, so rows flow in only while something observes getDownloads.
 */
package media;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import model.DownloadInfo;

import quavomex.booru.hub.data.local.db.BooruDatabase;

/**
 * The downloaded media that the main screen's downloads page lists.
 */
public final class MediaViewModel extends AndroidViewModel {

    /**
     * It is exposed only as read-only LiveData and stays without a value until start runs and the
     * query emits.
     */
    private final MediatorLiveData<List<DownloadInfo>> downloads = new MediatorLiveData<>();

    private boolean started;

    public MediaViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<DownloadInfo>> getDownloads() {
        return downloads;
    }

    /** Follows the stored downloads, once for the view model's life. */
    public void start() {
        // Each call would build a new LiveData from a new query and add it as a further source;
        // the flag keeps it to one.
        if (started) {
            return;
        }
        started = true;
        downloads.addSource(FlowLiveDataConversions.asLiveData(
                BooruDatabase.getDatabase(getApplication()).downloadDao().getDownloads()), downloads::setValue);
    }
}
