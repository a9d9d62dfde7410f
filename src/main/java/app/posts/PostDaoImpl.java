/*
 * Stores and reads Post rows in the posts table of one database. The constructor builds the
 * statement adapters once. Each write method takes a statement from an adapter, binds its
 * arguments and runs it between database.c and database.j, passing it to that adapter's d in
 * finally. Read methods get a v_2 statement for a fixed SELECT through v_2.a_2.a and bind booru
 * uid, query or id. They then either map the cursor rows to Post objects here or hand the
 * statement, unreleased, to PostCursorLoader or PostPagingSource. Every row-mapping path reads the
 * same twenty columns and uses TypeConverters for tags and uploader.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import a1.d_2;
import androidx.activity.t_2;
import converters.TypeConverters;
import entities.Post;
import entities.PostSource;
import entities.Tag;
import r1.q;
import r1.v_2;
import r1.x_2;
import x1.f_2;

public final class PostDaoImpl implements MuzeiDao {

    public final TypeConverters converters = new TypeConverters();
    public final q database;
    /**
     * insertAll uses this for every row; its SQL and binder are defined in the constructor.
     */
    public final r1.d_2 insertAdapter;
    public final DeleteByQueryAdapter deleteByQueryAdapter;
    public final DeleteByBooruUidAdapter deleteByBooruUidAdapter;
    public final DeleteAllAdapter deleteAllAdapter;
    public final UpdateFavoredAdapter updateFavoring;

    public PostDaoImpl(q db) {
        database = db;
        // A uid of 0 is stored as NULL so that SQLite assigns a new key
        insertAdapter = new r1.d_2(db, 1) {
            @Override
            public final String c() {
                // With OR REPLACE, a new row that clashes with a unique or primary key constraint
                // of posts replaces the row it clashes with instead of failing.
                return "INSERT OR REPLACE INTO `posts` (`uid`,`booru_uid`,`index`,`query`,`id`,`width`,`height`,`size`,`score`,`rating`,`is_favored`,`time`,`tags`,`preview`,`sample`,`medium`,`origin`,`pixiv_id`,`source`,`uploader`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(final f_2 stmt, final Object entity) {
                Post post = (Post) entity;
                stmt.P(1, post.uid);
                stmt.P(2, post.booruUid);
                stmt.P(3, post.index);
                if (post.query == null) {
                    stmt.u0(4);
                } else {
                    stmt.t(4, post.query);
                }
                stmt.P(5, post.id);
                stmt.P(6, post.width);
                stmt.P(7, post.height);
                stmt.P(8, post.size);
                stmt.P(9, post.score);
                if (post.rating == null) {
                    stmt.u0(10);
                } else {
                    stmt.t(10, post.rating);
                }
                // Written as 1 or 0, and the readers treat any nonzero value as true.
                stmt.P(11, (long) (post.isFavored ? 1 : 0));
                if (post.time == null) {
                    stmt.u0(12);
                } else {
                    stmt.P(12, post.time);
                }
                TypeConverters typeConverters = PostDaoImpl.this.converters;
                List<Tag> tags = post.tags;
                typeConverters.getClass();
                // tags has no null branch, so whatever tagsToString returns goes to t at position
                // 13.
                stmt.t(13, TypeConverters.tagsToString(tags));
                if (post.preview == null) {
                    stmt.u0(14);
                } else {
                    stmt.t(14, post.preview);
                }
                if (post.sample == null) {
                    stmt.u0(15);
                } else {
                    stmt.t(15, post.sample);
                }
                if (post.medium == null) {
                    stmt.u0(16);
                } else {
                    stmt.t(16, post.medium);
                }
                if (post.origin == null) {
                    stmt.u0(17);
                } else {
                    stmt.t(17, post.origin);
                }
                if (post.pixivId == null) {
                    stmt.u0(18);
                } else {
                    // pixivId is boxed and is unboxed only when it is not null, so a missing id
                    // takes the u0 branch and is not written as 0.
                    stmt.P(18, post.pixivId.intValue());
                }
                if (post.source == null) {
                    stmt.u0(19);
                } else {
                    stmt.t(19, post.source);
                }
                TypeConverters typeConverters2 = PostDaoImpl.this.converters;
                PostSource uploader = post.uploader;
                typeConverters2.getClass();
                // The null check applies to the converted string, so what postSourceToString
                // returns for an uploader decides between t and u0.
                String uploaderString = TypeConverters.postSourceToString(uploader);
                if (uploaderString == null) {
                    stmt.u0(20);
                } else {
                    stmt.t(20, uploaderString);
                }
            }
        };
        new DeleteByUidAdapter(db);
        new r1.d_2(db, 0) {
            @Override
            public final String c() {
                // With OR ABORT, a constraint violation fails this statement and undoes its own
                // changes. The row is found by WHERE uid, so a Post whose uid matches no row
                // changes nothing.
                return "UPDATE OR ABORT `posts` SET `uid` = ?,`booru_uid` = ?,`index` = ?,`query` = ?,`id` = ?,`width` = ?,`height` = ?,`size` = ?,`score` = ?,`rating` = ?,`is_favored` = ?,`time` = ?,`tags` = ?,`preview` = ?,`sample` = ?,`medium` = ?,`origin` = ?,`pixiv_id` = ?,`source` = ?,`uploader` = ? WHERE `uid` = ?";
            }

            @Override
            public final void e(final f_2 stmt, final Object entity) {
                Post post = (Post) entity;
                stmt.P(1, post.uid);
                stmt.P(2, post.booruUid);
                stmt.P(3, post.index);
                if (post.query == null) {
                    stmt.u0(4);
                } else {
                    stmt.t(4, post.query);
                }
                stmt.P(5, post.id);
                stmt.P(6, post.width);
                stmt.P(7, post.height);
                stmt.P(8, post.size);
                stmt.P(9, post.score);
                if (post.rating == null) {
                    stmt.u0(10);
                } else {
                    stmt.t(10, post.rating);
                }
                stmt.P(11, (long) (post.isFavored ? 1 : 0));
                if (post.time == null) {
                    stmt.u0(12);
                } else {
                    stmt.P(12, post.time);
                }
                TypeConverters typeConverters = PostDaoImpl.this.converters;
                List<Tag> tags = post.tags;
                typeConverters.getClass();
                stmt.t(13, TypeConverters.tagsToString(tags));
                if (post.preview == null) {
                    stmt.u0(14);
                } else {
                    stmt.t(14, post.preview);
                }
                if (post.sample == null) {
                    stmt.u0(15);
                } else {
                    stmt.t(15, post.sample);
                }
                if (post.medium == null) {
                    stmt.u0(16);
                } else {
                    stmt.t(16, post.medium);
                }
                if (post.origin == null) {
                    stmt.u0(17);
                } else {
                    stmt.t(17, post.origin);
                }
                if (post.pixivId == null) {
                    stmt.u0(18);
                } else {
                    stmt.P(18, post.pixivId.intValue());
                }
                if (post.source == null) {
                    stmt.u0(19);
                } else {
                    stmt.t(19, post.source);
                }
                TypeConverters typeConverters2 = PostDaoImpl.this.converters;
                PostSource uploader = post.uploader;
                typeConverters2.getClass();
                String uploaderString = TypeConverters.postSourceToString(uploader);
                if (uploaderString == null) {
                    stmt.u0(20);
                } else {
                    stmt.t(20, uploaderString);
                }
                // Position 21 gets the same value as position 1, so this update never moves a row
                // to a different uid.
                stmt.P(21, post.uid);
            }
        };
        deleteByQueryAdapter = new DeleteByQueryAdapter(db);
        deleteByBooruUidAdapter = new DeleteByBooruUidAdapter(db);
        new DeleteByIdAdapter(db);
        deleteAllAdapter = new DeleteAllAdapter(db);
        updateFavoring = new UpdateFavoredAdapter(db);
    }

    /**
     * Removes every posts row. stmt is taken from deleteAllAdapter before database.c, and the
     * finally calls database.j and passes stmt to deleteAllAdapter.d even if x throws.
     */
    @Override
    public final void deleteAll() {
        database.b();
        f_2 stmt = deleteAllAdapter.a();
        database.c();

        try {
            stmt.x();
            // o is reached only when x finishes without throwing.
            database.o();
        } finally {
            database.j();
            deleteAllAdapter.d(stmt);
        }
    }

    /**
     * Writes the whole list through insertAdapter.f between one c and j. If f throws partway
     * through the list, o is skipped and the exception leaves after j runs. An empty list still
     * runs the full bracket.
     */
    @Override
    public final void insertAll(List<Post> posts) {
        database.b();
        database.c();

        try {
            insertAdapter.f(posts);
            database.o();
        } finally {
            database.j();
        }
    }

    /**
     * Deletes a booru's rows for every query, whereas deleteByQuery also matches on query.
     */
    @Override
    public final void deleteByBooruUid(long booruUid) {
        database.b();
        f_2 stmt = deleteByBooruUidAdapter.a();
        stmt.P(1, booruUid);
        database.c();

        try {
            stmt.x();
            database.o();
        } finally {
            database.j();
            deleteByBooruUidAdapter.d(stmt);
        }
    }

    /**
     * Among rows with this booru and post id, picks the one with the lowest index, and LIMIT 1
     * leaves a single row for PostCursorLoader. booruUid goes to position 1 and id to position 2,
     * which follows the placeholder order and not the method's argument order.
     */
    @Override
    public final x_2 observePost(int id, long booruUid) {
        TreeMap<Integer, v_2> treeMap = v_2.r;
        v_2 statement = v_2.a_2.a(2, "SELECT * FROM `posts` WHERE `booru_uid` = ? AND `id` = ? ORDER BY `index` ASC LIMIT 1");
        statement.P(1, booruUid);
        statement.P(2, id);
        // The statement is not released here: the loader keeps it and releases it in its finalize,
        // and the posts table name goes to database.e.b together with the loader.
        return database.e.b(new String[]{"posts"}, new PostCursorLoader(this, statement));
    }

    /**
     * Looks up the post at one exact index within a booru and query, and returns null when no row
     * matches.
     */
    @Override
    public final Post getPost(int index, long booruUid, String query) {
        TreeMap<Integer, v_2> treeMap = v_2.r;
        v_2 statement = v_2.a_2.a(3,
                "SELECT * FROM `posts` WHERE `booru_uid` = ? AND `query` = ? AND `index` = ?"
        );
        statement.P(1, booruUid);
        statement.t(2, query);
        statement.P(3, index);
        database.b();
        Post res = null;
        Cursor cursor = t_2.c0(database, statement);

        try {
            int colUid = d_2.e(cursor, "uid");
            int colbooruUid = d_2.e(cursor, "booru_uid");
            int colIndex = d_2.e(cursor, "index");
            int colQuery = d_2.e(cursor, "query");
            int colId = d_2.e(cursor, "id");
            int colWidth = d_2.e(cursor, "width");
            int colHeight = d_2.e(cursor, "height");
            int colSize = d_2.e(cursor, "size");
            int colScore = d_2.e(cursor, "score");
            int colRating = d_2.e(cursor, "rating");
            int colIsFavored = d_2.e(cursor, "is_favored");
            int colTime = d_2.e(cursor, "time");
            int colTags = d_2.e(cursor, "tags");
            int colPreview = d_2.e(cursor, "preview");
            int colSample = d_2.e(cursor, "sample");
            int colMedium = d_2.e(cursor, "medium");
            int colOrigin = d_2.e(cursor, "origin");
            int colPixivId = d_2.e(cursor, "pixiv_id");
            int colSource = d_2.e(cursor, "source");
            int colUploader = d_2.e(cursor, "uploader");

            // Only the first row is turned into a Post, and an empty result leaves res null.
            if (cursor.moveToFirst()) {
                long uid = cursor.getLong(colUid);
                long postBooruUid = cursor.getLong(colbooruUid);
                int postIndex = cursor.getInt(colIndex);
                String postQuery = cursor.isNull(colQuery) ? null : cursor.getString(colQuery);
                int id = cursor.getInt(colId);
                int width = cursor.getInt(colWidth);
                int height = cursor.getInt(colHeight);
                int size = cursor.getInt(colSize);
                int score = cursor.getInt(colScore);
                String rating = cursor.isNull(colRating) ? null : cursor.getString(colRating);
                boolean isFavored = cursor.getInt(colIsFavored) != 0;
                // As with the other nullable numbers, isNull comes first so a NULL time becomes a
                // Java null.
                Long time = cursor.isNull(colTime) ? null : Long.valueOf(cursor.getLong(colTime));
                String tagsString = cursor.isNull(colTags) ? null : cursor.getString(colTags);
                List<Tag> tags = TypeConverters.stringToTags(tagsString);
                String preview;
                if (cursor.isNull(colPreview)) {
                    preview = null;
                } else {
                    preview = cursor.getString(colPreview);
                }
                String sample;
                if (cursor.isNull(colSample)) {
                    sample = null;
                } else {
                    sample = cursor.getString(colSample);
                }
                String medium;
                if (cursor.isNull(colMedium)) {
                    medium = null;
                } else {
                    medium = cursor.getString(colMedium);
                }
                String origin;
                if (cursor.isNull(colOrigin)) {
                    origin = null;
                } else {
                    origin = cursor.getString(colOrigin);
                }
                Integer pixivId;
                if (cursor.isNull(colPixivId)) {
                    pixivId = null;
                } else {
                    pixivId = cursor.getInt(colPixivId);
                }
                String source = cursor.isNull(colSource) ? null : cursor.getString(colSource);
                String uploaderString = !cursor.isNull(colUploader) ? cursor.getString(colUploader) : null;
                PostSource uploader = TypeConverters.stringToPostSource(uploaderString);
                res = new Post(uid, postBooruUid, postIndex, postQuery, id, width, height, size, score, rating,
                        isFavored, time, tags, preview, sample, medium, origin, pixivId, source, uploader);
            }

            return res;
        } finally {
            cursor.close();
            // The statement is released here because, unlike in observePost, nothing else keeps
            // it.
            statement.release();
        }
    }

    /**
     * Returns up to limit posts of one booru and query in ascending index order. For example, with
     * indexes 0 to 9 and limit 5 it returns the posts at 0 to 4. SQLite treats a negative LIMIT as
     * no limit, so -1 returns every matching row.
     */
    @Override
    public final ArrayList<Post> getPostsLimited(int limit, long booruUid, String query) {
        TreeMap<Integer, v_2> treeMap = v_2.r;
        v_2 statement = v_2.a_2.a(3,
                "SELECT * FROM `posts` WHERE `booru_uid` = ? AND `query` = ? ORDER BY `index` ASC LIMIT ?");
        statement.P(1, booruUid);
        if (query == null) {
            statement.u0(2);
        } else {
            statement.t(2, query);
        }
        statement.P(3, limit);
        database.b();
        Cursor res = t_2.c0(database, statement);

        try {
            int colUid = d_2.e(res, "uid");
            int colbooruUid = d_2.e(res, "booru_uid");
            int colIndex = d_2.e(res, "index");
            int colQuery = d_2.e(res, "query");
            int colId = d_2.e(res, "id");
            int colWidth = d_2.e(res, "width");
            int colHeight = d_2.e(res, "height");
            int colSize = d_2.e(res, "size");
            int colScore = d_2.e(res, "score");
            int colRating = d_2.e(res, "rating");
            int colIsFavored = d_2.e(res, "is_favored");
            int colTime = d_2.e(res, "time");
            int colTags = d_2.e(res, "tags");
            int colPreview = d_2.e(res, "preview");
            int colSample = d_2.e(res, "sample");
            int colMedium = d_2.e(res, "medium");
            int colOrigin = d_2.e(res, "origin");
            int colPixivId = d_2.e(res, "pixiv_id");
            int colSource = d_2.e(res, "source");
            int colUploader = d_2.e(res, "uploader");
            // Sized from getCount before the first move, so the loop can fill the list without it
            // growing.
            ArrayList<Post> posts = new ArrayList<>(res.getCount());

            // A new cursor starts before the first row, so moveToNext visits every row, including
            // the first, and returns false after the last.
            while (res.moveToNext()) {
                long uid = res.getLong(colUid);
                long postBooruUid = res.getLong(colbooruUid);
                int postIndex = res.getInt(colIndex);
                String postQuery;
                if (res.isNull(colQuery)) {
                    postQuery = null;
                } else {
                    postQuery = res.getString(colQuery);
                }

                int id = res.getInt(colId);
                int width = res.getInt(colWidth);
                int height = res.getInt(colHeight);
                int size = res.getInt(colSize);
                int score = res.getInt(colScore);
                String rating;
                if (res.isNull(colRating)) {
                    rating = null;
                } else {
                    rating = res.getString(colRating);
                }

                boolean isFavored = res.getInt(colIsFavored) != 0;

                Long time;
                if (res.isNull(colTime)) {
                    time = null;
                } else {
                    time = res.getLong(colTime);
                }

                String tagsString;
                if (res.isNull(colTags)) {
                    tagsString = null;
                } else {
                    tagsString = res.getString(colTags);
                }

                List<Tag> tags = TypeConverters.stringToTags(tagsString);
                String preview;
                if (res.isNull(colPreview)) {
                    preview = null;
                } else {
                    preview = res.getString(colPreview);
                }

                String sample;
                if (res.isNull(colSample)) {
                    sample = null;
                } else {
                    sample = res.getString(colSample);
                }

                String medium;
                if (res.isNull(colMedium)) {
                    medium = null;
                } else {
                    medium = res.getString(colMedium);
                }

                String origin;
                if (res.isNull(colOrigin)) {
                    origin = null;
                } else {
                    origin = res.getString(colOrigin);
                }

                Integer pixivId;
                if (res.isNull(colPixivId)) {
                    pixivId = null;
                } else {
                    pixivId = res.getInt(colPixivId);
                }

                String source;
                if (res.isNull(colSource)) {
                    source = null;
                } else {
                    source = res.getString(colSource);
                }

                // A NULL uploader column leaves the string null, and it is still passed to
                // stringToPostSource, which then decides the row's uploader.
                String uploaderString = null;
                if (!res.isNull(colUploader)) {
                    uploaderString = res.getString(colUploader);
                }

                PostSource uploader = TypeConverters.stringToPostSource(uploaderString);
                posts.add(
                        new Post(uid, postBooruUid, postIndex, postQuery, id, width, height, size, score, rating,
                                isFavored, time, tags, preview, sample, medium, origin, pixivId, source, uploader
                        )
                );
            }

            return posts;
        } finally {
            res.close();
            statement.release();
        }
    }

    /**
     * Deletes only the rows whose booru and query both match; the statement handling follows the
     * same pattern as deleteAll.
     */
    @Override
    public final void deleteByQuery(String query, long booruUid) {
        database.b();
        f_2 stmt = deleteByQueryAdapter.a();
        stmt.P(1, booruUid);
        if (query == null) {
            stmt.u0(2);
        } else {
            stmt.t(2, query);
        }
        database.c();

        try {
            stmt.x();
            database.o();
        } finally {
            database.j();
            deleteByQueryAdapter.d(stmt);
        }
    }

    /**
     * Binds booru uid and query, then hands the unreleased statement, the database and the posts
     * table name to PostPagingSource, with the rows ordered by ascending index per the SQL.
     */
    @Override
    public final PostPagingSource getPagingSource(String query, long booruUid) {
        TreeMap<Integer, v_2> treeMap = v_2.r;
        v_2 statement = v_2.a_2.a(2,
                "SELECT * FROM `posts` WHERE `booru_uid` = ? AND `query` = ? ORDER BY `index` ASC"
        );
        statement.P(1, booruUid);
        if (query == null) {
            statement.u0(2);
        } else {
            statement.t(2, query);
        }

        return new PostPagingSource(this, statement, database, "posts");
    }

    /**
     * Returns one past the largest stored index for this booru and query; for example, indexes 0,
     * 1 and 4 give 5. When no rows match, MAX(`index`) + 1 is NULL and not a number.
     */
    @Override
    public final int getNextIndex(String query, long booruUid) {
        TreeMap<Integer, v_2> treeMap = v_2.r;
        v_2 statement = v_2.a_2.a(2,
                "SELECT MAX(`index`) + 1 FROM `posts` WHERE `booru_uid` = ? AND `query` = ?");
        statement.P(1, booruUid);
        if (query == null) {
            statement.u0(2);
        } else {
            statement.t(2, query);
        }

        database.b();
        int nextIndex = 0;
        Cursor cursor = t_2.c0(database, statement);

        try {
            // An aggregate without GROUP BY returns exactly one row, so moveToFirst succeeds here.
            // The 0 default is used only when the cursor has no row at all.
            if (cursor.moveToFirst()) {
                nextIndex = cursor.getInt(0);
            }

            return nextIndex;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Sets is_favored for one post of a booru in every stored query that holds it, because the SQL
     * does not match on query.
     */
    @Override
    public final void updateFavored(long booruUid, int id, boolean isFavored) {
        database.b();
        f_2 stmt = updateFavoring.a();
        // Binds 1 for favored and 0 otherwise, followed by booruUid and id in placeholder order.
        stmt.P(1, (long) (isFavored ? 1 : 0));
        stmt.P(2, booruUid);
        stmt.P(3, id);
        database.c();

        try {
            stmt.x();
            database.o();
        } finally {
            database.j();
            updateFavoring.d(stmt);
        }
    }
}
