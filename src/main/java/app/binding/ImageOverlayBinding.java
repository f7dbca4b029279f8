/*
 * Holds two image views and a timer text view for overlay bindings and passes a local field count
 * of 0 to ViewDataBinding. TimerOverlayBinding decides which mapped slot fills each field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView timerText;

  public ImageOverlayBinding(Object bindingComponent, View view,
                          ImageView leftIcon,
                          ImageView rightIcon,
                          TextView timerText) {
    super(bindingComponent, view, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.timerText = timerText;
  }

  public static final int DEFAULT_INDEX = 0;
}
