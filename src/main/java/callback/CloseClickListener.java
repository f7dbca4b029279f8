package callback;

import android.view.View;

import com.miritix.biz.business.call.calling.recommend.mvp.RecommendView;

/** Kind 0: the close button of the recommended-anchor page, which closes the page. */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((RecommendView) target).activity.finish();
    }
}
