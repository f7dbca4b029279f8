package com.miritix.biz.widget.packb;

import app.loader.ResourceManager;
import app.ui.ToastUtils2;

import com.miritix.base.App;

/**
 * kind selects the action. Kind 0 expects an IyhFriendAddView in first; other types throw
 * ClassCastException. Any other kind does nothing.
 */
public final class ActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: // 好友添加成功：提示用户并更新按钮状态
                IyhFriendAddView view = (IyhFriendAddView) this.first;
                ToastUtils2.showSuccessToast(App.instance, ResourceManager.INSTANCE.getString("chat_add_friend_success"));
                // Goes through view.self, which initView sets.
                view.self.setFriendAdded(true);
                break;
        }
    }
}
