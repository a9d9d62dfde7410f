/*
 * Supplies the SQL that deletes every row of the boorus table, with no WHERE clause and no
 * parameters.
 */
package app.posts;

import quavomex.flexbooru.data.database.MyDatabase;

public final class BooruClearStatement extends r1.z {
    public BooruClearStatement(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM `boorus`";
    }
}
