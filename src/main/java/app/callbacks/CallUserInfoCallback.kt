/*
 * Reacts to a user-info result in one of two ways chosen by the flag given at construction: flag 0
 * treats the bundle as a video call presenter, and any other flag treats it as a gift-ask view. In
 * the video case it fills the avatar, nickname, country and like button from the info. It then
 * builds the call session, joins and starts its engine once, and records the start time. When the
 * call has free seconds it starts a countdown, and last it sets up the local stream and camera.
 * The other case only copies the nickname into the view's ask prefix.
 */
package app.callbacks

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import com.miritix.biz.widget.packb.IyhGiftAskView
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import app.account.AccountManager
import app.attribution.CallSession
import app.call.rtc.impl.PlayerCallEngine
import app.call.rtc.impl.SdkCallEngine
import app.call.service.CallRecordManager
import app.call.video.HideBannerTask
import app.call.video.VideoCallView
import image.ImageOptions
import app.loader.ResourceManager
import app.upload.PreferencesHelper
import app.url.OssUrl

/**
 * mBundle is cast to a type that depends on mCallbackFlag, so the two must be chosen together; a
 * mismatched pair throws ClassCastException at the cast.
 */
class CallUserInfoCallback(private val mBundle: Any, private val mCallbackFlag: Int) :
    ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        when (mCallbackFlag) {
            0 -> {
                val presenter = mBundle as VideoCallPresenter
                val userInfo = value as CommonBean.UserInfo?
                val voiceInfo = presenter.view as VideoCallView

                // A null info skips only the view filling; the camera, session and countdown setup
                // below still run.
                if (userInfo != null) {
                    // Gender 1 picks the male default head image, and every other value picks the
                    // female one.
                    val isMale = userInfo.gender == 1
                    val resourceId =
                        if (isMale) "iyh_ic_head_male_default.png" else "iyh_ic_head_female_default.png"
                    val placeholder = ResourceManager.loadImage(voiceInfo.activity, resourceId)
                    val url = userInfo.avatarThumbUrl
                    // The emptiness check covers null as well as empty, so the non-null assertion
                    // on the URL is reached only with text.
                    val model: Any = if (TextUtils.isEmpty(url)) "" else OssUrl(url!!)
                    Glide.with(voiceInfo.activity)
                        .load(model)
                        .placeholder(placeholder)
                        .apply(ImageOptions.defaultOptions())
                        .into(voiceInfo.avatarView)

                    val nickname = userInfo.nickname
                    // A blank nickname, like a blank country below, leaves whatever text the view
                    // already shows.
                    if (!TextUtils.isEmpty(nickname)) voiceInfo.nicknameView.text = nickname

                    val country = userInfo.country
                    if (!TextUtils.isEmpty(country)) {
                        voiceInfo.locationView.text = country
                    }

                    val visibility = if (userInfo.isFriend) View.GONE else View.VISIBLE
                    voiceInfo.likeButton.visibility = visibility
                }
                // Runs whether or not any info arrived.
                presenter.initCameraViews()

                // Each call builds a fresh session and stores it on the presenter, replacing any
                // earlier one.
                val session = CallSession(presenter.activity, presenter.callListener)
                presenter.callSession = session
                // The presenter must already hold a video call here; the assertion throws
                // otherwise.
                val videoCall = presenter.videoCall!!
                val userId = AccountManager.getUserId2()
                session.videoCall = videoCall
                session.userId = userId
                // The engine is picked once, from the call's play mode or its chosen SDK
                if (!session.started) {
                    session.started = true
                    if ("player" == videoCall.videoPlayMode) {
                        session.engine = PlayerCallEngine(presenter.activity)
                    } else if (session.videoCall.chooseVideoSdk != null && session.videoCall.chooseVideoSdk == 1) {
                        session.engine = SdkCallEngine(presenter.activity)
                    }
                    // join runs before start, with the same call, user id and engine callback.
                    session.engine.join(session.videoCall, session.userId, session.engineCallback)
                    session.engine.start()
                }

                // The start time is kept on the shared record manager singleton.
                CallRecordManager.SingletonHolder.instance.startTime = System.currentTimeMillis()

                val freeCall = presenter.videoCall
                if (freeCall != null && freeCall.callFreeSeconds > 0) {
                    val callFreeSeconds = freeCall.callFreeSeconds
                    val remote = presenter.remoteUser
                    // The price is 0 without a remote user, and VIP accounts see the VIP price.
                    // For example, a unit price of 60 and a VIP price of 40 give a VIP account
                    // tips reading 40.
                    val price = if (remote == null) 0
                    else if (AccountManager.isVip2()) remote.vipUnitPrice
                    else remote.unitPrice
                    val countDownView = presenter.view as VideoCallView
                    // This rewrites countdownTips itself, so a second pass finds no {coin_count}
                    // left to replace.
                    countDownView.countdownTips = countDownView.countdownTips.replace("{coin_count}", "$price")
                    // Free seconds become milliseconds, so 30 turns into 30000.
                    val countDown = HideBannerTask(countDownView, (callFreeSeconds * 1000).toLong())
                    countDownView.stateHolder = countDown
                    // Starts the countdown; with no time left it finishes at once
                    synchronized(countDown) {
                        countDown.isCancelled = false
                        if (countDown.millisInFuture <= 0L) {
                            countDown.onFinish()
                        } else {
                            // The stop time is based on elapsedRealtime, so wall-clock changes do
                            // not move it; 30000 ms from a clock reading of 1000 gives 31000. The
                            // first tick is then queued on the task's own handler.
                            countDown.stopTimeInFuture = SystemClock.elapsedRealtime() + countDown.millisInFuture
                            val handler = countDown.timerHandler
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                    }
                }

                val isCameraClosed = PreferencesHelper.isCameraClosed(presenter.activity)
                // The closed-camera preference is stored on the presenter before the local stream
                // is set up from it.
                presenter.cameraClosed = isCameraClosed
                session.engine.initLocalStream(isCameraClosed)

                val mSp = PreferencesHelper.getPreferences(presenter.activity, "iy_ud_file")!!
                // A missing key counts as not switched.
                val isCameraSwitched = mSp.getBoolean("camera_is_switched_rear", false)
                // The rear-camera switch is applied only when the camera is closed and the saved
                // flag is true.
                if (presenter.cameraClosed && isCameraSwitched) {
                    session.engine.switchCamera()
                }
            }
            else -> {
                val askView = mBundle as IyhGiftAskView
                val userInfo = value as CommonBean.UserInfo?
                if (userInfo != null) {
                    // A null nickname sets an empty prefix, while a null info leaves the prefix
                    // untouched.
                    askView.askPrefix = userInfo.nickname ?: ""
                }
            }
        }
    }

}
