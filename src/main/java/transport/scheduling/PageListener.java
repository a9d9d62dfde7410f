/*
 * Callback pair reporting an r_2 item inserted or removed, with an item count.
 */
package transport.scheduling;

import k4.r_2;

public interface PageListener {
    void onItemInserted(r_2 item, int itemCount, boolean state);

    void onItemRemoved(r_2 item, int itemCount);
}
