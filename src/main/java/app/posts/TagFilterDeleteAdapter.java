/*
 * Deletes a tags_filter row by the uid of a TagFilter: e() casts the object and fills the single
 * WHERE placeholder with its uid.
 */
package app.posts;

import model.TagFilter;
import quavomex.flexbooru.data.database.MyDatabase;

public final class TagFilterDeleteAdapter extends r1.d_2 {
    public TagFilterDeleteAdapter(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `tags_filter` WHERE `uid` = ?";
    }

    @Override
    public final void e(x1.f_2 statement, Object obj) {
        statement.P(1, ((TagFilter) obj).uid);
    }
}
