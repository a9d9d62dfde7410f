/*
 * Maps a HistoryEntry onto an INSERT OR REPLACE into the history table: c() gives the SQL and e()
 * fills uid, booru_uid and query in that order.
 */
package app.posts;

import model.HistoryEntry;
import quavomex.flexbooru.data.database.MyDatabase;

public final class HistoryInsertAdapter extends r1.d_2 {
    public HistoryInsertAdapter(MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 1);
    }

    @Override
    public final String c() {
        // nullif turns a uid of 0 into NULL before it reaches the uid column.
        return "INSERT OR REPLACE INTO `history` (`uid`,`booru_uid`,`query`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void e(x1.f_2 statement, Object obj) {
        HistoryEntry historyEntry = (HistoryEntry) obj;
        statement.P(1, historyEntry.uid);
        statement.P(2, historyEntry.booruUid);
        String query = historyEntry.query;
        if (query == null) {
            statement.u0(3);
        } else {
            statement.t(3, query);
        }
    }
}
