/*
 * Glide target that puts a transformed bitmap into the request's image view and reports each
 * successful load as a resource event. Before writing, it checks that the view's tag still
 * identifies this request, so a view rebound to another image is not overwritten. The event is
 * logged whether or not the view was updated.
 */
package app.loader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ov.base.log.ResourceEvent;

import network.EnvConfig;
import bitmap.BitmapUtil;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import network.NetworkStatus;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapLoadTarget extends CustomTarget<Drawable> {
    public final PictureLoader request;

    public BitmapLoadTarget (PictureLoader request) {
        this.request = request;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }


    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        boolean isValid = false;
        // A tagId other than -1 must equal an Integer tag on the view; -1 means the request is
        // matched by a String tag equal to its URL.
        if (request.tagId != -1) {
            isValid = request.imageView.getTag() != null
                    && request.imageView.getTag() instanceof Integer
                    && (Integer) request.imageView.getTag() == request.tagId;
        } else {
            isValid = request.imageView.getTag() != null
                    && request.imageView.getTag() instanceof String
                    && TextUtils.equals((String) request.imageView.getTag(), request.url);
        }
        if (isValid) {
            // The resource must be a BitmapDrawable, or this cast throws ClassCastException.
            BitmapDrawable drawableBitmap = (BitmapDrawable) drawable;
            request.imageView.setImageBitmap(BitmapUtil.transform(request.context, drawableBitmap.getBitmap()));
        }

        long end = System.currentTimeMillis();
        // Measured from request.startTime to delivery: a start at 1000 and delivery at 1150 give
        // 150 ms, logged as "cache" below, while delivery at 1250 gives 250 ms, logged as "net".
        long duration = end - request.startTime;
        ResourceEvent event = new ResourceEvent();
        event.setEvent("success");
        EnvConfig envConfig = EnvConfig.Holder.instance;
        // The domain follows the environment: production, test, or empty for any other
        // environment.
        event.setDomain(envConfig.isProduction() ? "https://app.example" : envConfig.isTest() ? "https://test-app.example" : "");
        event.setUrl(request.url);
        event.setSource("picture");
        event.setTime_consuming(String.valueOf(duration));
        event.setNet_status(String.valueOf(NetworkStatus.getNetworkType(request.context)));
        event.setLoad_type(duration < 200 ? "cache" : "net");
        KeepAliveStrategy.log(EventType.ResourceEvent, event);
    }
}
