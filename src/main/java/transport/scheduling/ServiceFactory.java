/*
 * Builds a new n_2 on every get call from nine providers, reading each provider at that moment in
 * constructor argument order.
 */
package transport.scheduling;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements m4.b_2 {

    public final mc.a_2<Context> contextProvider;
    public final mc.a_2<l4.e> configProvider;
    public final mc.a_2<r4.d_2> dbProvider;
    public final mc.a_2<PageListener> listenerProvider;
    public final mc.a_2<Executor> executorProvider;
    public final mc.a_2<s4.a_2> repositoryProvider;
    public final mc.a_2<t4.a_2> cacheConfigProvider;
    public final mc.a_2<t4.a_2> pageConfigProvider;
    public final mc.a_2<r4.c_2> cacheProvider;

    public ServiceFactory(mc.a_2 contextProvider, mc.a_2 configProvider,
                          mc.a_2 dbProvider, a0.a_2 listenerProvider,
                          mc.a_2 executorProvider, mc.a_2 repositoryProvider,
                          mc.a_2 cacheProvider) {
        // These two providers are fixed static instances rather than constructor arguments, so
        // callers cannot replace them.
        cacheConfigProvider = t4.b_2.a_2.a;
        pageConfigProvider = t4.c_2.a_2.a;

        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dbProvider = dbProvider;
        // The parameter is declared as a0.a_2 but stored as a PageListener provider, so that type
        // has to be assignable to mc.a_2.
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final Object get() {
        return new n_2(
                contextProvider.get(),
                configProvider.get(),
                dbProvider.get(),
                listenerProvider.get(),
                executorProvider.get(),
                repositoryProvider.get(),
                cacheConfigProvider.get(),
                pageConfigProvider.get(),
                cacheProvider.get()
        );
    }
}
