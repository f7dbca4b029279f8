/*
 * Base activity for the app's screens. On a restore from saved state it relaunches the app and
 * kills the process. Otherwise it reports page start and exit to PageTracker, guarded by
 * mPageHash. It also receives global messages through handle(), which can show a short top popup
 * with the sender's name and avatar on the current top activity and can refresh the coin balance.
 * When openBackPressInterceptor is set, two back presses within 1900 ms finish every activity and
 * exit the process.
 */
package com.miritix.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.miritix.base.App
import com.miritix.base.mvp.interfaces.BaseView
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ov.network.biz.entity.RespBody
import com.ixrorex.chat.R
import app.account.AccountManager
import api.UserRequests
import app.common.ResponseHandler
import app.url.OssUrl
import dispatcher.GlobalMessageDispatcher
import io.reactivex.disposables.CompositeDisposable
import app.call.service.VideoChatEvents
import image.ImageOptions
import message.GlobalMessageHandler
import app.net.NavAction
import app.net.PageState
import app.loader.ResourceManager
import floatview.LoginSession
import app.ui.ToastUtils2
import stat.PageTracker
import org.json.JSONObject
import kotlin.system.exitProcess

/**
 *<p/>包含一个mvp的基础Activity
 */
open class BaseAty:BaseComponentsActivity(), BaseView, GlobalMessageHandler {
    /**
     * Null until the dipContainer getter first runs, then disposed in onDestroy; Java callers
     * reading the field directly may see null.
     */
    @JvmField
    var mDipContainer: CompositeDisposable? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Time of the last back press that showed the exit toast. With a first press at 10000 ms, a
     * second at 11500 exits (10000 + 1900 > 11500), while one at 12000 only resets this to 12000.
     */
    @JvmField
    var mBackClickTs: Long = 0
    @JvmField
    var openBackPressInterceptor = false
    /**
     * Works as a flag: -1 means no tracked start, and 1000 means a start was reported and not yet
     * ended.
     */
    private var mPageHash = -1
    /**
     * Set in onResume and cleared in onPause; it is read again inside the user-info callback,
     * which can finish after the activity has paused.
     */
    @Volatile
    @JvmField
    var isVisible = false
    /**
     * Runs on the main looper and dismisses the popup for any message; show schedules message 1,
     * and onDestroy clears and nulls the handler.
     */
    private var handler:Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            popupWindow!!.dismiss()
        }
    }
    private var isImPage = false

    /**
     * The popup conditions are checked before the request and again in the callback, because login
     * state, visibility or isImPage may change while the lookup runs. The coin refresh runs
     * whatever those conditions are.
     */
    override fun handle(event: String, json: JSONObject, canonicalId:String) {
        val content = json.optString("content")
        if (!isImPage && LoginSession.getInstance().current == null && isVisible) {
            UserRequests.getUserInfo(canonicalId, object : ResponseHandler<Any>() {
                override fun onSuccess(respBody: Any?) {
                    respBody as RespBody<CommonBean.UserInfo>
                    if (respBody.code == 0 && respBody.data != null) {
                        if (!isImPage && LoginSession.getInstance().current == null && isVisible) {
                            // The popup goes on whichever activity is on top, which need not be
                            // this one; with no top activity nothing is shown.
                            val activity = App.getTopActivity() ?: return
                            show(activity, content, respBody.data!!.nickname, respBody.data!!.avatarUrl, canonicalId)
                        }
                    }
                }

                // A failed lookup shows no popup.
                override fun onError(e: Throwable?) {
                }

            })
        }
        if (!TextUtils.isEmpty(content) && content.contains("coins")) {
            AccountManager.refreshUserInfo(ValueCallback<Any?> {
                // After the account refresh, the new available-coin count is pushed to
                // VideoChatEvents.countEvents.
                VideoChatEvents.countEvents.accept(AccountManager.getAvailableCoins2())
            }, false)
        }
    }

    override fun onBackPressed() {
        if (openBackPressInterceptor) {
            if (mBackClickTs + DOUBLE_BACK_TIME_INTERVAL > System.currentTimeMillis()) {
                // Every activity that is still alive is finished before exitProcess ends the
                // process.
                for (activity in App.activities) {
                    if (activity!= null && !activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
                exitProcess(0)
            } else {
                mBackClickTs = System.currentTimeMillis()
                ToastUtils2.showToast(App.instance, R.drawable.ic_toast,Toast.LENGTH_LONG, ResourceManager.getString("press_one_more_time_to_exit"))
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        //Android 8.0 取消 setRequestOrientation
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            // This is set before super.onCreate so the orientation is in place from creation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(bundle)
        // A non-null bundle means the activity is being recreated from saved state. The app's
        // launch intent is started in a cleared new task and the process is killed, so the code
        // below runs only on a fresh create.
        if (bundle != null) {
            App.instance
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
        startPage(PageState.New)
        isImPage = false
    }

    override fun onStart() {
        super.onStart()
        startPage(PageState.Start)
        // This activity is passed to the dispatcher under the "onGlobalText" key on every start.
        GlobalMessageDispatcher.Holder.instance.cast("onGlobalText", this)
    }

    /**
     * These BaseView hooks do nothing here; subclasses can override them.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * Builds the popup once per activity and reuses it, refreshing its text, name, avatar and
     * click target on each call. Every call restarts the 2-second auto-dismiss.
     */
    fun show(activity: Activity, content: CharSequence?, name: String?, url: String?, canonicalId:String?) {
        if (popupWindow == null) {
            popupWindow = PopupWindow()
            val inflater = activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A non-null root makes inflate attach the layout to the new LinearLayout and return
            // that wrapper, so the wrapper becomes the content view.
            val contentView = inflater.inflate(R.layout.activity_im_pop_layout,
                    LinearLayout(activity))
            popupWindow!!.contentView = contentView
            popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow!!.animationStyle = R.style.PopupTopAnim
        }
        popupWindow!!.showAtLocation(activity.window.decorView,
                Gravity.TOP, 0, 0) // 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等）
        val textView = popupWindow!!.contentView
                .findViewById<AppCompatTextView>(R.id.pop_content_tv)
        textView.text = content
        val nameView: TextView = popupWindow!!.contentView
                .findViewById<AppCompatTextView>(R.id.pop_user_name_tv)
        val imageView: AppCompatImageView = popupWindow!!.contentView
                .findViewById(R.id.pop_content_iv)
        nameView.text = name
        // Glide is tied to the top activity's lifecycle, falling back to the passed activity.
        val topActivity = App.getTopActivity() ?: activity
        Glide.with(topActivity).load(if (TextUtils.isEmpty(url)) "" else OssUrl(url!!)).apply(ImageOptions.avatarOptions()).into(imageView)
        popupWindow!!.contentView.setOnClickListener(PopupClickListener(canonicalId,name))
        // The pending dismiss is dropped before a new one is queued. A second message at 1.5 s
        // therefore keeps the popup up until 3.5 s.
        handler!!.removeMessages(1)
        handler!!.sendEmptyMessageDelayed(1, 2000)
    }


    private fun disposeContainer() {
        if (mDipContainer != null) {
            mDipContainer!!.dispose()
        }
    }

    /**
     * Reports an exit only when a start was tracked, then clears the flag so the next startPage
     * reports again.
     */
    private fun exitPage(action: NavAction) {
        if (mPageHash > 0) {
            PageTracker.instance.trackExit(action)
            mPageHash = -1
        }
    }

    /**
     * After onCreate reports New, the onStart call is skipped. Once onPause's exitPage resets the
     * flag, the next onStart reports Start.
     */
    private fun startPage(action: PageState) {
        if (mPageHash > 0) {
            return
        }
        PageTracker.instance.trackStart(action, javaClass.name)
        mPageHash = 1000
    }




    fun atyIsFinished(): Boolean {
        return isFinishing || isDestroyed
    }

    /**
     * When true, handle shows no popup; onCreate resets it to false.
     */
    fun setImPage(imPage: Boolean) {
        isImPage = imPage
    }

    fun dismiss() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    val dipContainer: CompositeDisposable
        get() {
            if (mDipContainer == null) {
                mDipContainer = CompositeDisposable()
            }
            return mDipContainer!!
        }

    override fun onDestroy() {
        // Queued dismiss messages are removed before teardown so none runs against a destroyed
        // activity.
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        super.onDestroy()
        disposeContainer()
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
        exitPage(NavAction.Pause)
        // The popup is hidden whenever this activity leaves the foreground.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    override fun onResume() {
        // Visibility is marked before super.onResume.
        isVisible = true
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val DOUBLE_BACK_TIME_INTERVAL = 1900
    }
}
