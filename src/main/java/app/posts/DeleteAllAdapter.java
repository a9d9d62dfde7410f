/*
 * Supplies the SQL that removes every row of the posts table.
 */
package app.posts;

import r1.q;
import r1.z;

public final class DeleteAllAdapter extends z {
    public DeleteAllAdapter(q db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE FROM `posts`";
    }
}
