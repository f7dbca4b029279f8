/*
 * Handles a debounced tap on the send control. It takes the first gift marked selected in the
 * pager's gift adapter, reads the quantity from the checked radio button in countGroup, and passes
 * both to the GiftPanelView callback. topView is made unclickable on each send, and a DelayedTask
 * of kind 0 makes it clickable again 1500 ms later on the main thread.
 */
package app.gift.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener;
import com.ov.network.biz.entity.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;

/**
 * Finds the currently-selected gift in the pager adapter and asks the
 * presenter to send it; the top view is re-enabled 1.5 s later.
 */
public final class SendGiftTask extends OnDebouncingClickListener {
    public final GiftDialog2 views;
    public SendGiftTask(GiftDialog2 views) {
        super();
        this.views = views;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onDebouncingClick(android.view.View v) {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = views.pagerAdapter.getGiftAdapter();
        CommonBean.IyhGiftSend selected = null;
        if (adapter != null && adapter.getData() != null) {
            for (CommonBean.IyhGiftSend gift : (Iterable<CommonBean.IyhGiftSend>) adapter.getData()) {
                if (gift.isSelected()) {
                    selected = gift;
                    break;
                }
            }
        }
        // With no selection nothing is sent and topView stays clickable.
        if (selected == null) return;

        views.topView.setClickable(false);

        GiftDialog2 f = views;
        GiftPanelView cb = f.callback;
        // Stays 1 when no button is checked or the checked label is not an integer.
        int amount = 1;
        RadioGroup group = f.countGroup;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.isChecked()) {
                try {
                    amount = Integer.parseInt(radioButton.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
        cb.sendGift(selected, amount);
        // The earlier pending re-enable is cleared from countSelector before the new one is added,
        // so only the latest 1500 ms timer is held there.
        f.countSelector.clear();
        io.reactivex.disposables.Disposable task = AndroidSchedulers.mainThread().scheduleDirect(new DelayedTask(this, 0), 1500L, TimeUnit.MILLISECONDS);
        f.countSelector.add(task);
    }
}
