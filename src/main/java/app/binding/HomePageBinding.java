/*
 * Gives typed access to the views of the activity_new_subs layout through plain view binding, with
 * no observable data and no rebinding. inflate builds the view tree and hands its root to bind,
 * which looks up sixteen child views by id. bind then passes them, with the root, to the
 * constructor in a fixed order. The object only stores the references, and getRoot returns the
 * same root view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.ixrorex.chat.R;

public final class HomePageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatImageView imageTop;

  @NonNull
  public final AppCompatImageView imageBottom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatTextView footerView;

  @NonNull
  public final ViewPager2 pager;

  public HomePageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView imageLeft,
      @NonNull AppCompatImageView imageRight, @NonNull AppCompatImageView imageTop,
      @NonNull AppCompatImageView imageBottom, @NonNull RecyclerView list,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView nameView,
      @NonNull TextView infoView, @NonNull AppCompatTextView tagView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView valueView,
      @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView hintView,
      @NonNull AppCompatTextView footerView, @NonNull ViewPager2 pager) {
    this.root = root;
    this.header = header;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.list = list;
    this.titleView = titleView;
    this.nameView = nameView;
    this.infoView = infoView;
    this.tagView = tagView;
    this.priceView = priceView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.hintView = hintView;
    this.footerView = footerView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor as the root, not a looked-up child.
    return root;
  }

  /** Inflates activity_new_subs, the subscription screen, and finds its views. */
  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root unattached, so the
    // caller must add getRoot() to a window or container itself.
    return bind(inflater.inflate(R.layout.activity_new_subs, null, false));
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View root) {
    // The root must be a ConstraintLayout or the cast throws ClassCastException. Each lookup's
    // type is inferred from the matching constructor parameter, so a view of another class under
    // that id also fails a cast. Argument order must match the constructor; for example, the sixth
    // lookup, R.id.list, fills the RecyclerView parameter.
    return new HomePageBinding((ConstraintLayout) root,
        ViewBindings.findChildViewById(root, R.id.header), ViewBindings.findChildViewById(root, R.id.image_left),
        ViewBindings.findChildViewById(root, R.id.image_right), ViewBindings.findChildViewById(root, R.id.image_top),
        ViewBindings.findChildViewById(root, R.id.image_bottom), ViewBindings.findChildViewById(root, R.id.list),
        ViewBindings.findChildViewById(root, R.id.title_view), ViewBindings.findChildViewById(root, R.id.name_view),
        ViewBindings.findChildViewById(root, R.id.info_view), ViewBindings.findChildViewById(root, R.id.tag_view),
        ViewBindings.findChildViewById(root, R.id.price_view), ViewBindings.findChildViewById(root, R.id.value_view),
        ViewBindings.findChildViewById(root, R.id.label_view), ViewBindings.findChildViewById(root, R.id.hint_view),
        ViewBindings.findChildViewById(root, R.id.footer_view), ViewBindings.findChildViewById(root, R.id.pager));
  }
}
