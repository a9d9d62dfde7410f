/*
 * Groups an executor, an r4.d_2, a PageListener and an s4.a_2 in final fields set once by the
 * constructor.
 */
package transport.scheduling;

import java.util.concurrent.Executor;

public final class ServiceHolder {

    public final Executor executor;
    public final r4.d_2 store;
    public final PageListener listener;
    public final s4.a_2 repository;

    public ServiceHolder(Executor executor, r4.d_2 store, PageListener listener, s4.a_2 repository) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.repository = repository;
    }
}
