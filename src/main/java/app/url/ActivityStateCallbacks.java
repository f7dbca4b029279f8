/*
 * Base for activity lifecycle callbacks whose save-state hook is a final no-op, so subclasses
 * implement only the remaining lifecycle methods.
 */
package app.url;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle activityState) {
    }
}
