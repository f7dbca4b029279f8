package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_iy_block_list: the back icon and the title above the block list fragment.
 */
public abstract class ActivityIyBlockListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  public ActivityIyBlockListBinding(Object bindingComponent, View view,
      ImageView ivBack,
      TextView tvTitle) {
    super(bindingComponent, view, 0);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}
