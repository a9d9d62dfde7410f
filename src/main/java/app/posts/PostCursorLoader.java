/*
 * Turns the first row of a prepared posts query into a Post, or into null when the query yields no
 * rows. PostDaoImpl.observePost builds it with an already bound statement and passes it to
 * database.e.b together with the posts table name. Each call opens a new cursor and closes it
 * before returning. The statement is kept across calls and is released only when the loader is
 * finalized, so call can run repeatedly on the same statement.
 */
package app.posts;

import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Callable;

import a1.d_2;
import androidx.activity.t_2;
import converters.TypeConverters;
import entities.Post;
import entities.PostSource;
import entities.Tag;
import r1.v_2;

public final class PostCursorLoader implements Callable {
    public final PostDaoImpl dao;
    /**
     * In observePost this is bound before it is passed in, and call never rebinds it, so every run
     * repeats the same query with the same arguments.
     */
    public final v_2 statement;

    public PostCursorLoader(PostDaoImpl dao, v_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Reads at most one row: moveToFirst decides between building a Post and returning null, and
     * any further rows are ignored.
     */
    @Override
    public final Object call() throws Exception {
        Cursor cursor = t_2.c0(dao.database, statement);
        try {
            // Each col value is what d_2.e returns for one column name, and it is then used as the
            // column index for the Cursor getters below.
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

            Post res = null;

            // An empty result leaves moveToFirst false, so res stays null.
            if (cursor.moveToFirst()) {
                long uid = cursor.getLong(colUid);
                long booruUid = cursor.getLong(colbooruUid);
                int index = cursor.getInt(colIndex);
                String query = cursor.isNull(colQuery) ? null : cursor.getString(colQuery);
                int id = cursor.getInt(colId);
                int width = cursor.getInt(colWidth);
                int height = cursor.getInt(colHeight);
                int size = cursor.getInt(colSize);
                int score = cursor.getInt(colScore);
                String rating = cursor.isNull(colRating) ? null : cursor.getString(colRating);
                // Any nonzero is_favored reads as true, while the binders in PostDaoImpl write
                // only 1 or 0.
                boolean isFavored = cursor.getInt(colIsFavored) != 0;
                // isNull is checked before getLong (and before getInt for pixivId below) so that a
                // NULL column becomes a Java null, not whatever a numeric getter returns for NULL.
                Long time = cursor.isNull(colTime) ? null : Long.valueOf(cursor.getLong(colTime));
                String tagsString = cursor.isNull(colTags) ? null : cursor.getString(colTags);
                // The tags text is handed to stringToTags even when it is null.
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
                String uploaderString = cursor.isNull(colUploader) ? null : cursor.getString(colUploader);
                PostSource uploader = TypeConverters.stringToPostSource(uploaderString);
                res = new Post(uid, booruUid, index, query, id, width,
                        height, size, score, rating, isFavored, time,
                        tags, preview, sample, medium, origin, pixivId,
                        source, uploader
                );
            }

            return res;
        } finally {
            // Closing in finally frees the cursor even if a getter or converter throws, and the
            // statement stays usable for the next call.
            cursor.close();
        }
    }

    /**
     * Calling release here and not in call ties the statement's lifetime to the loader, so call
     * can be repeated.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
