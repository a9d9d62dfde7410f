/*
 * Implements NextDao over the tags_filter table. insert goes through TagFilterInsertAdapter and
 * deleteById through TagFilterDeleteStatement, each between database.c() and j(), with o() reached
 * only when the statement call returns. observeAll hands a TagFilterListCallable to database.e.b.
 */
package app.posts;

import model.TagFilter;
import quavomex.flexbooru.data.database.MyDatabase;

public final class NextDaoImpl implements NextDao {

    public final r1.q database;
    public final TagFilterInsertAdapter tagFilterInsertAdapter;
    public final TagFilterDeleteStatement tagFilterDeleteStatement;

    public NextDaoImpl(MyDatabase database) {
        this.database = database;
        this.tagFilterInsertAdapter = new TagFilterInsertAdapter(database);
        new TagFilterDeleteAdapter(database);
        new TagFilterUpdateAdapter(database);
        this.tagFilterDeleteStatement = new TagFilterDeleteStatement(database);
        new TagFilterClearStatement(database);
    }

    @Override
    public final r1.x_2 observeAll() {
        // Rows are sorted by name ascending, and the callable keeps the query until it is
        // finalized.
        return database.e.b(
                new String[]{"tags_filter"},
                new TagFilterListCallable(
                        this,
                        r1.v_2.a_2.a(0, "SELECT * FROM `tags_filter` ORDER BY `name` ASC")
                )
        );
    }


    @Override
    public final int deleteById(long uid) {
        database.b();
        // The statement is taken before c() and given back with d(acquire) after j() in finally,
        // so it is returned even if the delete throws.
        x1.f_2 acquire = tagFilterDeleteStatement.a();
        acquire.P(1, uid);
        database.c();
        try {
            int x = acquire.x();
            database.o();
            return x;
        } finally {
            database.j();
            tagFilterDeleteStatement.d(acquire);
        }
    }

    @Override
    public final long insert(TagFilter tagFilter) {
        database.b();
        database.c();
        try {
            // The insert text is INSERT OR IGNORE, so a conflicting row is skipped instead of
            // replaced.
            long rowId = tagFilterInsertAdapter.h(tagFilter);
            database.o();
            return rowId;
        } finally {
            database.j();
        }
    }

}
