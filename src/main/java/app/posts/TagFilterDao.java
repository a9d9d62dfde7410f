/*
 * Declares observe, insert, update and delete operations keyed by uid for HistoryEntry values.
 */
package app.posts;

import model.HistoryEntry;

public interface TagFilterDao {

    r1.x_2 observeById(long uid);

    long insert(HistoryEntry entry);

    int update(HistoryEntry entry);

    int deleteById(long uid);
}
