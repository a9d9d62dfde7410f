/*
 * Implements MyDatabase over six SQLite tables: boorus, posts, tags_filter, muzei, history and
 * next, where the last five each point at boorus through a booru_uid foreign key that cascades
 * deletes. e(config) defines an anonymous callback that creates the schema, drops it, enables
 * foreign keys and notifies the entries of g when a connection opens, and checks each live table
 * against an expected description. f supplies the two migration steps and i lists the DAO
 * interfaces. The six getters each build their DAO lazily, at most once per instance, passing this
 * database to its constructor.
 */
package quavomex.flexbooru.data.database;

import androidx.activity.t_2;

import app.posts.BooruDaoImpl;
import app.posts.MuzeiDao;
import app.posts.NextDao;
import app.posts.NextDaoImpl;
import app.posts.HistoryDao;
import app.posts.HistoryDaoImpl;
import app.posts.PostDao;
import app.posts.PostDao2;
import app.posts.PostDaoImpl;
import app.posts.PostDaoImpl2;
import app.posts.TagFilterDao;
import app.posts.TagFilterDaoImpl;
import migration.FromVersion1Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
  public static final int ZERO = 0;

  /**
   * Each DAO field starts null and is set at most once by its getter; volatile makes a finished
   * assignment visible to threads that take the getter's unlocked fast path.
   */
  public volatile NextDaoImpl nextDao;

  public volatile PostDaoImpl muzeiDao;

  public volatile PostDaoImpl2 postDao;

  public volatile HistoryDaoImpl historyDao;

  public volatile TagFilterDaoImpl tagFilterDao;

  public volatile BooruDaoImpl booruDao;

  /**
   * Builds r1.h_2 from this database, two empty maps and the names of all six tables, listed in
   * the same order the create statements below use.
   */
  @Override
  public r1.h_2 d() {
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new r1.h_2(this, _shadowTablesMap, _viewTables, "boorus","posts","tags_filter","muzei","history","next");
  }

  /**
   * Defines the open callback and wraps it with config.a and config.b in a configuration passed to
   * the factory in config.c; the helper that factory returns is the result. The callback methods
   * are only defined here, not invoked.
   */
  @Override
  public x1.c_2 e(r1.b_2 config) {
    // The 9 equals the second number DropCookiesMigration passes to its superclass, the end of the
    // last step returned by f; of the two hash strings passed after the callback, the first equals
    // the identity_hash written into room_master_table by a.
    final r1.u_2 _openCallback = new r1.u_2(config, new r1.u_2.a_2(9) {
      // Creates each table and its unique index with IF NOT EXISTS, so running it where some of
      // them already exist does not fail; boorus is created first and the five tables referencing
      // it follow.
      @Override
      public void a(y1.c_2 db) {
        db.s("CREATE TABLE IF NOT EXISTS `boorus` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `scheme` TEXT NOT NULL, `host` TEXT NOT NULL, `hash_salt` TEXT NOT NULL, `type` INTEGER NOT NULL, `blacklists` TEXT NOT NULL, `user` TEXT, `path` TEXT, `auth` TEXT)");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_boorus_scheme_host` ON `boorus` (`scheme`, `host`)");
        db.s("CREATE TABLE IF NOT EXISTS `posts` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booru_uid` INTEGER NOT NULL, `index` INTEGER NOT NULL, `query` TEXT NOT NULL, `id` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `score` INTEGER NOT NULL, `rating` TEXT NOT NULL, `is_favored` INTEGER NOT NULL, `time` INTEGER, `tags` TEXT NOT NULL, `preview` TEXT NOT NULL, `sample` TEXT NOT NULL, `medium` TEXT NOT NULL, `origin` TEXT NOT NULL, `pixiv_id` INTEGER, `source` TEXT, `uploader` TEXT NOT NULL, FOREIGN KEY(`booru_uid`) REFERENCES `boorus`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_posts_booru_uid_query_id` ON `posts` (`booru_uid`, `query`, `id`)");
        db.s("CREATE TABLE IF NOT EXISTS `tags_filter` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booru_uid` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, FOREIGN KEY(`booru_uid`) REFERENCES `boorus`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_filter_booru_uid_name` ON `tags_filter` (`booru_uid`, `name`)");
        db.s("CREATE TABLE IF NOT EXISTS `muzei` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booru_uid` INTEGER NOT NULL, `query` TEXT NOT NULL, FOREIGN KEY(`booru_uid`) REFERENCES `boorus`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_muzei_booru_uid_query` ON `muzei` (`booru_uid`, `query`)");
        db.s("CREATE TABLE IF NOT EXISTS `history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booru_uid` INTEGER NOT NULL, `query` TEXT NOT NULL, FOREIGN KEY(`booru_uid`) REFERENCES `boorus`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_booru_uid_query` ON `history` (`booru_uid`, `query`)");
        db.s("CREATE TABLE IF NOT EXISTS `next` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booru_uid` INTEGER NOT NULL, `query` TEXT NOT NULL, `next` TEXT, FOREIGN KEY(`booru_uid`) REFERENCES `boorus`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_next_booru_uid_query` ON `next` (`booru_uid`, `query`)");
        // INSERT OR REPLACE overwrites any existing row 42 instead of failing on its primary key,
        // so this can run again without error.
        db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5588561517ffb615b043dafce5a8a730')");
      }

      // Drops all six tables; IF EXISTS keeps a missing table from raising an error partway
      // through the sequence.
      @Override
      public void b(y1.c_2 db) {
        db.s("DROP TABLE IF EXISTS `boorus`");
        db.s("DROP TABLE IF EXISTS `posts`");
        db.s("DROP TABLE IF EXISTS `tags_filter`");
        db.s("DROP TABLE IF EXISTS `muzei`");
        db.s("DROP TABLE IF EXISTS `history`");
        db.s("DROP TABLE IF EXISTS `next`");
        // The g list can be null, so it is tested before looping; its size is read once before the
        // first iteration.
        if (MyDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // callbacks do nothing here; only each entry is checked for null
            MyDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      // Unlike d, this hook calls no method on the entries of g and does nothing to the
      // connection.
      @Override
      public void c(y1.c_2 db) {
        if (MyDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // callbacks do nothing here; only each entry is checked for null
            MyDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      // Runs for an opened connection: it is first stored in field a, then foreign keys are
      // switched on before k(db) and before any entry of g receives the connection.
      @Override
      public void d(y1.c_2 db) {
        MyDatabase_Impl.this.a = db;
        db.s("PRAGMA foreign_keys = ON");
        MyDatabase_Impl.this.k(db);
        if (MyDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // Entries are called in list order, so an exception from one entry leaves the later
            // entries uncalled.
            MyDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      // This hook performs no work.
      @Override
      public void e() {
      }

      // Passes the connection to t_2.E and does nothing else.
      @Override
      public void f(y1.c_2 db) {
        t_2.E(db);
      }

      // Checks the six tables in creation order and returns at the first one whose expected
      // description differs from what v1.a_2.a reads from db; b_2(true, null) comes back only if
      // all six match. For example, a posts table lacking uploader passes the boorus check, fails
      // at posts, and returns false with both descriptions, leaving tags_filter through next
      // unchecked.
      @Override
      public r1.u_2.b_2 g(y1.c_2 db) {
        // Capacity 10 equals the boorus column count. The first int is 1 only for uid, the PRIMARY
        // KEY column, and the boolean is false exactly for user, path and auth, the columns the
        // CREATE statement leaves without NOT NULL; a change to that statement must be mirrored
        // here or this check fails.
        final HashMap<String, v1.a_2.a_3> _columnsBoorus = new HashMap<String, v1.a_2.a_3>(10);
        _columnsBoorus.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsBoorus.put("name", new v1.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsBoorus.put("scheme", new v1.a_2.a_3(0, "scheme", "TEXT", null, true, 1));
        _columnsBoorus.put("host", new v1.a_2.a_3(0, "host", "TEXT", null, true, 1));
        _columnsBoorus.put("hash_salt", new v1.a_2.a_3(0, "hash_salt", "TEXT", null, true, 1));
        _columnsBoorus.put("type", new v1.a_2.a_3(0, "type", "INTEGER", null, true, 1));
        _columnsBoorus.put("blacklists", new v1.a_2.a_3(0, "blacklists", "TEXT", null, true, 1));
        _columnsBoorus.put("user", new v1.a_2.a_3(0, "user", "TEXT", null, false, 1));
        _columnsBoorus.put("path", new v1.a_2.a_3(0, "path", "TEXT", null, false, 1));
        _columnsBoorus.put("auth", new v1.a_2.a_3(0, "auth", "TEXT", null, false, 1));
        // boorus references no other table, so its foreign key set stays empty.
        final HashSet<v1.a_2.b_2> _foreignKeysBoorus = new HashSet<v1.a_2.b_2>(0);
        final HashSet<v1.a_2.d_2> _indicesBoorus = new HashSet<v1.a_2.d_2>(1);
        // Mirrors the unique index on (scheme, host): two boorus rows cannot share both values,
        // though they may share one of them.
        _indicesBoorus.add(new v1.a_2.d_2("index_boorus_scheme_host", true, Arrays.asList("scheme", "host"), Arrays.asList("ASC", "ASC")));
        final v1.a_2 _infoBoorus = new v1.a_2("boorus", _columnsBoorus, _foreignKeysBoorus, _indicesBoorus);
        final v1.a_2 _existingBoorus = v1.a_2.a(db, "boorus");
        if (! _infoBoorus.equals(_existingBoorus)) {
          // The message names the table and its model class, then prints the expected and found
          // descriptions, so a mismatch can be read off directly.
          return new r1.u_2.b_2(false, "boorus(quavomex.flexbooru.data.model.common.Booru).\n"
                  + " Expected:\n" + _infoBoorus + "\n"
                  + " Found:\n" + _existingBoorus);
        }
        // Twenty columns; time, pixiv_id and source are the only ones flagged false, matching the
        // three posts columns declared without NOT NULL.
        final HashMap<String, v1.a_2.a_3> _columnsPosts = new HashMap<String, v1.a_2.a_3>(20);
        _columnsPosts.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsPosts.put("booru_uid", new v1.a_2.a_3(0, "booru_uid", "INTEGER", null, true, 1));
        _columnsPosts.put("index", new v1.a_2.a_3(0, "index", "INTEGER", null, true, 1));
        _columnsPosts.put("query", new v1.a_2.a_3(0, "query", "TEXT", null, true, 1));
        _columnsPosts.put("id", new v1.a_2.a_3(0, "id", "INTEGER", null, true, 1));
        _columnsPosts.put("width", new v1.a_2.a_3(0, "width", "INTEGER", null, true, 1));
        _columnsPosts.put("height", new v1.a_2.a_3(0, "height", "INTEGER", null, true, 1));
        _columnsPosts.put("size", new v1.a_2.a_3(0, "size", "INTEGER", null, true, 1));
        _columnsPosts.put("score", new v1.a_2.a_3(0, "score", "INTEGER", null, true, 1));
        _columnsPosts.put("rating", new v1.a_2.a_3(0, "rating", "TEXT", null, true, 1));
        _columnsPosts.put("is_favored", new v1.a_2.a_3(0, "is_favored", "INTEGER", null, true, 1));
        _columnsPosts.put("time", new v1.a_2.a_3(0, "time", "INTEGER", null, false, 1));
        _columnsPosts.put("tags", new v1.a_2.a_3(0, "tags", "TEXT", null, true, 1));
        _columnsPosts.put("preview", new v1.a_2.a_3(0, "preview", "TEXT", null, true, 1));
        _columnsPosts.put("sample", new v1.a_2.a_3(0, "sample", "TEXT", null, true, 1));
        _columnsPosts.put("medium", new v1.a_2.a_3(0, "medium", "TEXT", null, true, 1));
        _columnsPosts.put("origin", new v1.a_2.a_3(0, "origin", "TEXT", null, true, 1));
        _columnsPosts.put("pixiv_id", new v1.a_2.a_3(0, "pixiv_id", "INTEGER", null, false, 1));
        _columnsPosts.put("source", new v1.a_2.a_3(0, "source", "TEXT", null, false, 1));
        _columnsPosts.put("uploader", new v1.a_2.a_3(0, "uploader", "TEXT", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysPosts = new HashSet<v1.a_2.b_2>(1);
        // Mirrors FOREIGN KEY(booru_uid) REFERENCES boorus(uid) ON DELETE CASCADE ON UPDATE NO
        // ACTION, with the delete rule given before the update rule.
        _foreignKeysPosts.add(new v1.a_2.b_2("boorus", "CASCADE", "NO ACTION", Arrays.asList("booru_uid"), Arrays.asList("uid")));
        final HashSet<v1.a_2.d_2> _indicesPosts = new HashSet<v1.a_2.d_2>(1);
        // The unique key is (booru_uid, query, id): post id 7 may appear once under query "a" and
        // once under query "b" for the same booru, but a second row with all three values equal
        // violates the index.
        _indicesPosts.add(new v1.a_2.d_2("index_posts_booru_uid_query_id", true, Arrays.asList("booru_uid", "query", "id"), Arrays.asList("ASC", "ASC", "ASC")));
        final v1.a_2 _infoPosts = new v1.a_2("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final v1.a_2 _existingPosts = v1.a_2.a(db, "posts");
        if (! _infoPosts.equals(_existingPosts)) {
          return new r1.u_2.b_2(false, "posts(quavomex.flexbooru.data.model.common.Post).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // tags_filter allows one row per name per booru, by its unique index on (booru_uid, name).
        final HashMap<String, v1.a_2.a_3> _columnsTagsFilter = new HashMap<String, v1.a_2.a_3>(4);
        _columnsTagsFilter.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsTagsFilter.put("booru_uid", new v1.a_2.a_3(0, "booru_uid", "INTEGER", null, true, 1));
        _columnsTagsFilter.put("name", new v1.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsTagsFilter.put("type", new v1.a_2.a_3(0, "type", "INTEGER", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysTagsFilter = new HashSet<v1.a_2.b_2>(1);
        _foreignKeysTagsFilter.add(new v1.a_2.b_2("boorus", "CASCADE", "NO ACTION", Arrays.asList("booru_uid"), Arrays.asList("uid")));
        final HashSet<v1.a_2.d_2> _indicesTagsFilter = new HashSet<v1.a_2.d_2>(1);
        _indicesTagsFilter.add(new v1.a_2.d_2("index_tags_filter_booru_uid_name", true, Arrays.asList("booru_uid", "name"), Arrays.asList("ASC", "ASC")));
        final v1.a_2 _infoTagsFilter = new v1.a_2("tags_filter", _columnsTagsFilter, _foreignKeysTagsFilter, _indicesTagsFilter);
        final v1.a_2 _existingTagsFilter = v1.a_2.a(db, "tags_filter");
        if (! _infoTagsFilter.equals(_existingTagsFilter)) {
          return new r1.u_2.b_2(false, "tags_filter(quavomex.flexbooru.data.model.common.TagFilter).\n"
                  + " Expected:\n" + _infoTagsFilter + "\n"
                  + " Found:\n" + _existingTagsFilter);
        }
        // muzei and history share one shape, three non-null columns unique on (booru_uid, query),
        // and differ only in table and index names.
        final HashMap<String, v1.a_2.a_3> _columnsMuzei = new HashMap<String, v1.a_2.a_3>(3);
        _columnsMuzei.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsMuzei.put("booru_uid", new v1.a_2.a_3(0, "booru_uid", "INTEGER", null, true, 1));
        _columnsMuzei.put("query", new v1.a_2.a_3(0, "query", "TEXT", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysMuzei = new HashSet<v1.a_2.b_2>(1);
        _foreignKeysMuzei.add(new v1.a_2.b_2("boorus", "CASCADE", "NO ACTION", Arrays.asList("booru_uid"), Arrays.asList("uid")));
        final HashSet<v1.a_2.d_2> _indicesMuzei = new HashSet<v1.a_2.d_2>(1);
        _indicesMuzei.add(new v1.a_2.d_2("index_muzei_booru_uid_query", true, Arrays.asList("booru_uid", "query"), Arrays.asList("ASC", "ASC")));
        final v1.a_2 _infoMuzei = new v1.a_2("muzei", _columnsMuzei, _foreignKeysMuzei, _indicesMuzei);
        final v1.a_2 _existingMuzei = v1.a_2.a(db, "muzei");
        if (! _infoMuzei.equals(_existingMuzei)) {
          return new r1.u_2.b_2(false, "muzei(quavomex.flexbooru.data.model.common.Muzei).\n"
                  + " Expected:\n" + _infoMuzei + "\n"
                  + " Found:\n" + _existingMuzei);
        }
        final HashMap<String, v1.a_2.a_3> _columnsHistory = new HashMap<String, v1.a_2.a_3>(3);
        _columnsHistory.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsHistory.put("booru_uid", new v1.a_2.a_3(0, "booru_uid", "INTEGER", null, true, 1));
        _columnsHistory.put("query", new v1.a_2.a_3(0, "query", "TEXT", null, true, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysHistory = new HashSet<v1.a_2.b_2>(1);
        _foreignKeysHistory.add(new v1.a_2.b_2("boorus", "CASCADE", "NO ACTION", Arrays.asList("booru_uid"), Arrays.asList("uid")));
        final HashSet<v1.a_2.d_2> _indicesHistory = new HashSet<v1.a_2.d_2>(1);
        _indicesHistory.add(new v1.a_2.d_2("index_history_booru_uid_query", true, Arrays.asList("booru_uid", "query"), Arrays.asList("ASC", "ASC")));
        final v1.a_2 _infoHistory = new v1.a_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final v1.a_2 _existingHistory = v1.a_2.a(db, "history");
        if (! _infoHistory.equals(_existingHistory)) {
          return new r1.u_2.b_2(false, "history(quavomex.flexbooru.data.model.common.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // next repeats the history shape plus a next column flagged nullable, so a (booru_uid,
        // query) row may exist with no next value stored.
        final HashMap<String, v1.a_2.a_3> _columnsNext = new HashMap<String, v1.a_2.a_3>(4);
        _columnsNext.put("uid", new v1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
        _columnsNext.put("booru_uid", new v1.a_2.a_3(0, "booru_uid", "INTEGER", null, true, 1));
        _columnsNext.put("query", new v1.a_2.a_3(0, "query", "TEXT", null, true, 1));
        _columnsNext.put("next", new v1.a_2.a_3(0, "next", "TEXT", null, false, 1));
        final HashSet<v1.a_2.b_2> _foreignKeysNext = new HashSet<v1.a_2.b_2>(1);
        _foreignKeysNext.add(new v1.a_2.b_2("boorus", "CASCADE", "NO ACTION", Arrays.asList("booru_uid"), Arrays.asList("uid")));
        final HashSet<v1.a_2.d_2> _indicesNext = new HashSet<v1.a_2.d_2>(1);
        _indicesNext.add(new v1.a_2.d_2("index_next_booru_uid_query", true, Arrays.asList("booru_uid", "query"), Arrays.asList("ASC", "ASC")));
        final v1.a_2 _infoNext = new v1.a_2("next", _columnsNext, _foreignKeysNext, _indicesNext);
        final v1.a_2 _existingNext = v1.a_2.a(db, "next");
        if (! _infoNext.equals(_existingNext)) {
          return new r1.u_2.b_2(false, "next(quavomex.flexbooru.data.model.common.Next).\n"
                  + " Expected:\n" + _infoNext + "\n"
                  + " Found:\n" + _existingNext);
        }
        // Reached only after all six comparisons matched.
        return new r1.u_2.b_2(true, null);
      }
    }, "5588561517ffb615b043dafce5a8a730", "6d6d11b291bdc15fff9b420f27833d33");
    // Only the callback is new here; config.a and config.b pass through unchanged.
    final x1.c_2.b_2 _configuration = new x1.c_2.b_2(config.a, config.b, _openCallback, false, false);
    final x1.c_2 _helper = config.c.a(_configuration);
    return _helper;
  }

  /**
   * Ignores autoMigrationSpecs and returns two steps: FromVersion1Migration built with 1, and
   * DropCookiesMigration, whose a(db) drops `cookies`, a table the create and check code above
   * never mentions.
   */
  @Override
  public List<s1.b_2> f(LinkedHashMap autoMigrationSpecs) {
    return Arrays.asList(new FromVersion1Migration(1), new DropCookiesMigration());
  }

  /**
   * Returns a new empty set on each call rather than a shared instance.
   */
  @Override
  public Set<Class<? extends s1.a_2>> h() {
    return new HashSet<Class<? extends s1.a_2>>();
  }

  /**
   * Maps each of the six interface types returned by the getters below to an empty list; a new
   * getter whose interface is not added here is left out of this map.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PostDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MuzeiDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NextDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagFilterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PostDao2.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked read returns an existing DAO at once, and the recheck
   * under the lock stops two threads that both saw null from building two instances. The
   * BooruDaoImpl is handed out through the PostDao type.
   */
  @Override
  public PostDao getBooruDao() {
    if (booruDao != null) {
      return booruDao;
    } else {
      // All six getters lock on this, so building one DAO briefly holds up the first call to any
      // other getter.
      synchronized(this) {
        if(booruDao == null) {
          booruDao = new BooruDaoImpl(this);
        }
        return booruDao;
      }
    }
  }

  /**
   * Same lazy pattern, building TagFilterDaoImpl once.
   */
  @Override
  public TagFilterDao getTagFilterDao() {
    if (tagFilterDao != null) {
      return tagFilterDao;
    } else {
      synchronized(this) {
        if(tagFilterDao == null) {
          tagFilterDao = new TagFilterDaoImpl(this);
        }
        return tagFilterDao;
      }
    }
  }

  /**
   * Same lazy pattern, building HistoryDaoImpl once.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * The postDao field holds a PostDaoImpl2, returned as PostDao2.
   */
  @Override
  public PostDao2 getPostDao() {
    if (postDao != null) {
      return postDao;
    } else {
      synchronized(this) {
        if(postDao == null) {
          postDao = new PostDaoImpl2(this);
        }
        return postDao;
      }
    }
  }

  /**
   * The muzeiDao field holds a PostDaoImpl, returned as MuzeiDao.
   */
  @Override
  public MuzeiDao getMuzeiDao() {
    if (muzeiDao != null) {
      return muzeiDao;
    } else {
      synchronized(this) {
        if(muzeiDao == null) {
          muzeiDao = new PostDaoImpl(this);
        }
        return muzeiDao;
      }
    }
  }

  /**
   * Same lazy pattern, building NextDaoImpl once; after the first call every later call returns
   * that same instance.
   */
  @Override
  public NextDao getNextDao() {
    if (nextDao != null) {
      return nextDao;
    } else {
      synchronized(this) {
        if(nextDao == null) {
          nextDao = new NextDaoImpl(this);
        }
        return nextDao;
      }
    }
  }
}
