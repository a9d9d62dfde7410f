/*
 * Supplies SQL setting is_favored on every posts row that matches booru_uid and id, whatever its
 * query.
 */
package app.posts;

import r1.q;
import r1.z;

public final class UpdateFavoredAdapter extends z {
    public UpdateFavoredAdapter(q db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE `posts` SET `is_favored` = ? WHERE `booru_uid` = ? AND `id` = ?";
    }
}
