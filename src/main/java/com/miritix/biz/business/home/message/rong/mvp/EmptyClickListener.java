/*
 * Click listener that does nothing, used to swallow taps on the lock container.
 */
package com.miritix.biz.business.home.message.rong.mvp;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

}
