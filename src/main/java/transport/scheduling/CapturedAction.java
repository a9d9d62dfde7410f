/*
 * Action object with two roles, picked by which interface is called. As a critical section,
 * execute treats target as an Uploader and sample as a TransportContext, and it ignores kind. As a
 * listener event, kind 1 passes an index and two positions to the listener, and any other kind
 * fires onPlaybackEvent.
 */
package transport.scheduling;

import analytics.PlaybackEventListener;

import com.google.android.exoplayer2.v_2;

import runtime.TransportContext;

import synchronization.SynchronizationGuard;

import util.ListenerSet;

public final class CapturedAction implements SynchronizationGuard.CriticalSection, ListenerSet.Event {
    public final int kind;
    public final int index;
    public final Object sample;
    public final Object target;

    public CapturedAction(Object target, int index, int kind, Object sample) {
        this.kind = kind;
        this.target = target;
        this.sample = sample;
        this.index = index;
    }

    /**
     * Fixes kind to 1 so invoke takes the position branch, with index carrying the reason passed
     * to R.
     */
    public CapturedAction(int index, v_2.d_2 oldPosition, v_2.d_2 newPosition) {
        this.kind = 1;
        this.index = index;
        this.target = oldPosition;
        this.sample = newPosition;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                {
                    int reason = this.index;
                    v_2.d_2 oldPosition = (v_2.d_2) this.target;
                    v_2.d_2 newPosition = (v_2.d_2) this.sample;
                    v_2.c_2 listener = (v_2.c_2) obj;
                    int ignored = com.google.android.exoplayer2.j_2.l0;
                    listener.u();
                    listener.R(reason, oldPosition, newPosition);
                    return;
                }
            default:
                ((PlaybackEventListener) obj).onPlaybackEvent();
                return;
        }
    }

    @Override
    public Object execute() {
        ((Uploader) this.target).workScheduler.schedule((TransportContext) this.sample, this.index + 1);
        return null;
    }
}
