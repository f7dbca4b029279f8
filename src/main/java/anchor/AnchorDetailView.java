/*
 * Screen actions for the anchor detail page (dialogs, call, chat, guardians, media taps);
 * AnchorDetailPresenter implements every one of them.
 */
package anchor;

import app.url.BaseView2;
import com.ov.network.biz.entity.CommonBean;

import java.util.List;

public interface AnchorDetailView extends BaseView2 {
    void showRemarkDialog();
    void onPhotoClicked(int position, List<CommonBean.IyhMedia> mediaList);

    void requestDetail();
    void startCall();

    void openVipDialog();

    void openGuardians();

    void onVideoClicked(int position, CommonBean.IyhMedia media);

    void openConversation();
}
