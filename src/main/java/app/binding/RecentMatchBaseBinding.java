/*
 * Keeps the views of one payment channel row in final fields so callers skip lookups by id. A
 * subclass passes views it has already found into the constructor, which stores each one
 * unchanged. The binding watches no observable data, so the row's text and check mark change only
 * when a caller sets them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a payment channel row of _item_tpp_method_recently: the channel content,
 * the "show more" row, the icon, the bonus texts and the check mark. RecentMatchBinding fills it.
 */
public abstract class RecentMatchBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvMoreCoins;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRecommendReason;

  /**
   * Arguments are matched to fields only by position. Several share a type, such as the three
   * RelativeLayouts and the four TextViews, so swapping two of them still compiles but binds the
   * wrong view. Nothing is checked for null here.
   */
  public RecentMatchBaseBinding(Object bindingComponent, View view,
                          RelativeLayout rootLayout,
                          RelativeLayout moreLayout,
                          AppCompatImageView ivIcon,
                          RelativeLayout contentLayout,
                          TextView tvBonus,
                          TextView tvMoreCoins,
                          ImageView ivCheck,
                          TextView tvTitle,
                          TextView tvRecommendReason) {
    // The 0 is the count of observable local fields, so this binding tracks none.
    super(bindingComponent, view, 0);
    this.rootLayout = rootLayout;
    this.moreLayout = moreLayout;
    this.ivIcon = ivIcon;
    this.contentLayout = contentLayout;
    this.tvBonus = tvBonus;
    this.tvMoreCoins = tvMoreCoins;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
    this.tvRecommendReason = tvRecommendReason;
  }
}
