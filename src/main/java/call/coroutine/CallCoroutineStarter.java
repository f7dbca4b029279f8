/*
 * Starts a suspending function on its receiver as a coroutine whose result goes to the given
 * completion. Also holds a fixed list of ten slogan names.
 */
package call.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CallCoroutineStarter {
    /**
     * Public and not final, so any caller can replace the array or change an entry.
     */
    public static String[] slogans = new String[]{"call_slogan_1", "call_slogan_2", "call_slogan_3", "call_slogan_4", "call_slogan_5", "call_slogan_6", "call_slogan_7", "call_slogan_8", "call_slogan_9", "call_slogan_10"};

    // Starts the coroutine cancellably; if starting fails, the completion is resumed with the failure.
    public static void runCoroutine(Function2 function, Object receiver, Continuation completion) {
        try {
            // The coroutine is created without interception and then wrapped with the dispatcher
            // from the completion's context. Its first step therefore runs wherever that
            // dispatcher schedules it.
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
            Result.Companion companion = Result.Companion;
            // A successful Result is its value itself.
            DispatchedContinuationKt.resumeCancellableWith(continuation, Unit.INSTANCE, null);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            // Failures thrown while creating or starting the coroutine reach the completion as a
            // failed Result instead of escaping this method.
            completion.resumeWith(ResultKt.createFailure(e));
        }
    }
}
