/*
 * Gives bindings with no exposed views a base that passes zero observable fields to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBaseBinding extends ViewDataBinding {

  public PlainBaseBinding(Object bindingComponent, View view) {
    super(bindingComponent, view, 0);
  }
}
