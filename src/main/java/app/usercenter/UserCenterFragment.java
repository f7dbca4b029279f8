/*
 * Hosts the user center screen. onCreateView builds a UserCenterHeader and a
 * UserCenterPresenterImpl, links them through the PresenterHolder and returns the header's root
 * view. The later callbacks reach the presenter through that holder and skip their work when it is
 * missing. onActivityResult passes picked media to the presenter's uploader. onResume brings the
 * avatar, frame, nickname, age, premium text and gift card row up to date with AccountManager.
 */
package app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.account.AccountManager;
import app.base.BaseFragment;
import app.event.BlockedUsers;
import app.config.StrategyManager;
import app.loader.ReactiveHandler;
import app.menu.MenuItem;
import app.support.PresenterHolder;
import app.upload.MediaUploader;

import com.miritix.biz.util.IyhNetRequestFile;
import com.ov.network.biz.entity.CommonBean;

import java.util.ArrayList;

public class UserCenterFragment extends BaseFragment {

    public static final int NONE = 0;

    public PresenterHolder holder;

    public UserCenterFragment() {
        // Created in the constructor so holder is never null. Its presenter stays null until
        // onCreateView, which is why the callbacks still check it.
        this.holder = new PresenterHolder();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BlockedUsers blockedUsers = BlockedUsers.INSTANCE;
        // Starts loading BlockedUsers through BaseFragment's execute, with a ReactiveHandler bound
        // to this fragment.
        ReactiveHandler handler = new ReactiveHandler(this, 1);
        this.execute(blockedUsers.load(handler));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.holder != null) {
            UserCenterPresenterImpl presenter = (UserCenterPresenterImpl) this.holder.presenter;
            if (presenter != null) {
                MediaUploader mediaUploader = presenter.uploader;
                if (mediaUploader != null) {
                    // Every activity result, whatever its requestCode, reaches the uploader with
                    // the same description: 120 by 120, id "file", type 1.
                    IyhNetRequestFile file = new IyhNetRequestFile();
                    file.setHeight(120);
                    file.setWidth(120);
                    file.setId("file");
                    file.setType(1);
                    mediaUploader.handleSelectResult(requestCode, data, file);
                }
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PresenterHolder presenterHolder = this.holder;
        // Header and presenter reference each other through the holder
        UserCenterHeader header = new UserCenterHeader(this);
        // The header goes into the holder before the presenter is built. The presenter is assigned
        // to the header afterwards, which completes the two-way link.
        presenterHolder.header = header;
        UserCenterPresenterImpl presenter = new UserCenterPresenterImpl(this, header);
        presenterHolder.presenter = presenter;
        ((UserCenterHeader) presenterHolder.header).presenter = presenter;
        return ((UserCenterHeader) presenterHolder.header).rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.holder != null) {
            UserCenterPresenterImpl presenter = (UserCenterPresenterImpl) this.holder.presenter;
            if (presenter != null) {
                String avatarUrl = presenter.avatarUrl;
                String currentAvatarUrl = AccountManager.getAvatarThumbUrl2();
                // TextUtils.equals treats two nulls as equal. A null stored URL with a non-null
                // current URL triggers a load, and the stored value is then updated so the next
                // resume skips it.
                if (!TextUtils.equals(avatarUrl, currentAvatarUrl)) {
                    UserCenterView centerView = presenter.view;
                    String newAvatarUrl = AccountManager.getAvatarThumbUrl2();
                    ((UserCenterHeader) centerView).loadAvatar(newAvatarUrl);
                    presenter.avatarUrl = AccountManager.getAvatarThumbUrl2();
                }

                CommonBean.AccountInfo accountInfo = AccountManager.accountInfo;
                // Without account info or user info, the frame is updated with an empty string.
                // Unlike the avatar, name and age, the frame is refreshed on every resume.
                String frameIcon = accountInfo != null && accountInfo.getUserInfo() != null
                        ? AccountManager.accountInfo.getUserInfo().getAvatarFrameIcon() : "";
                ((UserCenterHeader) presenter.view).updateAvatarFrame(frameIcon);

                // Same compare-then-set rule as the avatar: the nickname field and its text change
                // only when AccountManager's value differs.
                if (!TextUtils.equals(presenter.userNickname, AccountManager.getNickname2())) {
                    String nickname = AccountManager.getNickname2();
                    presenter.userNickname = nickname;
                    ((UserCenterHeader) presenter.view).nickname.setText(nickname);
                }

                // presenter.age holds the value from AccountManager.getAge2, and ageText
                // shows it; both change only on a mismatch.
                int storedAge = presenter.age;
                int currentAge = AccountManager.getAge2();
                if (storedAge != currentAge) {
                    storedAge = AccountManager.getAge2();
                    presenter.age = storedAge;
                    ((UserCenterHeader) presenter.view).ageText.setText(String.valueOf(presenter.age));
                }

                UserCenterHeader header = ((UserCenterHeader) presenter.view);
                // The premium text is refreshed on every resume, with no comparison first.
                header.refreshPremiumText();
                // The gift card row is redrawn only outside a review package, with a non-empty
                // menu list and an adapter holding more than two items.
                if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
                    ArrayList<MenuItem> list = header.menuItems;
                    if (list != null && !list.isEmpty()) {
                        if (header.adapter != null && header.adapter.getItemCount() > 2) {
                            try {
                                // The item at menuOffset is rebound only if it is tagged
                                // "tag_gift_card", so a different row at that offset is left
                                // alone.
                                MenuItem item = (MenuItem) header.adapter.getItem(header.menuOffset);
                                if (item != null) {
                                    String tag = item.tag;
                                    if ("tag_gift_card".equals(tag)) {
                                        header.adapter.notifyItemChanged(header.menuOffset);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from reading or redrawing the row is printed, and
                                // the rest of onResume has already run.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final String getPageName() {
        return "UserCenterFgm";
    }

}
