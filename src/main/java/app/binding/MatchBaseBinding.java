/*
 * Declares the thirteen views that a match-screen binding exposes and passes a local field count
 * of 0, so no observables are watched. A subclass such as MatchCardBinding maps its layout's views
 * and chooses, by slot, which view fills each constructor parameter. inflate goes through the data
 * binding library, which builds the concrete binding for the activity_match layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrorex.chat.R;
import com.miritix.base.view.widget.IyhRoundImageView;
import com.miritix.biz.business.home.match.widget.CarouselBanner;
import com.miritix.biz.business.home.match.widget.RippleView;

public abstract class MatchBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final IyhRoundImageView avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView timer;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final CarouselBanner carousel;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView footer;

  /**
   * Fields are assigned in parameter order, so a subclass must pass views positionally as title,
   * avatar, container, subtitle, body, status, icon, badge, timer, ripple, carousel, hint, footer.
   */
  public MatchBaseBinding(Object bindingComponent, View view,
                          AppCompatTextView title,
                          IyhRoundImageView avatar,
                          RelativeLayout container,
                          TextView subtitle,
                          ConstraintLayout body,
                          AppCompatTextView status,
                          AppCompatImageView icon,
                          ImageView badge,
                          TextView timer,
                          RippleView ripple,
                          CarouselBanner carousel,
                          TextView hint,
                          TextView footer) {
    super(bindingComponent, view, 0);
    this.title = title;
    this.avatar = avatar;
    this.container = container;
    this.subtitle = subtitle;
    this.body = body;
    this.status = status;
    this.icon = icon;
    this.badge = badge;
    this.timer = timer;
    this.ripple = ripple;
    this.carousel = carousel;
    this.hint = hint;
    this.footer = footer;
  }

  /** Inflates the match screen's layout (activity_match) with its binding. */
  @NonNull
  public static MatchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attach flag give an unattached tree. The generic result is cast to
    // MatchBaseBinding on return, so a binding class for this layout that does not extend it would
    // fail here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_match, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static final int DEFAULT_INDEX = 0;
}
