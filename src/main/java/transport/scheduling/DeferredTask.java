/*
 * Stores a delayed operation in one of two shapes. The String constructor feeds e, which hands
 * both strings, the delay and the c0_2 to the o8.a_2 from the provider. The n_2 constructor feeds
 * f, which calls U0 on the items and then w with a time offset by the delay. Calling the method
 * that does not match the constructor used fails on the casts.
 */
package transport.scheduling;

import k4.r_2;

import t8.c0_2;

public final class DeferredTask implements s4.a_2.a_3, h9.a_2.a_3 {

    public final Object owner;
    public final Object items;
    public final long delayMillis;
    public final Object target;

    public DeferredTask(String owner, String items, long delayMillis, c0_2 target) {
        this.owner = owner;
        this.items = items;
        this.delayMillis = delayMillis;
        this.target = target;
    }

    public DeferredTask(n_2 owner, Iterable items, r_2 target, long delayMillis) {
        this.owner = owner;
        this.items = items;
        this.target = target;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void e(h9.b_2 provider) {
        String firstText = (String) this.owner;
        String secondText = (String) this.items;
        long delay = this.delayMillis;
        c0_2 value = (c0_2) this.target;
        ((o8.a_2) provider.get()).d(firstText, secondText, delay, value);
    }

    @Override
    public final Object f() {
        n_2 dataRepository = (n_2) this.owner;
        Iterable iterable = (Iterable) this.items;
        r_2 item = (r_2) this.target;
        long delay = this.delayMillis;
        dataRepository.c.U0(iterable);
        // Example: if g.a() returns 1000 and the delay is 500, w receives 1500 together with the
        // item.
        dataRepository.c.w(dataRepository.g.a() + delay, item);
        return null;
    }
}
