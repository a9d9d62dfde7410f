/*
 * Holds the SQL that deletes one boorus row by uid; BooruDaoImpl.deleteById fills its single
 * placeholder.
 */
package app.posts;

import quavomex.flexbooru.data.database.MyDatabase;

public final class BooruDeleteAdapter extends r1.z {
    public BooruDeleteAdapter(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM `boorus` WHERE `uid` = ?";
    }
}
