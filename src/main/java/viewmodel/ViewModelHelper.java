package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The cast means an owner that is not also a ViewModelStoreOwner fails with ClassCastException.
 */
public abstract class ViewModelHelper {

    @NonNull
    public static ViewModelHolder create(@NonNull LifecycleOwner owner) {
        // owner 必须同时是 ViewModelStoreOwner
        return new ViewModelHolder(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
