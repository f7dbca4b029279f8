package tpp;

import android.view.View;

import com.miritix.biz.business.pay.purchase.tpp.mvp.TppView;

/**
 * A tap on the dimmed area around the pay sheet closes the pay screen.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public final TppView view;

    public EmptyClickListener(TppView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.presenter.activity.finish();
    }
}
