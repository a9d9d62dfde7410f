package prefs;

import quavomex.booru.hub.R;

/**
 * The pages of the settings screen: the headers list, then one page a group of settings. A
 * header's preference key in the headers list is its page's name.
 */
public enum SettingsPage {
    /**
     * HEADERS is the root list. The other pages are found by name from a header's key, so renaming
     * a constant breaks its header.
     */
    HEADERS(R.xml.settings_headers, R.string.title_settings),
    APPEARANCE(R.xml.settings_appearance, R.string.settings_appearance),
    DOWNLOADS(R.xml.settings_downloads, R.string.settings_downloads),
    MUZEI(R.xml.settings_muzei, R.string.settings_muzei);

    public final int preferencesRes;
    public final int titleRes;

    SettingsPage(int preferencesRes, int titleRes) {
        this.preferencesRes = preferencesRes;
        this.titleRes = titleRes;
    }
}
