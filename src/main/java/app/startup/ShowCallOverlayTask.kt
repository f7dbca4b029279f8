/*
 * Shows the incoming-call overlay for one call and arms its timers, touching views and the
 * main-looper handler. run writes the call and a new CallRingController into the shared
 * CallOverlayController, then configures FloatingWindowManager and shows its view on the top
 * activity. Next it wires the IAPView children: a looping shake animation, caller info loaded
 * asynchronously through CallerInfoBinder, a free-or-priced tip, and listeners that all receive
 * the controller. Finally it moves the controller's lifecycle to RESUMED, starts the call sound
 * and posts the 30 s and 90 s tasks, which CallOverlayController.release later stops, removes and
 * pauses.
 */
package app.startup

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.miritix.base.App
import com.miritix.base.view.BaseAty
import com.miritix.biz.business.call.calling.IyhCallingAty
import com.miritix.biz.business.call.oncall.floatwindow.IAPView
import com.miritix.biz.business.call.oncall.mvp.IyhOnCallAty
import com.miritix.biz.business.call.video.mvp.IyhVideoCallAty
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import app.call.overlay.CallOverlayController
import app.call.overlay.CallerInfoBinder
import app.call.overlay.HangupClickListener
import overlay.OverlayTouchListener
import app.call.overlay.PickupClickListener
import app.call2.CallStateHandler
import app.call2.TransitionState
import app.floatwindow.FloatingWindowManager
import app.loader.ResourceManager
import app.ui.StatusBarUtils
import app.ui.UiUtils
import app.user.UserInfoCache
import app.attribution.AppConfig
import floatview.LoginSession
import sound.SoundManager
import ring.CallRingController

/**
 * Shows the incoming-call floating overlay for [call]: sets up the [IAPView],
 * binds its buttons and caller info, and schedules the timeout tasks.
 */
class ShowCallOverlayTask(private val call: CommonBean.IyhVideoCall) : Runnable {

    override fun run() {
        // 1. Let the top activity dismiss its current UI
        val topActivity = App.getTopActivity()
        // Only BaseAty subclasses are told to dismiss; any other top activity is left as it is.
        if (topActivity is BaseAty) topActivity.dismiss()

        // 2. Store call info and start the ring controller
        val controller = CallOverlayController.InstanceHolder.instance
        // call is lateinit, so it must be assigned here before the ring controller and the later
        // steps read it, or those reads throw.
        controller.call = call
        val ringController = CallRingController(App.getTopActivity())
        controller.ringController = ringController
        ringController.call = controller.call
        ringController.start()

        // 3. Configure floating window
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP
            // With TOP gravity, a margin of status bar height minus 10 dp lets the overlay reach
            // 10 dp into the status bar; for example a 72 px bar where 10 dp is 30 px gives 42 px.
            topMargin = StatusBarUtils.getStatusBarHeight(App.instance) -
                    UiUtils.dpToPx(App.instance, 10.0f)
        }

        val floatingWindowManager = FloatingWindowManager
        FloatingWindowManager.layoutId = R.layout.dialog_oncall
        // excludedActivities is shared state that this task only adds to; nothing here removes
        // these three classes again.
        FloatingWindowManager.excludedActivities.addAll(
            listOf(IyhOnCallAty::class.java, IyhCallingAty::class.java, IyhVideoCallAty::class.java)
        )
        FloatingWindowManager.layoutParams = layoutParams
        FloatingWindowManager.floatingEnabled = false

        // Dragging and edge snapping are switched off; the ?. skips both calls when no floating
        // view exists yet.
        LoginSession.getInstance().floatingView?.dragEnable = false
        LoginSession.getInstance().floatingView?.setAutoMoveToEdge(false)

        // 4. Show floating view
        val activity = App.getTopActivity()!!
        // If there is no top activity this throws, after the ring controller has already started.
        FloatingWindowManager.showFloatingView(activity)
        // This registration pairs with the unregisterActivityLifecycleCallbacks call in
        // CallOverlayController.release.
        activity.application.registerActivityLifecycleCallbacks(floatingWindowManager)

        // 5. Bind views from IAPView
        val floatingRoot: View? = LoginSession.getInstance().floatingView
        // When the floating view is null all view setup is skipped, but the lifecycle, sound and
        // timeout steps below still run.
        if (floatingRoot != null) {
            val iapView = floatingRoot.findViewById<IAPView>(R.id.iap_view)

            val pickupView = iapView.findViewById<ImageView>(R.id.iv_pickup)
            val hangupView = iapView.findViewById<ImageView>(R.id.iv_hangup)
            val avatarView = iapView.findViewById<ImageView>(R.id.iv_avatar)
            val nicknameView = iapView.findViewById<TextView>(R.id.tv_name)
            val tipsView = iapView.findViewById<TextView>(R.id.tv_tips)
            val tipsContainer = iapView.findViewById<View>(R.id.rl_tips)
            val ageView = iapView.findViewById<TextView>(R.id.tv_age)
            val countryView = iapView.findViewById<TextView>(R.id.tv_country)

            // 6. Setup UI
            tipsContainer.layoutParams.width =
                (UiUtils.getScreenWidth(App.instance) * 0.36).toInt()

            // The tips box above is sized to 0.36 of the screen width, so 1080 px gives 388 px
            // after toInt truncates; the button images are loaded by file name through
            // ResourceManager.
            val resourceManager = ResourceManager
            pickupView.setImageDrawable(resourceManager.loadImage(App.instance!!, "iyh_ic_pickup.png"))
            hangupView.setImageDrawable(resourceManager.loadImage(App.instance!!, "iyh_ic_hangup.png"))

            // Ring shake animation on pickup button
            val shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                pickupView,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, *scaleKeyframes),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *scaleKeyframes),
                PropertyValuesHolder.ofKeyframe(View.ROTATION, *shakeKeyframes),
            )
            // One cycle of the keyframes lasts 1 s and repeats forever; the animator is held in no
            // field and this task never cancels it.
            shakeAnimator.duration = 1000L
            shakeAnimator.repeatCount = ValueAnimator.INFINITE
            shakeAnimator.start()

            // 7. Load caller info
            UserInfoCache.InstanceHolder.INSTANCE.loadUserInfo(
                controller.call.fromUserId, false,
                CallerInfoBinder(nicknameView, avatarView, ageView, countryView),
            )

            // 8. Tips / cost
            if (controller.call.isFree == true && !TextUtils.isEmpty(controller.call.uiTips)) {
                // This branch needs isFree to be exactly true, so null counts as not free, and
                // uiTips to be non-empty; the fixed label is shown, not uiTips itself.
                tipsView.text = "Free Call"
                tipsView.setTextColor(App.instance!!.getColor(R.color.color_33C98F))
            } else {
                // The coin icon goes left of the text, e.g. a unitPrice of 60 shows "60/min";
                // setBounds is needed because setCompoundDrawables draws the drawable with the
                // bounds it already has.
                val unitPrice = controller.call.unitPrice
                val coinDrawable: Drawable = App.instance!!.getDrawable(R.drawable.ic_coin_big)!!
                val size = UiUtils.dpToPx(App.instance, 13.0f)
                coinDrawable.setBounds(0, 0, size, size)
                tipsView.setCompoundDrawables(coinDrawable, null, null, null)
                tipsView.text = "$unitPrice/min"
            }

            // 9. View listeners
            pickupView.setOnClickListener(PickupClickListener(controller))
            hangupView.setOnClickListener(HangupClickListener(controller))
            iapView.setOnTouchViewListener(OverlayTouchListener(controller))
        }

        // 10. Lifecycle
        try {
            // Moving the registry to RESUMED dispatches the create, start and resume events to the
            // PV log observer; release later sends ON_PAUSE.
            controller.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 11. Play the call sound, schedule timeouts
        AppConfig.getService()
        TransitionState.TransitionStateHolder.instance.clearDelegate(CallStateHandler.CallHandlerHolder.instance)
        // SoundManager is the same shared instance that release calls stop on.
        SoundManager.InstanceHolder.instance.play(App.instance, "sound/call.mp3", true)
        // Both delays count from this moment on the main looper, so the hangup task fires at 30 s
        // and the max-duration task at 90 s unless release removes them first.
        controller.handler.postDelayed(controller.hangupTimeoutTask, 30_000L)
        controller.handler.postDelayed(controller.maxDurationTask, 90_000L)
    }

    companion object {
        /**
         * Scale dips to 0.9 at a quarter of the cycle, holds 1.05 from half to three quarters and
         * returns to 1.0; using it for X and Y keeps the button in proportion.
         */
        private val scaleKeyframes = arrayOf(
            Keyframe.ofFloat(0.0f, 1.0f),
            Keyframe.ofFloat(0.25f, 0.9f),
            Keyframe.ofFloat(0.5f, 1.05f),
            Keyframe.ofFloat(0.75f, 1.05f),
            Keyframe.ofFloat(1.0f, 1.0f),
        )

        /**
         * Rotation swings between -8 and 8 degrees every tenth of the cycle, which is every 100 ms
         * at the 1000 ms duration, and starts and ends at 0 so repeats join without a jump.
         */
        private val shakeKeyframes = arrayOf(
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, -8.0f),
            Keyframe.ofFloat(0.2f, 8.0f),
            Keyframe.ofFloat(0.3f, -8.0f),
            Keyframe.ofFloat(0.4f, 8.0f),
            Keyframe.ofFloat(0.5f, -8.0f),
            Keyframe.ofFloat(0.6f, 8.0f),
            Keyframe.ofFloat(0.7f, -8.0f),
            Keyframe.ofFloat(0.8f, 8.0f),
            Keyframe.ofFloat(0.9f, -8.0f),
            Keyframe.ofFloat(1.0f, 0.0f),
        )
    }
}
