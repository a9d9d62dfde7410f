/*
 * Gives each tab of the downloads screen its title and the download states it lists. A tab lists a
 * download whose state equals either of its two states, so a tab with only one state repeats it in
 * both places.
 */
package pages;

import model.DownloadInfo;

import quavomex.booru.hub.R;

/**
 * The tabs of the downloads screen and the download states each lists.
 */
public enum DownloadPage {
    /**
     * Paused downloads also show on the running tab, so pausing a download keeps it on this tab.
     */
    RUNNING(R.string.downloads_running, DownloadInfo.STATE_RUNNING, DownloadInfo.STATE_PAUSED),
    DONE(R.string.downloads_done, DownloadInfo.STATE_DONE, DownloadInfo.STATE_DONE),
    FAILED(R.string.downloads_failed, DownloadInfo.STATE_FAILED, DownloadInfo.STATE_FAILED);

    public final int titleRes;
    private final int state;
    private final int otherState;

    DownloadPage(int titleRes, int state, int otherState) {
        this.titleRes = titleRes;
        this.state = state;
        this.otherState = otherState;
    }

    public boolean lists(int downloadState) {
        return downloadState == state || downloadState == otherState;
    }
}
