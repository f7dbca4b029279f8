/*
 * On click, opens the image viewer over the current top activity with a one-image list, starting
 * at index 0.
 */
package app.vip.ui;

public final class ImagePreviewClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View v) {
        java.util.ArrayList images = new java.util.ArrayList();
        images.add("https://res.example/view_example.png");
        android.app.Activity topActivity = com.miritix.base.App.getTopActivity();
        imageviewer.ImageViewerHelper.openImageViewer(topActivity, images, 0);
    }

    public ImagePreviewClickListener() {
    }
}
