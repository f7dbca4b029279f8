/*
 * Marks a like as made. On click it shows the pressed-like drawable as the first view's background
 * and disables the second view.
 */
package app.vip.ui;

public final class LikeClickListener implements android.view.View.OnClickListener {
    public final androidx.appcompat.widget.AppCompatImageView likeView;
    public final androidx.appcompat.widget.AppCompatImageView likeButton;

    public LikeClickListener(androidx.appcompat.widget.AppCompatImageView likeView, androidx.appcompat.widget.AppCompatImageView likeButton) {
        this.likeView = likeView;
        this.likeButton = likeButton;
    }

    @Override
    public final void onClick(android.view.View v) {
        android.view.View renderer = this.likeView;
        android.view.View target = this.likeButton;
        // The drawable comes from the top activity's resources, not from the clicked view's
        // context.
        android.graphics.drawable.Drawable drawable = com.miritix.base.App.getTopActivity().getResources().getDrawable(com.ixrorex.chat.R.mipmap.icon_like_press);
        renderer.setBackground(drawable);
        // Disabling the button stops further taps, so the pressed look stays as set.
        target.setEnabled(false);
    }
}
