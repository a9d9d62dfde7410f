/*
 * Reads and writes booru configurations in the boorus table. Insert, update and delete go through
 * the adapters built in the constructor, and each write follows the same order on database: b(),
 * c(), the statement call, o() when that call returns, and j() in a finally block. getById and
 * observeAll return values built from callables that run their SQL only when invoked, while
 * findById and hasPosts query and map rows directly inside the method.
 */
package app.posts;

import android.database.Cursor;

import java.util.List;

import converter.TypeConverters;
import model.PostSource;
import model.RequestParams;
import quavomex.flexbooru.data.database.MyDatabase;

public final class BooruDaoImpl implements PostDao {
    public final r1.q database;
    public final BooruInsertAdapter booruInsertAdapter;
    public final BooruUpdateAdapter booruUpdateAdapter;
    public final BooruDeleteAdapter booruDeleteAdapter;
    public final TypeConverters converters = new TypeConverters();

    public BooruDaoImpl(MyDatabase database) {
        this.database = database;
        this.booruInsertAdapter = new BooruInsertAdapter(this, database);
        this.booruUpdateAdapter = new BooruUpdateAdapter(this, database);
        this.booruDeleteAdapter = new BooruDeleteAdapter(database);
        new BooruClearStatement(database);
    }

    @Override
    public final r1.x_2 observeAll() {
        // Rows come back sorted by uid ascending; the callable keeps the query object and releases
        // it only when it is finalized.
        return this.database.e.b(new String[]{"boorus"}, new BooruListCallable(this, r1.v_2.a_2.a(0, "SELECT * FROM `boorus` ORDER BY `uid` ASC")));
    }

    @Override
    public final void insertAll(final List<RequestParams> list) {
        // o() sits after the adapter call inside try, so it is reached only if f(list) returns
        // without throwing; j() runs in finally on either path.
        this.database.b();
        this.database.c();
        try {
            booruInsertAdapter.f(list);
            this.database.o();
        } finally {
            this.database.j();
        }
    }

    @Override
    public final int deleteById(final long uid) {
        this.database.b();
        // The statement is taken from the delete adapter before c() and handed back with
        // d(statement) after j(), so it is returned even when the delete throws.
        x1.f_2 statement = this.booruDeleteAdapter.a();
        statement.P(1, uid);
        this.database.c();
        try {
            int x = statement.x();
            this.database.o();
            return x;
        } finally {
            this.database.j();
            this.booruDeleteAdapter.d(statement);
        }
    }

    @Override
    public final int update(final RequestParams requestParams) {
        this.database.b();
        this.database.c();
        try {
            BooruUpdateAdapter adapter = this.booruUpdateAdapter;
            x1.f_2 statement = adapter.a();
            int updated;
            try {
                adapter.e(statement, requestParams);
                updated = statement.x();
            } finally {
                // The inner finally hands the statement back before o() and j() of the outer block
                // run.
                adapter.d(statement);
            }
            final int count = updated + 0;
            this.database.o();
            return count;
        } finally {
            this.database.j();
        }
    }

    @Override
    public final long insert(final RequestParams requestParams) {
        this.database.b();
        this.database.c();
        try {
            // The insert SQL is INSERT OR REPLACE with nullif(?, 0) on uid, so a uid of 0 is
            // written as NULL and a row that conflicts on a unique key is replaced rather than
            // rejected.
            final long rowId = this.booruInsertAdapter.h(requestParams);
            this.database.o();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public final r1.x_2 getById(final long n) {
        r1.v_2 query = r1.v_2.a_2.a(1, "SELECT * FROM `boorus` WHERE `uid` = ?");
        query.P(1, n);
        // Only the binding happens here; the SELECT runs each time BooruByIdCallable.call() is
        // invoked, and the query is released when that callable is finalized.
        return this.database.e.b(new String[]{"boorus"}, new BooruByIdCallable(this, query));
    }

    @Override
    public final RequestParams findById(final long n) {
        r1.v_2 query = r1.v_2.a_2.a(1, "SELECT * FROM `boorus` WHERE `uid` = ?");
        query.P(1, n);
        this.database.b();
        Cursor cursor = androidx.activity.t_2.c0(this.database, query);
        RequestParams requestParams;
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
            requestParams = null;
            // Mapping matches BooruByIdCallable.call(): first row only, null columns read as null,
            // blacklists and user converted through TypeConverters; a uid with no row returns
            // null.
            if (cursor.moveToFirst()) {
                long uid = cursor.getLong(uidColumn);
                String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                String scheme = cursor.isNull(schemeColumn) ? null : cursor.getString(schemeColumn);
                String host = cursor.isNull(hostColumn) ? null : cursor.getString(hostColumn);
                String hashSalt = cursor.isNull(hashSaltColumn) ? null : cursor.getString(hashSaltColumn);
                int type = cursor.getInt(typeColumn);
                String blacklistsText = cursor.isNull(blacklistsColumn) ? null : cursor.getString(blacklistsColumn);
                List<String> blacklists = TypeConverters.toStringList(blacklistsText);
                String userText = cursor.isNull(userColumn) ? null : cursor.getString(userColumn);
                PostSource user = TypeConverters.toPostSource(userText);
                String path = cursor.isNull(pathColumn) ? null : cursor.getString(pathColumn);
                String auth = cursor.isNull(authColumn) ? null : cursor.getString(authColumn);
                requestParams = new RequestParams(uid, name, scheme, host, hashSalt, type, blacklists, user, path, auth);
            }
        } finally {
            cursor.close();
            // Unlike the callable paths, this method owns query and releases it right after
            // closing the cursor.
            query.release();
        }
        return requestParams;
    }

    @Override
    public final boolean hasPosts() {
        r1.v_2 query = r1.v_2.a_2.a(0, "SELECT 1 FROM `boorus` LIMIT 1");
        this.database.b();
        Cursor cursor = androidx.activity.t_2.c0(this.database, query);
        try {
            final boolean moveToFirst = cursor.moveToFirst();
            boolean exists = false;
            // Example: with one row in boorus the query yields a single row whose column 0 is 1,
            // so exists is true; an empty table makes moveToFirst false and the result false.
            if (moveToFirst && cursor.getInt(0) != 0) {
                exists = true;
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
