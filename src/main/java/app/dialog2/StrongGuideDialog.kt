/*
 * Builds a guide dialog from a CommonBean.GuideBean. onCreate inflates the layout, stores its
 * views in nullable fields, fills in app names, icons and coloured texts, and wires click
 * handlers. It also starts a one-second Timer running a BroadcasterRoom task and registers
 * coinsListener with ChatListenerHub. onDetachedFromWindow cancels the timer, clears visible and
 * removes the listener, and onAttachedToWindow registers the listener again. BreathHandler fades
 * breathLayout in or out for message codes 1 and 2, and its !! accesses need onCreate to have run
 * first.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import image.ImageOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.chat.ChatListenerHub
import translation.TranslationService
import app.loader.ResourceManager
import app.url.OssUrl
import viewstyle.ViewStyler
import app.match.callbacks.MatchClickHandler
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import java.util.Timer

/**
 * 强引导弹窗
 */
class StrongGuideDialog(activity: Activity, var guideBean: CommonBean.GuideBean) : Dialog(activity) {

    @JvmField
    var context: Context = activity

    /**
     * Finds the views in the detached root before setContentView installs it; a missing id leaves
     * its field null, and the later !! use then throws NullPointerException.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the window's default background with transparency, so only the inflated layout
        // draws.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root: View = View.inflate(context, R.layout.dialog_strong_guide_layout, null)
        itselfImage = root.findViewById(R.id.dialog_itself_img)
        exeterImage = root.findViewById(R.id.dialog_exeter_img)
        guideMessageText = root.findViewById(R.id.dialog_guide_message_tv)
        writerText = root.findViewById(R.id.dialog_guide_writer_tv)
        newText = root.findViewById(R.id.dialog_guide_new_tv)
        coinsText = root.findViewById(R.id.dialog_guide_coins_tv)
        subsidyText = root.findViewById(R.id.dialog_guide_subsidy_tv)
        moreText = root.findViewById(R.id.dialog_guide_more_tv)
        inviteText = root.findViewById(R.id.dialog_guide_invite_tv)
        downloadLayout = root.findViewById(R.id.dialog_guide_download_rl)
        nextText = root.findViewById(R.id.dialog_guide_next_tv)
        breathLayout = root.findViewById(R.id.dialog_guide_breath_rl)
        currAppNameText = root.findViewById(R.id.tv_curr_app_name)
        newAppNameText = root.findViewById(R.id.tv_new_app_name)
        translationSwitcherText = root.findViewById(R.id.tv_translation_switcher)
        translationLogo = root.findViewById(R.id.iv_translation_logo)
        translationContainer = root.findViewById(R.id.ll_translation_switcher_container)

        setContentView(root)
        val pkgName = Utils.getApp().packageName
        // This is true only when the package name is blank, and then the label lookup is skipped
        // and the current app name stays empty.
        val isRUsPkg = StringUtils.isSpace(pkgName)
        var tempCurrAppName = ""
        if (!isRUsPkg) {
            try {
                val packageManager = Utils.getApp().packageManager
                val packInfo = packageManager.getPackageInfo(pkgName, 0)
                if (packInfo != null) {
                    val label = packInfo.applicationInfo.loadLabel(packageManager)
                    tempCurrAppName = label.toString()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        val appName = guideBean.inPkgName
        currAppNameText!!.text = tempCurrAppName
        newAppNameText!!.text = "" + appName
        // A null inIcon becomes an empty string, so the tag falls back to the view's hash code and
        // Glide is given an empty source.
        val inIcon = guideBean.inIcon ?: ""
        if (TextUtils.isEmpty(inIcon)) {
            exeterImage!!.setTag(exeterImage!!.hashCode())
        } else {
            exeterImage!!.setTag(inIcon)
        }
        // RoundedCorners(20) rounds the loaded bitmap with a 20-pixel radius, and both icons use
        // the same transform.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(inIcon)) "" else OssUrl(inIcon))
            .apply(ImageOptions.withTransform(RoundedCorners(20)))
            .into(exeterImage!!)
        val curIcon = ""
        if (TextUtils.isEmpty(curIcon)) {
            itselfImage!!.setTag(itselfImage!!.hashCode())
        } else {
            itselfImage!!.setTag(curIcon)
        }
        // force to set local image as itself icon
        Glide.with(context)
            .load(R.drawable.iyh_ic_launcher_iyhh)
            .apply(ImageOptions.withTransform(RoundedCorners(20)))
            .into(itselfImage!!)

        val resourceManager = ResourceManager
        // The package name comes after the prefix, so the span starts exactly at the prefix
        // length; a 10-character prefix and a 5-character name colour characters 10 to 15.
        val message = resourceManager.getString("call_dialog_tv1") + guideBean.inPkgName
        val spannableString = SpannableString(message)
        val color = Color.parseColor("#FF3C77")
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the colour, but
        // text inserted at its start does not.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            resourceManager.getString("call_dialog_tv1").length, message.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        guideMessageText!!.text = spannableString
        // onDetachedFromWindow removes this listener again while holding the hub's lock.
        ChatListenerHub.ChatListenerHolder.instance.register(coinsListener)
        val coins = "* " + guideBean.rewardCoins.toString() + resourceManager.getString("call_dialog_tv5")
        val coinsFormat = SpannableString(coins)
        val colorY = Color.parseColor("#FF8E42")
        val colorSpan = ForegroundColorSpan(colorY)
        // Index 2 skips the leading "* ", so only the number is coloured; with rewardCoins 50, "*
        // 50" has length 4 and the span covers 2 to 4.
        coinsFormat.setSpan(colorSpan, 2, ("* " + guideBean.rewardCoins.toString()).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        newText!!.text = coinsFormat

        // 邀请码非必须, 不为空时才显示出来
        if (!TextUtils.isEmpty(guideBean.inviteCode)) {
            val inviteCodeText = resourceManager.getString("call_dialog_tv6") + guideBean.inviteCode + resourceManager.getString("call_dialog_tv7") +
                    guideBean.inPkgName + resourceManager.getString("call_dialog_tv8")
            val inviteFormat = SpannableString(inviteCodeText)
            // This reuses the colorSpan object already applied to coinsFormat and covers only the
            // invite code; a 6-character prefix and code "AB12" give 6 to 10.
            inviteFormat.setSpan(colorSpan, resourceManager.getString("call_dialog_tv6").length,
                (resourceManager.getString("call_dialog_tv6") + guideBean.inviteCode).length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            inviteText!!.text = inviteFormat
        }
        downloadLayout!!.setOnClickListener(MatchClickHandler(this, 1))
        nextText!!.setOnClickListener(NextClickListener(this, 0))
        translationContainer!!.setOnClickListener(TranslationClickListener(this, 0))

        // 每隔1s执行一次定时任务
        timer = Timer(true)
        val task = BroadcasterRoom(this)
        // Timer(true) runs on a daemon thread and delay 0 fires the first run at once, so the task
        // runs off the main thread until onDetachedFromWindow cancels the timer.
        timer!!.schedule(task, 0, 1000)
        // Outside taps no longer cancel the dialog, but this call does not change whether the back
        // key cancels it.
        setCanceledOnTouchOutside(false)
        // The nullable cast yields null rather than throwing when that id is absent.
        ViewStyler.applyIconDirection(root.findViewById<View>(R.id.dialog_itself_iv) as ImageView?)
        // The <u> tags make Html.fromHtml render the translate label underlined.
        translationSwitcherText!!.text = Html.fromHtml("<u>" + resourceManager.getString("click_to_translate") + "</u>")
        translationLogo!!.setImageDrawable(resourceManager.loadImage(context, "iyh_ic_google_translation.png"))
    }

    /**
     * Null or empty text returns without calling TranslationService; otherwise the result is
     * routed through a TranslateCallback bound to this dialog and the target view.
     */
    fun translateText(textView: AppCompatTextView, text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        TranslationService.TranslationHolder.instance.translate(TranslateCallback(this, textView), text)
    }

    /**
     * Runs when the window is removed, for example after dismiss: it marks the dialog invisible,
     * stops the timer so the task stops firing, and unregisters coinsListener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visible = false
        timer?.cancel()
        // Clearing the field makes the safe call above skip cancel if detach happens again.
        timer = null
        val hub = ChatListenerHub.ChatListenerHolder.instance
        // The removal locks the hub object itself, so it is serialized with any other code that
        // synchronizes on the same hub.
        synchronized(hub) {
            hub.listeners.remove(coinsListener)
        }
    }

    /** The balance is followed again when the dialog is shown again. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ChatListenerHub.ChatListenerHolder.instance.register(coinsListener)
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * dialog, since breathHandler is created in a field initializer, and handleMessage runs on
     * that thread.
     */
    inner class BreathHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Code 1 fades breathLayout in, code 2 fades it out, and any other code only reaches
            // the superclass; clearAnimation stops the previous fade before the new one is
            // attached.
            when (msg.what) {
                1 -> {
                    breathLayout!!.clearAnimation()
                    val inFromRight = AnimationUtils.loadAnimation(context, R.anim.alpha_fade_in)
                    // Each fade lasts 1000 ms after a 100 ms start offset, overriding the
                    // durations in the animation resources.
                    inFromRight.setDuration(1000)
                    inFromRight.setStartOffset(100)
                    breathLayout!!.setAnimation(inFromRight)
                }
                2 -> {
                    breathLayout!!.clearAnimation()
                    val outToRight = AnimationUtils.loadAnimation(context, R.anim.alpha_fade_out)
                    outToRight.setDuration(1000)
                    outToRight.setStartOffset(100)
                    breathLayout!!.setAnimation(outToRight)
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Messages should only be sent after onCreate, because handleMessage dereferences breathLayout
     * with !!.
     */
    var breathHandler: BreathHandler = BreathHandler()

    /**
     * This field and the view fields below stay null until onCreate assigns them from the inflated
     * layout.
     */
    var breathLayout: RelativeLayout? = null
    var itselfImage: AppCompatImageView? = null
    var exeterImage: AppCompatImageView? = null
    var guideMessageText: AppCompatTextView? = null
    var writerText: AppCompatTextView? = null
    var newText: AppCompatTextView? = null
    var coinsText: AppCompatTextView? = null
    var subsidyText: AppCompatTextView? = null
    var moreText: AppCompatTextView? = null
    var inviteText: AppCompatTextView? = null
    var downloadLayout: RelativeLayout? = null
    var nextText: AppCompatTextView? = null
    var currAppNameText: AppCompatTextView? = null
    var newAppNameText: AppCompatTextView? = null
    var translationSwitcherText: AppCompatTextView? = null
    var translationLogo: AppCompatImageView? = null
    var translationContainer: LinearLayout? = null

    /**
     * Set in onCreate, and cancelled and cleared in onDetachedFromWindow.
     */
    var timer: Timer? = null
    /** Shows the coin balance while the dialog is on screen. */
    val coinsListener = VideoCallPresenter(this)
    var index = 0
    /**
     * Starts true, and onDetachedFromWindow sets it to false.
     */
    var visible = true
}
