/*
 * Styles the status badge from a string response: when the code is 0 and the data is non-empty,
 * BadgeStyle.parse maps it to a background, text and text color. Errors, non-zero codes and empty
 * status leave the badge unchanged.
 */
package anchor;

import android.text.TextUtils;

import badge.BadgeStyle;
import app.common.ResponseHandler;
import com.ov.network.biz.entity.RespBody;

public final class ProfileBgCallback extends ResponseHandler<RespBody<String>> {

    public final AnchorDetailPresenter presenter;

    public ProfileBgCallback(AnchorDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(RespBody<String> respBody) {
        if (respBody != null && respBody.getCode() == 0) {
            String status = respBody.getData();
            if (!TextUtils.isEmpty(status)) {
                DetailViewHolder holder = (DetailViewHolder) presenter.view;
                BadgeStyle.Style style = BadgeStyle.parse(status);
                holder.statusLayout.setBackgroundResource(style.backgroundRes);
                holder.statusType.setText(style.text);
                holder.statusType.setTextColor(style.textColor);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
    }
}
