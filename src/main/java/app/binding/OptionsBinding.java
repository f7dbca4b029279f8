/*
 * Holds six views for an options layout: title and subtitle texts, two plain divider views, and
 * confirm and cancel texts, plus a click listener. The constructor stores the views and passes a
 * local field count of 0 to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsBinding extends ViewDataBinding {
  /**
   * Not set by the constructor, so it stays null until a caller assigns it, and nothing here
   * attaches it to any view.
   */
  public View.OnClickListener clickListener;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView cancelView;

  public OptionsBinding(Object bindingComponent, View view,
                    TextView titleView,
                    TextView subtitleView,
                    View dividerTop,
                    View dividerBottom,
                    TextView confirmView,
                    TextView cancelView) {
    super(bindingComponent, view, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
  }
}
