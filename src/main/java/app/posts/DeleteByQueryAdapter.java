/*
 * Supplies SQL deleting posts rows whose booru_uid and query both match, bound in that order.
 */
package app.posts;

import r1.q;
import r1.z;

public final class DeleteByQueryAdapter extends z {
    public DeleteByQueryAdapter(q db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM `posts` WHERE `booru_uid` = ? AND `query` = ?";
    }
}
