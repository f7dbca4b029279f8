/*
 * Marks an unlike as made. On click it shows the pressed-unlike drawable as the first view's
 * background and disables the second view.
 */
package app.vip.ui;

public final class UnlikeClickListener implements android.view.View.OnClickListener {
    public final androidx.appcompat.widget.AppCompatImageView unlikeView;
    public final androidx.appcompat.widget.AppCompatImageView unlikeButton;

    public UnlikeClickListener(androidx.appcompat.widget.AppCompatImageView unlikeView, androidx.appcompat.widget.AppCompatImageView unlikeButton) {
        this.unlikeView = unlikeView;
        this.unlikeButton = unlikeButton;
    }

    @Override
    public final void onClick(android.view.View v) {
        android.view.View renderer = this.unlikeView;
        android.view.View target = this.unlikeButton;
        // The drawable comes from the top activity's resources, not from the clicked view's
        // context.
        android.graphics.drawable.Drawable drawable = com.miritix.base.App.getTopActivity().getResources().getDrawable(com.ixrorex.chat.R.mipmap.icon_unlike_press);
        renderer.setBackground(drawable);
        // Disabling the button stops further taps, so the pressed look stays as set.
        target.setEnabled(false);
    }
}
