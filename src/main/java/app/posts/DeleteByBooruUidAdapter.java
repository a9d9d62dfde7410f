/*
 * Supplies SQL deleting posts rows whose booru_uid matches its one placeholder, whatever their
 * query.
 */
package app.posts;

import r1.q;
import r1.z;

public final class DeleteByBooruUidAdapter extends z {
    public DeleteByBooruUidAdapter(q db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM `posts` WHERE `booru_uid` = ?";
    }
}
