/*
 * Runs UI actions chosen by kind, with target cast to match. Kind 0 ends the evaluation page after
 * EvaluationLoadCallback reports an error, 1 refreshes a ContactsFgm's chat status, and 2 hides an
 * IyhGiftCountMsgView. Other kinds do nothing.
 */
package app.chat.evaluation;

import app.ui.LoadingDialog;

import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.home.message.contacts.ContactsFgm;
import com.miritix.biz.widget.packb.IyhGiftCountMsgView;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EvaluationLoadCallback callback = (EvaluationLoadCallback) target;
                BaseAty activity = callback.page.activity;
                // init is called with the activity before the holder's instance is dismissed.
                LoadingDialog.init(activity);
                LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
                callback.page.activity.finish();
                callback.page.submitted = true;
                break;
            }
            case 1:
                ((ContactsFgm) target).refreshChatStatus();
                break;
            case 2: {
                IyhGiftCountMsgView giftView = (IyhGiftCountMsgView) target;
                int state = IyhGiftCountMsgView.DEFAULT_STATE;
                // 8 is the value of View.GONE.
                giftView.setViewVisibility(8);
                break;
            }
        }
    }

    public ViewActionRunnable(Object param1, int param2) {
        kind = param2;
        target = param1;
    }
}
