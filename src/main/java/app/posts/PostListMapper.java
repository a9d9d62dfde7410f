/*
 * Turns every row of a post query cursor into a Post and returns them in a list. The constructor
 * passes the query, database and table names up to t1.d_2, and d(Cursor) does the row mapping
 * without closing the cursor it is given. Column positions are looked up once by name and then
 * reused for each row.
 */
package app.posts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import converter.TypeConverters;
import model.Post;

public final class PostListMapper extends t1.d_2<Post> {

    public final PostDaoImpl dao;

    public PostListMapper(PostDaoImpl dao_Impl, r1.v_2 query, r1.q database, String... tables) {
        super(query, database, tables);
        this.dao = dao_Impl;
    }

    @Override
    public final ArrayList d(Cursor cursor) {
        int uidColumn = a1.d_2.e(cursor, "uid");
        int booruUidColumn = a1.d_2.e(cursor, "booru_uid");
        int indexColumn = a1.d_2.e(cursor, "index");
        int queryColumn = a1.d_2.e(cursor, "query");
        int idColumn = a1.d_2.e(cursor, "id");
        int widthColumn = a1.d_2.e(cursor, "width");
        int heightColumn = a1.d_2.e(cursor, "height");
        int sizeColumn = a1.d_2.e(cursor, "size");
        int scoreColumn = a1.d_2.e(cursor, "score");
        int ratingColumn = a1.d_2.e(cursor, "rating");
        int isFavoredColumn = a1.d_2.e(cursor, "is_favored");
        int timeColumn = a1.d_2.e(cursor, "time");
        int tagsColumn = a1.d_2.e(cursor, "tags");
        int previewColumn = a1.d_2.e(cursor, "preview");
        int sampleColumn = a1.d_2.e(cursor, "sample");
        int mediumColumn = a1.d_2.e(cursor, "medium");
        int originColumn = a1.d_2.e(cursor, "origin");
        int pixivIdColumn = a1.d_2.e(cursor, "pixiv_id");
        int sourceColumn = a1.d_2.e(cursor, "source");
        int uploaderColumn = a1.d_2.e(cursor, "uploader");
        // Capacity is the cursor's row count; the loop advances with moveToNext from the cursor's
        // current position until it returns false.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // isFavored and uploaderText are reset on each pass, so no value carries over from the
            // previous row.
            boolean isFavored = false;
            long uid = cursor.getLong(uidColumn);
            long booruUid = cursor.getLong(booruUidColumn);
            int index = cursor.getInt(indexColumn);
            String uploaderText = null;
            String query = cursor.isNull(queryColumn) ? null : cursor.getString(queryColumn);
            int id = cursor.getInt(idColumn);
            int width = cursor.getInt(widthColumn);
            int height = cursor.getInt(heightColumn);
            int size = cursor.getInt(sizeColumn);
            int score = cursor.getInt(scoreColumn);
            String rating = cursor.isNull(ratingColumn) ? null : cursor.getString(ratingColumn);
            // is_favored is stored as an integer: any nonzero value, such as 1, maps to true, and
            // 0 maps to false.
            if (cursor.getInt(isFavoredColumn) != 0) {
                isFavored = true;
            }
            // time and pixiv_id are boxed so a null column yields null rather than a number.
            Long time = cursor.isNull(timeColumn) ? null : Long.valueOf(cursor.getLong(timeColumn));
            String tagsText = cursor.isNull(tagsColumn) ? null : cursor.getString(tagsColumn);
            // The tags text becomes a list through TypeConverters.toTagList, with a null column
            // passed on as null; uploader is converted the same way through toPostSource when the
            // Post is built.
            List tags = TypeConverters.toTagList(tagsText);
            String preview = cursor.isNull(previewColumn) ? null : cursor.getString(previewColumn);
            String sample = cursor.isNull(sampleColumn) ? null : cursor.getString(sampleColumn);
            String medium = cursor.isNull(mediumColumn) ? null : cursor.getString(mediumColumn);
            String origin = cursor.isNull(originColumn) ? null : cursor.getString(originColumn);
            Integer pixivId = cursor.isNull(pixivIdColumn) ? null : Integer.valueOf(cursor.getInt(pixivIdColumn));
            String source = cursor.isNull(sourceColumn) ? null : cursor.getString(sourceColumn);
            if (!cursor.isNull(uploaderColumn)) {
                uploaderText = cursor.getString(uploaderColumn);
            }
            arrayList.add(new Post(uid, booruUid, index, query, id, width, height, size, score, rating, isFavored, time, tags, preview, sample, medium, origin, pixivId, source, TypeConverters.toPostSource(uploaderText)));
        }
        return arrayList;
    }
}
