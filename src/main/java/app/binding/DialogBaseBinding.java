package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the update dialog: its picture, the close icon, the "new version" title,
 * the go and later buttons and the update text. NewVersionDialogBinding fills it.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final ImageView imgShut;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvGO;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvTip;

  public DialogBaseBinding(Object bindingComponent, View view,
                          ImageView imgUpdate,
                          ImageView imgShut,
                          TextView tvNewVersion,
                          TextView tvGO,
                          TextView tvLater,
                          TextView tvTip) {
    super(bindingComponent, view, 0);
    this.imgUpdate = imgUpdate;
    this.imgShut = imgShut;
    this.tvNewVersion = tvNewVersion;
    this.tvGO = tvGO;
    this.tvLater = tvLater;
    this.tvTip = tvTip;
  }
}
