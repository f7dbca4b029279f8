/*
 * Launches the Intent the caller built, unchanged, and returns the activity's result code and data
 * Intent together as an ActivityResult.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> 
{
    @Override
    @NonNull
    public final Intent createIntent(@NonNull Context context, @NonNull Intent input) {
        return input;
    }

    @Override
    @NonNull
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // intent can be null when the activity returned no data.
        return new ActivityResult(resultCode, intent);
    }
}
