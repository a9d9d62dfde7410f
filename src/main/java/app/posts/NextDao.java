/*
 * Declares observing, inserting and deleting by uid for TagFilter rows, implemented by
 * NextDaoImpl.
 */
package app.posts;

import model.TagFilter;

public interface NextDao {

    r1.x_2 observeAll();

    long insert(TagFilter tagFilter);

    int deleteById(long uid);
}
