/*
 * Supplies the SQL that removes every row of the tags_filter table, taking no parameters.
 */
package app.posts;

import quavomex.flexbooru.data.database.MyDatabase;

public final class TagFilterClearStatement extends r1.z {
    public TagFilterClearStatement(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM `tags_filter`";
    }
}
