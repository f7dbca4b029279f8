/*
 * Accepts a close-camera config as a ValueCallback and only casts it, so a value of another type
 * raises ClassCastException while null passes.
 */
package app.beltanix;

import android.webkit.ValueCallback;

import com.miritix.biz.business.home.match.MatchFragment;
import com.ov.network.biz.entity.CommonBean;

public final class CloseCameraConfigCallback implements ValueCallback {
    public CloseCameraConfigCallback() {
    }

    @Override
    public final void onReceiveValue(Object value) {
        CommonBean.CloseCameraConfig config = (CommonBean.CloseCameraConfig) value;
        int test = MatchFragment.UNSET;
    }
}
