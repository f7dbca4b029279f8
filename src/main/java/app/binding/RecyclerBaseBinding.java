/*
 * Holds a RecyclerView and an image view for list screens and passes zero observable fields to
 * ViewDataBinding. BlockListBinding fills both from its mapped slots 1 and 2.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatImageView emptyImage;

  public RecyclerBaseBinding(Object bindingComponent, View view,
                          RecyclerView recycler,
                          AppCompatImageView emptyImage) {
    super(bindingComponent, view, 0);
    this.recycler = recycler;
    this.emptyImage = emptyImage;
  }
}
