/*
 * Holds the seven views of activity_account_setting as final fields, which the constructor fills
 * from its arguments.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_account_setting: a back icon, the title, the notice with its three terms and the apply button.
 */
public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvFirstTerm;

  @NonNull
  public final TextView tvSecondTerm;

  @NonNull
  public final TextView tvThirdTerm;

  /**
   * The button for applying to delete the account, as its name reads.
   */
  @NonNull
  public final TextView tvApplyDelete;

  public ActivityAccountSettingBinding(Object bindingComponent, View view,
      ImageView ivBack,
      TextView tvTitle,
      TextView tvNotice,
      TextView tvFirstTerm,
      TextView tvSecondTerm,
      TextView tvThirdTerm,
      TextView tvApplyDelete) {
    // The last argument is the number of observable fields the binding tracks; 0 means none.
    super(bindingComponent, view, 0);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvNotice = tvNotice;
    this.tvFirstTerm = tvFirstTerm;
    this.tvSecondTerm = tvSecondTerm;
    this.tvThirdTerm = tvThirdTerm;
    this.tvApplyDelete = tvApplyDelete;
  }
}
