/*
 * Maps a TagFilter onto an INSERT OR IGNORE into tags_filter for NextDaoImpl.insert; e() fills
 * uid, booru_uid, name and type in column order.
 */
package app.posts;

import model.TagFilter;
import quavomex.flexbooru.data.database.MyDatabase;

public final class TagFilterInsertAdapter extends r1.d_2 {
    public TagFilterInsertAdapter(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 1);
    }

    @Override
    public final String c() {
        // A uid of 0 becomes NULL through nullif, and a row that conflicts on a unique key is
        // skipped rather than replacing the stored one.
        return "INSERT OR IGNORE INTO `tags_filter` (`uid`,`booru_uid`,`name`,`type`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void e(x1.f_2 statement, Object obj) {
        TagFilter tagFilter = (TagFilter) obj;
        statement.P(1, tagFilter.uid);
        statement.P(2, tagFilter.booruUid);
        String name = tagFilter.name;
        if (name == null) {
            statement.u0(3);
        } else {
            statement.t(3, name);
        }
        statement.P(4, tagFilter.type);
    }
}
