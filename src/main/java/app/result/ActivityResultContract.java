/*
 * Base for contracts that turn an input into an Intent to launch, and turn a result code plus an
 * Intent into an output; getSynchronousResult returns null unless a subclass overrides it.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class ActivityResultContract<I, O> 
{
    public static final class SynchronousResult<T> 
    {
        public final T value;
        /**
         * The map is stored through an unchecked cast, so a mismatched T fails only where value is
         * used.
         */
        public SynchronousResult(Map map) {this.value = (T) map;}
    }

    @NonNull
    public abstract Intent createIntent(@NonNull Context context, I input);

    public SynchronousResult<O> getSynchronousResult(@NonNull Context context, I input) {return null;}

    public abstract O parseResult(int resultCode, Intent intent);
}
