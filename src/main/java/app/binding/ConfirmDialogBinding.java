/*
 * Holds four views shared by dialog bindings, a LinearLayout container and three text views, and
 * passes a local field count of 0 to ViewDataBinding so no observables are tracked.
 * RatingDialogBinding chooses which mapped slot fills each field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView actionView;

  public ConfirmDialogBinding(Object bindingComponent, View view,
                          LinearLayout content,
                          TextView titleView,
                          TextView tipView,
                          TextView actionView) {
    super(bindingComponent, view, 0);
    this.content = content;
    this.titleView = titleView;
    this.tipView = tipView;
    this.actionView = actionView;
  }

  public static final int DEFAULT_INDEX = 0;
}
