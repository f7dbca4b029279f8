package call.coroutine;

import app.lang.i_2;
import app.lang.j_2;

import ff.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.queue.f_2;

public final class CallCoroutineStarter {
    public static String[] slogans = new String[]{"call_slogan_1", "call_slogan_2", "call_slogan_3", "call_slogan_4", "call_slogan_5", "call_slogan_6", "call_slogan_7", "call_slogan_8", "call_slogan_9", "call_slogan_10"};

    // Starts the coroutine cancellably; if starting fails, the completion is resumed with the failure.
    public static void runCoroutine(Function2 function, Object receiver, d_2 completion) {
        try {
            d_2 continuation = gf.b_2.c(gf.b_2.b(function, receiver, completion));
            i_2.a_2 companion = i_2.Companion;
            f_2.a(continuation, i_2.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable e) {
            i_2.a_2 companion = i_2.Companion;
            completion.resumeWith(i_2.constructor_impl(j_2.a(e)));
        }
    }
}
