/*
 * Supplies SQL deleting posts rows by uid; e casts the entity to Post and fills the only
 * placeholder from its uid.
 */
package app.posts;

import entities.Post;
import r1.q;
import x1.f_2;

public final class DeleteByUidAdapter extends r1.d_2 {
    public DeleteByUidAdapter(q db) {
        super(db, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `posts` WHERE `uid` = ?";
    }

    @Override
    public final void e(f_2 stmt, Object entity) {
        stmt.P(1, ((Post) entity).uid);
    }
}
