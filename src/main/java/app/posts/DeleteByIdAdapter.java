/*
 * Supplies SQL deleting posts rows that match booru_uid, query and id, bound in that order.
 */
package app.posts;

import r1.q;
import r1.z;

public final class DeleteByIdAdapter extends z {
    public DeleteByIdAdapter(q db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM `posts` WHERE `booru_uid` = ? AND `query` = ? AND id = ?";
    }
}
