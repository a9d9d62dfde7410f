/*
 * Runs one upload attempt for a transport context. It first runs an event store clean-up inside
 * the uploader's guard, then checks the active network. When offline it reschedules through a
 * guarded CapturedAction. When online it hands the context and attempt to the uploader's
 * logAndUpdateState. A SynchronizationException leads to a direct reschedule, and the callback
 * runs in every outcome.
 */
package transport.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import persistence.EventStore;

import runtime.TransportContext;
import runtime.TransportContextImpl;

import synchronization.SynchronizationGuard;

public final class ConnectivityRetryTask implements Runnable {
    public final int attempt;
    public final Runnable callback;
    public final TransportContext event;
    public final Uploader scheduler;

    public ConnectivityRetryTask(Uploader scheduler, TransportContextImpl event, int attempt, Runnable callback) {
        this.scheduler = scheduler;
        this.event = event;
        this.attempt = attempt;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Uploader scheduler = this.scheduler;
        TransportContext event = this.event;
        int attempt = this.attempt;
        Runnable callback = this.callback;
        try {
            SynchronizationGuard guard = scheduler.guard;
            EventStore eventStore = scheduler.eventStore;
            guard.runCriticalSection(new DelegatingCallback(eventStore, 0));
            // getActiveNetworkInfo can return null when there is no active network, and that case
            // is treated as disconnected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) scheduler.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                // Not connected: reschedule with the next attempt number
                scheduler.guard.runCriticalSection(new CapturedAction(scheduler, attempt, 0, event));
            } else {
                scheduler.logAndUpdateState(event, attempt);
            }
        } catch (SynchronizationException e) {
            // Schedules attempt + 1 outside the guard, the same attempt the offline branch
            // schedules.
            scheduler.workScheduler.schedule(event, attempt + 1);
        } finally {
            // Runs even if an unchecked exception escapes, so the caller is signalled on every
            // run.
            callback.run();
        }
    }
}
