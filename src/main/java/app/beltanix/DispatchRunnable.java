package app.beltanix;

import android.app.job.JobParameters;

import com.miritix.biz.business.home.match.MatchActivity;
import com.miritix.biz.business.home.match.MatchFragment;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.SessionEventsState;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * One Runnable shared by several unrelated posted tasks; kind picks the task, and target and
 * argument must have the types that branch casts them to.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 runs the audio branch, so target there must be an
        // EventDispatcher or the cast throws.
        switch (kind) {
            case 0: {
                MatchFragment frag = (MatchFragment) target;
                String event = (String) argument;
                int test = MatchFragment.UNSET;
                // Only the "endCall_goddessMatch" event reopens the match screen; any other event
                // is dropped.
                if ("endCall_goddessMatch".equals(event)) {
                    MatchActivity.Launcher.start(frag.requireActivity(), frag.matchMode);
                }
                break;
            }
            case 1: {
                AppEventQueue.f((AccessTokenAppIdPair) target, (SessionEventsState) argument);
                break;
            }
            case 2: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                JobInfoSchedulerService.a(service, params);
                break;
            }
            default: {
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) target;
                DecoderCounters decoderCounters = (DecoderCounters) argument;
                AudioRendererEventListener.EventDispatcher.c(eventDispatcher, decoderCounters);
                break;
            }
        }
    }

    /**
     * Argument order is kind, target, argument.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
