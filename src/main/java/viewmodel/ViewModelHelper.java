/*
 * Gets a LoaderManager for a lifecycle owner; the intersection cast throws ClassCastException when
 * the owner is not also a ViewModelStoreOwner.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

public abstract class ViewModelHelper {

    @NonNull
    public static LoaderManager create(@NonNull LifecycleOwner owner) {
        // owner 必须同时是 ViewModelStoreOwner
        return LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner);
    }
}
