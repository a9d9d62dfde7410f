/*
 * Maps a RequestParams onto an UPDATE of the boorus row with a matching uid, used by
 * BooruDaoImpl.update. c() gives the SQL and e() fills its eleven placeholders: ten for the SET
 * list, in column order, and one for the WHERE clause.
 */
package app.posts;

import java.util.List;

import converter.TypeConverters;
import model.PostSource;
import model.RequestParams;
import quavomex.flexbooru.data.database.MyDatabase;

public final class BooruUpdateAdapter extends r1.d_2 {

    public final BooruDaoImpl dao;

    public BooruUpdateAdapter(BooruDaoImpl dao_Impl, MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 0);
        this.dao = dao_Impl;
    }

    @Override
    public final String c() {
        // OR ABORT makes a constraint violation abort this statement instead of replacing or
        // skipping rows; since uid is both set and matched, a row keeps its uid and a uid with no
        // row updates nothing.
        return "UPDATE OR ABORT `boorus` SET `uid` = ?,`name` = ?,`scheme` = ?,`host` = ?,`hash_salt` = ?,`type` = ?,`blacklists` = ?,`user` = ?,`path` = ?,`auth` = ? WHERE `uid` = ?";
    }

    @Override
    public final void e(x1.f_2 statement, Object obj) {
        RequestParams requestParams = (RequestParams) obj;
        statement.P(1, requestParams.uid);
        // Nullable strings go through u0 when null and t otherwise, the same scheme the insert
        // adapter uses.
        String name = requestParams.name;
        if (name == null) {
            statement.u0(2);
        } else {
            statement.t(2, name);
        }
        String scheme = requestParams.scheme;
        if (scheme == null) {
            statement.u0(3);
        } else {
            statement.t(3, scheme);
        }
        String host = requestParams.host;
        if (host == null) {
            statement.u0(4);
        } else {
            statement.t(4, host);
        }
        String hashSalt = requestParams.hashSalt;
        if (hashSalt == null) {
            statement.u0(5);
        } else {
            statement.t(5, hashSalt);
        }
        statement.P(6, requestParams.type);
        List<String> list = requestParams.blacklists;
        statement.t(7, TypeConverters.fromList(list));
        PostSource postSource = requestParams.user;
        String user = TypeConverters.fromPostSource(postSource);
        if (user == null) {
            statement.u0(8);
        } else {
            statement.t(8, user);
        }
        String path = requestParams.path;
        if (path == null) {
            statement.u0(9);
        } else {
            statement.t(9, path);
        }
        String auth = requestParams.auth;
        if (auth == null) {
            statement.u0(10);
        } else {
            statement.t(10, auth);
        }
        // Position 11 repeats the uid for WHERE, so the row updated is the one whose stored uid
        // equals requestParams.uid.
        statement.P(11, requestParams.uid);
    }
}
