/*
 * Exposes a single ConstraintLayout field named root to subclasses and passes zero observable
 * fields to ViewDataBinding; ProfileRestoreBinding fills it from slot 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  public RootBaseBinding(Object bindingComponent, View view,
                          ConstraintLayout root) {
    super(bindingComponent, view, 0);
    this.root = root;
  }
}
