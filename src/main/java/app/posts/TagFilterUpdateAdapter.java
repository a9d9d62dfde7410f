/*
 * Maps a TagFilter onto an UPDATE OR ABORT of the tags_filter row with the same uid; e() fills the
 * four SET values and then repeats uid for the WHERE clause.
 */
package app.posts;

import model.TagFilter;
import quavomex.flexbooru.data.database.MyDatabase;

public final class TagFilterUpdateAdapter extends r1.d_2 {
    public TagFilterUpdateAdapter(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 0);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `tags_filter` SET `uid` = ?,`booru_uid` = ?,`name` = ?,`type` = ? WHERE `uid` = ?";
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
        // Because uid is set and matched to the same value, a row keeps its uid, and a TagFilter
        // whose uid has no row updates nothing.
        statement.P(5, tagFilter.uid);
    }
}
