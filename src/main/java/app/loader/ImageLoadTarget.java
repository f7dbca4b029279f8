/*
 * Glide target that moves one request's image view through its loading, failure and ready states.
 * It writes to the view only while the view's tag still identifies this request. A tagId other
 * than -1 is compared with an Integer tag, and -1 falls back to comparing a String tag with the
 * request URL. Each successful load is reported as a resource event with timing and network
 * details, even when the view no longer matches.
 */
package app.loader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ov.base.log.ResourceEvent;

import network.EnvConfig;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import network.NetworkStatus;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadTarget extends CustomTarget<Drawable> {
    /**
     * Drawable shown both while loading and after a failure; it comes from the constructor, not
     * from Glide's own placeholder.
     */
    public final Drawable placeholder;
    public final PictureLoader request;

    public ImageLoadTarget(PictureLoader request, BitmapDrawable placeholder) {
        this.request = request;
        this.placeholder = placeholder;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // The Glide-supplied parameter shadows the field, so this.placeholder is needed below to
        // show the constructor's drawable.
        super.onLoadStarted(placeholder);
        if (request.tagId != -1){
            // A missing or non-Integer tag means the view is no longer bound to this id, so the
            // view is left alone.
            if (request.imageView.getTag() == null || !(request.imageView.getTag() instanceof Integer)){
                return;
            }
            if ((Integer) request.imageView.getTag() != request.tagId){
                return;
            }
            request.imageView.setImageDrawable(this.placeholder);
        }else {
            if (request.imageView.getTag() == null || !(request.imageView.getTag() instanceof String)){
                return;
            }
            // Only a String tag equal to the request URL lets the placeholder through.
            if (!TextUtils.equals((String) request.imageView.getTag(), request.url)){
                return;
            }
            request.imageView.setImageDrawable(this.placeholder);
        }
    }


    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Glide's error drawable is not shown; the constructor's placeholder takes its place after
        // a failure.
        super.onLoadFailed(errorDrawable);
        if (request.tagId != -1){
            if (request.imageView.getTag() == null || !(request.imageView.getTag() instanceof Integer)){
                return;
            }
            if ((Integer) request.imageView.getTag() != request.tagId){
                return;
            }
            request.imageView.setImageDrawable(placeholder);
        }else {
            if (request.imageView.getTag() == null || !(request.imageView.getTag() instanceof String)){
                return;
            }
            if (!TextUtils.equals((String) request.imageView.getTag(), request.url)){
                return;
            }
            request.imageView.setImageDrawable(placeholder);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        // Only update the view while it is still bound to this request; the load is reported either way
        if (request.tagId != -1){
            if (request.imageView.getTag() != null && request.imageView.getTag() instanceof Integer
                    && (Integer) request.imageView.getTag() == request.tagId){
                request.imageView.setImageDrawable(drawable);
            }
        }else {
            if (request.imageView.getTag() != null && request.imageView.getTag() instanceof String
                    && TextUtils.equals((String) request.imageView.getTag(), request.url)){
                request.imageView.setImageDrawable(drawable);
            }
        }

        long end = System.currentTimeMillis();
        // A start at 5000 and delivery at 5180 give 180, stored as "180" and counted as "cache";
        // delivery at 5320 gives 320 and counts as "net".
        long duration = end - request.startTime;
        ResourceEvent event = new ResourceEvent();
        event.setEvent("success");
        EnvConfig envConfig = EnvConfig.Holder.instance;
        // Production, test, or an empty domain for any other environment.
        event.setDomain(envConfig.isProduction() ? "https://app.example" : envConfig.isTest() ? "https://test-app.example" : "");
        event.setUrl(request.url);
        event.setSource("picture");
        event.setTime_consuming(String.valueOf(duration));
        // The network type from NetworkStatus is recorded as its string form.
        event.setNet_status(String.valueOf(NetworkStatus.getNetworkType(request.context)));
        // Loads finishing within 200 ms are counted as cache hits
        event.setLoad_type(duration < 200 ? "cache" : "net");
        KeepAliveStrategy.log(EventType.ResourceEvent, event);
    }
}
