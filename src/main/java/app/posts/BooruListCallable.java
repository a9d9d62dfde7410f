/*
 * Reads every row of the query it is given, which for BooruDaoImpl.observeAll is all boorus rows
 * ordered by uid, and maps each into a RequestParams in a new list. Each call() opens its own
 * cursor on the DAO's database and closes it in finally. The query object is kept across calls and
 * released only in finalize.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.TypeConverters;
import model.RequestParams;

public final class BooruListCallable implements Callable {

    public final BooruDaoImpl dao;

    public final r1.v_2 query;

    public BooruListCallable(BooruDaoImpl dao_Impl, r1.v_2 query) {
        this.dao = dao_Impl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        String text;
        Cursor cursor = androidx.activity.t_2.c0(this.dao.database, this.query);
        try {
            int uidColumn = a1.d_2.e(cursor, "uid");
            int nameColumn = a1.d_2.e(cursor, "name");
            int schemeColumn = a1.d_2.e(cursor, "scheme");
            int hostColumn = a1.d_2.e(cursor, "host");
            int hashSaltColumn = a1.d_2.e(cursor, "hash_salt");
            int typeColumn = a1.d_2.e(cursor, "type");
            int blacklistsColumn = a1.d_2.e(cursor, "blacklists");
            int userColumn = a1.d_2.e(cursor, "user");
            int pathColumn = a1.d_2.e(cursor, "path");
            int authColumn = a1.d_2.e(cursor, "auth");
            // Capacity is the row count, so the list never grows; an empty result yields an empty
            // list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext advances one row per pass until it returns false, and the column indexes
            // looked up above are reused for every row.
            while (cursor.moveToNext()) {
                long uid = cursor.getLong(uidColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String scheme = cursor.isNull(schemeColumn) ? null : cursor.getString(schemeColumn);
                String host = cursor.isNull(hostColumn) ? null : cursor.getString(hostColumn);
                String hashSalt = cursor.isNull(hashSaltColumn) ? null : cursor.getString(hashSaltColumn);
                int type = cursor.getInt(typeColumn);
                if (cursor.isNull(blacklistsColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(blacklistsColumn);
                }
                // text is reused: it holds the blacklists column for toStringList, then the user
                // column for toPostSource, and a null column reaches each converter as null.
                List<String> stringList = TypeConverters.toStringList(text);
                if (cursor.isNull(userColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(userColumn);
                }
                arrayList.add(new RequestParams(uid, name, scheme, host, hashSalt, type, stringList, TypeConverters.toPostSource(text), cursor.isNull(pathColumn) ? null : cursor.getString(pathColumn), cursor.isNull(authColumn) ? null : cursor.getString(authColumn)));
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
