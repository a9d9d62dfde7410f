/*
 * Loads one booru configuration row and turns it into a RequestParams, or returns null when the
 * query yields no rows. BooruDaoImpl.getById binds the uid into query and passes this callable on.
 * Each call() opens a cursor on the DAO's database, reads only the first row, and closes the
 * cursor in finally before returning. The same query object is shared by every call and is
 * released only in finalize.
 */
package app.posts;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import converter.TypeConverters;
import model.PostSource;
import model.RequestParams;

public final class BooruByIdCallable implements Callable {

    public final BooruDaoImpl dao;

    public final r1.v_2 query;

    public BooruByIdCallable(BooruDaoImpl dao_Impl, r1.v_2 query) {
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
            RequestParams requestParams = null;
            String auth = null;
            // Only the first row is read and any further rows are ignored; on an empty result
            // requestParams stays null and null is returned.
            if (cursor.moveToFirst()) {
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
                PostSource user = TypeConverters.toPostSource(text);
                String path = cursor.isNull(pathColumn) ? null : cursor.getString(pathColumn);
                if (!cursor.isNull(authColumn)) {
                    auth = cursor.getString(authColumn);
                }
                requestParams = new RequestParams(uid, name, scheme, host, hashSalt, type, stringList, user, path, auth);
            }
            return requestParams;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // call() never releases query, so repeated calls reuse the same object; release happens
        // here, once, when the callable is finalized.
        this.query.release();
    }
}
