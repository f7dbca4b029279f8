/*
 * Data-binding base that stores no views and registers zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {

    public SimpleBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
