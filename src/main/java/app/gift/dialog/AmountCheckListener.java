/*
 * Turns a checked count radio button into a gift quantity. The button's label is parsed as an
 * integer and written to the pager adapter's giveCount, and then applyGiveCount is called so the
 * adapter takes up the new count.
 */
package app.gift.dialog;

import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixrorex.chat.R;

/**
 * Listens to the count-radio selection and pushes the selected amount into the
 * gift pager adapter.
 */
public final class AmountCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final GiftDialog2 views;
    public AmountCheckListener(GiftDialog2 views) {
        this.views = views;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String amountText;
        GiftDialog2 f = views;
        if (checkedId == R.id.rb_1) {
            amountText = ((TextView) f.countButton1).getText().toString();
        } else if (checkedId == R.id.rb_2) {
            amountText = ((TextView) f.countButton2).getText().toString();
        } else if (checkedId == R.id.rb_3) {
            amountText = ((TextView) f.countButton3).getText().toString();
        } else if (checkedId == R.id.rb_4) {
            amountText = ((TextView) f.countButton4).getText().toString();
        } else {
            // Any other checked id, including -1 when the group is cleared, maps to the sentinel
            // "-1". The check below filters it out, so the adapter keeps its current count.
            amountText = "-1";
        }
        if (!TextUtils.isEmpty(amountText) && !"-1".equals(amountText)) {
            // A label that does not parse, such as "ten", still updates the adapter, with a count
            // of 1; a label of "10" gives 10.
            int amount = 1;
            try {
                amount = Integer.parseInt(amountText);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            f.pagerAdapter.giveCount = amount;
            f.pagerAdapter.applyGiveCount();
        }
    }
}
