/*
 * Implements Kodein's DI on top of a lazy holder built from a DIInitializer, so the container
 * comes from that holder's value; a() returns this object, j() returns
 * AnyDependencyContext.INSTANCE and d() does nothing.
 */
package app.di;

import org.kodein.di.DI;

public final class LazyDI implements DI {

    public final lazyvalue.SyncLazy lazyContainer;

    public LazyDI(DIInitializer builder) {
        lazyContainer = new lazyvalue.SyncLazy<DI>(builder);
    }

    @Override
    public final DI a() {
        return this;
    }

    @Override
    public final void d() {
    }

    // Delegates to the lazily created DI.
    @Override
    public final DependencyContainer f() {
        return ((org.kodein.di.DI) lazyContainer.getValue()).f();
    }

    @Override
    public final DependencyContext<?> j() {
        return AnyDependencyContext.INSTANCE;
    }

}
