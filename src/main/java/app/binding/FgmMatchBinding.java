/*
 * Holds the match tab's views as final fields, so callers reach each one directly instead of
 * looking it up by id. A subclass passes in views it has already found, and the constructor stores
 * each one unchanged in the field of the same name. The binding watches no observable data, so
 * nothing here updates a view when data changes. Any text, image or visibility change has to be
 * made by whoever holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.miritix.base.view.widget.IyhRoundImageView;
import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fgm_match, the match tab: camera controls, the match buttons, the coin balance, the VIP hint and the banner.
 */
public abstract class FgmMatchBinding extends ViewDataBinding {
  @NonNull
  public final IyhRoundImageView avatarView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final ImageView cameraStateIcon;

  @NonNull
  public final TextView clickToMatchText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeCameraButton;

  @NonNull
  public final ImageView coinIcon;

  /**
   * coinLabel and coinsLabel are separate views that differ only by one letter, so check which one
   * the layout means before changing either.
   */
  @NonNull
  public final TextView coinLabel;

  @NonNull
  public final TextView coinsLabel;

  @NonNull
  public final LinearLayout coinsLayout;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView freeCallText;

  @NonNull
  public final ImageView goddessBadge;

  @NonNull
  public final ImageView goddessIcon;

  @NonNull
  public final TextView goddessLabel;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextView matchButton;

  @NonNull
  public final TextView matchStartButton;

  @NonNull
  public final ImageView randomBadge;

  @NonNull
  public final LinearLayout randomButton;

  @NonNull
  public final ImageView randomIcon;

  @NonNull
  public final TextView randomLabel;

  @NonNull
  public final ImageView rearCameraButton;

  @NonNull
  public final TextView reviewGoddessTag;

  @NonNull
  public final TextView reviewRandomTag;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView vipCostText;

  @NonNull
  public final TextView vipHint;

  /**
   * A carousel widget from the com.youth.banner library. It is stored here like the other views
   * and is given no pages or adapter by this class.
   */
  @NonNull
  public final Banner banner;

  public FgmMatchBinding(Object bindingComponent, View view,
      IyhRoundImageView avatarView,
      TextView balanceView,
      ImageView cameraStateIcon,
      TextView clickToMatchText,
      ImageView closeButton,
      ImageView closeCameraButton,
      ImageView coinIcon,
      TextView coinLabel,
      TextView coinsLabel,
      LinearLayout coinsLayout,
      TextView coinsText,
      TextView freeCallText,
      ImageView goddessBadge,
      ImageView goddessIcon,
      TextView goddessLabel,
      ImageView historyButton,
      TextView matchButton,
      TextView matchStartButton,
      ImageView randomBadge,
      LinearLayout randomButton,
      ImageView randomIcon,
      TextView randomLabel,
      ImageView rearCameraButton,
      TextView reviewGoddessTag,
      TextView reviewRandomTag,
      TextView titleCenter,
      TextView vipCostText,
      TextView vipHint,
      Banner banner) {
    // The 0 is the count of observable local fields this binding tracks, so it registers no
    // listeners on any data.
    super(bindingComponent, view, 0);
    this.avatarView = avatarView;
    this.balanceView = balanceView;
    this.cameraStateIcon = cameraStateIcon;
    this.clickToMatchText = clickToMatchText;
    this.closeButton = closeButton;
    this.closeCameraButton = closeCameraButton;
    this.coinIcon = coinIcon;
    this.coinLabel = coinLabel;
    this.coinsLabel = coinsLabel;
    this.coinsLayout = coinsLayout;
    this.coinsText = coinsText;
    this.freeCallText = freeCallText;
    this.goddessBadge = goddessBadge;
    this.goddessIcon = goddessIcon;
    this.goddessLabel = goddessLabel;
    this.historyButton = historyButton;
    this.matchButton = matchButton;
    this.matchStartButton = matchStartButton;
    this.randomBadge = randomBadge;
    this.randomButton = randomButton;
    this.randomIcon = randomIcon;
    this.randomLabel = randomLabel;
    this.rearCameraButton = rearCameraButton;
    this.reviewGoddessTag = reviewGoddessTag;
    this.reviewRandomTag = reviewRandomTag;
    this.titleCenter = titleCenter;
    this.vipCostText = vipCostText;
    this.vipHint = vipHint;
    this.banner = banner;
  }
}
