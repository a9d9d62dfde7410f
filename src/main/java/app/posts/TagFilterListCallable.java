/*
 * Reads the query it is given, which NextDaoImpl.observeAll sets to all tags_filter rows ordered
 * by name, into a list of TagFilter. Each call() opens a cursor on the DAO's database, closes it
 * in finally, and leaves query for finalize to release.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.TagFilter;

public final class TagFilterListCallable implements Callable {

    public final NextDaoImpl dao;

    public final r1.v_2 query;

    public TagFilterListCallable(NextDaoImpl dao_Impl, r1.v_2 query) {
        this.dao = dao_Impl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = androidx.activity.t_2.c0(this.dao.database, this.query);
        try {
            int uidColumn = a1.d_2.e(cursor, "uid");
            int booruUidColumn = a1.d_2.e(cursor, "booru_uid");
            int nameColumn = a1.d_2.e(cursor, "name");
            int typeColumn = a1.d_2.e(cursor, "type");
            // The list is sized to the row count; a null name column gives a TagFilter with a null
            // name, and an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new TagFilter(cursor.getLong(uidColumn), cursor.getLong(booruUidColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.getInt(typeColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
