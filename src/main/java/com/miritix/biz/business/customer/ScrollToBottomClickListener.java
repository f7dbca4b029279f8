/*
 * Forwards a click to the adapter's scroll callback with the position given at construction.
 */
package com.miritix.biz.business.customer;

import android.view.View;

public final class ScrollToBottomClickListener implements View.OnClickListener {
    public final CsAdapter adapter;
    public final int position;

    public ScrollToBottomClickListener(CsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final CsAdapter csAdapter = this.adapter;

        final CsAdapter.CsItemListener listener = csAdapter.listener;
        // get throws if the stored position is no longer inside the adapter's list.
        final Object value = csAdapter.items.get(position);
        listener.onScrollToBottom(position);

    }
}
