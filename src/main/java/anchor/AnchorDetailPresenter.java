/*
 * Drives the anchor detail screen: the constructor reads the user id and call source from the
 * launching intent and finishes the activity when the id is empty. Response callbacks fill the
 * shared state later. UserInfoCallback sets userInfo, and MediaListCallback appends to mediaList
 * and builds the media lists on the DetailViewHolder that is stored in view. Click handlers send
 * locked media through MediaUnlocker behind a non-cancelable loading dialog, and UnlockCallback or
 * UnlockAdapterCallback close it and refresh the item. Actions that need the profile (call, remark
 * dialog) do nothing until userInfo has arrived.
 */
package anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.miritix.biz.business.guardian.GuardianAcitivity;
import com.miritix.biz.business.log.IYeahLogPVLifeCycleImpl;
import com.miritix.biz.business.media.video.IyhSingleVideoAty;
import com.blankj.utilcode.util.ThreadUtils;
import com.ov.base.log.ClientEvent;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.CommonBean2;

import app.account.AccountManager;
import api.UserRequests;
import app.call.service.VideoChatController;
import callcard.CallCardManager;
import app.cache.GiftSendRequester;
import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.attribution.AppConfig;
import app.ui.report.MoreDialog;
import io.reactivex.disposables.Disposable;
import app.subscribe.SubsDataHelper;
import unlock.MediaUnlocker;
import app.user.FriendAddCallback;
import imageviewer.ImageViewerHelper;
import app.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public final class AnchorDetailPresenter implements AnchorDetailView {
    /**
     * Shared with DelayedTask, which adds it as an observer to the image viewer's lifecycle after
     * a photo is opened.
     */
    public final IYeahLogPVLifeCycleImpl pageLifecycle = new IYeahLogPVLifeCycleImpl("ImagesViewerActivity_TAG");
    public String userId;

    /**
     * Sent serialized to GuardianAcitivity; openGuardians ignores it unless it holds at least two
     * entries.
     */
    public CommonBean2.IyhGuardians guardians;
    public BaseAty activity;
    public DetailView view;
    /**
     * Stays null until UserInfoCallback type 0 stores a profile; startCall and showRemarkDialog
     * return early while it is null.
     */
    public CommonBean.UserInfo userInfo;
    /**
     * MediaListCallback calls addAll on this list and then splits the whole list by type, so items
     * from a second response are added after the first response's items.
     */
    public List<CommonBean.IyhMedia> mediaList;

    /**
     * Forwarded to IyhCall in startCall; it falls back to 601 when the intent or its extra is
     * missing.
     */
    public int callSource;

    public AnchorDetailPresenter(BaseAty activity, DetailViewHolder view) {
        this.activity = activity;
        this.view = view;
        this.userId = this.activity.getIntent().getStringExtra("user_id");
        final Intent intent = this.activity.getIntent();
        this.callSource = intent != null ? intent.getIntExtra("new_call_source_key", 601) : 601;
        // finish() does not stop construction, so the presenter is still built; the later uid
        // check in showRemarkDialog covers this case.
        if (TextUtils.isEmpty(userId)) {
            this.activity.finish();
        }
    }

    /**
     * 点击大图列表
     */
    @Override
    public final void onPhotoClicked(int index, final List<CommonBean.IyhMedia> uriList) {
        if (uriList == null) {
            return;
        }
        // The index must be valid for uriList. Locked entries start the paid unlock, and unlocked
        // entries open the viewer over the whole list.
        if (uriList.get(index).isLock()) {
            //需要消耗coin解锁
            CommonBean.IyhMedia media = uriList.get(index);
            // Non-cancelable, so the user waits for the unlock result; UnlockCallback dismisses it
            // on success and on failure.
            LoadingDialog.init(this.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
            String t1 = this.userId;
            String mediaId = media.getMediaId();
            int coins = media.getCoins();
            media.getMediaType();
            // The callback keeps the index so it can refresh the banner and thumbnail items at
            // that same position after unlocking.
            MediaUnlocker.unlockMedia(t1, mediaId, coins,
                    new UnlockCallback(this, media, index));

        } else {
            // URLs are added in list order, including locked ones, so index still points at the
            // tapped item in the viewer.
            ArrayList<String> uris = new ArrayList<>();
            for (CommonBean.IyhMedia media : uriList) {
                uris.add(media.getMediaUrl());
            }
            ImageViewerHelper.openImageViewer(activity, uris, index);

            DetailView detailView = view;
            if (detailView != null) {
                View rootView = ((DetailViewHolder) detailView).rootView;
                if (rootView != null) {
                    // Waits 600 ms so the viewer activity can start before DelayedTask type 0
                    // searches for it; DelayedTask moves the page start time back by the same 600
                    // ms.
                    ThreadUtils.getMainHandler().postDelayed(new DelayedTask(this, 0), 600L);
                }
            }
        }
    }

    @Override
    public final void requestDetail() {
        String t1 = this.userId;
        final BoolCallbackAdapter callback =
                new BoolCallbackAdapter(this, 0);
        final FriendAddCallback friendAddCallback = new FriendAddCallback(callback);
        // Calls UserRequests.addFriend with userId; the result reaches BoolCallbackAdapter type 0
        // through FriendAddCallback.
        final Disposable disposable = UserRequests.addFriend(t1, friendAddCallback);
        // The returned Disposable is registered in the activity's getDipContainer() next to its
        // other subscriptions.
        this.activity.getDipContainer().add(disposable);
    }

    @Override
    public final void startCall() {
        if (userInfo == null) {
            return;
        }
        CommonBean.IyhCall iyhCall = new CommonBean.IyhCall();
        iyhCall.setActivity(App.getTopActivity());
        iyhCall.setToUserId(userId);
        // AccountManager.isVip2() picks the price: the VIP unit price when true, the normal unit
        // price otherwise.
        iyhCall.setUnitPrice(AccountManager.isVip2() ? userInfo.getVipUnitPrice() : userInfo.getUnitPrice());
        iyhCall.setCallType(1);
        iyhCall.setCallSource(callSource);
        iyhCall.setNewPaySource("anchor_profile_call");
        // cardId stays 0 when there is no usable call card; otherwise it takes getNum() of the
        // first card. Both branches get the same service.
        int cardId = 0;
        ArrayList<CommonBean.CallCardInfo> cards = CallCardManager.getInstance().cards;
        VideoChatController service;
        if (cards != null && !cards.isEmpty() && cards.get(0) != null) {
            service = AppConfig.getService();
            cardId = CallCardManager.getInstance().cards.get(0).getNum();
        } else {
            service = AppConfig.getService();
        }
        service.startCall(iyhCall, cardId);
        // Logs a "detail" client event tagged "call" with the user id; openConversation logs the
        // same shape tagged "conversation".
        ClientEvent clientEvent = new ClientEvent();
        clientEvent.setEvent("detail");
        clientEvent.setExtData("call");
        clientEvent.setExtData1(userId);
        KeepAliveStrategy.log(EventType.ClientEvent, clientEvent);
    }

    @Override
    public final void onVideoClicked(final int index, final CommonBean.IyhMedia media) {
        // Unlike onPhotoClicked, media must not be null here; a locked video goes to
        // UnlockAdapterCallback, which refreshes the video list item.
        if (media.isLock()) {
            LoadingDialog.init(this.activity);
            LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
            String t1 = this.userId;
            String mediaId = media.getMediaId();
            int coins = media.getCoins();
            media.getMediaType();
            MediaUnlocker.unlockMedia(t1, mediaId, coins,
                    new UnlockAdapterCallback(this, media, index));
        } else {
            // The broadcaster id is sent as an empty string when the profile has not loaded yet.
            String ta = "";
            if (userInfo != null) {
                ta = userInfo.getUserId();
            }
            Context context = activity;
            String mediaUrl = media.getMediaUrl();
            Intent intent = new Intent(context, IyhSingleVideoAty.class);
            intent.putExtra("url", mediaUrl);
            intent.putExtra("_broadcasterId", ta);
            context.startActivity(intent);
        }
    }

    @Override
    public final void showRemarkDialog() {
        if (userInfo == null) {
            return;
        }
        String uid = this.userId;
        String nickname = userInfo.getNickname();
        DetailViewHolder holder = (DetailViewHolder) view;
        if (!TextUtils.isEmpty(uid)) {
            new MoreDialog(holder.activity, uid, nickname, null).show();
        }
    }

    @Override
    public final void openVipDialog() {
        // The VIP dialog opens only after subscription data is loaded; until then the click does
        // nothing.
        if (SubsDataHelper.getSubsData() != null) {
            SubsDataHelper.showVipDialog(App.getTopActivity(), "vipDialog_anchorDetail", 4);
        }
    }

    @Override
    public final void openGuardians() {
        // A list with zero or one guardian does not open the screen; two or more are needed.
        if (guardians == null || guardians.getGuardianData() == null || guardians.getGuardianData().size() <= 1) {
            return;
        }
        Intent intent = new Intent(activity, GuardianAcitivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mIyhGuardians", guardians);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public final void openConversation() {
        // The nickname falls back to "" when the profile has not loaded, so the chat can open
        // before userInfo arrives.
        GiftSendRequester.startConversation(userId, userInfo == null ? "" : userInfo.getNickname());//跳转聊天界面
        ClientEvent clientEvent = new ClientEvent();
        clientEvent.setEvent("detail");
        clientEvent.setExtData("conversation");
        clientEvent.setExtData1(userId);
        KeepAliveStrategy.log(EventType.ClientEvent, clientEvent);
    }
}
