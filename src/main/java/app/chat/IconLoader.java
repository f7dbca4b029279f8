/*
 * Fetches an image from a URL for a message row and emits it as a Drawable to an RxJava observer.
 * The Glide future blocks until loading finishes, so the subscription must run on a background
 * thread, because Glide rejects get() on the main thread.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.bumptech.glide.request.FutureTarget;

public final class IconLoader implements ObservableOnSubscribe {
    public final IyhConversationMsgRecyclerView.MessageViewHolder holder;
    public final String url;

    public IconLoader(IyhConversationMsgRecyclerView.MessageViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        RecyclerView.ViewHolder viewHolder = holder;
        try {
            // loads the icon synchronously as a 50x50 drawable
            RequestBuilder request = Glide.with(viewHolder.itemView.getContext()).asDrawable();
            FutureTarget target = request.load(url).submit(50, 50);
            Drawable drawable = (Drawable) target.get();
            // A null result emits nothing. onComplete and onError are never called, so a
            // subscriber gets at most one item and no end signal.
            if (drawable != null) {
                emitter.onNext(drawable);
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL or an interruption, is only logged under
            // handleIconUrl, and the emitter is not told.
            LogUtils.e("handleIconUrl", Log.getStackTraceString(e));
        }
    }
}
