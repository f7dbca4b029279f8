/*
 * Lifecycle observer that acts on its owner's first resume. It finds the ConversationFragment's
 * input box, shows the free-chat balance as a red hint, and subscribes to BlockedUsers.subject so
 * that later emissions clear that hint. It removes itself after that resume and on destroy, so
 * each registration acts at most once.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.ixrorex.chat.R;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;

import app.config.StrategyManager;
import app.event.BlockedUsers;
import io.reactivex.disposables.Disposable;

class RConversationViewObserver implements DefaultLifecycleObserver {

    public final RConversationView conversationView;
    public final ConversationFragment fragment;

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        // If the fragment has no view yet, no hint is set, but the observer still unregisters
        // itself below.
        Fragment fragment = this.fragment;
        if (fragment != null) {
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                RongExtension extension = fragmentView.findViewById(R.id.rc_extension);
                if (extension != null) {
                    EditText editText = extension.getInputEditText();
                    if (editText != null) {
                        // Example: a balance of 2 gives the hint "You have 2 free chat".
                        editText.setHint("You have " + StrategyManager.Holder.instance.getStrategy().getImSessionBalance() + " free chat");
                        // The color is ARGB: 0x80 alpha, about half opacity, over a red.
                        editText.setHintTextColor(0x80FF3737);
                        // Every emission from the blocked-users subject later clears this hint
                        // through HintTextConsumer, until the fragment's view is destroyed.
                        Disposable hintUpdates = BlockedUsers.subject.subscribe(new HintTextConsumer(conversationView, editText));
                        // The subscription is tied to the fragment's view lifecycle rather than to
                        // the observer's owner. It is disposed when the view is destroyed, even
                        // though this observer removes itself straight away.
                        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                            @Override
                            public void onDestroy(@NonNull LifecycleOwner viewOwner) {
                                hintUpdates.dispose();
                            }
                        });
                    }
                }
            }
        }
        //移除观察者，避免重复回调
        owner.getLifecycle().removeObserver(this);
    }

    public RConversationViewObserver(RConversationView conversationView, ConversationFragment fragment) {
        this.conversationView = conversationView;
        this.fragment = fragment;
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        //监听此生命周期注销此观察者，否则可能会造成内存泄漏
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
