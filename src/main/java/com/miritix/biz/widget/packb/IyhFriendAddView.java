/*
 * An image view that works as the add-friend button for oppositeUserId. initView subscribes to
 * BlockedUsers.friendAddSubject on the main thread through FriendAddConsumer. A touch-down sends
 * UserRequests.addFriend, whose result goes through FriendAddCallback to DispatchingCallback.
 * ActionRunnable kind 0 later shows a toast and calls self.setFriendAdded(true), which swaps the
 * icon and blocks further requests. Detach clears all subscriptions, and the next attach rebuilds
 * them.
 */
package com.miritix.biz.widget.packb;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import api.FriendAddConsumer;
import api.UserRequests;

import app.event.BlockedUsers;
import app.callbacks.DispatchingCallback;
import app.loader.ResourceManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.thread.ThreadPool;
import app.user.FriendAddCallback;

/**
 * 添加好友。继承 AppCompatImageView 视图
 */
public class IyhFriendAddView extends AppCompatImageView {
    public static final int DEFAULT_STATE = 0;

    /**
     * Always this view after initView; ActionRunnable reaches setFriendAdded through it.
     */
    public IyhFriendAddView self;
    public String oppositeUserId;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public boolean friendAdded = false;
    /**
     * Set only by a detach that cleared the subscriptions, so the attach that follows construction
     * does not subscribe a second time.
     */
    private boolean subscriptionsCleared = false;

    public final void initView() {
        self = this;

        // observeOn moves events to the main thread, so FriendAddConsumer can touch the view
        // directly.
        Disposable subscription = BlockedUsers.friendAddSubject.observeOn(
                ThreadPool.mainThread()
        ).subscribe(
                new FriendAddConsumer(this, 4)
        );
        subscriptions.add(subscription);
    }


    /**
     * The request is sent on ACTION_DOWN, not on release. Returning true consumes every touch,
     * so no click listener on this view ever fires.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A null or empty id (TextUtils.isEmpty covers both) or an already-added friend
                // sends nothing. Each touch-down before setFriendAdded(true) runs sends another
                // request.
                if (!friendAdded && !TextUtils.isEmpty(oppositeUserId)) {
                    String userId = this.oppositeUserId;

                    Disposable subscription = UserRequests.addFriend(
                            userId,
                            new FriendAddCallback(
                                    new DispatchingCallback(this, 3)
                            )
                    );
                    // Kept in the composite so a detach disposes a request that is still in
                    // flight.
                    subscriptions.add(subscription);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return true;
    }

    public IyhFriendAddView(Context context) {
        super(context);
        initView();
    }

    public IyhFriendAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IyhFriendAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (subscriptionsCleared) {
            subscriptionsCleared = false;
            initView();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.subscriptions != null) {
            subscriptions.clear();
            subscriptionsCleared = true;
        }
        super.onDetachedFromWindow();
    }

    public void setFriendAdded(boolean added) {
        friendAdded = added;
        if (added) {
            setImageDrawable(
                    ResourceManager.INSTANCE.loadImage(getContext(), "iyh_ic_like_diable1_iyhh.png")
            );
        } else {
                setImageDrawable(
                    ResourceManager.INSTANCE.loadImage(getContext(), "iyh_ic_like1_iyhh.png")
            );
        }
    }
    public void setOppositeUserId(String userId) {
        oppositeUserId = userId;
    }

    public interface OnFriendAddedListener {
        void onFriendAdded();
    }
    public void setOnFriendAddedListener(OnFriendAddedListener listener) {
    }

}
