package listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import quavomex.booru.hub.R;
import quavomex.booru.hub.ui.user.UserActivity;

/**
 * Merged toolbar menu listeners of the screens; the kind picks the body.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final Object owner;

    public MenuItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 29:
                // user: signing out removes the booru's stored account, then the screen closes
                if (item.getItemId() == R.id.action_sign_out) {
                    ((UserActivity) owner).getViewModel().signOut();
                    return true;
                }
                // Returning false leaves items other than sign-out to other handlers.
                return false;
            default:
                // An unknown kind throws on the first menu click, not when the listener is set.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
