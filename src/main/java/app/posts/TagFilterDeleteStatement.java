/*
 * Holds the delete-by-uid SQL for tags_filter; NextDaoImpl.deleteById fills its one placeholder
 * with a raw uid.
 */
package app.posts;

import quavomex.flexbooru.data.database.MyDatabase;

public final class TagFilterDeleteStatement extends r1.z {
    public TagFilterDeleteStatement(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM `tags_filter` WHERE `uid` = ?";
    }
}
