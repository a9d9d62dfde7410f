package mainpage;

import android.content.Intent;
import android.view.View;

import quavomex.booru.hub.ui.download.DownloadsActivity;
import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged click listeners of the main screen: 0 the rail's header button, 1 the action button.
 */
public final class ClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public ClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // the rail's header: the current booru's account
                activity.getSessionManager().open(activity);
                return;
            // The page must be set, because switching on a null enum value throws
            // NullPointerException.
            case 1:
                // the action button does what the page shown is about
                switch (activity.getMainViewModel().getPage().getValue()) {
                    case BOORUS:
                        activity.showEditBooruDialog(null);
                        return;
                    case DOWNLOADS:
                        activity.startActivity(new Intent(activity, DownloadsActivity.class));
                        return;
                    default:
                        // Every other page goes back to the pager's first page.
                        activity.getBinding().viewPager.setCurrentItem(0);
                        return;
                }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
