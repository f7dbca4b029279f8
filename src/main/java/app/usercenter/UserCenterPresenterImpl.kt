/*
 * Presenter for the user center header. When set as the header's presenter, it turns the header's
 * taps and menu selections into activity launches, a recharge start, a subscription reset or an
 * avatar upload. Init copies nickname, avatar, frame, age and coins from AccountManager into the
 * header, and keeps age, avatarUrl and userNickname as fields. It then registers a
 * CountChangeListener on ChatListenerHub and subscribes a VideoCallPresenter through
 * SubsDataHelper, handing both disposables to fragment.execute. The avatar upload runs through
 * MediaUploader, whose callbacks drive a shared LoadingDialog and, on success, an update request
 * on ThreadPool.
 */
package app.usercenter

import android.content.Intent
import android.text.TextUtils

import app.account.AccountManager
import api.AppRequests
import app.base.BaseFragment
import app.chat.ChatListenerHub
import app.thread.ThreadPool
import app.loader.ResourceManager
import app.menu.MenuItem
import app.subscribe.SubsDataHelper
import app.ui.LoadingDialog
import app.ui.ToastUtils2
import app.upload.MediaUploader
import app.user.UserInfoCache

import com.miritix.biz.business.customer.CSAvtivity
import com.miritix.biz.business.edit.mvp.IyhEditProfileAty
import com.miritix.biz.business.home.usercenter.about.mvp.IyhAboutAty
import com.miritix.biz.business.home.usercenter.block.mvp.IyhBlockActivity
import com.miritix.biz.business.home.usercenter.setting.mvp.IyhSettingAty
import com.miritix.biz.business.level.LevelActivity
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity
import com.miritix.biz.util.IyhNetRequestFile
import com.ov.network.biz.entity.CommonBean2.IyhDefaultAvatar
import io.reactivex.disposables.Disposables

class UserCenterPresenterImpl(@JvmField val fragment: BaseFragment, header: UserCenterHeader) :
    UserCenterCallback {
    /**
     * 上传文件操作,单独抽取
     */
    @JvmField
    var uploader: MediaUploader? = null

    @JvmField
    var view: UserCenterView?
    @JvmField
    var age = 0
    /**
     * avatarUrl and userNickname, like age above, are copies read once from AccountManager during
     * init.
     */
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var userNickname: String? = null

    init {
        this.view = header

        //初始化数据
        var nickname: String? = AccountManager.getNickname2()
        // The header is fully built before this presenter is, so its lateinit views can be written
        // here directly.
        header.nickname.setText(nickname)
        AccountManager.getAvatarThumbUrl2()
        var avatarThumbUrl: String? = AccountManager.getAvatarThumbUrl2()
        header.loadAvatar(avatarThumbUrl)

        // With no account or user info, iconUrl stays empty and updateAvatarFrame also finds no
        // vipLevel, so the frame ends up hidden.
        var iconUrl: String? = ""
        if (AccountManager.accountInfo != null && AccountManager.accountInfo
                .userInfo != null
        ) {
            iconUrl = AccountManager.accountInfo.userInfo!!.avatarFrameIcon
        }
        header.updateAvatarFrame(iconUrl)


        header.ageText.setText(AccountManager.getAge2().toString())
        // coinsText is nullable in the header, so the !! assumes the inflated layout contains
        // my_coins_tv.
        header.coinsText!!.setText(AccountManager.getAvailableCoins2().toString())
        age = AccountManager.getAge2()
        avatarUrl = AccountManager.getAvatarThumbUrl2()
        userNickname = AccountManager.getNickname2()
        // Both registrations hold a reference to this presenter, and end with the fragment's view.
        val coinsListener = CountChangeListener(this)
        val hub = ChatListenerHub.Holder.INSTANCE
        hub.addListener(coinsListener)
        // The removal locks on hub, so it is serialized with any other code that synchronizes on
        // the same object.
        fragment.execute(Disposables.fromAction { synchronized(hub) { hub.listeners.remove(coinsListener) } })
        fragment.execute(SubsDataHelper.subscribe(VideoCallPresenter(this)))
    }


    /**
     * Guarded by fragment.activity because the uploader is built from requireActivity, which
     * throws when the fragment is detached.
     */
    override fun onDataLoaded() {
        if (fragment.activity == null) {
            return
        } else {
            if (uploader == null) {
                uploader = MediaUploader(fragment.requireActivity())
            }
            uploader!!.listener = object : MediaUploader.UploadCallback {
                override fun onUploadStart() {
                }

                override fun onUploadPrepare() {
                    // LoadingDialog.init is called with the current activity before each show or
                    // dismiss of the shared INSTANCE. Here the dialog cannot be cancelled by the
                    // user while the upload runs.
                    LoadingDialog.init(fragment.activity)
                    LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
                }

                override fun onUploadSuccess(url: String, path: String) {
                    // Both url and path are needed. If either is empty, the dialog is just
                    // dismissed and no profile request is sent.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                        ThreadPool.getInstance().execute(object : Runnable {
                            override fun run() {
                                val cb: IyhDefaultAvatar =
                                    IyhDefaultAvatar()
                                // gender falls back to 0 when account info or user info is
                                // missing; otherwise it is converted with toInt.
                                cb.gender =
                                    if (AccountManager.accountInfo == null || AccountManager.accountInfo.userInfo == null) 0
                                    else AccountManager.accountInfo.userInfo!!.gender!!.toInt()
                                cb.path = path
                                cb.url = url
                                cb.localResId = 0

                                // The callback holds this presenter and receives the result of the
                                // avatar update request below, which sends only cb.path.
                                val avatar = AvatarUploadCallback(this@UserCenterPresenterImpl)

                                //请求修改用户头像
                                val updateAvatarDispose = AppRequests.updateAvatar(
                                    cb.path, avatar
                                )
                                fragment.dipContainer.add(updateAvatarDispose)

                                //更新用户详细信息
                                UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
                                    AccountManager.getUserId2(), true, UserInfoCallback()
                                )
                            }
                        })
                    } else {
                        LoadingDialog.init(this@UserCenterPresenterImpl.fragment.activity)
                        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
                    }
                }

                // An upload error shows a toast and closes the dialog opened in onUploadPrepare.
                override fun onError() {
                    ToastUtils2.showErrorToast(
                        fragment.activity, ResourceManager.getString("something_error")
                    )
                    LoadingDialog.init(this@UserCenterPresenterImpl.fragment.activity)
                    LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
                }
            }
            // The fragment settings and the listener are set before requestOssSignature, so the
            // request is made with them.
            uploader!!.useFragment = true
            uploader!!.fragment = this.fragment
            val info: IyhNetRequestFile? =
                IyhNetRequestFile()
            // The request describes a 120 by 120 file with id "file" and type 1.
            info!!.height = 120
            info.width = 120
            info.id = "file"
            info.type = 1
            uploader!!.requestOssSignature(info)
        }
    }


    /**
     * Rows are told apart by comparing item.title with the localized strings for the keys the
     * header used to build them. A null item or title throws, and any other title, such as
     * gift_card, starts nothing here.
     */
    override fun onGiftSelected(item: MenuItem?) {
        val title: String = item!!.title!!
        if (title == ResourceManager.getString(
                "customer_service"
            )
        ) {
            val intent = Intent(fragment.activity, CSAvtivity::class.java)
            fragment.activity!!.startActivity(intent)
        } else if (title == ResourceManager.getString(
                "blocked_list"
            )
        ) {
            val context = fragment.context!!
            context.startActivity(
                Intent(
                    context,
                    IyhBlockActivity::class.java
                )
            )
        } else if (title == ResourceManager.getString(
                "about"
            )
        ) {
            fragment.context!!.startActivity(Intent(fragment.context, IyhAboutAty::class.java))
        } else if (title == ResourceManager.getString(
                "setting"
            )
        ) {
            fragment.context!!.startActivity(
                Intent(
                    fragment.context,
                    IyhSettingAty::class.java
                )
            )
        } else if (title == ResourceManager.getString(
                "my_level"
            )
        ) {
            val intent = Intent(fragment.activity, LevelActivity::class.java)
            fragment.activity!!.startActivity(intent)
        }
    }


    /**
     * Reached from the header's userUpIcon tap, and requires fragment.context to be non-null.
     */
    override fun onLoadStart() {
        fragment.context!!.startActivity(
            Intent(
                fragment.context,
                IyhEditProfileAty::class.java
            )
        )
    }


    /**
     * Reached from the coinsView tap, and passes "user_center" to RechargeActivity.start.
     */
    override fun onRefresh() {
        RechargeActivity.start("user_center")
    }


    /**
     * Reached from the coinsSubView tap (refreshPremiumText makes that view visible for VIPs), and
     * calls resetSubs with the fragment's activity.
     */
    override fun onLogout() {
        SubsDataHelper.resetSubs(this.fragment.activity)
    }
}
