/*
 * Maps a RequestParams onto the boorus INSERT OR REPLACE statement used by BooruDaoImpl.insert and
 * insertAll. c() gives the SQL and e() fills its ten placeholders in column order from the
 * object's fields; a row that conflicts on a unique key is replaced, not rejected.
 */
package app.posts;

import java.util.List;

import converter.TypeConverters;
import model.PostSource;
import model.RequestParams;
import quavomex.flexbooru.data.database.MyDatabase;

public final class BooruInsertAdapter extends r1.d_2 {

    public final BooruDaoImpl dao;

    public BooruInsertAdapter(BooruDaoImpl dao_Impl, MyDatabase myDatabase_Impl) {
        super(myDatabase_Impl, 1);
        this.dao = dao_Impl;
    }

    @Override
    public final String c() {
        // nullif(?, 0) turns a uid of 0 into NULL, so 0 never reaches the uid column; any other
        // uid is written as given.
        return "INSERT OR REPLACE INTO `boorus` (`uid`,`name`,`scheme`,`host`,`hash_salt`,`type`,`blacklists`,`user`,`path`,`auth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(x1.f_2 statement, Object obj) {
        // The cast assumes every object passed in is a RequestParams; anything else throws
        // ClassCastException.
        RequestParams requestParams = (RequestParams) obj;
        statement.P(1, requestParams.uid);
        String name = requestParams.name;
        // Each nullable string goes through u0 at its position when null and through t otherwise;
        // blacklists and user are first turned into text by TypeConverters.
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
    }
}
