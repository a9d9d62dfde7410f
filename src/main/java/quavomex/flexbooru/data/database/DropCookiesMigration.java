package quavomex.flexbooru.data.database;

import y1.c_2;

/**
 * Moves the schema from version 8 to 9 by removing the `cookies` table.
 */
public final class DropCookiesMigration extends s1.b_2 {
    public DropCookiesMigration() {
        super(8, 9);
    }

    public final MigrationSpecs.DropCookiesSpec helper = new MigrationSpecs.DropCookiesSpec();

    @Override
    public void a(c_2 db) {
        // Plain DROP TABLE, without IF EXISTS, so the migration fails if `cookies` is absent.
        db.s("DROP TABLE `cookies`");
        // the spec has no post-migration work; only checked for null
        helper.getClass();
    }
}
