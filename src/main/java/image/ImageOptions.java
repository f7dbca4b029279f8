package image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide request options: plain ones, round avatars, and options that apply one bitmap
 * transformation.
 */
public final class ImageOptions extends RequestOptions {

    @NonNull
    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }

    /** Avatars are cropped to a circle. */
    @NonNull
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform();
    }

    @NonNull
    public static RequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
