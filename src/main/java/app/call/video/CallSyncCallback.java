package app.call.video;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.List;

import app.url.PairConsumer;

/**
 * The target type depends on the entry point: accept expects a VideoCallView, execute a
 * WorkInitializer.
 */
public final class CallSyncCallback implements PairConsumer, SynchronizationGuard.CriticalSection {

    @NonNull
    public final Object target;

    public CallSyncCallback(@NonNull Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object o, Object o2) {
        VideoCallView call = (VideoCallView) target;
        // Both arguments must be Lists or null, otherwise the casts throw; the call then reloads
        // its fast gift list.
        List gift = (List) o;
        List gold = (List) o2;
        call.loadFastGiftList();
    }

    @Override
    public Object execute() {
        return WorkInitializer.a((WorkInitializer) this.target);
    }
}
