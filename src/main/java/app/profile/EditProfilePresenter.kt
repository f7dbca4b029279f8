/*
 * Backs the profile editing screen. On construction it reads the signed-in user's info and fills
 * the view with the avatar, nickname, birthday, language and about text. It parses the birthday
 * into year, month and day fields. When the user has a media list, it keeps only photos as the
 * album and requests a list from the server. applyUpdatedMedia later replaces the album with
 * server results, pushes them into the view's adapter and refreshes user info.
 */
package app.profile

import android.text.TextUtils
import api.BooleanCallDispatcher
import api.ErrorDispatcher
import api.RpcServiceOne
import app.account.AccountManager
import app.upload.MediaUploader
import app.url.BaseView2
import app.url.OssUrl
import com.miritix.biz.business.edit.mvp.EditProfileView
import com.miritix.biz.business.edit.mvp.IyhEditProfileAty
import com.miritix.biz.util.IyhNetRequestFile
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean.IyhMedia
import com.ov.network.biz.entity.CommonBean.UserInfo
import com.ov.network.biz.entity.CommonBean2.IyhUpdateMediaResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import picker.OptionsPickerBuilder

class EditProfilePresenter(@JvmField val activity: IyhEditProfileAty, @JvmField val view: EditProfileView) : BaseView2 {
    @JvmField var mUserInfo: UserInfo
    lateinit var mAlbum: ArrayList<IyhMedia>
    @JvmField var mDisposables: ArrayList<Any>? = null
    lateinit var mUploader: MediaUploader
    /**
     * These are the defaults that are kept when the birthday string cannot be parsed into three
     * numbers.
     */
    @JvmField var mBirthYear = 1990
    @JvmField var mBirthMonth = 1
    @JvmField var mBirthDay = 1
    @JvmField var mNewLaunage: String? = null
    @JvmField var mNewBirthday: String? = null
    lateinit var pvNoOption: OptionsPickerBuilder<String>
    /** The language picker, built on the first tap of the language row and shown again after. */
    var languagePicker: cn.addapp.pickers.picker.SinglePicker<Any>? = null

    init {
        // Construction throws at once unless both the account info and its user info are present.
        mUserInfo = AccountManager.accountInfo!!.userInfo!!
        // A null language becomes an empty string for display and later edits.
        mNewLaunage = if ((mUserInfo.language == null)) "" else mUserInfo.language
        mNewBirthday = mUserInfo.birthday

        val avatarThumbUrl = mUserInfo.avatarThumbUrl
        Glide.with(view.getContext())
            .load(if (TextUtils.isEmpty(avatarThumbUrl)) "" else OssUrl(avatarThumbUrl!!))
            .into(view.avatarView)
        view.setNickName(mUserInfo.nickname)
        view.birthText.setText(mNewBirthday)
        view.setLanguage(mNewLaunage)
        view.setAboutMe(mUserInfo.about)

        // For example, 1995-07-23 gives 1995, 7 and 23. A null birthday splits into one empty
        // part, so parsing fails at once and all three defaults stay. A partial string keeps the
        // fields set before the failing part.
        val birth = (mUserInfo.birthday ?: "").split("-")
        try {
            mBirthYear = birth[0].toInt()
            mBirthMonth = birth[1].toInt()
            mBirthDay = birth[2].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // mAlbum is assigned only on this branch, so later reads of it require the user to have
        // had a media list.
        if (mUserInfo.mediaList != null) {
            mAlbum = ArrayList()
            for (media in mUserInfo.mediaList!!) {
                if (TextUtils.equals(media.mediaType, "photo")) {
                    mAlbum.add(media)
                }
            }
            view.setAlbum(mAlbum)
            requestData()
        }
    }

    fun requestData() {
        mDisposables = ArrayList()
        val callback = ListFetchCallback(this)

        val apiClientFactory = ApiClientFactory.Holder.instance
        val envConfig = EnvConfig.Holder.instance
        apiClientFactory.getRetrofit(
            if (envConfig.isProduction()) "https://app.backend.example"
            else if (envConfig.isTest()) "https://test-app.backend.example" else ""
        ).create(RpcServiceOne::class.java).fetchList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(BooleanCallDispatcher(callback, 3), ErrorDispatcher(3, callback))
    }

    fun createAvatarFile(): IyhNetRequestFile {
        val avatarFile = IyhNetRequestFile()
        avatarFile.height = 120
        avatarFile.width = 120
        avatarFile.id = "file"
        avatarFile.type = 1
        return avatarFile
    }

    companion object {
        @JvmStatic
        fun applyUpdatedMedia(presenter: EditProfilePresenter, result: List<IyhUpdateMediaResult?>?) {
            // A null result leaves the album and the view unchanged. Because the album is cleared
            // first, an empty list empties it.
            if ((result == null)) return

            presenter.mAlbum.clear()
            for (iyhUpdateMediaResult in result) {
                // Each entry is copied into an IyhMedia with false as its second argument and the
                // user id converted to Long. A null entry throws.
                val iyhMedia = IyhMedia(
                    iyhUpdateMediaResult!!.coins,
                    false,
                    iyhUpdateMediaResult.mediaId,
                    iyhUpdateMediaResult.mediaPath,
                    iyhUpdateMediaResult.mediaType,
                    iyhUpdateMediaResult.mediaUrl,
                    iyhUpdateMediaResult.middleThumbUrl,
                    iyhUpdateMediaResult.sort,
                    iyhUpdateMediaResult.thumbUrl,
                    iyhUpdateMediaResult.userId.toLong()
                )
                presenter.mAlbum.add(iyhMedia)
            }
            val adapter = presenter.view.albumAdapter
            // The adapter's items are replaced in full, and the whole list is redrawn.
            adapter.items.clear()
            adapter.items.addAll(presenter.mAlbum)
            adapter.notifyDataSetChanged()
            AccountManager.refreshUserInfo(FinishCallback(presenter, false), false)
        }
    }
}
