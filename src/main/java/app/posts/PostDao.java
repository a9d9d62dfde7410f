/*
 * Declares data-access operations over RequestParams records: lookups, counts by booru uid,
 * inserts, updates and a presence check.
 */
package app.posts;

import java.util.List;

import entities.RequestParams;
import r1.x_2;

public interface PostDao {

    x_2 getAll();

    int countByBooruUid(long booruUid);

    void insertAll(List<RequestParams> params);

    int update(RequestParams params);

    long insert(RequestParams params);

    x_2 observeById(long id);

    RequestParams getById(long id);

    boolean hasPosts();

}
